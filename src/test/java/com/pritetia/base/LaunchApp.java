/*
 * Starts the activity named by the manifest's launcher intent against the shared backend and
 * advances the main looper three seconds of fake time. If the first activity is finishing by then,
 * the activity it started is followed. It then prints the screen's class and texts and draws the
 * decor view into a PNG under target.
 */
package com.pritetia.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the manifest's launcher activity against the backend stand-in,
 * lets the splash timer run out, prints the screen it reaches and saves it as target/launch.png.
 * Not part of the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {
    @Test
    public void launch() throws Exception {
        System.out.println("Backend stand-in at " + BACKEND.url());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class));
        // idleFor moves the looper's clock forward, so delayed posts due within three seconds run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        if (activity.isFinishing()) activity = follow(activity);
        // The condition holds at once, so this only runs the looper one more time.
        waitUntil(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Texts: " + texts(root));
        // The decor view must have a nonzero size by now, since createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/launch.png");
    }
}
