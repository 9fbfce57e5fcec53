/*
 * Checks the IconActivity_.intent and FeatureActivity_.intent builders for every kind of caller: a
 * plain Activity, an androidx Fragment, a platform Fragment and the Application. Each test starts
 * both screens and reads the started intents back from Robolectric's shadows, latest first. It
 * then checks the target class and the request code or flags. The fragment tests feed each result
 * back through the host, so the request code must find its way to the fragment that asked. The
 * Application test builds each screen from its intent to show it opens with its views bound.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntentBuilderTest {

    /** An androidx Fragment that keeps the request code of the result it is given. */
    public static class SupportCaller extends androidx.fragment.app.Fragment {
        /**
         * -1 means no result has arrived yet. The fragment tests expect it to be replaced by the
         * code each fragment passed to startForResult.
         */
        int requestCode = -1;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
        }
    }

    /** A platform Fragment that keeps the request code of the result it is given. */
    public static class PlatformCaller extends android.app.Fragment {
        int requestCode = -1;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
        }
    }

    @Test
    public void activityStartsEachScreenForResult() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric hands back the latest start first.
        IconActivity_.intent(caller).startForResult(4);
        FeatureActivity_.intent(caller).startForResult(3);
        IntentForResult feature = shadowOf(caller).getNextStartedActivityForResult();
        IntentForResult icon = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(FeatureActivity_.class.getName(), feature.intent.getComponent().getClassName());
        assertEquals(3, feature.requestCode);
        assertEquals(IconActivity_.class.getName(), icon.intent.getComponent().getClassName());
        assertEquals(4, icon.requestCode);
    }

    @Test
    public void supportFragmentGetsItsRequestCodeBack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SupportCaller feature = new SupportCaller();
        SupportCaller icon = new SupportCaller();
        // A fragment must be attached to its host before it can start an activity for a result.
        // commitNow attaches both before either start call.
        host.getSupportFragmentManager().beginTransaction().add(feature, "f").add(icon, "i").commitNow();
        IconActivity_.intent(icon).startForResult(6);
        FeatureActivity_.intent(feature).startForResult(5);
        // The loop takes the intents from the host in the reverse of their start order. It returns
        // each one as an OK result, which the host must route to the fragment that started it. The
        // request code assertions after the loop check that routing.
        for (Class<?> screen : new Class<?>[] {FeatureActivity_.class, IconActivity_.class}) {
            IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(screen.getName(), started.intent.getComponent().getClassName());
            shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null);
        }
        assertEquals(5, feature.requestCode);
        assertEquals(6, icon.requestCode);
    }

    @Test
    public void platformFragmentGetsItsRequestCodeBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformCaller feature = new PlatformCaller();
        PlatformCaller icon = new PlatformCaller();
        // The platform fragment manager gets the same synchronous attach before the platform
        // fragments start anything.
        host.getFragmentManager().beginTransaction().add(feature, "f").add(icon, "i").commitNow();
        IconActivity_.intent(icon).startForResult(8);
        FeatureActivity_.intent(feature).startForResult(7);
        for (Class<?> screen : new Class<?>[] {FeatureActivity_.class, IconActivity_.class}) {
            IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(screen.getName(), started.intent.getComponent().getClassName());
            shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null);
        }
        assertEquals(7, feature.requestCode);
        assertEquals(8, icon.requestCode);
    }

    @Test
    public void applicationContextStartsScreensThatOpenBound() {
        Application app = RuntimeEnvironment.getApplication();
        // An Application context has no task of its own, so a start from it needs
        // FLAG_ACTIVITY_NEW_TASK. The later equality check also requires that this flag is the
        // only one on the intent.
        IconActivity_.intent(app).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        FeatureActivity_.intent(app).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FeatureActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        // Building the screen from the very intent the builder produced shows the screen sets up
        // from it with its fields bound.
        FeatureActivity_ feature = Robolectric.buildActivity(FeatureActivity_.class, started).setup().get();
        assertNotNull(feature.featureText);
        assertNotNull(feature.content);

        started = shadowOf(app).getNextStartedActivity();
        assertEquals(IconActivity_.class.getName(), started.getComponent().getClassName());
        IconActivity_ icon = Robolectric.buildActivity(IconActivity_.class, started).setup().get();
        assertNotNull(icon.iconText3);
        assertNotNull(icon.content);
    }
}
