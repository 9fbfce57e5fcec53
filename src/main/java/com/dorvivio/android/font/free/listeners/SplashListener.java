/*
 * Callback interface whose single method reports that the splash phase has finished.
 */
package com.dorvivio.android.font.free.listeners;

public interface SplashListener {

    void splashFinished();

}
