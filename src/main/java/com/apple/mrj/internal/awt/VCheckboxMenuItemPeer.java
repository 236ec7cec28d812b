/*
 * Peer for a checkbox menu item. The item's boolean state is shown through the menu peer as a
 * check mark or no mark. Choosing the item toggles the target's state and posts an ItemEvent with
 * the new state after the plain menu event.
 */
package com.apple.mrj.internal.awt;

import java.awt.AWTEvent;
import java.awt.CheckboxMenuItem;
import java.awt.event.ItemEvent;
import java.awt.peer.CheckboxMenuItemPeer;

class VCheckboxMenuItemPeer extends VMenuItemPeer implements CheckboxMenuItemPeer {
    CheckboxMenuItem fChexTarget;
    
    private static final char noMark = 0;
    private static final char checkMark = 0x12;
    private static final char bulletMark = 0xA5;

    VCheckboxMenuItemPeer(CheckboxMenuItem target) {
        super(target);

        fChexTarget = target;
        // Shows the target's initial state when the peer is built.
        setState(fChexTarget.getState());

    }

    public void setState(boolean aBoolean) {
        getMenuPeer().setItemMark(fChexTarget, (aBoolean) ? checkMark : noMark );
    }
    void generateEvent(VFramePeer f, int modifiers) {
        super.generateEvent(f, modifiers);      //make sure default menu event occurs
        f.postEventForComponent(itemEvent(modifiers));
    }
    
    AWTEvent itemEvent(int modifiers) {
        // Each call flips the state before the event is built, so two calls undo each other; a
        // false state becomes true and yields SELECTED.
        boolean isNowOn = !(fChexTarget.getState());
        fChexTarget.setState(isNowOn);
        return new ItemEvent(fChexTarget, ItemEvent.ITEM_STATE_CHANGED, fChexTarget.getLabel(),
                             (isNowOn) ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
    }
    public void handleAction(int modifiers) {
        super.handleAction(modifiers);
        
        // The item event is built, and the state toggled, only when this event is handled on the
        // event dispatch thread, not here.
        VEvent menuEvent = new VEvent(modifiers) {
            public void handleInEDT() {
                VToolkit.postEvent(itemEvent(fModifiers));
            }
        };
            
        VToolkit.postEvent(menuEvent);
    }
}
