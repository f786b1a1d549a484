package com.renvivex.elzera3aaelyom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.renvivex.elzera3aaelyom.activites.AppActivity;
import com.renvivex.elzera3aaelyom.activites.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command, not a test: starts the app as a device would, shows the weather screen,
 * taps its button and shows the main screen; each screen's texts are printed and drawn to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Starts with the launcher activity, as a device does.
        WeatherActivity weather = Ui.launcher();
        settle();
        show(weather, "weather");
        weather.findViewById(R.id.fab_w).performClick();
        // Built from the intent the FAB started, so the main screen gets whatever the launcher put
        // in it.
        AppActivity app = Robolectric.buildActivity(AppActivity.class, shadowOf(weather).getNextStartedActivity())
                .setup().get();
        settle();
        show(app, "main");
    }

    /** Lets answers from the network arrive for two seconds. */
    private static void settle() throws InterruptedException {
        // 100 rounds of 20 ms: each idle runs whatever the network threads have posted by then.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap throws if that is zero, so
        // setup must have laid the window out. NATIVE graphics mode makes the drawing produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create target/, so that directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + ": " + Ui.texts(root));
    }
}
