package com.dorvivio.android.font.free.listeners;

/**
 * The listener for survey navigation
 */
public interface NavigationSurveyListener
{
    void apply();

    /**
     * Receives a result value for moving to the next survey fragment; its meaning is left to the
     * implementer.
     */
    void nextFragment(int result);

    void done();

    int getResult();
}
