/*
 * Sets LessonFragment's rcvRecordList from the view with the same id when ButterKnife.bind runs,
 * and nulls it in unbind. findRequiredViewAsType throws if that view is missing or is not a
 * RecyclerView, and a second unbind throws IllegalStateException.
 */
package co.soldanor.table.android.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.soldanor.table.android.R;

public class LessonFragment_ViewBinding implements Unbinder {
  private LessonFragment target;

  public LessonFragment_ViewBinding(LessonFragment target, View source) {
    this.target = target;

    target.rcvRecordList = Utils.findRequiredViewAsType(source, R.id.rcvRecordList, "field 'rcvRecordList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRecordList = null;
  }
}
