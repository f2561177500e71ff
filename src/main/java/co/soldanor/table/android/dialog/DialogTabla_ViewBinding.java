/*
 * Binds DialogTabla's pager, tab strip and option button, and routes taps on the option and close
 * buttons to showOptionFunction and closeDialog through debounced listeners. Each lookup fails if
 * its id is missing under the source view. Unbind clears the three fields and detaches both
 * listeners. It can run only once, since a second call finds target null and throws.
 */
package co.soldanor.table.android.dialog;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.soldanor.table.android.R;

import com.google.android.material.tabs.TabLayout;

public class DialogTabla_ViewBinding implements Unbinder {
  private DialogTabla target;

  /**
   * The button views are kept so unbind can remove their listeners from the same views.
   */
  private View viewBtnOption;

  private View viewBtnClose;

  public DialogTabla_ViewBinding(final DialogTabla target, View source) {
    this.target = target;

    View view;
    target.vprInfo = Utils.findRequiredViewAsType(source, R.id.vprInfo, "field 'vprInfo'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOption, "field 'btnOption' and method 'showOptionFunction'");
    // The option button is looked up once and cast to Button, so one view serves as both the field
    // and the click source.
    target.btnOption = Utils.castView(view, R.id.btnOption, "field 'btnOption'", Button.class);
    viewBtnOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOptionFunction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeDialog'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    DialogTabla target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vprInfo = null;
    target.tabLayout = null;
    target.btnOption = null;

    // Listeners are removed before the kept references are dropped, so the buttons no longer call
    // into the dialog.
    viewBtnOption.setOnClickListener(null);
    viewBtnOption = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
