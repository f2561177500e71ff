/*
 * Shows recorded audio files as rows of a RecyclerView and lets the user play, rename or delete
 * each one. Binding a row sets listeners that post a play or generate event carrying that file to
 * the default bus. It also shows either the play group or the edit group, following the flag that
 * showOption sets for all rows. Rename and delete open dialogs that change the file on disk first,
 * then update the shared files list and notify the view. The list given to the constructor is
 * held, not copied, so the caller and the adapter share its entries.
 */
package co.soldanor.table.android.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.soldanor.table.android.R;
import co.soldanor.table.android.helper.EventBusUtils;
import co.soldanor.table.android.helper.enums.EnumTypeSound;
import co.soldanor.table.android.helper.event.GenerateRecordFileEvent;
import co.soldanor.table.android.helper.event.PlayRecordFileEvent;

import java.io.File;
import java.util.ArrayList;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.RecordViewHolder> {

    /**
     * Taken from each newly inflated row, and used by the rename and delete dialogs. It is null
     * until the first row has been created.
     */
    private Context mContext;
    private ArrayList<File> files = new ArrayList<>();
    /**
     * When true, every row shows its rename and delete controls instead of its play controls.
     */
    private boolean isShowOption = false;

    public RecordListAdapter(ArrayList<File> files) {
        this.files = files;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_record_file, viewGroup, false);
        RecordViewHolder viewHolder = new RecordViewHolder(view);
        mContext = view.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecordViewHolder viewHolder, final int position) {
        // Positions outside the list, and null entries, return before any view of the holder is
        // touched.
        if (position < 0) return;
        if (position >= files.size()) return;
        final File recordFile = files.get(position);
        if (recordFile == null) return;
        viewHolder.tvFileName.setText(recordFile.getName());
        // Each bind replaces the listeners, so a recycled holder acts on the file now at its
        // position.
        viewHolder.imvPlay.setOnClickListener(view -> EventBusUtils.getDefault().post(new PlayRecordFileEvent(recordFile, EnumTypeSound.RECORD)));
        viewHolder.imvMp3.setOnClickListener(view -> EventBusUtils.getDefault().post(new GenerateRecordFileEvent(recordFile, EnumTypeSound.RECORD)));

        // The two groups are exclusive: with isShowOption true, viewPlay is GONE and viewEdit is
        // VISIBLE, and the reverse when it is false.
        viewHolder.viewPlay.setVisibility(isShowOption ? View.GONE : View.VISIBLE);
        viewHolder.viewEdit.setVisibility(isShowOption ? View.VISIBLE : View.GONE);

        viewHolder.imvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor starts filled with the current name, extension included, so the user
                // changes it rather than retyping it.
                final EditText nameEditText = new EditText(mContext);
                nameEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
                builder.setView(nameEditText);

                nameEditText.setText(recordFile.getName());
                nameEditText.setTextColor(Color.WHITE);
                builder.setTitle("Enter a new name");
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    // The renamed file always goes into the record folder under the app's files
                    // directory.
                    File subFolder = new File(mContext.getFilesDir(), "record");
                    File newFile = new File(subFolder, String.valueOf(nameEditText.getText()));
                    // A name taken by another file, or one the rename refuses, leaves the row as it was.
                    if (!newFile.exists() && recordFile.renameTo(newFile)) {
                        // The list entry is swapped for the new File, so later binds show and act
                        // on the new name.
                        files.set(position, newFile);
                        notifyItemChanged(position);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Dialog dialog = builder.create();
                // The background is set between create and show, so the dialog appears already
                // styled.
                dialog.getWindow().setBackgroundDrawableResource(R.color.gray_color_dialog);
                dialog.show();
                // The title view has no public id, so it is looked up by name at run time. A
                // result of 0 means it was not found, and the title keeps its default color.
                int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                if (textViewId != 0) {
                    TextView tv = dialog.findViewById(textViewId);
                    tv.setTextColor(Color.WHITE);
                }
            }
        });
        viewHolder.imvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
                builder.setTitle("Tabla");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you want to delete this record?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The file on disk is deleted first, then removeAt drops the row at the
                        // position this handler captured when it was bound.
                        recordFile.delete();
                        removeAt(position);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Dialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawableResource(R.color.gray_color_dialog);
                dialog.show();
                int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                if (textViewId != 0) {
                    TextView tv = dialog.findViewById(textViewId);
                    tv.setTextColor(Color.WHITE);
                }
            }
        });
    }

    /**
     * Holds one row's views; ButterKnife.bind fills these fields from the row view.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imvPlay)
        ImageView imvPlay;
        @BindView(R.id.imvMp3)
        ImageView imvMp3;
        @BindView(R.id.tvFileName)
        TextView tvFileName;
        @BindView(R.id.viewPlay)
        View viewPlay;
        @BindView(R.id.viewEdit)
        View viewEdit;
        @BindView(R.id.imvRename)
        ImageView imvRename;
        @BindView(R.id.imvDelete)
        ImageView imvDelete;

        public RecordViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // imvMp3 is hidden on every row as soon as its holder is made, and bind never shows it
            // again.
            imvMp3.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Rebinds every row so each one switches between its play and edit groups.
     */
    public void showOption(boolean show) {
        isShowOption = show;
        notifyDataSetChanged();
    }

    /**
     * Removes the entry and animates its row out, then rebinds the rows from that position on so
     * their click handlers capture their new positions. Example: with five files, removeAt(1)
     * leaves four, and the rows from index 1 are rebound.
     */
    public void removeAt(int position) {
        files.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, files.size());
    }
}
