/*
 * Records a session into an MP3 through native code. start loads the native libraries once per
 * process and checks free external storage against an estimate derived from the duration. It then
 * builds the temp WAV and output MP3 paths, creates their folders, initialises FMOD and the native
 * generator, loads numbered sounds and starts. While recording, playSound triggers a slot by
 * number. cancel or finish ends the session, and both try to delete the temp file. finish also
 * asks the media scanner to index the MP3 and reports whether it exists.
 */
package co.soldanor.table.android;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;

import org.fmod.FMOD;

public class Mp3Generator {

    /**
     * Static, so the three loadLibrary calls in start run at most once per process, whichever
     * instance gets there first.
     */
    private static boolean librariesLoaded = false;
    private Context context;
    private String outputFile, tempFile;
    /**
     * Set by start and cleared by cancel and finish; cancel checks it so the native cancel and
     * FMOD.close run only while a session is open.
     */
    private boolean recording = false;

    /**
     * These natives resolve only after start has loaded the libraries; calling any of them earlier
     * fails with UnsatisfiedLinkError.
     */
    private native void mp3GeneratorInit(String tempPath, String destPath, String appName);

    /**
     * cursor is the slot number that playSound later uses; loadSounds assigns the numbers.
     */
    private native void mp3GeneratorLoadSound(int cursor, String filename);

    private native void mp3GeneratorSoundStop(int cursor);

    private native void mp3GeneratorSoundPlay(int cursor);

    private native void mp3GeneratorStart();

    private native void mp3GeneratorCancel();

    private native void mp3GeneratorFinish();

    /**
     * Returns false only when the space check fails, before any path is set or native call made;
     * otherwise it returns true after the native start.
     */
    public boolean start(Context context, String filename, long duration, String selectedSound) {
        this.context = context;
        this.recording = true;

        if (!librariesLoaded) {
            System.loadLibrary("fmod");
            System.loadLibrary("mp3generator");
            System.loadLibrary("mp3lame");

            librariesLoaded = true;
        }

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        // Estimate in the same KiB unit as freeSpace; for duration 60000 it gives 12000 KiB.
        float spaceNeeded = 0.2F * duration;
        // Available block count times block size, divided by 1024, so the value is in KiB like
        // spaceNeeded.
        long freeSpace = (long) stat.getAvailableBlocks() * stat.getBlockSize() / 1024;
        // Continuing the example, the toast shows Math.round(12000 / 1024f) = 12, and tempFile and
        // outputFile keep their earlier values, which are null on a fresh instance.
        if (spaceNeeded > freeSpace) {
            String errorString = context.getResources().getString(R.string.record_insufficient_space);
            Toast.makeText(context, String.format(errorString, Math.round(spaceNeeded / 1024.0f)), Toast.LENGTH_LONG).show();

            return false;
        }

        String appName = context.getResources().getString(R.string.app_name);
        // A fixed name under tmp, so every recording uses the same temp path.
        tempFile = Environment.getExternalStorageDirectory() + File.separator + "tmp" + File.separator + appName + ".wav";
        // With app name "App" and filename "song" this gives <storage>/Music/App/App - song.mp3.
        outputFile = Environment.getExternalStorageDirectory() + File.separator + "Music" + File.separator + appName + File.separator + appName + " - " + filename + ".mp3";

        // Both folders are created before the native code gets the paths; the mkdirs results are
        // not checked.
        new File(Environment.getExternalStorageDirectory() + File.separator + "tmp" + File.separator).mkdirs();
        new File(Environment.getExternalStorageDirectory() + File.separator + "Music" + File.separator + appName + File.separator).mkdirs();

        // Init FMOD
        FMOD.init(context);

        // Runs after FMOD.init(context), and receives the temp and final paths built above.
        mp3GeneratorInit(tempFile, outputFile, appName);

        // Sounds go into their slots before mp3GeneratorStart, so every slot exists once recording
        // begins.
        loadSounds(selectedSound);

        mp3GeneratorStart();

        return true;
    }

    /**
     * Slots 1–3 are the tablal files, 4–6 the tablar files and 7–12 the effects; slot 99 holds the
     * chosen sound plus ".ogg", and only when selectedSound is non-null.
     */
    private void loadSounds(String selectedSound) {

        mp3GeneratorLoadSound(1, "tablal1.ogg");
        mp3GeneratorLoadSound(2, "tablal2.ogg");
        mp3GeneratorLoadSound(3, "tablal3.ogg");

        mp3GeneratorLoadSound(4, "tablar1.ogg");
        mp3GeneratorLoadSound(5, "tablar2.ogg");
        mp3GeneratorLoadSound(6, "tablar3.ogg");

        mp3GeneratorLoadSound(12, "chant.ogg");
        mp3GeneratorLoadSound(8, "chimes.ogg");
        mp3GeneratorLoadSound(11, "crash.ogg");
        mp3GeneratorLoadSound(7, "fill.ogg");
        mp3GeneratorLoadSound(9, "gong.ogg");
        mp3GeneratorLoadSound(10, "gungru.ogg");

        if (selectedSound != null) {
            mp3GeneratorLoadSound(99, selectedSound + ".ogg");
        }

    }

    /**
     * Stops the slot, then plays it; cursor must be one of the numbers from loadSounds, such as 99
     * for the selected sound.
     */
    public void playSound(final int cursor) {
        mp3GeneratorSoundStop(cursor);
        mp3GeneratorSoundPlay(cursor);
    }

    /**
     * A second cancel, or one after finish, skips the native calls because recording is already
     * false. Exceptions are swallowed, and the temp file delete is still tried.
     */
    public void cancel() {
        try {
            if (this.recording) {
                this.recording = false;
                mp3GeneratorCancel();
                FMOD.close();
            }
        } catch (Exception ignored) {
        }

        try {
            new File(tempFile).delete();
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears recording first, so a later cancel won't call the native cancel. The native finish
     * and FMOD.close run whatever the flag was.
     */
    public boolean finish() {
        this.recording = false;

        try {
            mp3GeneratorFinish();
            FMOD.close();
        } catch (Exception ignored) {
        }

        // Registers the MP3 with the media store so other apps can list it.
        MediaScannerConnection.scanFile(context, new String[]{outputFile}, null, null);

        try {
            new File(tempFile).delete();
        } catch (Exception ignored) {
        }


        // The existence of the MP3 on disk is the only success signal returned.
        return new File(outputFile).exists();
    }

    /**
     * Null until a start call has passed the space check.
     */
    public String getOutputPath() {
        return this.outputFile;
    }

}
