/*
 * Wires the play, mp3 and name views of one song row into its holder fields, failing if any id is
 * missing under the source view, and clears them on unbind.
 */
package co.soldanor.table.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.soldanor.table.android.R;

public class SongsListAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private SongsListAdapter.RecordViewHolder target;

  public SongsListAdapter$RecordViewHolder_ViewBinding(SongsListAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imvPlay, "field 'imvPlay'", ImageView.class);
    target.imvMp3 = Utils.findRequiredViewAsType(source, R.id.imvMp3, "field 'imvMp3'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
  }

  @Override
  public void unbind() {
    SongsListAdapter.RecordViewHolder target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvPlay = null;
    target.imvMp3 = null;
    target.tvFileName = null;
  }
}
