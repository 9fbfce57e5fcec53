/*
 * Checks how a set-up FeatureActivity_ answers clicks under Robolectric with native graphics.
 * Clicks on the layout view step the feature text through every font in the assets' fonts folder.
 * Clicks on iconText1 change the text size. The share button is handed to ShareCheck. Every test
 * gets a newly built activity whose main looper has been drained.
 */
package com.dorvivio.android.font.free;

import android.graphics.Typeface;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatureActivityTest {

    private FeatureActivity_ activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(FeatureActivity_.class).setup().get();
        // Idling runs whatever setup posted to the main looper, so the views are in their final
        // state before the first click.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void fontClicksCycleThroughAssetFontsAndWrap() throws Exception {
        String[] fonts = activity.getAssets().list("fonts");
        View font = activity.findViewById(R.id.layout);
        // The loop runs one click past the font count, so the last click must wrap back to
        // fonts[0]. assertSame needs createFromAsset to return the same Typeface object for the
        // same path.
        for (int i = 0; i <= fonts.length; i++) {
            font.performClick();
            Typeface expected = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fonts[i % fonts.length]);
            assertSame(expected, activity.featureText.getTypeface());
        }
    }

    @Test
    public void sizeClicksGrowBy15SpAndDropTo85Past200() {
        View size = activity.findViewById(R.id.iconText1);
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        for (int step = 1; step <= 8; step++) {
            size.performClick();
            // Each click adds 15 sp to 85: step 7 expects 190. Step 8 would reach 205, which is
            // past 200, so the size must drop back to 85.
            float expected = step < 8 ? 85 + 15 * step : 85;
            assertEquals(expected, activity.featureText.getTextSize() / scaledDensity, 0.01f);
        }
    }

    @Test
    public void shareSendsContentAsPngOrToastsWithoutProvider() throws Exception {
        ShareCheck.sharesContent(activity, activity.content, "feature.png");
    }
}
