/*
 * Settings screen that mirrors AppSettings in five checkboxes and a volume seekbar. onCreateView
 * inflates fragment_prefe, binds the widgets and calls initFragment. initFragment caches the
 * shared AppSettings, gives each checkbox a CheckedChangeListener keyed 1 to 5, loads the stored
 * values into the widgets and then wires the seekbar. Every change is written straight to
 * AppSettings as it happens, and nothing extra is saved when the screen closes.
 */
package co.soldanor.table.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.soldanor.table.android.R;
import co.soldanor.table.android.TablaApplication;
import co.soldanor.table.android.activities.BaseActivity;
import co.soldanor.table.android.helper.AppSettings;

public class PreferenceFragment extends Fragment {
    @BindView(R.id.ckb_repeatRecord)
    CheckBox ckb_repeatRecord;
    @BindView(R.id.ckb_vibrate)
    CheckBox ckb_vibrate;
    @BindView(R.id.ckb_animation)
    CheckBox ckb_animation;
    @BindView(R.id.ckb_deviceRotate)
    CheckBox ckb_deviceRotate;
    @BindView(R.id.ckb_showNotification)
    CheckBox ckb_showNotification;
    @BindView(R.id.seekbar_volume)
    SeekBar seekbar_volume;
    private AppSettings appSettings;

    private Context mContext;

    public static PreferenceFragment newInstance() {
        return new PreferenceFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prefe, container, false);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        initFragment();
        return view;
    }

    private void initFragment(){
        appSettings = TablaApplication.getInstance().getAppSettings();
        // Listeners are attached before the stored values are applied. A setChecked that changes a
        // box's state therefore fires its listener and writes the same value back. For the
        // rotation box this also calls applyDeviceRotateSetting during setup.
        ckb_repeatRecord.setOnCheckedChangeListener(new CheckedChangeListener(1));
        ckb_vibrate.setOnCheckedChangeListener(new CheckedChangeListener(2));
        ckb_animation.setOnCheckedChangeListener(new CheckedChangeListener(3));
        ckb_deviceRotate.setOnCheckedChangeListener(new CheckedChangeListener(4));
        ckb_showNotification.setOnCheckedChangeListener(new CheckedChangeListener(5));

        ckb_repeatRecord.setChecked(TablaApplication.getInstance().getAppSettings().isRepeatWhilePlayingRecord());
        ckb_vibrate.setChecked(TablaApplication.getInstance().getAppSettings().isVibrate());
        ckb_animation.setChecked(TablaApplication.getInstance().getAppSettings().isAnimationSetting());
        ckb_deviceRotate.setChecked(TablaApplication.getInstance().getAppSettings().isDeviceRotateSetting());
        ckb_showNotification.setChecked(TablaApplication.getInstance().getAppSettings().isShowNotificationSetting());

        // The stored volume is cast to int, dropping any fraction. It is set before the listener
        // exists, so loading it does not write it back.
        seekbar_volume.setProgress((int) TablaApplication.getInstance().getAppSettings().getVolumeSongLoop());

        seekbar_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for programmatic changes, not only for drags. progress stays
                // within the seekbar's own range.
                appSettings.setVolumeSongLoop(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * A single handler type serves all five checkboxes. position picks which AppSettings setter
     * gets the new state, using the numbers passed in initFragment; for example, 2 goes to
     * setVibrateSetting. Any other number matches no case and is ignored.
     */
    public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        int position;

        public CheckedChangeListener(int position){
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            switch (position){
                case 1:
                    appSettings.setRepeatWhilePlayingRecordSetting(checked);
                    break;
                case 2:
                    appSettings.setVibrateSetting(checked);
                    break;
                case 3:
                    appSettings.setAnimationSetting(checked);
                    break;
                case 4:
                    appSettings.setDeviceRotateSetting(checked);
                    ((BaseActivity) getActivity()).applyDeviceRotateSetting();
                    break;
                case 5:
                    appSettings.setShowNotificationSetting(checked);
                    break;
            }
        }
    }
}
