package co.soldanor.table.android.manager;

import co.soldanor.table.android.models.Song;

import java.util.ArrayList;

/**
 * Holds the device's songs for the whole process. The list is empty, never null, until the splash
 * screen hands it the loaded one.
 */
public class SongsManager {

    private static SongsManager instance;
    private ArrayList<Song> listAllSong = new ArrayList<>();

    public static synchronized SongsManager getInstance() {
        if (instance == null) {
            instance = new SongsManager();
        }
        return instance;
    }

    public ArrayList<Song> getListAllSong() {
        return listAllSong;
    }

    public void setListAllSong(ArrayList<Song> listAllSong) {
        this.listAllSong = listAllSong;
    }
}
