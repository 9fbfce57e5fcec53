/*
 * Runs the same share check for both screens. On the first click it expects the content view saved
 * as a PNG of matching size in the files folder, with no descriptor left open on it. It also
 * expects a chooser wrapping an image/png ACTION_SEND whose stream URI uses the package's ".files"
 * authority. On the second click, with the provider gone, it expects a toast and no started
 * activity.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Clicks a screen's share button, first with the FileProvider in place, then without it. */
final class ShareCheck {

    static void sharesContent(Activity activity, View content, String fileName) throws Exception {
        // FileProvider keeps each authority's root in a static cache, while every test gets a new
        // files folder: start each share from an empty cache, as a fresh process would.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        activity.findViewById(R.id.button).performClick();

        File shared = new File(activity.getFilesDir(), fileName);
        // /proc/self/fd lists this process's open descriptors, so the check needs a system with
        // /proc, as on Linux; elsewhere listFiles returns null. A canonical path equal to the
        // shared file means the stream that wrote it was never closed.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals("descriptor left open", shared.getCanonicalPath(), fd.getCanonicalPath());
        }
        byte[] file = Files.readAllBytes(shared.toPath());
        // The bitmap's size must equal the content view's size, so the whole view is captured at
        // one pixel per pixel.
        Bitmap png = BitmapFactory.decodeByteArray(file, 0, file.length);
        assertEquals(content.getWidth(), png.getWidth());
        assertEquals(content.getHeight(), png.getHeight());
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".files", stream.getAuthority());
        assertEquals(fileName, stream.getLastPathSegment());

        // With the provider unregistered and the cache emptied, the share can no longer resolve
        // the authority, and the screen must report that with this toast.
        shadowOf(activity.getPackageManager()).removeProvider(new ComponentName(activity, FileProvider.class));
        ((Map<?, ?>) cache.get(null)).clear();
        activity.findViewById(R.id.button).performClick();
        assertEquals("Failed to create a shareable image.", ShadowToast.getTextOfLatestToast());
        // The first chooser was already taken from the queue, so null means the second click
        // started nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
