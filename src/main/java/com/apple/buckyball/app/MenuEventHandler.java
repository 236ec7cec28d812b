/*
 * Installs on an event source for menu-class events and dispatches each event, by kind, to a
 * MenuEventListener. The superclass receives the listener, the event class and the list of kinds
 * to register. wrapEventRef turns each incoming reference into a MenuEvent, and handleEvent picks
 * the listener callback. The class also implements the listener interface itself, with each
 * callback returning false.
 */
package com.apple.buckyball.app;

public class MenuEventHandler extends EventHandler implements MenuEventListener {
    /**
     * The default list registers only four kinds; begin, end, opening and closed reach the
     * listener unless a custom eventKindList is given, which is needed for change-tracking-mode,
     * target-item and match-key events.
     */
    private static final int[] kDefaultEvents = { kEventMenuBeginTracking,
                                                  kEventMenuEndTracking,
                                                  kEventMenuOpening,
                                                  kEventMenuClosed };

    public MenuEventHandler(EventSource eventSource, MenuEventListener listener) {
        super(eventSource, listener, MenuEvent.kEventClass, kDefaultEvents);
    }
    
    public MenuEventHandler(EventSource eventSource, MenuEventListener listener, int[] eventKindList) {
        super(eventSource, listener, MenuEvent.kEventClass, eventKindList);
    }
    
    Event wrapEventRef(int eventRef, int eventTarget) {
        // Wraps the incoming reference with invokeHandlers set to false.
        return new MenuEvent(eventRef, eventTarget, false);
    }

    /**
     * Returns the listener's result for a recognized kind; any kind not listed in the switch
     * returns false.
     */
    protected boolean handleEvent(Event event) {
        MenuEvent menuEvent = (MenuEvent)event;
        MenuEventListener listener = (MenuEventListener)getListener();
        
        switch (menuEvent.getKind()) {
        case kEventMenuBeginTracking:
            return listener.handleMenuBeginTracking(menuEvent);
        case kEventMenuEndTracking:
            return listener.handleMenuEndTracking(menuEvent);
        case kEventMenuChangeTrackingMode: 
            return listener.handleMenuChangeTrackingMode(menuEvent);
        case kEventMenuOpening:
            return listener.handleMenuOpening(menuEvent);
        case kEventMenuClosed:
            return listener.handleMenuClosed(menuEvent);
        case kEventMenuTargetItem:
            return listener.handleMenuTargetItem(menuEvent);
        case kEventMenuMatchKey:
            return listener.handleMenuMatchKey(menuEvent);
        }

        return false;
    }
    
    public boolean handleMenuBeginTracking(MenuEvent event) { return false; }
    public boolean handleMenuEndTracking(MenuEvent event) { return false; }
    public boolean handleMenuChangeTrackingMode(MenuEvent event) { return false; }
    public boolean handleMenuOpening(MenuEvent event) { return false; }
    public boolean handleMenuClosed(MenuEvent event) { return false; }
    public boolean handleMenuTargetItem(MenuEvent event) { return false; }
    public boolean handleMenuMatchKey(MenuEvent event) { return false; }
}
