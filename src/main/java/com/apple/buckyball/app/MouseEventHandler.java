/*
 * Installs on an event source for mouse-class events and routes each event to a MouseEventListener
 * by kind. Entered and exited events are forwarded only when their tracking region carries
 * Window.kPropertyCreator as its signature; others are reported as not handled. The class also
 * implements the listener interface with callbacks that each return false.
 */
package com.apple.buckyball.app;

import com.apple.mrj.macos.generated.CarbonEventsPrivFunctions;
import com.apple.mrj.macos.generated.MouseTrackingRegionIDStruct;

public class MouseEventHandler extends EventHandler implements MouseEventListener {
    /**
     * Mouse down is not in the default list, so handleMouseDown is only reached when a custom
     * eventKindList includes it.
     */
    private static final int[] kDefaultEvents = { kEventMouseUp,
                                                  kEventMouseMoved,
                                                  kEventMouseDragged,
                                                  kEventMouseEntered,
                                                  kEventMouseExited};
                                                   
    public MouseEventHandler(EventSource eventSource, MouseEventListener listener) {
        super(eventSource, listener, MouseEvent.kEventClass, kDefaultEvents);
    }
    
    public MouseEventHandler(EventSource eventSource, MouseEventListener listener, int[] eventKindList) {
        super(eventSource, listener, MouseEvent.kEventClass, eventKindList);
    }

    Event wrapEventRef(int eventRef, int eventTarget) { 
        return new MouseEvent(eventRef, eventTarget, false); 
    }

    protected boolean handleEvent(Event event) {
        MouseEvent mouseEvent = (MouseEvent)event;
        int kind = mouseEvent.getKind();
        MouseEventListener listener = (MouseEventListener)getListener();
        
        // Each listener result becomes this method's return value, and kinds not matched fall
        // through to false.
        switch (kind) {
        case kEventMouseDown: 
            return listener.handleMouseDown(mouseEvent);
        case kEventMouseUp:
            return listener.handleMouseUp(mouseEvent);
        case kEventMouseDragged:
            return listener.handleMouseDragged(mouseEvent);
        case kEventMouseMoved:
            return listener.handleMouseMoved(mouseEvent);
        case kEventMouseEntered:
            // Entered and exited events from regions failing the signature test are dropped by
            // returning false without calling the listener.
            if (testMouseTrackingEvent(mouseEvent)) {
                return listener.handleMouseEntered(mouseEvent);
            } else {
                return false;
            }
        case kEventMouseExited:
            if (testMouseTrackingEvent(mouseEvent)) {
                return listener.handleMouseExited(mouseEvent);
            } else {
                return false;
            }
        }
        
        return false;
    }
 
    // Only accept tracking regions tagged with the 'java' signature
    boolean testMouseTrackingEvent(MouseEvent event) {
        MouseTrackingRegionIDStruct id = new MouseTrackingRegionIDStruct();
        // Reads the tracking reference from the event and asks Carbon to fill the ID struct's
        // backing array.
        int err = CarbonEventsPrivFunctions.GetMouseTrackingRegionID(event.getParameterInt(kEventParamMouseTrackingRef,typeMouseTrackingRef),id.getArray());
        // Any error reading the region ID rejects the event.
        if (err != 0) return false;
        // Accepts the event only if the region signature equals Window.kPropertyCreator.
        return id.getSignature() == Window.kPropertyCreator;
    }

    public boolean handleMouseDown(MouseEvent event) { return false; }
    public boolean handleMouseDragged(MouseEvent event) { return false; }
    public boolean handleMouseUp(MouseEvent event) { return false; }
    public boolean handleMouseMoved(MouseEvent event) { return false; }
    public boolean handleMouseEntered(MouseEvent event) { return false; }
    public boolean handleMouseExited(MouseEvent event) { return false; }
}
