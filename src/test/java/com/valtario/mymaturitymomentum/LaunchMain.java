/*
 * Resolves the manifest's launcher activity through the package manager and drives it to the
 * resumed state. It then renders the decor view into a bitmap and walks the view tree. Nothing is
 * asserted, so the run only fails if a step throws.
 */
package com.valtario.mymaturitymomentum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: starts the app for a person to look at. Launches the manifest's launcher activity
 * under Robolectric, writes a PNG of its window to target/screenshots/ and prints the texts shown.
 * Run: mvn -q test -Dtest=LaunchMain (its name matches none of surefire's test patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity, this returns null and the next line
        // throws a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs the tasks posted during setup, so layout and deferred work are finished before
        // drawing.
        ShadowLooper.idleMainLooper();

        View decor = activity.getWindow().getDecorView();
        // Native graphics mode makes draw produce real pixels. A decor with zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + launcher.getSimpleName() + ".png");
        // The directory is relative to the working directory, and the result of mkdirs is not
        // checked.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launched " + launcher.getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        System.out.println("Screenshot: " + png.getAbsolutePath());
        printTexts(decor);
    }

    /**
     * Walks the tree depth first, printing each parent before its children. Buttons and edit
     * fields are TextViews too, so their labels and contents are printed. isShown skips views
     * hidden by themselves or by any ancestor, and empty texts are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
