/*
 * Splash screen that waits three seconds, then makes sure external storage can be read before
 * loading local songs with AsynTaskGetSongLocal. On Android M and later a missing permission is
 * requested first, and the load starts only once it is granted. The task reports back through the
 * GetSongFinish callbacks Inprogress and Finish. Finish stores the songs in SongsManager and
 * replaces the splash with MainActivity. If the permission is denied, a toast is shown and the
 * splash stays open.
 */
package co.soldanor.table.android.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.soldanor.table.android.MainActivity;
import co.soldanor.table.android.R;
import co.soldanor.table.android.interfaces.GetSongFinish;
import co.soldanor.table.android.manager.SongsManager;
import co.soldanor.table.android.models.Song;
import co.soldanor.table.android.task.AsynTaskGetSongLocal;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements GetSongFinish {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Matched in onRequestPermissionsResult to recognise this activity's storage request.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    /**
     * Delay in milliseconds passed to postDelayed.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private AsynTaskGetSongLocal asynTaskGetSongLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The Handler binds to the looper of the thread running onCreate, so the runnable runs on
        // the main thread after the delay.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Computed on every version, but only consulted on M and later; below M no runtime
                // request is made and the load starts directly.
                int per = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (per != PackageManager.PERMISSION_GRANTED) {
                        // The answer arrives asynchronously in onRequestPermissionsResult with
                        // this request code.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                    } else {
                        new AsynTaskGetSongLocal(SplashActivity.this, SplashActivity.this).execute();
                    }
                } else {
                    new AsynTaskGetSongLocal(SplashActivity.this, SplashActivity.this).execute();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // grantResults is empty when the request is interrupted, so the length check must
                // come before the index.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new AsynTaskGetSongLocal(SplashActivity.this, SplashActivity.this).execute();
                } else {
                    // No load is started here, so the splash remains until the user leaves.
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Request codes not raised here go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void Inprogress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void Finish(ArrayList<Song> list) {
        progressBar.setVisibility(View.GONE);
        SongsManager.getInstance().setListAllSong(list);
        finish();
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
    }
}
