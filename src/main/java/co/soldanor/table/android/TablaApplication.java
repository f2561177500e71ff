/*
 * Application subclass that publishes itself as a static instance, owns the AppSettings object and
 * the custom typeface loaded from assets, and writes default settings the first time the flag in
 * AppSettings is unset.
 */
package co.soldanor.table.android;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import co.soldanor.table.android.helper.AppSettings;

public class TablaApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null before that runs.
     */
    private static TablaApplication instance;
    private AppSettings appSettings;
    private Typeface mCustomFont;

    public static TablaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appSettings = new AppSettings(this);
        // Assigned after appSettings is built, so getInstance().getAppSettings() never sees a null
        // settings object.
        instance = this;

        // Setting typeface
        mCustomFont = Typeface.createFromAsset(getAssets(), "fonts/taile.ttf");

        settingApp();

    }

    /**
     * Defaults are repeat on, vibrate on, animation on and loop volume 60. The flag is written
     * last, so once isFirstSetting reads true these values are not reapplied.
     */
    private void settingApp() {
        if (!appSettings.isFirstSetting()) {
            appSettings.setRepeatWhilePlayingRecordSetting(true);
            appSettings.setVibrateSetting(true);
            appSettings.setAnimationSetting(true);
            appSettings.setVolumeSongLoop(60);
            appSettings.setFirstSetting(true);
        }
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public Typeface getCustomFont() {
        return mCustomFont;
    }
}
