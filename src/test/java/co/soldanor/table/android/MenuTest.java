/*
 * Drives MainActivity's config popup menu. A loop started from the Loops page must stop when the
 * menu opens, each item must open the expected page or close the popup, and the Preference dialog
 * must show and save every setting. openedByMenuItem clicks an item, checks that the popup closed
 * and returns the data of the VIEW intent it started.
 */
package co.soldanor.table.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import co.soldanor.table.android.helper.Player.LoopPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MenuTest extends TablaHost {

    private View openMenu() {
        click(activity.findViewById(R.id.imvConfig));
        // The popup is read through the application shadow as the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private String openedByMenuItem(int item) {
        View menu = openMenu();
        click(menu.findViewById(item));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void configStopsPlaybackAndTheMenuOpensStoreAndPolicyPagesOrCloses() {
        // Page 2 is Loops; playing sarod.ogg puts its player in LoopPlayer.player.
        click(row(tab(openPlayDialog(), 2), "sarod.ogg", R.id.imvPlay));
        ShadowMediaPlayer loop = shadowOf(LoopPlayer.player);
        openMenu();
        // END is the state of a released player, and the play button must go back to its play
        // image.
        assertEquals(ShadowMediaPlayer.State.END, loop.getState());
        assertEquals(R.mipmap.bt_play, imageOf(activity.findViewById(R.id.imvPlay)));

        String store = "market://details?id=co.soldanor.table.android";
        assertEquals(store, openedByMenuItem(R.id.viewAbout));
        // About and Rate open the same store link.
        assertEquals(store, openedByMenuItem(R.id.viewRate));
        assertEquals(activity.getString(R.string.policy_url), openedByMenuItem(R.id.viewPolicy));
        assertTrue(activity.getString(R.string.policy_url).startsWith("https://"));

        // With no store app on the device, the store's web page opens in the browser instead.
        String page = "https://play.google.com/store/apps/details?id=co.soldanor.table.android";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web link resolves, to a browser activity registered here. With activity
        // checking on, the store link finds no handler, so the menu falls back to the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(page, openedByMenuItem(R.id.viewAbout));

        click(openMenu().findViewById(R.id.viewExit));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void preferenceShowsTheStoredSettingsAndSavesAndAppliesEachChange() {
        click(openMenu().findViewById(R.id.tvPreference));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOGPREFERENCE");
        View view = dialog.getView();
        int[] boxes = {R.id.ckb_repeatRecord, R.id.ckb_vibrate, R.id.ckb_animation, R.id.ckb_deviceRotate,
                R.id.ckb_showNotification};
        // These are the stored values at start, in box order; each click then flips one of them.
        boolean[] stored = {true, true, true, false, false};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = view.findViewById(boxes[i]);
            assertEquals(stored[i], box.isChecked());
            box.performClick();
        }
        SeekBar volume = view.findViewById(R.id.seekbar_volume);
        assertEquals(60, volume.getProgress());
        // The slider's 0 to 100 value is stored as it is, so 35 reads back as 35.
        volume.setProgress(35);

        assertFalse(settings().isRepeatWhilePlayingRecord());
        assertFalse(settings().isVibrate());
        assertFalse(settings().isAnimationSetting());
        assertTrue(settings().isDeviceRotateSetting());
        assertTrue(settings().isShowNotificationSetting());
        assertEquals(35f, settings().getVolumeSongLoop(), 0f);
        // Device rotate is now on, so the screen follows the sensor between the two landscape
        // sides; the next click turns it off again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        ((CheckBox) view.findViewById(R.id.ckb_deviceRotate)).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        click(view.findViewById(R.id.btnClose));
        // getDialog may be null once the dialog is dismissed, so either outcome counts as closed.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
