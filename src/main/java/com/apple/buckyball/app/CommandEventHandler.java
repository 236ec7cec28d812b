package com.apple.buckyball.app;

public class CommandEventHandler extends EventHandler implements CommandEventListener {
	/**
	 * Event kinds registered by the two-argument constructor.
	 */
	private static final int[] kDefaultEvents = {
		kEventCommandProcess,
	};
/** An event handler for Carbon menu commands. */

public CommandEventHandler(EventSource source, CommandEventListener target) {
	super(source, target, CommandEvent.kEventClass, kDefaultEvents);
}

public CommandEventHandler(EventSource source, CommandEventListener target, int[] events) {
	super(source, target, CommandEvent.kEventClass, events);
}

/**
 * Incoming refs are wrapped with retain false.
 */
Event wrapEventRef(int owner, int ref) {
	return new CommandEvent(owner, ref, false);
}

/**
 * Every registered kind goes to the listener, and the listener's result is returned unchanged.
 */
protected boolean handleEvent(Event event) {
	CommandEvent ce = (CommandEvent) event;
	CommandEventListener listener = (CommandEventListener) getListener();
	ce.getKind();
	return listener.handleCommand(ce);
	}

/** Handle a menu bar command. Called whenever a menu item from the menu bar (or a
pulldown menu) is selected by the user. The event will describe the menu item selected.
@see CommandEvent#getMenu
@see CommandEvent#getMenuItem */
public boolean handleCommand(CommandEvent event) {return false;}
}
