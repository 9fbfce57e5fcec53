/*
 * Lets the user style three sample text lines together and share them as one image. Tapping the
 * layout view applies the next font from the assets fonts folder to all three lines, and tapping a
 * line grows only that line's text. Tapping the content area pulls the second and third lines
 * upward in 15 dp steps. Tapping button renders content to a PNG and offers it to other apps. The
 * subclass IconActivity_ binds views and clicks once the layout is set, and position and margin
 * are the state kept between taps.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_icon)
public class IconActivity extends Activity {

    @ViewById
    LinearLayout content;

    @ViewById
    TextView iconText1;

    @ViewById
    TextView iconText2;

    @ViewById
    TextView iconText3;

    /**
     * Index of the next font to apply, wrapping to 0 after the last file.
     */
    int position = 0;
    /**
     * Current top margin in dp for the second and third lines. It stays between 0 and -90, in
     * steps of 15.
     */
    int margin = 0;

    @Click
    public void layout() {
        try {
            List<String> families = Arrays.asList(getAssets().list("fonts"));
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + families.get(position));
            iconText1.setTypeface(tf);
            iconText2.setTypeface(tf);
            iconText3.setTypeface(tf);
            position++;
            if (position == families.size()) {
                position = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public void content() {
        // From 0 the clicks give -15, -30 … -90. Then -105 falls below -100 and resets to 0, so
        // the lines jump back to their normal spacing.
        margin -= 15;
        if (margin < -100) {
            margin = 0;
        }
        // One LayoutParams object, taken from iconText2, is applied to both lines, so iconText3
        // also takes iconText2's width, height and other settings, not just the margin.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconText2.getLayoutParams();
        // A negative top margin moves the line up by that many converted pixels, letting it
        // overlap what sits above it.
        params.setMargins(0, dpToPx(margin), 0, 0);
        iconText2.setLayoutParams(params);
        iconText3.setLayoutParams(params);
    }

    @Click
    public void iconText1() {
        // Same sp cycle as in FeatureActivity. Each of the three lines grows by 15 sp per tap and
        // drops back to 85 once it would pass 200, independently of the others.
        float size = pixelsToSp(iconText1.getTextSize()) + 15;
        if (size > 200) {
            size = 85;
        }
        iconText1.setTextSize(size);
    }

    @Click
    public void iconText2() {
        float size = pixelsToSp(iconText2.getTextSize()) + 15;
        if (size > 200) {
            size = 85;
        }
        iconText2.setTextSize(size);
    }

    @Click
    public void iconText3() {
        float size = pixelsToSp(iconText3.getTextSize()) + 15;
        if (size > 200) {
            size = 85;
        }
        iconText3.setTextSize(size);
    }

    public float pixelsToSp(Float px) {
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by the density, e.g. at density 3 a margin of -15 dp becomes -45 px.
        return Math.round(dp * displayMetrics.density);
    }

    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(px / displayMetrics.density);
    }

    @Click
    public void button() {

        // Captures the content layout, including all three lines at their current fonts, sizes and
        // margins.
        Bitmap b = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.TRANSPARENT);
        content.draw(c);
        try {
            // Each share overwrites icon.png in the app's private files directory.
            File f = new File(getFilesDir(), "icon.png");
            f.createNewFile();
            System.out.println("file created " + f.toString());
            FileOutputStream fos = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            Intent sharingIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            sharingIntent.setType("image/png");
            // The authority must match a FileProvider declared as the package name plus .files;
            // otherwise this throws and the failure toast is shown.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getPackageName() + ".files",
                    f);
            // Grants access to every app that can handle an image/png send, since the chooser
            // target is not known in advance.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(sharingIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, photoURI);
            startActivityForResult(Intent.createChooser(sharingIntent, "Share Image"), 0);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to create a shareable image.", Toast.LENGTH_SHORT).show();
        }
    }
}
