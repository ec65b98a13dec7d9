package com.ralrarex.homeservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The start (README): the backend stand-in, then the manifest's launcher activity (or -Dstart.activity=...),
 * following each activity the app opens; prints each screen's visible texts and writes target/start.png of
 * the last screen (the app's own stack traces go to target/start-err.log). -Dstart.returning=false starts as a first open (the guide pages), else as a later open.
 * -Dstart.user=mobile starts with that user logged in; -Dstart.tab=N opens MainActivity on tab N (0 home … 3 mine), as MainActivity.launch does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void start() throws IOException {
        // the app's own stack traces go to target/start-err.log, the screens to the console
        System.setErr(new PrintStream(new FileOutputStream("target/start-err.log"), true));
        Application app = RuntimeEnvironment.getApplication();
        // Anything but "false", including no value, starts as a later open.
        if (!"false".equals(System.getProperty("start.returning"))) {
            AppPreferences.getInstance().setFirstOpen(false);
        }
        // No value or an empty value starts logged out.
        if (!System.getProperty("start.user", "").isEmpty()) {
            host.login(System.getProperty("start.user"));
        }
        String name = System.getProperty("start.activity", "");
        // A name starting with "." gets the package added, e.g. ".LoginActivity" becomes
        // com.ralrarex.homeservice.LoginActivity.
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? "com.ralrarex.homeservice" + name : name);

        Activity last = null;
        // At most 10 screens, so activities that keep opening each other cannot loop forever.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            if (intent.getComponent().getClassName().equals(MainActivity.class.getName()) && System.getProperty("start.tab") != null) {
                // The tab goes into the "type" extra.
                intent.putExtra("type", Integer.getInteger("start.tab"));
            }
            Activity activity = AppHost.start(intent);
            // Four seconds of the app's clock for the screen's requests to answer.
            AppHost.settle(4000);
            System.out.println("== " + activity.getClass().getName());
            for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            Dialog dialog = AppHost.dialog();
            if (dialog != null) {
                System.out.println("   [dialog] " + AppHost.texts(dialog.getWindow().getDecorView()));
            }
            last = activity;
            intent = shadowOf(app).getNextStartedActivity();
        }
        View decor = last.getWindow().getDecorView();
        // At least 1 × 1, since a bitmap cannot have a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white ground, so areas the views leave transparent show as white in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen of " + last.getClass().getName() + " written to " + png);
    }
}
