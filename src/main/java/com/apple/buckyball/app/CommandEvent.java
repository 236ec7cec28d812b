package com.apple.buckyball.app;

import com.apple.buckyball.util.Token;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.HICommandStruct;

/**
 * Carbon command event that wraps an HICommand. The menu fields are meaningful only when attribute
 * bit 1 is set.
 */
public class CommandEvent extends Event {

	/**
	 * Used by CommandEventHandler, which always passes retain as false for incoming refs.
	 */
	CommandEvent(int owner, int ref, boolean retain) {
		super(owner, ref, retain, kEventClass);
	}

	/**
	 * Creates a new command-class event of the given kind and stores the command as its direct
	 * object.
	 */
	public CommandEvent(int kind, HICommandStruct command) {
		super(0, Event.createEvent(kEventClassCommand, kind), true, null);
		// direct object parameter of type HICommand
		super.setParameter(kEventParamDirectObject, typeHICommand, command.getArray());
	}

	public HICommandStruct getHICommand() {
		try {
			CarbonLock.acquire();
			// Receives the parameter's reported size. Only the filled command array is returned.
			int size[] = new int[1];
			HICommandStruct command = new HICommandStruct();
			// direct object parameter of type HICommand
			getParameter(kEventParamDirectObject, typeHICommand, size, command.getArray());
			return command;
		} finally {
			CarbonLock.release();
		}
	}
	
	/** Returns the HICommand ID in this event as a Token */
	 public Token getCommand() {
	 	return Token.of(getHICommand().getCommandID());
	 }

	/** Tells whether or not this command came from a menu
		@return <code>true</code> iff this command was from a menu command */
	public boolean isMenuCommand() {
		HICommandStruct command = getHICommand();
		// attribute bit 1: command came from a menu
		return (command.getAttributes() & kHICommandFromMenu) != 0;
	}

	/** Gets the Menu object this command came from, or <code>null</code> if not from a menu.
		@see #isMenuCommand */
	public Menu getMenu() {
		HICommandStruct command = getHICommand();
		// This is the same menu bit as isMenuCommand. The menu ref is read only when the bit is
		// set.
		if ((command.getAttributes() & kHICommandFromMenu) != 0) {
			return Menu.getMenuFromHandle(command.getMenuRef());
		} else {
			return null;
		}
	}

	/** Gets the menu item number which was the source of this command, or 0
		if this command didn't come from a menu.
		@see #isMenuCommand
	 */
	public int getMenuItem() {
		HICommandStruct command = getHICommand();
		// Without the menu bit the item index is not read, and 0 is returned instead.
		if ((command.getAttributes() & kHICommandFromMenu) != 0) {
			return command.getMenuItemIndex();
		} else {
			return 0;
		}
	}

	// command event class
	public static final Token kEventClass = Token.of(kEventClassCommand);

}
