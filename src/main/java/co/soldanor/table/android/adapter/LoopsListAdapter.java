/*
 * RecyclerView adapter that lists loop files by name from the list it is given. Tapping a row's
 * play button posts a PlayRecordFileEvent tagged LOOPS on the EventBusUtils default bus, and
 * subscribers do the playback. The mp3 button is hidden and has no listener. The adapter keeps the
 * caller's list, so later changes to it appear only after a RecyclerView notify call.
 */
package co.soldanor.table.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.soldanor.table.android.R;
import co.soldanor.table.android.helper.EventBusUtils;
import co.soldanor.table.android.helper.enums.EnumTypeSound;
import co.soldanor.table.android.helper.event.PlayRecordFileEvent;

import java.io.File;
import java.util.ArrayList;

public class LoopsListAdapter extends RecyclerView.Adapter<LoopsListAdapter.RecordViewHolder> {

    /**
     * The empty default is replaced by the constructor argument.
     */
    private ArrayList<File> files = new ArrayList<>();
    private Context mContext;


    public LoopsListAdapter(ArrayList<File> files) {
        this.files = files;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loops, parent, false);

        RecordViewHolder loopViewHolder = new RecordViewHolder(itemView);
        mContext = itemView.getContext();
        return loopViewHolder;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {
        // Positions outside the list are ignored, and a null entry leaves the row's views
        // untouched.
        if (position >= 0 && position < files.size()) {
            final File recordFile = files.get(position);

            if (null != recordFile) {
                holder.tvFileName.setText(recordFile.getName());
                // Set again on every bind, so a recycled holder plays the file now at its
                // position.
                holder.imvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusUtils.getDefault().post(new PlayRecordFileEvent(recordFile, EnumTypeSound.LOOPS));
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imvPlay)
        ImageView imvPlay;
        @BindView(R.id.imvMp3)
        ImageView imvMp3;
        @BindView(R.id.tvFileName)
        TextView tvFileName;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hidden for every row, so this adapter offers only the play button.
            imvMp3.setVisibility(View.GONE);
        }
    }
}
