/*
 * Connects MainActivity's layout to the activity: each required view is looked up, cast into the
 * matching activity field and, for pads and buttons, given a listener that calls the activity's
 * handler. The six pads get touch listeners that return the handler's result, and the record, play
 * and config buttons get debounced click listeners. Each view with a listener is also kept here so
 * unbind can detach it. unbind clears the activity's fields and listeners and may run only once.
 */
package co.soldanor.table.android;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.soldanor.table.android.views.TablaDrumLeft;
import co.soldanor.table.android.views.TablaDrumRight;

import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Views kept so unbind can remove the listeners attached here: the touch fields hold the six
   * pads, the click fields the three buttons.
   */
  private View imvLeftTopTouch;
  private View imvCenterTopTouch;
  private View imvRightTopTouch;
  private View imvLeftBottomTouch;
  private View imvCenterBottomTouch;
  private View imvRightBottomTouch;
  private View imvRecordClick;
  private View imvPlayClick;
  private View imvConfigClick;

  /**
   * Binds against the activity's decor view, so every id must exist in the window's view
   * hierarchy.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // absent, so a layout without a pad fails at bind time.
    view = Utils.findRequiredView(source, R.id.imv_LeftTop, "field 'imv_LeftTop' and method 'playLeftTop'");
    target.imv_LeftTop = Utils.castView(view, R.id.imv_LeftTop, "field 'imv_LeftTop'", ImageView.class);
    imvLeftTopTouch = view;
    // Returns the handler's result unchanged: true only on ACTION_DOWN, which keeps the rest of
    // the gesture on this pad.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.playLeftTop(v, event);
      }
    });
    // Bound as a field only, with no listener, so unbind has nothing to detach for it.
    target.imv_LeftTopEffect = Utils.findRequiredViewAsType(source, R.id.imv_LeftTopEffect, "field 'imv_LeftTopEffect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imv_CenterTop, "field 'imv_CenterTop' and method 'playCenterTop'");
    target.imv_CenterTop = Utils.castView(view, R.id.imv_CenterTop, "field 'imv_CenterTop'", ImageView.class);
    imvCenterTopTouch = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.playCenterTop(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_RightTop, "field 'imv_RightTop' and method 'playRightTop'");
    target.imv_RightTop = Utils.castView(view, R.id.imv_RightTop, "field 'imv_RightTop'", ImageView.class);
    imvRightTopTouch = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.playRightTop(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_LeftBottom, "field 'imv_LeftBottom' and method 'playLeftBottom'");
    target.imv_LeftBottom = Utils.castView(view, R.id.imv_LeftBottom, "field 'imv_LeftBottom'", ImageView.class);
    imvLeftBottomTouch = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.playLeftBottom(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_CenterBottom, "field 'imv_CenterBottom' and method 'playCenterBottom'");
    target.imv_CenterBottom = Utils.castView(view, R.id.imv_CenterBottom, "field 'imv_CenterBottom'", ImageView.class);
    imvCenterBottomTouch = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.playCenterBottom(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_RightBottom, "field 'imv_RightBottom' and method 'playRightBottom'");
    target.imv_RightBottom = Utils.castView(view, R.id.imv_RightBottom, "field 'imv_RightBottom'", ImageView.class);
    imvRightBottomTouch = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.playRightBottom(v, event);
      }
    });
    // No listeners are attached to the drums here, so they are only assigned and later cleared.
    target.drumLeft = Utils.findRequiredViewAsType(source, R.id.drumLeft, "field 'drumLeft'", TablaDrumLeft.class);
    target.drumRight = Utils.findRequiredViewAsType(source, R.id.drumRight, "field 'drumRight'", TablaDrumRight.class);
    view = Utils.findRequiredView(source, R.id.imvRecord, "field 'imvRecord' and method 'recordFile'");
    target.imvRecord = Utils.castView(view, R.id.imvRecord, "field 'imvRecord'", ImageView.class);
    imvRecordClick = view;
    // DebouncingOnClickListener drops further clicks that arrive before clicks are re-enabled on
    // the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.imvPlay, "field 'imvPlay' and method 'playFile'");
    target.imvPlay = Utils.castView(view, R.id.imvPlay, "field 'imvPlay'", ImageView.class);
    imvPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.imvConfig, "field 'imvConfig' and method 'showConfigMenu'");
    target.imvConfig = Utils.castView(view, R.id.imvConfig, "field 'imvConfig'", ImageView.class);
    imvConfigClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showConfigMenu();
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  /**
   * Clears the target first, so a second call throws instead of reaching the listener fields
   * already set to null. Then it nulls the activity's view fields and removes each listener, so
   * the views no longer call into the activity.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imv_LeftTop = null;
    target.imv_LeftTopEffect = null;
    target.imv_CenterTop = null;
    target.imv_RightTop = null;
    target.imv_LeftBottom = null;
    target.imv_CenterBottom = null;
    target.imv_RightBottom = null;
    target.drumLeft = null;
    target.drumRight = null;
    target.imvRecord = null;
    target.imvPlay = null;
    target.imvConfig = null;
    target.mAdView = null;

    imvLeftTopTouch.setOnTouchListener(null);
    imvLeftTopTouch = null;
    imvCenterTopTouch.setOnTouchListener(null);
    imvCenterTopTouch = null;
    imvRightTopTouch.setOnTouchListener(null);
    imvRightTopTouch = null;
    imvLeftBottomTouch.setOnTouchListener(null);
    imvLeftBottomTouch = null;
    imvCenterBottomTouch.setOnTouchListener(null);
    imvCenterBottomTouch = null;
    imvRightBottomTouch.setOnTouchListener(null);
    imvRightBottomTouch = null;
    imvRecordClick.setOnClickListener(null);
    imvRecordClick = null;
    imvPlayClick.setOnClickListener(null);
    imvPlayClick = null;
    imvConfigClick.setOnClickListener(null);
    imvConfigClick = null;
  }
}
