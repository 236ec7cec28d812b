/*
 * Carries out scripted clicks on Swing components. clickIt rejects a disabled part and picks one
 * clickOn method by the part's type, testing JMenu before JMenuItem because JMenu extends it. Each
 * method turns arg into a row, index, name or boolean through PartUtility.valueFromObject,
 * counting numbers from 1. It then changes the component through its own Swing calls such as
 * doClick, setSelectedIndex or addSelectionInterval. Failed lookups raise a ScriptingException
 * carrying the argument, and a part of no listed type gives false.
 */
package com.apple.scripting;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.tree.TreeSelectionModel;

class ClickSwing10 {
	static boolean clickIt( Object part, Object arg) throws Throwable {
		if (!((Component)part).isEnabled()) {
			throw new ScriptingException("partnotenabled");
		}
		if (part instanceof JButton) {
			return clickOnJButton( (JButton)part, arg);
		} else if (part instanceof JToggleButton) {
			return clickOnJToggleButton( (JToggleButton)part, arg);
		} else if (part instanceof JList) {
			return clickOnJList( (JList)part, arg);
		} else if (part instanceof JTabbedPane) {
			return clickOnJTabbedPane( (JTabbedPane)part, arg);
		} else if (part instanceof JComboBox) {
			return clickOnJComboBox( (JComboBox)part, arg);
		} else if (part instanceof JSlider) {
			return clickOnJSlider( (JSlider)part, arg);
		} else if (part instanceof JTree) {
			return clickOnJTree( (JTree)part, arg);
		} else if (part instanceof JTable) {
			return clickOnJTable( (JTable)part, arg);
		} else if (part instanceof JMenu) {
			return clickOnJMenu( (JMenu)part, arg);
		} else if (part instanceof JMenuItem) {
			return clickOnJMenuItem( (JMenuItem)part, arg);
		}
		return false;
	}

	/**
	 * doClick fires the button's listeners as a user press would; arg is ignored.
	 */
	static boolean clickOnJButton( JButton b, Object arg) {
		b.doClick();
		return true;	// requery
	}

	static boolean clickOnJToggleButton( JToggleButton tb, Object arg) throws Throwable {
		boolean orig_value = tb.isSelected();
		boolean value;
		Boolean back;
		if (arg == null) {
			value = !orig_value;
		} else {
			back = (Boolean)PartUtility.valueFromObject( arg, 
			    boolean.class, false);
			value = back.booleanValue();
		}
		// When the requested state already holds, an ordinary toggle is left alone and false is
		// returned, but a radio button is clicked anyway.
		if ((orig_value == value) && 
			!(tb instanceof JRadioButton)) {
			return false;
		}
		tb.doClick();
		// With an explicit value, the result reports whether the click left the button in that
		// state.
		return (arg == null) ? true : value == tb.isSelected();
	}

	// returns the index of the item named or numbered (from 1) by arg,
	// or Integer.MIN_VALUE if there is no such item
	private static int ListStringToIndex( ListModel lm, Object arg) throws Throwable {
		String name;
		int count = lm.getSize();
		// Index starts at count so an unmatched name is caught by the range check; only String
		// elements can match by name, and other elements are skipped.
		int index = count;
		if (!(arg instanceof Number)) {
			name = (String)PartUtility.valueFromObject( arg, 
				stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false);
			// search for item
			synchronized (lm) {
				for( int k = 0; k<count; k++) {
					Object item = lm.getElementAt(k);
					if (item instanceof String && 
						((String)item).equalsIgnoreCase(name)) {
						index = k;
						break;
					}
				}
			}
		} else {
			Integer load;
			load = (Integer)PartUtility.valueFromObject( arg, int.class, false);
			// Numbers count from 1: arg 2 gives index 1, while 0 or anything past the size becomes
			// Integer.MIN_VALUE.
			index = load.intValue()-1;
		}
		if (index >= count || index < 0) {
			index = Integer.MIN_VALUE;
		}
		return index;
	}

