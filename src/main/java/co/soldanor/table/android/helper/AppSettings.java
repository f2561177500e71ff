/*
 * Stores the app's user options in one private preferences file named after the package, using the
 * editor and reader that the base class supplies. Each option has a setter that writes one key and
 * applies it without blocking, and a getter that reads the same key with a default. Every boolean
 * defaults to false when it was never set.
 */
package co.soldanor.table.android.helper;

import android.content.Context;

public class AppSettings extends SharedPreferencesService {

    public Context mContext;

    public AppSettings(Context context) {
        // Using the package name as the file name makes this the same file as any other
        // SharedPreferencesService opened with that name.
        super(context, context.getPackageName());
        mContext = context;
    }

    public void setFirstSetting(boolean flag) {
        getEditor().putBoolean("FirstSetting", flag).apply();
    }

    public boolean isFirstSetting() {
        return getSettings().getBoolean("FirstSetting", false);
    }

    public void setRepeatWhilePlayingRecordSetting(boolean flag) {
        getEditor().putBoolean("RepeatWhilePlayingRecord", flag).apply();
    }

    public boolean isRepeatWhilePlayingRecord() {
        return getSettings().getBoolean("RepeatWhilePlayingRecord", false);
    }

    public void setVibrateSetting(boolean flag) {
        getEditor().putBoolean("Vibrate", flag).apply();
    }

    public boolean isVibrate() {
        return getSettings().getBoolean("Vibrate", false);
    }

    public void setAnimationSetting(boolean flag) {
        getEditor().putBoolean("AnimationSetting", flag).apply();
    }

    public boolean isAnimationSetting() {
        return getSettings().getBoolean("AnimationSetting", false);
    }

    public void setDeviceRotateSetting(boolean flag) {
        getEditor().putBoolean("DeviceRotateSetting", flag).apply();
    }

    public boolean isDeviceRotateSetting() {
        return getSettings().getBoolean("DeviceRotateSetting", false);
    }

    public void setShowNotificationSetting(boolean flag) {
        // A setter and its getter must use exactly the same key string; changing it leaves earlier
        // stored values unread.
        getEditor().putBoolean("ShowNotiticationSetting", flag).apply();
    }

    public boolean isShowNotificationSetting() {
        return getSettings().getBoolean("ShowNotiticationSetting", false);
    }


    public void setVolumeSongLoop(float volume) {
        getEditor().putFloat("VolumeSongLoop", volume).apply();
    }

    public float getVolumeSongLoop() {
        // An unset volume reads as 60, not 0.
        return getSettings().getFloat("VolumeSongLoop", 60f);
    }
}
