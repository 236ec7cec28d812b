package com.apple.buckyball.app;

import com.apple.buckyball.util.Point;
import com.apple.buckyball.util.Token;

public class MouseEvent extends Event {
    public static final Token kEventClass = Token.of(1836021107); // 'mous'

    public MouseEvent(int eventRef, int targetRef, boolean invokeHandlers) {
        super(eventRef, targetRef, invokeHandlers, kEventClass);
    }
    /**
     * Synthesizes a mouse event from a kind, a location and modifier flags.
     */
    public MouseEvent(int kind, Point point, int modifiers) {
        super(0,Event.createEvent(1836021107, kind),true,null);
        setParameterPoint(1835822947, point);              // 'mloc'
        setParameterInt(1802334052, typeUInt32, modifiers); // 'kmod'
        // TODO: click don't see that the buttons parameter is required for mouse down
        // TODO: only when button state has changed
        if (kind != kEventMouseMoved) {
        	setParameterInt(typeMouseButton,typeMouseButton,1);	// don't know which button
        	setParameterInt(1667460724,typeUInt32,1);		// 'ccnt', for single click
        }
    }
    
    public Point getLocation() {
        return getParameterPoint(1835822947, typeQDPoint);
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
        return getParameterInt(1802334052, typeUInt32);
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
        return getParameterInt(1667460724, typeUInt32);
    }
}
