/*
 * Wraps Carbon menu-class events. One constructor wraps an event reference delivered to a handler;
 * the other creates a new event of a given kind whose direct object is a menu handle. The getters
 * read the direct-object menu, the item index and the command from the event's parameters.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.Token;

public class MenuEvent extends Event {
    public static final Token kEventClass = Token.of(kEventClassMenu);

    MenuEvent(int eventRef, int targetRef, boolean invokeHandlers) {
        super(eventRef, targetRef, invokeHandlers, kEventClass);
    }

    /**
     * Creates a new event of the given kind and stores the menu's handle as the direct object;
     * menu must not be null.
     */
    public MenuEvent(int kind, Menu menu) {
        super(0,Event.createEvent(kEventClassMenu, kind),true,null);
        setParameterInt(kEventParamDirectObject, typeMenuRef, menu.getMenuHandle());
    }
    
    public Menu getMenu() {
        // Returns null when the handle is not registered with any live Menu wrapper.
        return Menu.getMenuFromHandle(getParameterInt(kEventParamDirectObject, typeMenuRef));
    }

    public int getItemIndex() {
        return getParameterShort(kEventParamMenuItemIndex, typeMenuItemIndex);
    }

    public Token getCommand() {
        // Unlike Menu.getItemCommandID, a zero command is still wrapped as a Token rather than
        // returned as null.
        return Token.of(getParameterInt(kEventParamMenuCommand, typeMenuCommand));
    }
    
}
