/*
 * Exercises MainActivity through TablaHost's helpers: touching pads and drums, recording and
 * replaying a take, and checking the files copied into app storage. played() gives the names of
 * the files played so far and players holds one shadow player per sound, so the assertions count
 * sounds through those two lists.
 */
package co.soldanor.table.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.View;

import co.soldanor.table.android.views.TablaDrum;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MainActivityTest extends TablaHost {

    /**
     * Order matters: PAD_SOUNDS[i] is the file expected from PADS[i], and the recording test
     * expects the pads' type codes in this order.
     */
    private static final int[] PADS = {R.id.imv_LeftTop, R.id.imv_CenterTop, R.id.imv_RightTop,
            R.id.imv_LeftBottom, R.id.imv_CenterBottom, R.id.imv_RightBottom};
    /**
     * For example, the first pad, imv_LeftTop, must play gong.ogg.
     */
    private static final String[] PAD_SOUNDS = {"gong.ogg", "crash.ogg", "chant.mp3", "chimes.ogg",
            "fill.ogg", "gungru.ogg"};

    /** Touches a drum where its image has the given pixel. */
    private static boolean touchDrum(int id, View root, float x, float y) {
        // x and y are in the drum bitmap's pixels. The image matrix maps them into view space and
        // padding is added, which reverses the mapping in TablaDrum.onTouchEvent.
        TablaDrum drum = root.findViewById(id);
        float[] point = {x, y};
        drum.getImageMatrix().mapPoints(point);
        return touch(drum, point[0] + drum.getPaddingLeft(), point[1] + drum.getPaddingTop());
    }

    /**
     * Returns null when nothing has played, so a comparison with a file name fails instead of
     * throwing.
     */
    private String lastPlayed() {
        List<String> played = played();
        return played.isEmpty() ? null : played.get(played.size() - 1);
    }

    @Test
    public void bundledAssetsAreCopiedIntoAppStorageByKind() throws Exception {
        File files = activity.getFilesDir();
        for (String effect : new String[]{"tablal1.ogg", "tablal2.ogg", "tablal3.ogg", "tablar1.ogg",
                "tablar2.ogg", "tablar3.ogg", "chant.mp3", "chimes.ogg", "crash.ogg", "fill.ogg",
                "gong.ogg", "gungru.ogg"}) {
            File copy = new File(files, "effects/" + effect);
            // The buffer is sized from the copy, so one read of the asset must return exactly that
            // many bytes before the two byte arrays are compared.
            byte[] asset = new byte[(int) copy.length()];
            assertEquals(copy.length(), activity.getAssets().open(effect).read(asset));
            assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
        }
        String[] loops = new File(files, "loops").list();
        // File.list gives no fixed order, so the names are sorted before comparing.
        Arrays.sort(loops);
        assertArrayEquals(new String[]{"sarod.ogg", "sitar.ogg", "tanpura.ogg"}, loops);
        String[] lessons = new File(files, "example").list();
        Arrays.sort(lessons);
        assertArrayEquals(new String[]{"Example 1", "Example 2"}, lessons);
    }

    @Test
    public void eachPadPlaysItsSoundFromStorageVibratesAndAnimates() {
        // Frames run only as the test moves the clock, so the pad can be seen mid-animation.
        ShadowChoreographer.setPaused(true);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Each pad must create exactly one new player, so after pad i there are i + 1 players.
        for (int i = 0; i < PADS.length; i++) {
            View pad = activity.findViewById(PADS[i]);
            assertTrue(touch(pad, 5, 5));
            ShadowMediaPlayer player = players.get(players.size() - 1);
            assertEquals(new File(activity.getFilesDir(), "effects/" + PAD_SOUNDS[i]).getPath(), source(player));
            assertEquals(i + 1, players.size());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            // The vibrator shadow holds the last vibration length, which must be 30 ms for each
            // press.
            assertEquals(30, shadowOf(vibrator).getMilliseconds());
            // Advances in 17 ms steps, at most twelve, until the scale reaches 1.4. Stopping early
            // catches the peak, and the 500 ms that follow must bring the scale back to 1.
            for (int step = 0; step < 12 && pad.getScaleX() < 1.4f; step++) {
                idle(17);
            }
            assertTrue(pad.getScaleX() >= 1.4f);
            idle(500);
            assertEquals(1f, pad.getScaleX(), 0.01f);
        }
    }

    @Test
    public void padsNeitherVibrateNorAnimateWithThoseSettingsOff() {
        TablaApplication.getInstance().getAppSettings().setVibrateSetting(false);
        TablaApplication.getInstance().getAppSettings().setAnimationSetting(false);
        View pad = activity.findViewById(R.id.imv_CenterTop);
        touch(pad, 5, 5);
        // Gives any animation time to change the scale, which must stay exactly 1.
        idle(60);
        assertEquals("crash.ogg", lastPlayed());
        assertEquals(1f, pad.getScaleX(), 0f);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void drumTouchPlaysTheStrokeOfThePartTouchedAndShowsIt() {
        View root = activity.getWindow().getDecorView();
        // For a 256 px square image the radius is 128. A point 0 px from the centre gives stroke
        // 0, a point 58 px away gives (int)(58/128*3) = 1, and a point 120 px away gives 2. The
        // right drum's point at x 250 is 122 px away, so it gives 2.
        assertTrue(touchDrum(R.id.drumLeft, root, 128, 128));
        assertEquals("tablal1.ogg", lastPlayed());
        assertTrue(touchDrum(R.id.drumLeft, root, 128, 70));
        assertEquals("tablal2.ogg", lastPlayed());
        assertTrue(touchDrum(R.id.drumLeft, root, 128, 8));
        assertEquals("tablal3.ogg", lastPlayed());
        assertTrue(touchDrum(R.id.drumRight, root, 128, 128));
        assertEquals("tablar1.ogg", lastPlayed());
        assertTrue(touchDrum(R.id.drumRight, root, 250, 128));
        assertEquals("tablar3.ogg", lastPlayed());

        // A corner of the drum image is transparent: nothing plays there.
        assertFalse(touchDrum(R.id.drumRight, root, 6, 6));
        // There are five players, one for each successful touch; the transparent corner adds none.
        assertEquals(5, players.size());

        // The stroke shows over the drum for a moment.
        TablaDrum drum = activity.findViewById(R.id.drumRight);
        touchDrum(R.id.drumRight, root, 128, 128);
        // The pixel is read while stroke 0's ring covers the centre. After 300 ms, which is past
        // the 150 ms hide delay, the pixel must differ.
        int shown = centrePixel(drum);
        idle(300);
        assertNotEquals(shown, centrePixel(drum));
    }

    private static int centrePixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void recordWritesOneLinePerPressThatReplaysAsTheSameSound() throws Exception {
        View root = activity.getWindow().getDecorView();
        click(activity.findViewById(R.id.imvRecord));
        for (int pad : PADS) {
            touch(activity.findViewById(pad), 5, 5);
        }
        // Leaves a gap that the loop below checks: every drum time must be at least 200 ms after
        // the latest pad time.
        Thread.sleep(400);
        for (int drum : new int[]{R.id.drumLeft, R.id.drumRight}) {
            touchDrum(drum, root, 128, 128);
            touchDrum(drum, root, 128, 70);
            touchDrum(drum, root, 128, 8);
        }
        List<String> pressed = played();
        click(activity.findViewById(R.id.imvPlay));

        File[] records = new File(activity.getFilesDir(), "record").listFiles();
        assertEquals(1, records.length);
        assertTrue(records[0].getName(), records[0].getName().matches("Record \\d{4} \\d\\d \\d\\d \\d{6}"));
        List<Integer> codes = new ArrayList<>();
        long padTime = -1;
        // Each line is "time;code", and every time must be a multiple of 100.
        for (String line : new String(Files.readAllBytes(records[0].toPath())).trim().split("\n")) {
            String[] fields = line.split(";");
            long time = Long.parseLong(fields[0]);
            assertEquals(0, time % 100);
            if (codes.size() < PADS.length) {
                padTime = Math.max(padTime, time);
            } else {
                assertTrue(time >= padTime + 200);
            }
            codes.add(Integer.parseInt(fields[1]));
        }
        // The pads give their codes in PADS order (Gong 9, Crash 11, Chant 12, Chimes 8, Fill 7,
        // Gungru 10). Then each drum's centre, middle ring and rim give 1 to 3 for the left drum
        // and 4 to 6 for the right.
        assertEquals(Arrays.asList(9, 11, 12, 8, 7, 10, 1, 2, 3, 4, 5, 6), codes);

        // Replayed from the Record tab, the take gives the same sounds in the same order.
        TablaApplication.getInstance().getAppSettings().setRepeatWhilePlayingRecordSetting(false);
        players.clear();
        // Page 0 of the play dialog is Record, and row 0 is the only take.
        click(row(tab(openPlayDialog(), 0), 0, R.id.imvPlay));
        // Replay keeps its own timing, so the test waits until as many sounds have played as were
        // pressed.
        waitFor(() -> players.size() >= pressed.size());
        assertEquals(pressed, played());
    }

    @Test
    public void aTakeWithNoPressWritesNothing() throws Exception {
        // A take with no press must leave no file and play nothing.
        click(activity.findViewById(R.id.imvRecord));
        Thread.sleep(150);
        click(activity.findViewById(R.id.imvPlay));
        String[] records = new File(activity.getFilesDir(), "record").list();
        assertTrue(records == null || records.length == 0);
        assertEquals(0, players.size());
    }

    @Test
    public void adsGoToTheStandInAndNothingIsShownByIt() {
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertNotNull(openPlayDialog());
        // No activity is started, and the play dialog is the only fragment.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
