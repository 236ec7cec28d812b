/*
 * Carries out a scripted click on an AWT or Swing part. clickIt uses checkSwing to walk the part's
 * superclass chain. Swing parts of either package go to ClickSwing11 or ClickSwing10. Other parts
 * are matched on their AWT type to one clickOn method, which finds the target item by
 * case-insensitive label or by a number counted from 1. That method changes the part's state and
 * dispatches the matching ActionEvent or ItemEvent. A disabled part raises a ScriptingException,
 * and the boolean result goes back to the caller, false when no case applies.
 */
package com.apple.scripting;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

class ClickPart {
	private static final int IS_NOT_SWING	= 0;
	private static final int IS_SWING_10	= 1;
	private static final int IS_SWING_11	= 2;

	/**
	 * Compares class names as strings, so no Swing class has to be loaded here; the first
	 * JComponent met while climbing from the part's own class decides, and a part with neither in
	 * its ancestry gives IS_NOT_SWING.
	 */
	static int checkSwing( Object p) {
		Class partsClass = p.getClass();

		do {
			String name = partsClass.getName();
	
			if (name.equals("javax.swing.JComponent")) {
				return IS_SWING_11;
			}
			if (name.equals("com.sun.java.swing.JComponent")) {
				return IS_SWING_10;
			}
			partsClass = partsClass.getSuperclass();
		} while (partsClass != null);

		return IS_NOT_SWING;
	}

	static boolean clickIt( Object part, Object arg) throws Throwable {
		if (checkSwing( part ) == IS_SWING_11) {
			if (!((Component)part).isEnabled()) {
				throw new ScriptingException("partnotenabled");
			}
			return ClickSwing11.clickIt( part, arg );
		} else if (checkSwing( part ) == IS_SWING_10) {
			if (!((Component)part).isEnabled()) {
				throw new ScriptingException("partnotenabled");
			}
			return ClickSwing10.clickIt( part, arg );
		} else if (part instanceof Component) {
			if (!((Component)part).isEnabled()) {
				throw new ScriptingException("partnotenabled");
			}
			if (part instanceof Button) {
				return clickOnButton( (Button)part, arg);
			} else if (part instanceof Checkbox) {
				return clickOnCheckbox( (Checkbox)part, arg);
			} else if (part instanceof Choice) {
				return clickOnChoice ((Choice)part, arg);
			} else if (part instanceof List) {
				return clickOnList ((List)part, arg);
			} else if (part instanceof Container) {
				if (((Container)part).getLayout() instanceof CardLayout) {
					return clickOnCard ((Container)part, arg);
				}
			}
		} else {
			// Menus are not Components, so they are only reached here; Menu is tested before
			// MenuItem because Menu extends MenuItem.
			if (part instanceof Menu) {
				return clickOnMenu( (Menu)part, arg);
			} else if (part instanceof MenuItem) {
				return clickOnMenuItem( (MenuItem)part, arg);
			}
		}
		return false;
	}

	/**
	 * Dispatches an ACTION_PERFORMED event whose command is the button label; arg is ignored.
	 */
	static boolean clickOnButton( Button b, Object arg) {
		String name = b.getLabel();
		ActionEvent ae = new ActionEvent( b,
			ActionEvent.ACTION_PERFORMED, name );
		b.dispatchEvent(ae);
		return true;	// requery
	}

