package co.soldanor.table.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.soldanor.table.android.dialog.DialogTabla;
import co.soldanor.table.android.helper.AppSettings;
import co.soldanor.table.android.helper.Utils;
import co.soldanor.table.android.helper.Player.LoopPlayer;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Opens MainActivity as the app does after the splash screen, and tells Robolectric's media player
 * about every file in app storage, so that a sound or loop plays only if its file is there. The
 * app's statics outlive a test in Robolectric's sandbox, so they start clean here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TablaHost {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /** Every media player the app made, in order. */
    protected final List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void openMain() {
        Utils.isRecording = false;
        Utils.isPlayLessonStepbyStep = false;
        Utils.strRecord = "";
        Utils.timeSplit = 0;
        LoopPlayer.player = null;
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        tellMediaPlayer(activity.getFilesDir());
    }

    @After
    public void closeMain() {
        // Runs what the test left queued, such as ButterKnife re-enabling clicks after a tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.stopTimer();
        controller.pause().stop().destroy();
    }

    protected static void tellMediaPlayer(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        } else {
            for (File child : children) {
                tellMediaPlayer(child);
            }
        }
    }

    protected static String source(ShadowMediaPlayer player) {
        DataSource dataSource = player.getDataSource();
        return dataSource == null ? null : ReflectionHelpers.getField(dataSource, "dataSource");
    }

    /** The names of the sound files played, in order; a file that could not be set is null. */
    protected List<String> played() {
        List<String> names = new ArrayList<>();
        synchronized (players) {
            for (ShadowMediaPlayer player : players) {
                String path = source(player);
                names.add(path == null ? null : new File(path).getName());
            }
        }
        return names;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits in real time for the app's Timer thread, running the main looper meanwhile. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static boolean touch(View view, float x, float y) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean handled = view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** A tap; ButterKnife ignores the next one until the main looper has run. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected DialogTabla openPlayDialog() {
        click(activity.findViewById(R.id.imvPlay));
        return (DialogTabla) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
    }

    /** The list shown on a tab of the play dialog. */
    protected static RecyclerView tab(DialogTabla dialog, int position) {
        TabLayout tabs = dialog.getView().findViewById(R.id.sliding_tabs);
        tabs.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) dialog.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getClass() == DIALOG_PAGES[position])
                .findFirst().get().getView();
    }

    private static final Class<?>[] DIALOG_PAGES = {
            co.soldanor.table.android.fragments.RecordFragment.class,
            co.soldanor.table.android.fragments.LessonFragment.class,
            co.soldanor.table.android.fragments.LoopsFragment.class,
            co.soldanor.table.android.fragments.SongsFragment.class};

    protected static View row(RecyclerView list, int position, int viewId) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** The view in the row of the list whose name is shown as given. */
    protected static View row(RecyclerView list, String name, int viewId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) item.findViewById(R.id.tvFileName)).getText().toString().equals(name)) {
                return item.findViewById(viewId);
            }
        }
        throw new AssertionError("no row " + name);
    }

    protected static AppSettings settings() {
        return TablaApplication.getInstance().getAppSettings();
    }

    protected static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
