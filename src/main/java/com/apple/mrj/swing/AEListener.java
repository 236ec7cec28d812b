package com.apple.mrj.swing;

/**
 * Told of each appearance Apple event that AppearanceEventHandlers receives for the event ID it
 * was added under.
 */
public interface AEListener {

    void handleAE(int aeClass, int aeID, int appData, int msgRefCon);
}
