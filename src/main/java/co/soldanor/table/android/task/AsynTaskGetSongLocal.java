package co.soldanor.table.android.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import co.soldanor.table.android.interfaces.GetSongFinish;
import co.soldanor.table.android.models.Song;

import java.util.ArrayList;

/**
 * Reads the title and file path of each audio item in the device's media store off the main thread.
 * The listener hears Inprogress() before the query and Finish() with the list on the main thread;
 * a device with no media store gives an empty list.
 */
public class AsynTaskGetSongLocal extends AsyncTask<Void, Void, ArrayList<Song>> {

    private final Context context;
    private final GetSongFinish getSongFinish;

    public AsynTaskGetSongLocal(Context context, GetSongFinish getSongFinish) {
        this.context = context.getApplicationContext();
        this.getSongFinish = getSongFinish;
    }

    @Override
    protected void onPreExecute() {
        getSongFinish.Inprogress();
    }

    @Override
    protected ArrayList<Song> doInBackground(Void... voids) {
        ArrayList<Song> songs = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return songs;
    }

    @Override
    protected void onPostExecute(ArrayList<Song> songs) {
        getSongFinish.Finish(songs);
    }
}
