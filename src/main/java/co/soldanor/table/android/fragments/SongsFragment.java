/*
 * Shows all songs from the SongsManager singleton in a vertical list, whereas the sibling
 * fragments read files from disk. onCreateView inflates the shared record-list layout, binds it
 * and calls initFragment, which sets the layout manager and obtains SongsManager. loadSongsList
 * then builds and attaches the adapter, always, even when there are no songs.
 */
package co.soldanor.table.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.soldanor.table.android.R;
import co.soldanor.table.android.adapter.SongsListAdapter;
import co.soldanor.table.android.manager.SongsManager;
import co.soldanor.table.android.models.Song;

import java.util.ArrayList;

public class SongsFragment extends Fragment {
    @BindView(R.id.rcvRecordList)
    RecyclerView rcvRecordList;

    private SongsListAdapter songsListAdapter;
    private Context mContext;
    private ArrayList<Song> songs = new ArrayList<>();
    SongsManager songsManager;

    public static SongsFragment newInstance() {
        return new SongsFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        initFragment();
        loadSongsList();
        return view;
    }

    private void initFragment(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        rcvRecordList.setLayoutManager(layoutManager);
        // songsManager has to be set here because loadSongsList uses it right after this call.
        songsManager = SongsManager.getInstance();
    }

    private void loadSongsList(){
        // The field's initial empty list is replaced by whatever getListAllSong returns, and the
        // adapter is built on that object.
        songs = songsManager.getListAllSong();
        songsListAdapter = new SongsListAdapter(songs);
        rcvRecordList.setAdapter(songsListAdapter);
    }
}
