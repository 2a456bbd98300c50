/*
 * Only two screens are captured: the activity the launcher intent names and the first one it
 * starts. open builds whatever activity class an intent names. save flushes the main looper, then
 * draws the window into a PNG named after the activity class.
 */
package com.obvaza.transportzt;

import static com.obvaza.transportzt.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import transportapi.TransportApiServer;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the transport API stand-in, then
 * the app as Android does, and saves a picture of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is built from the bundled DbStructure.json and a vehicles stub, and useApi
        // points the app at the string that start returns.
        TestSupport.useApi(new TransportApiServer("src/main/assets/DbStructure.json",
                "stubs/transportapi/vehicles.json").start(0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        save(splash);
        // waitFor keeps idling the main looper until the splash activity has started another one,
        // and fails after ten seconds.
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        save(open(next));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void save(Activity activity) throws IOException {
        // Idling first runs tasks already posted to the main thread, so their effects appear in
        // the picture.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the qualifier above gives a 720 by 1280
        // pixel screen at xhdpi's 2x density.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new java.io.File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: target/screens/" + activity.getClass().getSimpleName() + ".png");
    }
}
