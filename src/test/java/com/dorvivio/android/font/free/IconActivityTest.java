/*
 * Checks IconActivity_'s three texts under Robolectric with native graphics. Clicks on the layout
 * view put the next asset font on all three texts. Clicks on content move the second and third
 * texts up step by step. A click on a text grows only that text. The share button goes through
 * ShareCheck. Every test gets a newly set-up activity with its looper idled.
 */
package com.dorvivio.android.font.free;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public class IconActivityTest {

    private IconActivity_ activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(IconActivity_.class).setup().get();
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void fontClicksSetNextAssetFontOnAllTextsAndWrap() throws Exception {
        String[] fonts = activity.getAssets().list("fonts");
        View font = activity.findViewById(R.id.layout);
        for (int i = 0; i <= fonts.length; i++) {
            font.performClick();
            Typeface expected = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fonts[i % fonts.length]);
            assertSame(expected, activity.iconText1.getTypeface());
            assertSame(expected, activity.iconText2.getTypeface());
            assertSame(expected, activity.iconText3.getTypeface());
        }
    }

    @Test
    public void contentClicksStepTopMarginOfSecondAndThirdTextAndReset() {
        // A physical dpi apart from the logical density, as on most devices.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // With xdpi at 2.5 times densityDpi, the expected margin, computed from metrics.density,
        // would not match a margin scaled by xdpi.
        metrics.xdpi = 2.5f * metrics.densityDpi;
        for (int step = 1; step <= 7; step++) {
            activity.content.performClick();
            // The margin moves by -15 dp per click, rounded to pixels: at density 2, step 3
            // expects round(-90) = -90 px. The seventh click must reset both margins to 0.
            int expected = step < 7 ? Math.round(-15 * step * metrics.density) : 0;
            assertEquals(expected, ((LinearLayout.LayoutParams) activity.iconText2.getLayoutParams()).topMargin);
            assertEquals(expected, ((LinearLayout.LayoutParams) activity.iconText3.getLayoutParams()).topMargin);
        }
    }

    @Test
    public void textClickGrowsThatTextAloneAndDropsTo85Past200() {
        // After texts[clicked] is clicked, every text up to that index must stand at 100 sp and
        // the rest at 85. This shows a click grows only its own text, by 15 from 85.
        TextView[] texts = {activity.iconText1, activity.iconText2, activity.iconText3};
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        for (int clicked = 0; clicked < texts.length; clicked++) {
            texts[clicked].performClick();
            for (int i = 0; i < texts.length; i++) {
                assertEquals(i <= clicked ? 100 : 85, texts[i].getTextSize() / scaledDensity, 0.01f);
            }
        }
        // iconText2 starts this loop at 100 sp. Six clicks take it to 190. The seventh would reach
        // 205, past 200, so it must drop to 85.
        for (int step = 0; step < 7; step++) {
            activity.iconText2.performClick();
        }
        assertEquals(85, activity.iconText2.getTextSize() / scaledDensity, 0.01f);
    }

    @Test
    public void shareSendsContentAsPngOrToastsWithoutProvider() throws Exception {
        ShareCheck.sharesContent(activity, activity.content, "icon.png");
    }
}
