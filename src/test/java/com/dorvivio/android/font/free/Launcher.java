/*
 * Starts one of the app's launcher entries the way the launcher would, under Robolectric, and
 * saves a picture of the result. It asks the package manager for this package's MAIN/LAUNCHER
 * activities and picks one by the "screen" property. It builds that activity with a matching
 * intent, sets it up, idles its looper, draws the decor view into a bitmap and writes the bitmap
 * as a PNG.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: does the Android launcher's part under Robolectric. It starts the launcher
 * entry whose class the system property "screen" names (the first when none is named) and saves
 * its window as target/&lt;class&gt;.png. Run: mvn test -Dtest=Launcher -Dscreen=IconActivity_
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(main, 0);
        // The empty default leaves entries.get(0) in place. A list with no entries fails in
        // get(0). When several names end with the given value, the last match in the list wins.
        String screen = System.getProperty("screen", "");
        ResolveInfo entry = entries.get(0);
        for (ResolveInfo each : entries) {
            if (!screen.isEmpty() && each.activityInfo.name.endsWith(screen)) {
                entry = each;
            }
        }
        String name = entry.activityInfo.name;
        Activity activity = Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class),
                new Intent(main).setClassName(context, name)).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out by setup and the idle.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The file is named after the simple class name:
        // com.dorvivio.android.font.free.IconActivity_ gives target/IconActivity_.png. The target
        // folder must already exist.
        File png = new File("target", name.substring(name.lastIndexOf('.') + 1) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + name + "; its window is in " + png.getAbsolutePath());
    }
}
