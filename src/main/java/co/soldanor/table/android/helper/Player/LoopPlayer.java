package co.soldanor.table.android.helper.Player;

import android.media.MediaPlayer;

import co.soldanor.table.android.TablaApplication;

/**
 * Holds the player of the loop or song that plays now. Utils.playLoopFile replaces it for each new
 * file; it is null until the first one.
 */
public class LoopPlayer {

    public static MediaPlayer player;

    public static MediaPlayer getInstancePlayer() {
        return player;
    }

    /**
     * The loop-volume setting runs from 0 to 100; the player takes 0 to 1 on each side.
     */
    public static void setVolumePlayer() {
        float volume = TablaApplication.getInstance().getAppSettings().getVolumeSongLoop() / 100f;
        player.setVolume(volume, volume);
    }
}
