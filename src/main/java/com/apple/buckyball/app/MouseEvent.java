package com.apple.buckyball.app;

import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.Token;

public class MouseEvent extends Event {
    public static final Token kEventClass = Token.of(kEventClassMouse);

    public MouseEvent(int eventRef, int targetRef, boolean invokeHandlers) {
        super(eventRef, targetRef, invokeHandlers, kEventClass);
    }
    /**
     * Synthesizes a mouse event from a kind, a location and modifier flags.
     */
    public MouseEvent(int kind, Point point, int modifiers) {
        super(0,Event.createEvent(kEventClassMouse, kind),true,null);
        setParameterPoint(kEventParamMouseLocation, point);
        setParameterInt(kEventParamKeyModifiers, typeUInt32, modifiers);
        // TODO: click don't see that the buttons parameter is required for mouse down
        // TODO: only when button state has changed
        if (kind != kEventMouseMoved) {
        	setParameterInt(typeMouseButton,typeMouseButton,1);	// don't know which button
        	setParameterInt(kEventParamClickCount,typeUInt32,1);		// for single click
        }
    }
    
    public Point getLocation() {
        return getParameterPoint(kEventParamMouseLocation, typeQDPoint);
    }
    
    public int getX() {
        return getLocation().x;
    }
    
    /**
     * Each coordinate getter reads the location parameter again.
     */
    public int getY() {
        return getLocation().y;
    }
    
    public int getModifiers() {
        return getParameterInt(kEventParamKeyModifiers, typeUInt32);
    }
    
    /** The button, counting from 1 for the primary one. */
    public short getMouseButton() {
        return getParameterShort(kEventParamMouseButton, typeMouseButton);
    }
    
    /** The wheel movement, positive away from the user. */
    public int getWheelDelta() {
        return getParameterInt(kEventParamMouseWheelDelta, typeLongInteger);
    }
    
    public int getClickCount() {
        return getParameterInt(kEventParamClickCount, typeUInt32);
    }
}
