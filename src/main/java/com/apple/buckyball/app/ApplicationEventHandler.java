/*
 * Routes application events (by default activation, deactivation and quit) from the shared
 * Application to an ApplicationEventListener owner. wrapEventRef wraps each raw reference as a
 * non-retained ApplicationEvent, and handleEvent dispatches it by kind.
 */
package com.apple.buckyball.app;

import com.apple.mrj.macos.generated.CarbonEventConstants;

public class ApplicationEventHandler extends EventHandler implements
        ApplicationEventListener, CarbonEventConstants {
    // activated, deactivated, quit
    private static final int[] kDefaultEvents = { kEventAppActivated, kEventAppDeactivated, kEventAppQuit };

    public ApplicationEventHandler(ApplicationEventListener owner) {
        this(owner, kDefaultEvents);
    }

    public ApplicationEventHandler(ApplicationEventListener owner,
            int[] events) {
        super(Application.getApplication(), owner, ApplicationEvent.kEventClass,
                events);
    }

    Event wrapEventRef(int kind, int eventRef) {
        return new ApplicationEvent(kind, eventRef, false);
    }

    protected boolean handleEvent(Event e) {
        ApplicationEvent ae = (ApplicationEvent) e;
        ApplicationEventListener owner = (ApplicationEventListener) getListener();

        // Activation and deactivation both go to handleAppActivate, which must read the kind to
        // tell them apart. Any other kind returns false.
        switch (ae.getKind()) {
        case kEventAppActivated:
        case kEventAppDeactivated:
            return owner.handleAppActivate(ae);

        case kEventAppQuit:
            return owner.handleQuit(ae);
        }
        return false;
    }

    /**
     * Both listener methods decline by returning false.
     */
    public boolean handleAppActivate(ApplicationEvent e) {
        return false;
    }

    public boolean handleQuit(ApplicationEvent e) {
        return false;
    }

}
