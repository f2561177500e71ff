package co.soldanor.table.android.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import co.soldanor.table.android.TablaApplication;
import co.soldanor.table.android.helper.EventBusUtils;

/**
 * Base of the app's screens. Like BaseFragment it subscribes the activity to the default bus on
 * every resume and unsubscribes it in onDestroy, and it applies the device-rotate setting.
 */
public class BaseActivity extends AppCompatActivity {
    protected EventBusUtils.Holder eventBus = EventBusUtils.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDeviceRotateSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusUtils.register(eventBus, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(eventBus, this);
    }

    /**
     * With device rotate on, the screen follows the device between the two landscape sides;
     * off, it stays in landscape.
     */
    public void applyDeviceRotateSetting() {
        setRequestedOrientation(TablaApplication.getInstance().getAppSettings().isDeviceRotateSetting()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