	static boolean clickOnJList( JList ls, Object arg) throws Throwable {
		ListModel lm = ls.getModel();
		int index;

		lm.getSize();
		if (arg != null) {
			index = ListStringToIndex( lm, arg );
			if (index == Integer.MIN_VALUE) {
				throw new ScriptingException("notinlist", arg.toString());
			}
		} else {
			// A null arg clears the whole selection instead of selecting anything.
			ls.clearSelection();
			return true;
		}
		// In single-interval mode, a click next to the current interval extends it by one, a click
		// outside replaces it, and a click inside keeps it; with selection 2..4, index 5 gives
		// 2..5, index 1 gives 1..4 and index 7 gives 7..7.
		if (ls.getSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION) {
			int min = ls.getMinSelectionIndex();
			int max = ls.getMaxSelectionIndex();

			if (min < 0) {
				// nothing is selected need to call add, not set
				ls.addSelectionInterval(index, index);
			} else {
				if (index == min-1) {
					--min;
				} else if (index == max+1) {
					++max;
				} else if (index < min || index > max) {
					min = max = index;
				}
				ls.addSelectionInterval(min, max);
			}
		} else {
			// Other modes add the item to the current selection.
			ls.addSelectionInterval(index, index);	// set selectedIndex
		}
		return true;
	}

	static boolean clickOnJComboBox( JComboBox cb, Object arg) throws Throwable {
		int index;

		if (arg == null) {
			return false;
		}
		ListModel lm = cb.getModel();
		index = ListStringToIndex( lm, arg);
		if (index == Integer.MIN_VALUE) {
			// An unmatched name is still accepted by an editable combo box, which takes the text
			// as its selected item; an unmatched number never is.
			if (cb.isEditable() && !(arg instanceof Number)) {
				cb.setSelectedItem( PartUtility.valueFromObject(arg, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false));
			} else {
				throw new ScriptingException("notinlist", arg.toString());
			}
		} else {
			cb.setSelectedItem(lm.getElementAt(index));
			if (!cb.isEditable()) {
				cb.repaint();
			}
		}
		return true;
	}

	static boolean clickOnJSlider( JSlider sl, Object arg) throws Throwable {
		int value;
	//always int.class	
		value = ((Integer)PartUtility.valueFromObject( arg, int.class, false)).intValue();
		// The converted value goes straight to setValue; range limits are left to the slider's
		// model.
		sl.setValue (value);
		return true;
	}

	static boolean clickOnJTabbedPane( JTabbedPane jtp, Object arg) throws Throwable {
		if (arg == null) {
			// A null arg selects index -1, leaving no tab selected.
			jtp.setSelectedIndex(-1);
			return true;
		}
		String name;
		int index;

		// The tab count is used as the number of tabs.
		int count = jtp.getTabCount();

		if (!(arg instanceof Number)) {
			name = (String)PartUtility.valueFromObject( arg, 
				stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false);
			// search for item
			synchronized (jtp.getTreeLock()) {
				// The first tab whose title matches case-insensitively is selected and the method
				// returns at once; leaving the loop leads to the argnottab exception.
				for( int k = 0; k<count; k++) {
					String title = jtp.getTitleAt(k);
					if (title.equalsIgnoreCase(name)) {
						jtp.setSelectedIndex(k);
						return true;
					}
				}
			}
		} else {
			Integer load;
			load = (Integer)PartUtility.valueFromObject( arg, int.class, false);
			index = load.intValue();
			// Valid numbers run from 1 to the tab count: with 3 tabs, arg 3 selects index 2 and
			// arg 4 is rejected.
			if (index <= count && index > 0) {
				jtp.setSelectedIndex(index-1);
				return true;
			}
		}
		throw new ScriptingException("argnottab", arg.toString());
	}

	static boolean clickOnJTree( JTree tr, Object arg) throws Throwable {
		if (arg == null) {
			// A null arg toggles the whole tree: if row 0 is expanded it is collapsed, otherwise
			// every row is expanded.
			if (tr.isExpanded(0)) {
				tr.collapseRow(0);
			} else {
				// expand until no new rows appear
				synchronized (tr.getTreeLock()) {
					int count, row;
					do {
						count = tr.getRowCount();
						row = count;
						// Rows are expanded from last to first, because expanding a row inserts
						// its children below it and leaves the indices of the rows still to visit
						// unchanged.
						while(--row >= 0) {
							tr.expandRow(row);
						}
					} while (count != tr.getRowCount());
				}
			}
			return true;
		}
		int row = ((Integer)PartUtility.valueFromObject( arg, int.class, false)).intValue() -1;
		if (row >= tr.getRowCount() || row < 0) {
			throw new ScriptingException("notintree", arg.toString());
		}
		int selectionMode = tr.getSelectionModel().getSelectionMode();
		// In discontiguous selection mode a click toggles the row's expansion; any other mode
		// selects the row.
		if (selectionMode == TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION) {
			if (tr.isExpanded(row)) {
				tr.collapseRow(row);
			} else {
				tr.expandRow(row);
			}
		} else {
			tr.setSelectionRow(row);
		}
		return true;
	}