	static boolean clickOnCheckbox( Checkbox cb, Object arg) throws Throwable {
		boolean orig_value = cb.getState();
		boolean value;
		Boolean back;
		// A null arg toggles the box; otherwise arg is converted to a boolean and that state is
		// set.
		if (arg == null) {
			value = !orig_value;
		} else {
			back = (Boolean)PartUtility.valueFromObject( arg, 
			    boolean.class, false);
			value = back.booleanValue();
		}
		cb.setState( value );
		// Setting an unchecked box to unchecked returns false with no event; every other case
		// dispatches SELECTED or DESELECTED, even when a checked box is set checked again.
		if ((orig_value == value) && value == false) return false;
		int change = value ? ItemEvent.SELECTED : ItemEvent.DESELECTED;
		String name = cb.getLabel();
		ItemEvent ie = new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, name, change); 
		cb.dispatchEvent(ie);
		// With an explicit value, the result tells whether the box still holds it after listeners
		// have run on the event.
		return (arg == null) ? true : value == cb.getState();
	}

	static boolean clickOnChoice( Choice ch, Object arg) throws Throwable {
		int index;

		if (arg == null) {
			return false;
		}
		String name = null;
		int count = ch.getItemCount();
		// Starting at count means an unmatched name falls into the range check below and raises
		// notinchoice.
		index = count;
		if (!(arg instanceof Number)) {
			name = (String)PartUtility.valueFromObject( arg, 
				stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false);
			// search for item
			String 	item;
			synchronized (ch.getTreeLock()) {
				for( int k = 0; k<count; k++) {
					item = ch.getItem(k);
					if (item.equalsIgnoreCase(name)) {
						index = k;
						break;
					}
				}
			}
		} else {
			Integer load;
			// Numbers count from 1: with 3 items, arg 1 selects index 0, while arg 4 gives index 3
			// and arg 0 gives -1, and both are rejected.
			load = (Integer)PartUtility.valueFromObject( arg, int.class, false);
			index = load.intValue()-1;
		}
		if (index >= count || index < 0) {
			throw new ScriptingException("notinchoice", arg.toString());
		}

		name = ch.getItem(index);
		ch.select( index );
		ItemEvent ie = new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, name, ItemEvent.SELECTED); 
		ch.dispatchEvent(ie);
		return true;
	}

	static boolean clickOnList( List ls, Object arg) throws Throwable {
		boolean multiple = ls.isMultipleMode();
		String name;
		int index;

		int count = ls.getItemCount();
		// Index starts one past the last item, so with a null arg no item is spared by the
		// deselect loop below.
		index = count;
		if (arg != null) {
			if (!(arg instanceof Number)) {
				name = (String)PartUtility.valueFromObject( arg, 
					stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false);
				// search for item
				String 	item;
				synchronized (ls.getTreeLock()) {
					for( int k = 0; k<count; k++) {
						item = ls.getItem(k);
						if (item.equalsIgnoreCase(name)) {
							index = k;
							break;
						}
					}
				}
			} else {
				Integer load;
				load = (Integer)PartUtility.valueFromObject( arg, int.class, false);
				index = load.intValue()-1;
			}
			if (index >= count || index < 0) {
				throw new ScriptingException("notinlist", arg.toString());
			}
		}
		// without an argument, or in single selection mode, deselect the other items
		if (arg == null || multiple == false) {
		// Each deselection sends its own DESELECTED ItemEvent whose item is the index as an
		// Integer, not the label; a null arg thus clears every selected item and returns without
		// selecting.
		for( int k = 0; k<count; k++) {
			if ((k != index) && ls.isIndexSelected(k)) {
				ls.deselect(k);
				ItemEvent ie = new ItemEvent(ls, ItemEvent.ITEM_STATE_CHANGED, new Integer(k), ItemEvent.DESELECTED); 
				ls.dispatchEvent(ie);
				}
			}
			if (arg == null) {
				return true;
			}
		}
		// In multiple mode the target is added to the existing selection; in single mode the loop
		// above has already cleared the others.
		ls.select( index );
		ItemEvent ie = new ItemEvent(ls, ItemEvent.ITEM_STATE_CHANGED, new Integer(index), ItemEvent.SELECTED); 
		ls.dispatchEvent(ie);
		return true;
	}

	/**
	 * Converts item to a String and shows the card of that name; the result is always true.
	 */
	static boolean clickOnCard( Container cont, Object item ) throws Throwable {
		String name = (String)PartUtility.valueFromObject( item, 
			stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false);

		((CardLayout)cont.getLayout()).show(cont, name);
		return true;
	}

	static boolean clickOnMenu( Menu menu, Object item ) throws Throwable {
		String name;

		int count = menu.getItemCount();
		int index = count;
		if (!(item instanceof Number)) {
			name = (String)PartUtility.valueFromObject( item, 
				stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false);
			// search for item
			String 	itemName;
			// Items are searched while holding the menu's own lock, and the first label that
			// matches case-insensitively wins.
			synchronized (menu) {
				for( int k = 0; k<count; k++) {
					itemName = menu.getItem(k).getLabel();
					if (itemName.equalsIgnoreCase(name)) {
						index = k;
						break;
					}
				}
			}
		} else {
			Integer load;
			load = (Integer)PartUtility.valueFromObject( item, int.class, false);
			index = load.intValue()-1;
		}
		if (index < count && index >= 0) {
			// The chosen item is clicked with no argument, so its enabled checks still apply.
			return clickOnMenuItem( menu.getItem(index), (Object)null);
		} else {
			throw new ScriptingException("notinmenu", item.toString());
		}
	}

	static boolean clickOnMenuItem( MenuItem mi, Object item ) throws Throwable {
		if (!mi.isEnabled()) {
			throw new ScriptingException("menunotenabled");
		}
		// When the item sits in a submenu, the parent menu must also be enabled; only the
		// immediate parent is checked.
		if (mi.getParent() instanceof MenuItem) {
			MenuItem parentItem = (MenuItem)mi.getParent();
			if (!parentItem.isEnabled()) {
				throw new ScriptingException("menunotenabled");
			}
		}
		int change = ActionEvent.ACTION_PERFORMED;
		String value = mi.getLabel();
		ActionEvent ae = new ActionEvent( mi, change, value);
		mi.dispatchEvent(ae);
		return true;
	}

	// loaded lazily on first use
	static Class stringClass;

	/**
	 * Turns a missing class into an unchecked NoClassDefFoundError, so the lazy caches can be
	 * filled inside expressions without a catch.
	 */
	static Class classForName( String className) {
		try {
			return Class.forName( className );
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
