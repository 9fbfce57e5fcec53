package com.dorvivio.android.font.free.listeners;

/**
 * The listener for survey results
 */
public interface SurveyResultsListener
{
    /**
     * Called when survey results change, carrying no data; implementers must read results
     * themselves.
     */
    public void onResultsChange();
}