	static boolean clickOnJTable( JTable tab, Object arg) throws Throwable {
		if (arg == null) {
			tab.selectAll();
			return true;
		}
		// An array arg is read as a Point of a 1-based row (x) and column (y). An editable cell
		// starts editing; otherwise, when cell selection is on, only that cell is selected. This
		// branch returns false.
		if (arg.getClass().isArray()) {
			Point cell = (Point)PartUtility.valueFromObject(arg, pointClass == null ? 
				pointClass = classForName( "java.awt.Point" ) : pointClass, false);
			cell.x--; cell.y--; //we start at 1
			if (cell.x >= tab.getRowCount() || cell.y >= tab.getColumnCount() || cell.x < 0 || cell.y < 0) {
				throw new ScriptingException("cellnotintable", cell.x+1, cell.y+1);
			}
			if (tab.isCellEditable(cell.x, cell.y)) {
				tab.editCellAt(cell.x, cell.y);
			} else if (tab.getCellSelectionEnabled()) {
				tab.clearSelection();
				tab.setRowSelectionInterval(cell.x, cell.x);
				tab.setColumnSelectionInterval(cell.y, cell.y);
			}
			return false;

		} else {
			// A single number names a row when row selection is allowed, otherwise a column when
			// column selection is allowed; with neither, norowcolselection is raised.
			int row = ((Integer)PartUtility.valueFromObject( arg, int.class, false)).intValue() -1;
			if (tab.getRowSelectionAllowed()) {
				if (row >= tab.getRowCount() || row < 0) {
					throw new ScriptingException("rownotintable", row+1);
				}
				tab.setRowSelectionInterval(row, row);
				return true;
			} else if (tab.getColumnSelectionAllowed()) {
				if (row >= tab.getColumnCount() || row < 0) {
					throw new ScriptingException("columnnotintable", row+1);
				}
				tab.setColumnSelectionInterval(row, row);
				return true;
			}
			throw new ScriptingException("norowcolselection");
		}
	}

	static boolean clickOnJMenu( JMenu menu, Object item ) throws Throwable {
		String name;
		int index;

		int count = menu.getItemCount();
		// A name clicks the first item whose text matches case-insensitively.
		if (!(item instanceof Number)) {
			name = (String)PartUtility.valueFromObject( item, 
				stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false);
			synchronized (menu) {
				for( int k = 0; k<count; k++) {
					JMenuItem itm = menu.getItem(k);
					// separators have no menu item
					if (itm == null) {
						continue;
					}
					String nm = itm.getText();
					if (nm.equalsIgnoreCase(name)) {
						return clickOnJMenuItem(menu.getItem(k), null );
					}
				}
			}
		} else {
			Integer load;
			load = (Integer)PartUtility.valueFromObject( item, int.class, false);
			index = load.intValue();
			// Numbers run from 1 to the item count, separator slots included: arg 1 clicks index
			// 0.
			if (index <= count && index > 0) {
				return clickOnJMenuItem( menu.getItem(index-1), null );
			}
		}
		throw new ScriptingException("notinmenu", item.toString());
	}

	static boolean clickOnJMenuItem( JMenuItem mi, Object item ) throws Throwable {
		if (!mi.isEnabled()) {
			throw new ScriptingException("menunotenabled");
		}
		// When the item's parent is itself a menu item, that parent must be enabled too; only the
		// immediate parent is checked.
		if (mi.getParent() instanceof JMenuItem) {
			JMenuItem parentItem = (JMenuItem)mi.getParent();
			if (!parentItem.isEnabled()) {
				throw new ScriptingException("menunotenabled");
			}
		}
		mi.doClick();
		return true;
	}

	// loaded lazily on first use
	static Class stringClass;
	static Class pointClass;

	/**
	 * Turns a missing class into an unchecked NoClassDefFoundError, so the stringClass and
	 * pointClass caches can be filled inside expressions.
	 */
	static Class classForName( String className) {
		try {
			return Class.forName( className );
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
