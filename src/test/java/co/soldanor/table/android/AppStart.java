/*
 * Launches the manifest's launcher activity under Robolectric on a 640 by 360 dp landscape screen,
 * then acts as the device would. It lets the splash delay pass, grants any requested permission,
 * follows the next started activity if one appears, and renders whichever screen it reached to a
 * PNG.
 */
package co.soldanor.table.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (mvn test -Dtest=AppStart): runs the app under Robolectric as a device
 * launches it, doing the host's part only. The launcher activity comes from the manifest, the
 * splash time passes, the storage permission is granted as a user grants it, and the screen reached
 * is printed and saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class AppStart {

    /**
     * Robolectric does not start activities from intents by itself, so the class is read from the
     * intent's component and built through setup, which runs create, start and resume.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Moves the main looper's clock three seconds so that delayed posts, such as the splash
        // timer, run.
        main.idleFor(Duration.ofSeconds(3));

        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null) {
            // Discards the next started activity, if any, so the loop below waits for one started
            // after the grant.
            shadowOf(screen).getNextStartedActivity();
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, which equals PERMISSION_GRANTED for every requested
            // permission.
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        Intent next = null;
        // Polls for up to ten seconds of real time, because work off the main thread may post back
        // only later. Each pass runs the posted tasks and then checks for a started activity.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            main.idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        if (next != null) {
            screen = launch(next);
            main.idle();
        }

        View decor = screen.getWindow().getDecorView();
        // The decor view has its laid-out size after setup, so the bitmap matches the screen.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; its picture is " + png.getPath());
    }
}
