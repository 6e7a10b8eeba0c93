package com.example.yuxinhua.adproject;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (start.sh, not part of the test run): opens the activity named by -Dstart.activity,
 * or the launcher when none is named, with the backend stand-in running, then prints the texts
 * each window on the screen shows (the activity, then any dialog) and saves it as target/start/NAME.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        String type = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName()
                : (name.contains(".") ? name : getClass().getPackage().getName() + ".activity." + name);
        System.out.println("Starting " + type);
        Activity activity = start(Class.forName(type).asSubclass(Activity.class));
        idle(3000);
        View root = activity.getWindow().getDecorView();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            System.out.println("The screen shows: " + texts(window));
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + type.substring(type.lastIndexOf('.') + 1) + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
