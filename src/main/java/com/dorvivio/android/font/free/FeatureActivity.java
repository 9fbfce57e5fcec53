/*
 * Lets the user restyle one sample text and share it as an image. Tapping the layout view cycles
 * featureText through every font file in the assets fonts folder. Tapping the iconText1 view grows
 * that text in 15 sp steps, with a wraparound. Tapping button renders the content layout to a PNG
 * and offers it to other apps. The subclass FeatureActivity_ fills in the view fields and wires
 * the click methods once the layout is set.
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

@EActivity(R.layout.activity_feature)
public class FeatureActivity extends Activity {

    @ViewById
    LinearLayout content;

    @ViewById
    TextView featureText;

    /**
     * Index of the next font in the assets fonts list. It is kept across taps, so each tap
     * advances one font and wraps to 0 after the last.
     */
    int position = 0;

    @Click
    public void layout() {
        try {
            // The list is reread on every tap. An empty folder makes get(0) throw, which the catch
            // below only logs, leaving the typeface unchanged.
            List<String> families = Arrays.asList(getAssets().list("fonts"));
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + families.get(position));
            featureText.setTypeface(tf);
            position++;
            if (position == families.size()) {
                position = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public void iconText1() {
        // getTextSize is in pixels, so it is turned back to sp before adding 15. From 85 sp the
        // steps run 100, 115 … 190, then 205 passes 200 and resets to 85. setTextSize(float) takes
        // sp, matching that unit.
        float size = pixelsToSp(featureText.getTextSize()) + 15;
        if (size > 200) {
            size = 85;
        }
        featureText.setTextSize(size);
    }

    public float pixelsToSp(Float px) {
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by the density, e.g. density 2 turns 10 dp into 20 px.
        return Math.round(dp * displayMetrics.density);
    }

    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(px / displayMetrics.density);
    }

    @Click
    public void button() {

        // Draws the current content layout, at its laid-out size, onto a transparent ARGB bitmap.
        Bitmap b = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.TRANSPARENT);
        content.draw(c);
        try {
            // Each share overwrites the same feature.png in the app's private files directory.
            File f = new File(getFilesDir(), "feature.png");
            f.createNewFile();
            System.out.println("file created " + f.toString());
            FileOutputStream fos = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            Intent sharingIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            sharingIntent.setType("image/png");
            // Other apps cannot read the private file directly, so it is exposed as a content URI.
            // The authority must match a FileProvider declared as the package name plus .files, or
            // this throws and the toast is shown.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getPackageName() + ".files",
                    f);
            // Read and write access is granted to every activity that can handle an image/png
            // send, so whichever target is picked from the chooser can open the URI.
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
