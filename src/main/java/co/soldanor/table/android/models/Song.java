package co.soldanor.table.android.models;

/**
 * A song found on the device: its title and the path of its file.
 */
public class Song {

    private final String songName;
    private final String path;

    public Song(String songName, String path) {
        this.songName = songName;
        this.path = path;
    }

    public String getSongName() {
        return songName;
    }

    public String getPath() {
        return path;
    }
}
