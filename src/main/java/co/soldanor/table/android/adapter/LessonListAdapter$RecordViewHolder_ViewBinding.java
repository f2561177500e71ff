/*
 * ButterKnife binding for LessonListAdapter's row holder: the constructor finds the play button,
 * the mp3 button and the file-name text by id inside the item view, and unbind nulls those fields.
 */
package co.soldanor.table.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.soldanor.table.android.R;

public class LessonListAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the bindings as cleared.
   */
  private LessonListAdapter.RecordViewHolder target;

  @UiThread
  public LessonListAdapter$RecordViewHolder_ViewBinding(LessonListAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item view or has a different view type.
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imvPlay, "field 'imvPlay'", ImageView.class);
    target.imvMp3 = Utils.findRequiredViewAsType(source, R.id.imvMp3, "field 'imvMp3'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListAdapter.RecordViewHolder target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvPlay = null;
    target.imvMp3 = null;
    target.tvFileName = null;
  }
}
