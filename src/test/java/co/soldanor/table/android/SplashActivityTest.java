/*
 * Robolectric tests for SplashActivity: the settings it leaves at launch, the timed storage
 * permission request, loading the device's songs into SongsManager, and moving on to MainActivity.
 * DeviceMedia stands in for the media store and is registered only in the first test, so the
 * second test sees no provider. answerStorageRequest advances the main looper's clock to just
 * before and just after the request appears, then delivers the chosen answer. Song loading may
 * finish off the main thread, so waitForNextActivity polls in real time.
 */
package co.soldanor.table.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;

import co.soldanor.table.android.activities.SplashActivity;
import co.soldanor.table.android.helper.AppSettings;
import co.soldanor.table.android.manager.SongsManager;
import co.soldanor.table.android.models.Song;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The device's media store, holding two songs. */
    public static class DeviceMedia extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has only the columns the app asks for. MatrixCursor's
            // RowBuilder.add(column, value) ignores a column that is not in the projection, so any
            // other requested column stays null.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Two rows in this order, so the first test can check that the app keeps the order the
            // store gives: Raga first, Dhun second.
            for (String title : new String[]{"Raga", "Dhun"}) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(MediaStore.Audio.Media.TITLE, title);
                row.add(MediaStore.Audio.Media.DATA, "/sdcard/Music/" + title + ".mp3");
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the framework that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private SplashActivity splash;

    @Before
    public void openSplash() {
        // SongsManager keeps its list across tests in the sandbox, so it is emptied before the
        // splash is built.
        SongsManager.getInstance().setListAllSong(new ArrayList<>());
        // setup() takes the activity through create, start and resume, which starts the splash
        // timer.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Lets the splash time pass and answers the storage request it makes. */
    private void answerStorageRequest(int result) {
        // At 2900 ms no request has been made yet, and by 3000 ms one has, so the request falls
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The system's permission screen; the user answers it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application keeps the permission check consistent with the
            // answer delivered below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    private Intent waitForNextActivity() throws InterruptedException {
        // peekNextStartedActivity does not remove the intent, so the get call below can still
        // return it.
        TablaHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launchWritesDefaultsAsksForStorageAndOpensMainWithTheDeviceSongs() throws Exception {
        AppSettings settings = TablaApplication.getInstance().getAppSettings();
        // A fresh sandbox install reports the first-setting flag as true.
        assertTrue(settings.isFirstSetting());
        assertTrue(settings.isRepeatWhilePlayingRecord());
        assertTrue(settings.isVibrate());
        assertTrue(settings.isAnimationSetting());
        assertFalse(settings.isDeviceRotateSetting());
        assertFalse(settings.isShowNotificationSetting());
        assertEquals(60f, settings.getVolumeSongLoop(), 0f);
        assertNotNull(TablaApplication.getInstance().getCustomFont());

        // The provider is registered before the permission is answered, so it is in place when the
        // app queries the store.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        ProgressBar progressBar = splash.findViewById(R.id.progressBar);
        answerStorageRequest(PackageManager.PERMISSION_GRANTED);
        // The progress bar shows while songs load and hides once MainActivity is started.
        assertEquals(View.VISIBLE, progressBar.getVisibility());

        Intent next = waitForNextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, progressBar.getVisibility());
        // The splash finishes after starting MainActivity.
        assertTrue(splash.isFinishing());
        List<Song> songs = SongsManager.getInstance().getListAllSong();
        assertEquals(2, songs.size());
        assertEquals("Raga", songs.get(0).getSongName());
        assertEquals("/sdcard/Music/Dhun.mp3", songs.get(1).getPath());
    }

    @Test
    public void aDeviceWithNoMediaStoreGivesAnEmptySongList() throws Exception {
        // Without a provider for the media store, the app still opens the next activity and leaves
        // the song list empty.
        answerStorageRequest(PackageManager.PERMISSION_GRANTED);
        assertNotNull(waitForNextActivity());
        assertTrue(SongsManager.getInstance().getListAllSong().isEmpty());
    }

    @Test
    public void refusedPermissionShowsAToastAndStaysOnTheSplash() {
        answerStorageRequest(PackageManager.PERMISSION_DENIED);
        // Runs the main looper so that the toast posted after the denial is shown before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // No next activity and not finishing: the app stays on the splash.
        assertFalse(splash.isFinishing());
    }
}
