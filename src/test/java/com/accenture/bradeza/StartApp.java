package com.accenture.bradeza;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * The start command (README): starts the stand-in server, points the settings at it, launches the
 * manifest's launcher activity, lets the main looper run, prints the activity in front and the
 * texts on its screen, and writes the screen to target/start-screen.png.
 * Run: mvn -o -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void start() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        try {
            AppRun app = AppRun.launch();
            Activity launcher = app.front;
            app.runUntil(front -> front != launcher, 20_000);
            app.runUntil(front -> false, 1_500);

            System.out.println("Activity in front: " + app.front.getClass().getName());
            for (String text : app.texts()) {
                System.out.println("  " + text);
            }
            File png = new File("target/start-screen.png");
            write(app.front.getWindow().getDecorView(), png);
            System.out.println("Screen: " + png.getAbsolutePath());
        } finally {
            AppRun.end();
            server.stop();
        }
    }

    static void write(View screen, File png) throws Exception {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
