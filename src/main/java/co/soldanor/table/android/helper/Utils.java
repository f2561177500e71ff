/*
 * Holds the app's static helpers for sound, recording, files, notifications and links. playSound
 * maps a drum to a file in the effects folder, which copyAssets fills from the bundled assets,
 * then plays it on a fresh MediaPlayer, posts a DrumPlaySoundEvent and vibrates. While isRecording
 * is set, each played drum appends a line to strRecord; writeStringAsFile saves that text to the
 * record folder, and readFileAsList reads such files back as RecordObject lists. stopAllFile stops
 * the shared loop player and the newest player for each drum. Options read through
 * TablaApplication's AppSettings gate animation, vibration and the notification.
 */
package co.soldanor.table.android.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import co.soldanor.table.android.MainActivity;
import co.soldanor.table.android.R;
import co.soldanor.table.android.TablaApplication;
import co.soldanor.table.android.helper.Player.LoopPlayer;
import co.soldanor.table.android.helper.enums.EnumDrum;
import co.soldanor.table.android.helper.event.DrumPlaySoundEvent;
import co.soldanor.table.android.models.RecordObject;

import com.github.florent37.viewanimator.ViewAnimator;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Each field holds only the player most recently created for one drum sound, replaced on every
     * playSound call for that drum, so stopAllFile can reach only that latest player.
     */
    private static MediaPlayer player1;
    private static MediaPlayer player2;
    private static MediaPlayer player3;
    private static MediaPlayer player4;
    private static MediaPlayer player5;
    private static MediaPlayer player6;
    private static MediaPlayer player7;
    private static MediaPlayer player8;
    private static MediaPlayer player9;
    private static MediaPlayer player10;
    private static MediaPlayer player11;
    private static MediaPlayer player12;

    public static boolean isPlayLessonStepbyStep = false;
    /**
     * When true, every playSoundPlayer call appends one line to strRecord.
     */
    public static boolean isRecording = false;
    /**
     * Accumulated recording text; writeStringAsFile clears it after writing it to a file.
     */
    public static String strRecord = "";
    /**
     * Written as the first field of each recorded line; this class reads it but never updates it.
     */
    public static long timeSplit = 0;
    public static String fileNameText = "Test.txt";

    /**
     * Files are looked up under filesDir/effects, where copyAssets places every asset not routed
     * elsewhere. Each call creates a new MediaPlayer for the drum, so repeated taps overlap rather
     * than restart one sound. Vibration follows for any value, even one that matches no case.
     */
    public static void playSound(final Context context, final EnumDrum typeDrum){
        File directory = new File(context.getFilesDir(), "effects");

        switch (typeDrum) {
            case Chant:
                player7 = new MediaPlayer();
                File file7 = new File(directory, "chant.mp3");
                playSoundPlayer(player7, file7, typeDrum);
                break;
            case Tablal1:
                player1 = new MediaPlayer();
                File file1 = new File(directory, "tablal1.ogg");
                playSoundPlayer(player1, file1, typeDrum);
                break;
            case Tablal2:
                player2 = new MediaPlayer();
                File file2 = new File(directory, "tablal2.ogg");
                playSoundPlayer(player2, file2, typeDrum);
                break;
            case Tablal3:
                player3 = new MediaPlayer();
                File file3 = new File(directory, "tablal3.ogg");
                playSoundPlayer(player3, file3, typeDrum);
                break;
            case Tablar1:
                player4 = new MediaPlayer();
                File file4 = new File(directory, "tablar1.ogg");
                playSoundPlayer(player4, file4, typeDrum);
                break;
            case Tablar2:
                player5 = new MediaPlayer();
                File file5 = new File(directory, "tablar2.ogg");
                playSoundPlayer(player5, file5, typeDrum);
                break;
            case Tablar3:
                player6 = new MediaPlayer();
                File file6 = new File(directory, "tablar3.ogg");
                playSoundPlayer(player6, file6, typeDrum);
                break;
            case Chimes:
                player8 = new MediaPlayer();
                File file8 = new File(directory, "chimes.ogg");
                playSoundPlayer(player8, file8, typeDrum);
                break;
            case Crash:
                player9 = new MediaPlayer();
                File file9 = new File(directory, "crash.ogg");
                playSoundPlayer(player9, file9, typeDrum);
                break;
            case Fill:
                player10 = new MediaPlayer();
                File file10 = new File(directory, "fill.ogg");
                playSoundPlayer(player10, file10, typeDrum);
                break;
            case Gong:
                player11 = new MediaPlayer();
                File file11 = new File(directory, "gong.ogg");
                playSoundPlayer(player11, file11, typeDrum);
                break;
            case Gungru:
                player12 = new MediaPlayer();
                File file12 = new File(directory, "gungru.ogg");
                playSoundPlayer(player12, file12, typeDrum);
                break;
        }
        // Runs after preparation has only started, so the vibration can begin before the sound is
        // heard.
        vibraSound(context);
    }

    /**
     * Playback is asynchronous: the prepared listener starts the sound and the completion listener
     * releases the player, so the player cannot be reused after it finishes. The event is posted
     * and the recording line appended even when setting the data source fails.
     */
    public static void playSoundPlayer(final MediaPlayer player, File file, EnumDrum typeDrum) {
        // The listeners are attached before prepareAsync so that a fast preparation or completion
        // is not missed.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                player.release();
            }
        });

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
            }
        });
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepareAsync();
            player.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBusUtils.getDefault().post(new DrumPlaySoundEvent(typeDrum));

        if(isRecording){
            // Each line is prefixed with a newline, so the text starts with an empty line; for
            // example, timeSplit 1200 turns "" into "\n1200;" followed by the drum's type value.
            strRecord = strRecord + "\n" + timeSplit + ";" + typeDrum.getTypeDrum();
        }
    }

    /**
     * Coordinates are truncated to ints, and any point at or past the width or height counts as
     * not transparent. Only a pixel exactly equal to Color.TRANSPARENT, which is all-zero ARGB,
     * returns true; a pixel with zero alpha but nonzero colour bits returns false.
     */
    public static boolean isPixelTransparent(Bitmap bitmap, float x, float y) {
        if(x >= bitmap.getWidth() || y >= bitmap.getHeight()){
            return false;
        }
        int pixel = bitmap.getPixel((int) x, (int) y);
        if (pixel == Color.TRANSPARENT) {
            return true;
        } else {
            return false;
        }
    }

    public static void animateEffect(final ImageView imv, final ImageView imvEffect){
        // The animation runs only when the animation option is on, and that option defaults to
        // false.
        if(TablaApplication.getInstance().getAppSettings().isAnimationSetting()){
            // Both views scale up from 1 to 1.5 over 100 ms, then onStop starts a second animation
            // back to 1, so one tap takes about 200 ms in all.
            ViewAnimator
                    .animate(imv, imvEffect)
                    .scale(1f, 1.5f)
                    .accelerate()
                    .duration(100)
                    .onStop(() -> ViewAnimator.animate(imv, imvEffect).scale(1.5f, 1f).accelerate().duration(100).start())
                    .start();
        }
    }

    /**
     * Reads a bundled asset as UTF-8, one RecordObject per line. Each line must contain a ';'
     * followed by an integer; otherwise the resulting runtime exception leaves the method, because
     * only IOException is caught. On an IOException the records read so far are returned.
     */
    public static ArrayList<RecordObject> loadFileExample(Context context, String nameFile){
        ArrayList<RecordObject> listRecord = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader =
                    new BufferedReader(
                            new InputStreamReader(context.getAssets().open(nameFile), "UTF-8"));

            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                //process line
                Log.e("Line", "" + mLine);

                // Only the first two ';'-separated fields are used; any fields after them are
                // ignored.
                String nameFileString = mLine.split(";")[0];
                String timeString = mLine.split(";")[1];

                RecordObject recordObject = new RecordObject(nameFileString, Integer.valueOf(timeString));
                listRecord.add(recordObject);
            }
        } catch (IOException e) {
        } finally {
            closeQuietly(reader);
        }
        return listRecord;
    }

    public static void writeStringAsFile(Context context) {
        // With nothing recorded, no file is created.
        if(strRecord.equals("")){
            return;
        }
        // The name follows the pattern "Record yyyy MM dd HHmmss" in the default locale and has no
        // extension, so two saves within the same second write to the same file.
        String fileName = "Record " + new SimpleDateFormat("yyyy MM dd HHmmss", Locale.getDefault()).format(new Date());
        FileWriter out = null;
        try {
            File dir = new File(context.getFilesDir(), "record");
            if (!dir.exists()) {
                // The record folder is created on first use.
                dir.mkdirs();
            }
            out = new FileWriter(new File(dir, fileName));
            out.write(strRecord);
        } catch (IOException e) {
            strRecord = "";
        } finally {
            closeQuietly(out);
        }
        // strRecord is cleared whether or not the write succeeded, so a failed save loses the
        // recording.
        strRecord = "";
    }

    /**
     * Parses a saved record file in the same ';' format as loadFileExample. Blank or
     * whitespace-only lines are skipped, which matters because text written by writeStringAsFile
     * begins with a newline. On an IOException the records parsed so far are returned.
     */
    public static ArrayList<RecordObject> readFileAsList(final Context context, final File file) {
        ArrayList<RecordObject> listRecord = new ArrayList<>();

        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                if(!line.trim().equals("")) {
                    String nameFileString = line.split(";")[0];
                    String timeString = line.split(";")[1];

                    RecordObject recordObject = new RecordObject(nameFileString, Integer.valueOf(timeString));
                    listRecord.add(recordObject);
                }
            }
        } catch (IOException e) {

         } finally {
            closeQuietly(br);
        }
        return listRecord;
    }

    /**
     * Copies every top-level asset except the "fonts" entry into filesDir, overwriting existing
     * copies on each call. Names starting with "Example" go to example, names starting with sarod,
     * sitar or tanpura go to loops, and all other names go to effects, which is the folder
     * playSound reads from. A failed file is logged and the copy moves on to the next file.
     */
    public static void copyAssets(Context context) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        for (String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            try {
                if(!filename.equals("fonts")) {
                    in = assetManager.open(filename);
                    File outFile = null;
                    File directory = null;
                    if (filename.startsWith("Example")) {
                        directory = new File(context.getFilesDir(), "example");
                    } else if (filename.startsWith("sarod") || filename.startsWith("sitar") || filename.startsWith("tanpura")) {
                        directory = new File(context.getFilesDir(), "loops");
                    } else {
                        directory = new File(context.getFilesDir(), "effects");
                    }
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    outFile = new File(directory, filename);
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                    // The streams are closed here on success, and closeQuietly in the finally
                    // block closes them again harmlessly; on failure, only the finally block
                    // closes them.
                    in.close();
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        }
    }

    /**
     * Closes a reader, writer or stream that may be null or already closed; a failure to close is
     * ignored, as the callers have nothing left to do with it.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Copies in chunks of up to 1024 bytes until end of stream, without closing either stream, so
     * the caller owns both. For example, 2500 bytes are written as 1024, 1024 and 452.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static void playLoopFile(File file) {
        try {
            // A new player replaces LoopPlayer.player, so whatever player was held there before is
            // no longer reachable through it.
            LoopPlayer.player = new MediaPlayer();
            LoopPlayer.getInstancePlayer().setDataSource(file.getAbsolutePath());
            LoopPlayer.getInstancePlayer().prepareAsync();
            LoopPlayer.getInstancePlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // The loop repeats until it is stopped, for example by stopAllFile.
            LoopPlayer.getInstancePlayer().setLooping(true);
            LoopPlayer.setVolumePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loop player is stopped first, then the newest player of each drum.
     */
    public static void stopAllFile() {
        stopSounds(LoopPlayer.getInstancePlayer());

        stopSounds(player1);
        stopSounds(player2);
        stopSounds(player3);
        stopSounds(player4);
        stopSounds(player5);
        stopSounds(player6);
        stopSounds(player7);
        stopSounds(player8);
        stopSounds(player9);
        stopSounds(player10);
        stopSounds(player11);
        stopSounds(player12);
    }

    /**
     * Only a playing player is stopped and released; a paused or idle one is left untouched.
     * Exceptions are swallowed, including the IllegalStateException MediaPlayer can throw when a
     * player was already released by its completion listener.
     */
    public static void stopSounds(MediaPlayer player) {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                }
            }
        } catch (Exception e) {

        }
    }

    public static void vibraSound(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(v != null) {
            // Vibration needs both hardware support and the vibrate option, which defaults to
            // false; each hit vibrates for 30 ms.
            if (v.hasVibrator() && TablaApplication.getInstance().getAppSettings().isVibrate()) {
                v.vibrate(30);
            }
        }
    }

    public static int convertDpToPixel(float dpValue, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Android uses 160 dpi as the baseline density. For example, 10 dp at 480 dpi gives 10 × 3
        // = 30 px, and 1.5 dp at 240 dpi gives 2.25, which the cast truncates to 2.
        float px = dpValue * (metrics.densityDpi / 160f);
        return (int) px;
    }

    public static void showNotification(Context context){
        // Nothing is shown unless the notification option is on, and that option defaults to
        // false.
        if(TablaApplication.getInstance().getAppSettings().isShowNotificationSetting()) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Tabla")
                    .setContentText("playing tabla")
                    .setAutoCancel(false);
            Intent notificationIntent = new Intent(context, MainActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(contentIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id 9999 must match the one closeNotification cancels; posting again with it
            // replaces the existing notification.
            mNotificationManager.notify(9999, mBuilder.build());
        }
    }

    public static void closeNotification(Context context){
        try {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling an id that is not showing has no effect, and any exception is ignored.
            mNotificationManager.cancel(9999);
        } catch (Exception e) {
        }
    }

    public static void showAppOnStore(Context context){
        final String appPackageName = context.getPackageName();
        try {
            // The market scheme opens the store app; if no activity handles it, the catch opens
            // the store's web page for the same package instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void showWebUrl(Context context, String url){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // There is no fallback here, so an ActivityNotFoundException reaches the caller when
        // nothing can open the URL.
        context.startActivity(i);
    }
}
