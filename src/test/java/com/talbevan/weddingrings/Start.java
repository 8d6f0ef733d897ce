/*
 * launch finds the launcher component through the package manager's launch intent. It builds that
 * activity through Robolectric's lifecycle and drains the main looper, so queued fragment work is
 * done before the caller looks at views. start then draws the decor view into an ARGB_8888 bitmap
 * and writes it out as PNG.
 */
package com.talbevan.weddingrings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The app's start under Robolectric, its host here: launches the manifest's launcher activity, with
 * the manifest's Application, and saves a picture of the screen to target/screen.png. The README's
 * start command runs it; the tests launch the app through launch().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    static MainActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest's launcher entry; the cast at the return throws
        // unless that class is MainActivity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the views are attached and
        // laid out.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return (MainActivity) activity;
    }

    @Test
    public void start() throws Exception {
        View screen = launch().getWindow().getDecorView();
        // A laid-out decor view has a real size; a width or height of 0 would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, so a target folder must exist
        // there or the stream cannot open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
