/*
 * Follows the launch chain the way a phone would. The launch intent is resolved from the manifest
 * and each activity is built through its full setup. While the one just built is finishing, the
 * activity it started is built next. The activity left in front is inspected after the main looper
 * has run its pending work.
 */
package com.ralveza.cyan.iconpack.style.five;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone's launcher would, under Robolectric: the manifest's MAIN/LAUNCHER
 * activity, then whatever it starts while it finishes. Prints the activity in front and the text
 * that it shows, and writes the screen to target/screen.png. Run by the README's start command,
 * not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchOnPhone {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = start(intent);
        Intent next;
        // The check runs right after setup, so only an activity that finishes during setup is
        // followed. One that starts another from delayed work run by the idle below stays the
        // front.
        while (front.isFinishing() && (next = shadowOf(front).getNextStartedActivity()) != null) {
            front = start(next);
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("In front: " + front.getClass().getName());
        View screen = front.getWindow().getDecorView();
        print(screen);

        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; its class name is loaded and cast unchecked
        // to an Activity type.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not VISIBLE, so hidden subtrees are
        // skipped whole. Text is printed depth-first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
