/*
 * Lists Song entries in a RecyclerView, one item_songs row each. Each row shows the song name and
 * posts a play event for the song's path when its play button is tapped. The list passed to the
 * constructor is held, not copied.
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
import co.soldanor.table.android.models.Song;

import java.io.File;
import java.util.ArrayList;

public class SongsListAdapter extends RecyclerView.Adapter<SongsListAdapter.RecordViewHolder> {

    private Context mContext;
    private ArrayList<Song> songs = new ArrayList<>();

    public SongsListAdapter(ArrayList<Song> songs) {
        this.songs = songs;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_songs, viewGroup, false);
        RecordViewHolder viewHolder = new RecordViewHolder(view);
        mContext = view.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecordViewHolder viewHolder, int position) {
        // Positions outside the list, and null songs, return before any view is touched.
        if (position < 0) return;
        if (position >= songs.size()) return;
        final Song song = songs.get(position);
        if (song == null) return;

        viewHolder.tvFileName.setText(song.getSongName());
        // The listener is replaced on each bind, so a recycled holder plays the song now at its
        // position.
        viewHolder.imvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new File is built from the stored path on each tap and tagged SONGS, whereas
                // the record list uses RECORD.
                EventBusUtils.getDefault().post(new PlayRecordFileEvent(new File(song.getPath()), EnumTypeSound.SONGS));
            }
        });
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imvPlay)
        ImageView imvPlay;
        @BindView(R.id.imvMp3)
        ImageView imvMp3;
        @BindView(R.id.tvFileName)
        TextView tvFileName;

        public RecordViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // imvMp3 is hidden for every song row, and this adapter never sets it again.
            imvMp3.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
