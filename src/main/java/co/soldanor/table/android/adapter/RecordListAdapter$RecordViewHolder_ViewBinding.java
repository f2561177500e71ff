/*
 * Wires the seven views of one record row into the holder's fields and clears them again on
 * unbind. The constructor looks up each id under the given source view and stores the view in the
 * matching field; a missing id makes the lookup fail. Unbind drops every field and the target, so
 * it can run only once after construction.
 */
package co.soldanor.table.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.soldanor.table.android.R;

public class RecordListAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private RecordListAdapter.RecordViewHolder target;

  public RecordListAdapter$RecordViewHolder_ViewBinding(RecordListAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups also check the class of the view they find. viewPlay and viewEdit stay plain
    // View because the adapter only changes their visibility.
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imvPlay, "field 'imvPlay'", ImageView.class);
    target.imvMp3 = Utils.findRequiredViewAsType(source, R.id.imvMp3, "field 'imvMp3'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.viewPlay = Utils.findRequiredView(source, R.id.viewPlay, "field 'viewPlay'");
    target.viewEdit = Utils.findRequiredView(source, R.id.viewEdit, "field 'viewEdit'");
    target.imvRename = Utils.findRequiredViewAsType(source, R.id.imvRename, "field 'imvRename'", ImageView.class);
    target.imvDelete = Utils.findRequiredViewAsType(source, R.id.imvDelete, "field 'imvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordListAdapter.RecordViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvPlay = null;
    target.imvMp3 = null;
    target.tvFileName = null;
    target.viewPlay = null;
    target.viewEdit = null;
    target.imvRename = null;
    target.imvDelete = null;
  }
}
