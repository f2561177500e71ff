/*
 * Drives the drum screen: pad touches play sounds through Utils, and the DrumPlaySoundEvent
 * subscriber animates the matching drum or pad on the UI thread. Recording and replay share one
 * java.util.Timer that ticks every 100 ms. While recording it publishes elapsed time into
 * Utils.timeSplit; while replaying it plays every loaded RecordObject whose time label equals the
 * current tick. The play button stops and saves a recording, opens the DialogTabla chooser, or
 * stops playback. File events then load a file, start playback and close the chooser, with the
 * timer field, isPlaying and Utils flags carrying the state between calls.
 */
package co.soldanor.table.android;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import co.soldanor.table.android.activities.BaseActivity;
import co.soldanor.table.android.dialog.DialogPreference;
import co.soldanor.table.android.dialog.DialogTabla;
import co.soldanor.table.android.helper.Utils;
import co.soldanor.table.android.helper.enums.EnumDrum;
import co.soldanor.table.android.helper.event.DrumPlaySoundEvent;
import co.soldanor.table.android.helper.event.GenerateRecordFileEvent;
import co.soldanor.table.android.helper.event.LessonRecordFileEvent;
import co.soldanor.table.android.helper.event.PlayRecordFileEvent;
import co.soldanor.table.android.manager.SongsManager;
import co.soldanor.table.android.models.RecordObject;
import co.soldanor.table.android.views.TablaDrumLeft;
import co.soldanor.table.android.views.TablaDrumRight;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zyyoona7.lib.EasyPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    @BindView(R.id.imv_LeftTop)
    ImageView imv_LeftTop;

    @BindView(R.id.imv_LeftTopEffect)
    ImageView imv_LeftTopEffect;

    @BindView(R.id.imv_CenterTop)
    ImageView imv_CenterTop;

    @BindView(R.id.imv_RightTop)
    ImageView imv_RightTop;

    @BindView(R.id.imv_LeftBottom)
    ImageView imv_LeftBottom;

    @BindView(R.id.imv_CenterBottom)
    ImageView imv_CenterBottom;

    @BindView(R.id.imv_RightBottom)
    ImageView imv_RightBottom;
    @BindView(R.id.drumLeft)
    TablaDrumLeft drumLeft;

    @BindView(R.id.drumRight)
    TablaDrumRight drumRight;


    @BindView(R.id.imvRecord)
    ImageView imvRecord;
    @BindView(R.id.imvPlay)
    ImageView imvPlay;
    @BindView(R.id.imvConfig)
    ImageView imvConfig;
    @BindView(R.id.adView)
    AdView mAdView;


    /**
     * Recreated on each play tap while idle, and kept so the file events can close it.
     */
    private DialogTabla dialogTabla;
    private DialogPreference dialogPreference;
    private EasyPopup mCirclePop;
    private InterstitialAd mInterstitialAd;

    /**
     * Entries replayed by the playback timer; each file event replaces the whole list, and the
     * running task reads this field on every tick.
     */
    private ArrayList<RecordObject> listRecords = new ArrayList<>();
    /**
     * Label of the last entry, in the units the timer advances by 100 per tick; replay ends once
     * the tick time passes it.
     */
    private long totalTime = 0;
    /**
     * Decides what a play tap does when not recording: false opens the chooser, true stops
     * playback.
     */
    private boolean isPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initAdMob();
        Utils.copyAssets(this);
        initMenuConfig();
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(null);
        SongsManager.getInstance();
    }

    public boolean convertRecordToMp3(String fileName, long totalTime, String directoryName) {
        Mp3Generator mp3Generator = new Mp3Generator();
        return mp3Generator.start(this, fileName, totalTime, directoryName);
    }


    /**
     * Each pad consumes only ACTION_DOWN, so a sound plays once per touch. Returning true there
     * keeps the rest of the gesture on this view, while moves and releases return false and do
     * nothing.
     */
    @OnTouch(R.id.imv_LeftTop)
    public boolean playLeftTop(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(this, EnumDrum.Gong);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_CenterTop)
    public boolean playCenterTop(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(this, EnumDrum.Crash);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_RightTop)
    public boolean playRightTop(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(this, EnumDrum.Chant);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_LeftBottom)
    public boolean playLeftBottom(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(this, EnumDrum.Chimes);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_CenterBottom)
    public boolean playCenterBottom(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(this, EnumDrum.Fill);
            return true;
        }
        return false;
    }


    @OnTouch(R.id.imv_RightBottom)
    public boolean playRightBottom(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.playSound(this, EnumDrum.Gungru);
            return true;
        }
        return false;
    }



    /**
     * With the bus's default delivery the subscriber runs on the posting thread, which may be the
     * playback Timer thread, so all view work is posted to the UI thread.
     */
    @Subscribe
    public void processWhenPressingDrum(final DrumPlaySoundEvent event) {
        if (event != null) {
            // animate things
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The three left strokes go to drumLeft and the three right strokes to
                    // drumRight. Each effect animates the pad that plays it on touch, e.g. Gong
                    // animates imv_LeftTop. Any other value is ignored.
                    switch (event.getDrumType()) {
                        case Tablal1:
                        case Tablal2:
                        case Tablal3:
                            drumLeft.processWhenPressingDrum(event);
                            break;

                        case Tablar1:
                        case Tablar2:
                        case Tablar3:
                            drumRight.processWhenPressingDrum(event);
                            break;
                        case Chant:
                            Utils.animateEffect(imv_RightTop, imv_RightTop);
                            break;
                        case Chimes:
                            Utils.animateEffect(imv_LeftBottom, imv_LeftBottom);
                            break;
                        case Crash:
                            Utils.animateEffect(imv_CenterTop, imv_CenterTop);
                            break;
                        case Fill:
                            Utils.animateEffect(imv_CenterBottom, imv_CenterBottom);
                            break;
                        case Gong:
                            Utils.animateEffect(imv_LeftTop, imv_LeftTop);
                            break;
                        case Gungru:
                            Utils.animateEffect(imv_RightBottom, imv_RightBottom);
                            break;
                    }
                }
            });

        }
    }


    /**
     * The banner is requested at once; the interstitial is loaded here so showInterstitialAd can
     * show it later without waiting.
     */
    private void initAdMob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialAdRequest);

    }

    /**
     * Shows nothing if the interstitial has not finished loading, and starts no new load.
     */
    private void showInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void load() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Builds the settings popup once and finds each handler's view in its content view.
     * Preferences opens a new DialogPreference without closing the popup, while exit, about, rate
     * and policy close it first; about and rate both open the store page.
     */
    private void initMenuConfig() {
        mCirclePop = new EasyPopup(this)
                .setContentView(R.layout.layout_circle_comment)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        mCirclePop.getContentView().findViewById(R.id.tvPreference).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPreference = new DialogPreference();
                dialogPreference.show(getSupportFragmentManager(), "DIALOGPREFERENCE");
            }
        });
        mCirclePop.getContentView().findViewById(R.id.viewExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
        mCirclePop.getContentView().findViewById(R.id.viewAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
                Utils.showAppOnStore(MainActivity.this);
            }
        });
        mCirclePop.getContentView().findViewById(R.id.viewRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
                Utils.showAppOnStore(MainActivity.this);
            }
        });
        mCirclePop.getContentView().findViewById(R.id.viewPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
                Utils.showWebUrl(MainActivity.this, getString(R.string.policy_url));
            }
        });

    }

    /**
     * The first run writes 0 before adding, so Utils.timeSplit reads 0, 100, 200 and so on, one
     * step per 100 ms period.
     */
    class TimerTaskRecord extends TimerTask {
        long time = 0;

        @Override
        public void run() {
            Utils.timeSplit = time;
            time += 100;
        }
    }

    /**
     * Shared by recording and replay. Non-null means one of them is running, so startRecording and
     * startPlaying return early; stopTimer resets it to null.
     */
    private Timer timer;

    /**
     * totalTime comes from the last entry. The list must be non-empty and its last label numeric,
     * or get or Long.valueOf throws.
     */
    private void playRecordFile(ArrayList<RecordObject> listRecords) {
        totalTime = Long.valueOf(listRecords.get(listRecords.size() - 1).getTimeLabel());

        // start play
        startPlaying();
        isPlaying = true;
    }

    /**
     * Every 100 ms the task scans all entries and plays each one whose label equals the tick time;
     * entries labelled K are passed over. Only multiples of 100 can match: with labels 0, 150 and
     * 300 and totalTime 300, ticks 0, 100, 200 and 300 play the first and last entries but never
     * 150.
     */
    public void startPlaying() { // file txt
        if (timer != null) return;
        imvPlay.setImageResource(R.mipmap.bt_stop);
        timer = new Timer();
        Utils.showNotification(this);
        timer.scheduleAtFixedRate(new TimerTask() {
            long time = 0;

            @Override
            public void run() {
                if (time <= totalTime) {
                    for (int i = 0; i < listRecords.size(); i++) {
                        if (listRecords.get(i).getTimeLabel().equals("K")) {

                        } else {
                            long key = Long.valueOf(listRecords.get(i).getTimeLabel());
                            int soundType = Integer.valueOf(listRecords.get(i).getTypeSound());
                            if (key == time) {
                                playSoundAtTime(soundType);
                            }
                        }
                    }
                    time += 100;
                    // At the end a normal replay restarts from 0 when the repeat setting is on,
                    // and otherwise stops. A lesson step always stops and clears the flag, so the
                    // next replay follows the setting again.
                    if (time > totalTime) {
                        if (!Utils.isPlayLessonStepbyStep) {
                            if (TablaApplication.getInstance().getAppSettings().isRepeatWhilePlayingRecord())
                                time = 0;
                            else
                                stopTimer();
                        } else {
                            stopTimer();
                            Utils.isPlayLessonStepbyStep = false;
                        }
                    }
                }
            }
        }, 0, 100);
    }

    /**
     * Loop and song files play through Utils without the timer; stopTimer still ends them through
     * Utils.stopAllFile.
     */
    private void playLoopsFile(File file) {
        Utils.playLoopFile(file);
        isPlaying = true;
        imvPlay.setImageResource(R.mipmap.bt_stop);
        Utils.showNotification(this);
    }




    /**
     * Uses the same timer guard as playback. The background is set first because the
     * AnimationDrawable is read back from it, and the cast needs anim_record to inflate to an
     * animation list.
     */
    public void startRecording() {
        if (timer != null) return;
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTaskRecord(), 0, 100);
        imvRecord.setBackgroundResource(R.drawable.anim_record);
        AnimationDrawable frameAnimation = (AnimationDrawable) imvRecord.getBackground();
        frameAnimation.start();
        imvPlay.setImageResource(R.mipmap.bt_stop);
    }

    /**
     * Also called from the Timer thread at the end of a track, so it is synchronized against a
     * stop from the UI thread at the same moment. Cancelling from inside a running
     * task makes that run the last one, and the icon changes are posted to the UI thread for that
     * reason. Loop files are stopped here as well.
     */
    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Utils.stopAllFile();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imvRecord.setBackgroundResource(R.mipmap.bt_record_ativo);
                imvPlay.setImageResource(R.mipmap.bt_play);
            }
        });
        isPlaying = false;
        Utils.closeNotification(this);
    }

    /**
     * Maps the stored sound code to a drum: 1 to 3 are the left strokes, 4 to 6 the right strokes,
     * and 7 to 12 are Fill, Chimes, Gong, Gungru, Crash and Chant. Any other code plays nothing.
     */
    private void playSoundAtTime(int soundType) {
        switch (soundType) {
            case 1:
                Utils.playSound(this, EnumDrum.Tablal1);
                break;
            case 2:
                Utils.playSound(this, EnumDrum.Tablal2);
                break;
            case 3:
                Utils.playSound(this, EnumDrum.Tablal3);
                break;
            case 4:
                Utils.playSound(this, EnumDrum.Tablar1);
                break;
            case 5:
                Utils.playSound(this, EnumDrum.Tablar2);
                break;
            case 6:
                Utils.playSound(this, EnumDrum.Tablar3);
                break;
            case 7:
                Utils.playSound(this, EnumDrum.Fill);
                break;
            case 8:
                Utils.playSound(this, EnumDrum.Chimes);
                break;
            case 9:
                Utils.playSound(this, EnumDrum.Gong);
                break;
            case 10:
                Utils.playSound(this, EnumDrum.Gungru);
                break;
            case 11:
                Utils.playSound(this, EnumDrum.Crash);
                break;
            case 12:
                Utils.playSound(this, EnumDrum.Chant);
                break;
        }
    }

    /**
     * The global flag is set before the timer starts. Taps during a recording are ignored, and
     * only the play button ends it.
     */
    @OnClick(R.id.imvRecord)
    public void recordFile() {
        if (!Utils.isRecording) {
            Utils.isRecording = true;
            startRecording();
        }
    }

    @OnClick(R.id.imvPlay)
    public void playFile() {
        // Recording takes priority. The timer is stopped before Utils.writeStringAsFile, so
        // Utils.timeSplit stops advancing before the recording is written; then the record state
        // is reset.
        if (Utils.isRecording) {
            stopTimer();
            Utils.writeStringAsFile(this);
            Utils.isRecording = false;
            imvRecord.setBackgroundResource(R.mipmap.bt_record_ativo);
            imvPlay.setImageResource(R.mipmap.bt_play);
            isPlaying = false;
        } else {
            // When idle, the interstitial is offered and a new chooser opens with this activity;
            // when playing, the tap stops playback.
            if (!isPlaying) {
                // show dialog
                showInterstitialAd();
                dialogTabla = new DialogTabla();
                dialogTabla.setmAct(this);
                dialogTabla.show(getSupportFragmentManager(), "DIALOG");
            } else {
                stopTimer();
                isPlaying = false;
                imvPlay.setImageResource(R.mipmap.bt_play);
            }
        }
    }

    /**
     * Stops any recording or replay before the menu opens 20 below the button.
     */
    @OnClick(R.id.imvConfig)
    public void showConfigMenu() {
        stopTimer();
        mCirclePop.showAsDropDown(imvConfig, 0, 20);
    }

    /**
     * LOOPS and SONGS play the file directly, while LESSON and RECORD are parsed into listRecords
     * and replayed by the timer. Afterwards the chooser closes if it exists, has a dialog and is
     * showing.
     */
    @Subscribe
    public void playRecordFileEvent(final PlayRecordFileEvent event) {
        if (event != null) {
            switch (event.getEnumTypeSound()) {
                case LOOPS:
                    playLoopsFile(event.getFile());
                    break;
                case LESSON:
                    listRecords = Utils.readFileAsList(this, event.getFile());
                    playRecordFile(listRecords);
                    break;
                case RECORD:
                    listRecords = Utils.readFileAsList(this, event.getFile());
                    playRecordFile(listRecords);
                    break;
                case SONGS:
                    playLoopsFile(event.getFile());
                    break;
            }
            if (dialogTabla != null && dialogTabla.getDialog() != null && dialogTabla.getDialog().isShowing()) {
                dialogTabla.getDialog().dismiss();
            }
        }
    }

    /**
     * Closes the chooser dialog if it is open.
     */
    @Subscribe
    public void generateMp3RecordFileEvent(final GenerateRecordFileEvent event) {
        if (event != null) {
            switch (event.getEnumTypeSound()) {
                case RECORD:
                    break;
                case LOOPS:
                    break;
                case LESSON:
                    break;
            }

            if (dialogTabla != null && dialogTabla.getDialog() != null && dialogTabla.getDialog().isShowing()) {
                dialogTabla.getDialog().dismiss();
            }
        }
    }

    /**
     * The step flag is set before playback starts, so the timer stops at the end instead of
     * repeating. Events without a file are ignored.
     */
    @Subscribe
    public void setupLessonRecordFileEvent(final LessonRecordFileEvent event) {
        if (event != null && event.getFile() != null) {
            Utils.isPlayLessonStepbyStep = true;
            listRecords = Utils.readFileAsList(this, event.getFile());
            playRecordFile(listRecords);
            if (dialogTabla != null && dialogTabla.getDialog() != null && dialogTabla.getDialog().isShowing()) {
                dialogTabla.getDialog().dismiss();
            }
        }
    }
}
