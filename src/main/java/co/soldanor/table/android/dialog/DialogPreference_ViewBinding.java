/*
 * Connects a DialogPreference's pager field and its close button; the button gets a debounced
 * click listener that calls closeDialog. Unbind clears the field and removes the listener, and it
 * can run only once.
 */
package co.soldanor.table.android.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.soldanor.table.android.R;

public class DialogPreference_ViewBinding implements Unbinder {
  private DialogPreference target;

  /**
   * Kept so unbind can detach the listener from the same button.
   */
  private View viewBtnClose;

  public DialogPreference_ViewBinding(final DialogPreference target, View source) {
    this.target = target;

    View view;
    target.vprInfo = Utils.findRequiredViewAsType(source, R.id.vprInfo, "field 'vprInfo'", ViewPager.class);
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
    DialogPreference target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vprInfo = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
