/*
 * Robolectric tests for the play dialog that the main screen's play button opens, covering its
 * four tabs and what each row's buttons do. A test writes any takes it needs under the app's
 * record folder, opens the dialog, selects a tab and clicks views in a row. It then checks the
 * media players the app created (TablaHost records them in order), the play and record icons, the
 * posted notifications and the files. Record playback runs on a real Timer thread, so the tests
 * wait in real time with waitFor, which also runs the main looper.
 */
package co.soldanor.table.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.soldanor.table.android.dialog.DialogTabla;
import co.soldanor.table.android.helper.Player.LoopPlayer;
import co.soldanor.table.android.helper.Utils;
import co.soldanor.table.android.manager.SongsManager;
import co.soldanor.table.android.models.Song;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PlayDialogTest extends TablaHost {

    /**
     * The sounds the bundled "Example 1" lesson plays, in order. Both lesson tests compare
     * played() with this list.
     */
    private static final List<String> EXAMPLE_1 = Arrays.asList("tablal1.ogg", "tablar1.ogg",
            "tablar2.ogg", "tablal2.ogg", "tablar1.ogg", "tablar2.ogg", "tablal3.ogg", "tablar3.ogg");

    /**
     * Writes a take with the given text. As the tests show, each line after the empty first one is
     * a time offset and a number that picks the sound: 9 gives gong.ogg, 4 gives tablar1.ogg and 1
     * gives tablal1.ogg.
     */
    private File writeRecord(String name, String lines) throws Exception {
        File record = new File(activity.getFilesDir(), "record/" + name);
        // The record folder may not exist in a fresh sandbox, and Files.write throws if the parent
        // directory is missing.
        record.getParentFile().mkdirs();
        Files.write(record.toPath(), lines.getBytes());
        return record;
    }

    /**
     * Clicks the row's rename icon, checks that the edit box starts with the current name, then
     * types the new name and confirms. This relies on the rename dialog being the latest
     * AlertDialog and on its custom view being the EditText.
     */
    private static void rename(RecyclerView list, String from, String to) {
        click(row(list, from, R.id.imvRename));
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(rename).getView();
        assertEquals(from, name.getText().toString());
        name.setText(to);
        click(rename.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Counts the notifications currently posted, as tracked by Robolectric's shadow
     * NotificationManager.
     */
    private int notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    /**
     * True when the play button shows bt_play and the record button's background is
     * bt_record_ativo, which is the state the tests expect once playback has stopped.
     */
    private boolean idleIcons() {
        return imageOf(activity.findViewById(R.id.imvPlay)) == R.mipmap.bt_play
                && shadowOf(activity.findViewById(R.id.imvRecord).getBackground()).getCreatedFromResId()
                == R.mipmap.bt_record_ativo;
    }

    @Test
    public void playButtonOpensTheFourListsAndCloseDismissesIt() {
        DialogTabla dialog = openPlayDialog();
        TabLayout tabs = dialog.getView().findViewById(R.id.sliding_tabs);
        String[] titles = {"Record", "Lesson", "Loops", "Songs"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        // Two lessons, and three loop files in app storage. The songs tab is empty because
        // SongsManager holds no songs here.
        assertEquals(2, tab(dialog, 1).getAdapter().getItemCount());
        assertEquals(3, tab(dialog, 2).getAdapter().getItemCount());
        assertEquals(0, tab(dialog, 3).getAdapter().getItemCount());
        click(dialog.getView().findViewById(R.id.btnClose));
        // The dialog counts as closed whether the fragment has dropped its Dialog or still holds
        // one that is no longer showing.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void aRecordReplaysItsPressesAtTheirTimesAndRepeatsWithTheNotificationShown() throws Exception {
        settings().setShowNotificationSetting(true);
        File take = writeRecord("Take", "\n0;9\n500;4");
        // Reading a take leaves no file open.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 200; i++) {
            assertEquals(2, Utils.readFileAsList(activity, take).size());
        }
        assertTrue(new File("/proc/self/fd").list().length - open < 50);
        DialogTabla dialog = openPlayDialog();
        click(row(tab(dialog, 0), 0, R.id.imvPlay));
        // Starting playback closes the dialog.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals(1, notifications());
        assertEquals(R.mipmap.bt_stop, imageOf(activity.findViewById(R.id.imvPlay)));
        waitFor(() -> players.size() >= 1);
        long first = System.currentTimeMillis();
        waitFor(() -> players.size() >= 2);
        // The second press is written at 500, so it must come at least 300 ms after the first in
        // real time. The gap below 500 leaves room for thread scheduling.
        assertTrue(System.currentTimeMillis() - first >= 300);
        waitFor(() -> players.size() >= 4);
        // The sequence gong, tablar1, gong, tablar1 shows that playback starts the take over from
        // its first line, since repeat is on by default.
        assertEquals(Arrays.asList("gong.ogg", "tablar1.ogg", "gong.ogg", "tablar1.ogg"), played().subList(0, 4));
    }

    @Test
    public void withRepeatOffARecordPlaysOnceThenStopsAndTheStepByStepLessonNeverRepeats() throws Exception {
        settings().setRepeatWhilePlayingRecordSetting(false);
        settings().setShowNotificationSetting(true);
        // A short take of two presses, so that a single pass ends quickly.
        writeRecord("Take", "\n0;9\n200;1");
        click(row(tab(openPlayDialog(), 0), 0, R.id.imvPlay));
        assertEquals(1, notifications());
        // The Timer thread posts the icons, then cancels the notification.
        waitFor(() -> idleIcons() && notifications() == 0);
        // Exactly two players, so the take did not start again.
        assertEquals(Arrays.asList("gong.ogg", "tablal1.ogg"), played());

        // The lesson's step-by-step event plays it once even with repeat on, and clears itself.
        settings().setRepeatWhilePlayingRecordSetting(true);
        // Clears the players so that only the lesson's sounds are counted.
        players.clear();
        click(row(tab(openPlayDialog(), 1), "Example 1", R.id.imvMp3));
        assertEquals(R.mipmap.bt_stop, imageOf(activity.findViewById(R.id.imvPlay)));
        waitFor(this::idleIcons);
        // Waits past the end of the lesson, so that a repeat would have added players before the
        // check below.
        Thread.sleep(300);
        assertEquals(EXAMPLE_1, played());
    }

    @Test
    public void editSwitchesTheRowsAndRenameAndDeleteChangeTheFiles() throws Exception {
        File take = writeRecord("Take", "\n0;9");
        File other = writeRecord("Other", "\n0;4");
        DialogTabla dialog = openPlayDialog();
        RecyclerView list = tab(dialog, 0);
        Button option = dialog.getView().findViewById(R.id.btnOption);
        // The option button toggles edit mode. Its text reads "OK" while editing and "EDIT"
        // otherwise.
        click(option);
        assertEquals("OK", option.getText().toString());
        assertEquals(View.VISIBLE, row(list, "Take", R.id.viewEdit).getVisibility());
        assertEquals(View.GONE, row(list, "Take", R.id.viewPlay).getVisibility());

        // A name that can't be taken (empty, or another take's) leaves both files and rows as they were.
        rename(list, "Take", "");
        rename(list, "Take", "Other");
        // The failed rename to "Other" must not overwrite that take's content.
        assertEquals("\n0;4", new String(Files.readAllBytes(other.toPath())));
        rename(list, "Take", "Renamed");
        assertFalse(take.exists());
        assertEquals("\n0;9", new String(Files.readAllBytes(new File(take.getParentFile(), "Renamed").toPath())));
        // row throws AssertionError when no row shows the name, so this checks that the list
        // displays the new name.
        row(list, "Renamed", R.id.viewEdit);

        click(row(list, "Other", R.id.imvDelete));
        // Deleting asks for confirmation, and the file is removed only after the positive button
        // is clicked.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(other.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        click(option);
        assertEquals("EDIT", option.getText().toString());
        assertEquals(View.VISIBLE, row(list, "Renamed", R.id.viewPlay).getVisibility());
        assertEquals(View.GONE, row(list, "Renamed", R.id.viewEdit).getVisibility());
    }

    @Test
    public void aLessonRowPlaysTheBundledExampleLikeARecord() throws Exception {
        settings().setRepeatWhilePlayingRecordSetting(false);
        // The row's play icon, unlike imvMp3, honours the repeat setting; with repeat off it plays
        // the example once.
        click(row(tab(openPlayDialog(), 1), "Example 1", R.id.imvPlay));
        waitFor(this::idleIcons);
        assertEquals(EXAMPLE_1, played());
    }

    @Test
    public void aLoopRowPlaysOnlyOggLoopsLoopingAtTheLoopVolume() throws Exception {
        // A file that is not .ogg in the loops folder: the count below stays 3, so the loops tab
        // does not list it.
        new File(activity.getFilesDir(), "loops/notes.txt").createNewFile();
        RecyclerView list = tab(openPlayDialog(), 2);
        assertEquals(3, list.getAdapter().getItemCount());
        click(row(list, "sitar.ogg", R.id.imvPlay));
        ShadowMediaPlayer loop = shadowOf(LoopPlayer.player);
        assertEquals(new File(activity.getFilesDir(), "loops/sitar.ogg").getPath(), source(loop));
        assertTrue(LoopPlayer.player.isLooping());
        // The loop volume setting is a percentage. The default of 60 gives 60 / 100 = 0.6 here,
        // and the song test's 25 gives 0.25.
        assertEquals(0.6f, loop.getLeftVolume(), 0.001f);
        assertEquals(ShadowMediaPlayer.State.STARTED, loop.getState());
        assertEquals(R.mipmap.bt_stop, imageOf(activity.findViewById(R.id.imvPlay)));
    }

    @Test
    public void aSongRowPlaysTheDeviceSongLoopingAtTheLoopVolume() throws Exception {
        File song = new File(activity.getCacheDir(), "raga.mp3");
        song.createNewFile();
        // TablaHost registers only files under app storage with the shadow media player, so a file
        // in the cache folder must be registered here or it would not play.
        tellMediaPlayer(song);
        SongsManager.getInstance().setListAllSong(new ArrayList<>(Arrays.asList(new Song("Raga", song.getPath()))));
        settings().setVolumeSongLoop(25);
        click(row(tab(openPlayDialog(), 3), "Raga", R.id.imvPlay));
        ShadowMediaPlayer loop = shadowOf(LoopPlayer.player);
        assertEquals(song.getPath(), source(loop));
        assertTrue(LoopPlayer.player.isLooping());
        assertEquals(0.25f, loop.getLeftVolume(), 0.001f);
        assertEquals(ShadowMediaPlayer.State.STARTED, loop.getState());
        // SongsManager is a singleton that outlives the test, so the list is emptied again for
        // later tests.
        SongsManager.getInstance().setListAllSong(new ArrayList<>());
    }

    @Test
    public void playWhilePlayingStopsTheLoopResetsTheIconsAndClearsTheNotification() {
        settings().setShowNotificationSetting(true);
        click(row(tab(openPlayDialog(), 2), "tanpura.ogg", R.id.imvPlay));
        ShadowMediaPlayer loop = shadowOf(LoopPlayer.player);
        assertEquals(1, notifications());
        // Clicking the main play button while a loop plays stops playback instead of reopening the
        // dialog.
        click(activity.findViewById(R.id.imvPlay));
        // END means the player has been released.
        assertEquals(ShadowMediaPlayer.State.END, loop.getState());
        assertTrue(idleIcons());
        assertEquals(0, notifications());
        // No play dialog was opened by the stopping click.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DIALOG"));
    }
}
