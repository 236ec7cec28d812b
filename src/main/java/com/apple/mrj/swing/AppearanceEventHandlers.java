/*
 * Registers the application as an Appearance client and installs one Apple event handler for each
 * appearance-change event ID. Each incoming event is passed to the listeners registered for that
 * ID. InstallEventHandlers runs its body once and creates one instance per entry of sEventIDs;
 * each instance installs itself as the native handler in its constructor. addAEListener and
 * removeAEListener find the instance for an ID and edit its listener Vector, and they rely on
 * sHandlers having been created by InstallEventHandlers first.
 */
package com.apple.mrj.swing;

import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AEEventHandlerClosureUPP;
import com.apple.mrj.macos.generated.AEEventHandlerInterface;
import com.apple.mrj.macos.generated.AppearanceConstants;
import com.apple.mrj.macos.generated.AppearanceFunctions;
import com.apple.mrj.macos.generated.AppleEventFunctions;

import java.util.Vector;

public class AppearanceEventHandlers implements AppearanceConstants, AEEventHandlerInterface {

    /**
     * The closure wraps this instance and is handed to AEInstallEventHandler as the callback for
     * this event ID.
     */
    AEEventHandlerClosureUPP fHandler;
    java.util.Vector fListeners;
    
    static AppearanceEventHandlers[] sHandlers;
    
    // event IDs 'thme', 'sysf', 'ssfn', 'vfnt'
    final static int[] sEventIDs = {
            kAEAppearanceChanged,
            kAESystemFontChanged,
            kAESmallSystemFontChanged,
            kAEViewsFontChanged
        };

    /**
     * Set before registration starts, so any later call returns at once.
     */
    static boolean sInstalled = false;

    final static short noErr = 0;

    // handler structures:
    final static int  kMaxHandlers = 4;

    public static void InstallEventHandlers() {
        if (!sInstalled) {
            sInstalled = true;
            try {
                CarbonLock.acquire();
                AppearanceFunctions.RegisterAppearanceClient();
            }
            finally {
                CarbonLock.release();
            }
            sHandlers = new AppearanceEventHandlers[kMaxHandlers];
            // This loop relies on sEventIDs holding exactly kMaxHandlers entries, with index i
            // matching sEventIDs[i].
            for (int i = 0; i < kMaxHandlers; i++) {
                sHandlers[i] = new AppearanceEventHandlers(sEventIDs[i]);
            }
        }
    }
    
    /**
     * A linear search over the event IDs; it returns -1 for any ID not in sEventIDs.
     */
    private static int getIndex(int id) {
        for (int i = 0; i < kMaxHandlers; i++) {
            if (id == sEventIDs[i])
                return i;
        }
        return -1;
    }
    
    public static void addAEListener(int id, AEListener l) {
        int index = getIndex(id);
        // An unknown ID is ignored without error.
        if (index < 0 || index > kMaxHandlers)
            return;
        // Vector accepts duplicates, so a listener added twice is notified twice; removeElement
        // drops only the first copy.
        sHandlers[index].fListeners.addElement(l);
    }
    
    public static void removeAEListener(int id, AEListener l) {
        int index = getIndex(id);
        if (index < 0 || index > kMaxHandlers)
            return;
        sHandlers[index].fListeners.removeElement(l);
    }
    
    private AppearanceEventHandlers(int id) {
            fHandler = new AEEventHandlerClosureUPP(this);
            
            try {
                CarbonLock.acquire();
                // event class 'appr'
                AppleEventFunctions.AEInstallEventHandler(kAppearanceEventClass, id, fHandler, 0, false /* isSysHandler */);
            }
            finally {
                CarbonLock.release();
            }
            
            fListeners = new Vector();
        }
    
    /**
     * Listeners are notified in the order they were added, with the event class always reported as
     * the appearance class. noErr is returned whatever the listeners do.
     */
    public short AEEventHandler(int inAppleEvent, int inReply, int inRefCon) {
        // notify listeners...
        for (int i = 0; i < fListeners.size(); i++) {
            ((AEListener)fListeners.elementAt(i)).handleAE(kAppearanceEventClass, inAppleEvent, inReply, inRefCon);
        }
        return noErr;
    }
}
