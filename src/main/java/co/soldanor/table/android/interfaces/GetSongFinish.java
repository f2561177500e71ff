package co.soldanor.table.android.interfaces;

import co.soldanor.table.android.models.Song;

import java.util.ArrayList;

/**
 * Told when the device's songs start loading and when the list is ready.
 */
public interface GetSongFinish {

    void Inprogress();

    void Finish(ArrayList<Song> list);
}
