/*
 * Performs a scripted click on a Swing component. clickIt rejects disabled components, then
 * dispatches on the component's class to a handler that reads arg as a toggle state, list entry,
 * tab, tree row, table cell, slider value or menu entry. Numeric positions in arg are 1-based and
 * are shifted to Swing's 0-based indices, while strings are matched case-insensitively against
 * item text. Handlers return true when the action completed and throw ScriptingException for
 * entries that cannot be found. The Class fields are filled through classForName on first use and
 * then reused.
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

class ClickSwing11 {
	static Class stringClass = null;
	static Class pointClass = null;
	
	/**
	 * Returns false for component types that none of the branches cover. JMenu is tested before
	 * JMenuItem because JMenu extends JMenuItem; in the other order, menus would take the item
	 * branch.
	 */
	static boolean clickIt(Object swingPart, Object arg) throws Throwable {
		boolean result = false;
		
		if (!((Component) swingPart).isEnabled()) {
			throw new ScriptingException("partnotenabled");
		} else if (swingPart instanceof JButton) {
			result = clickOnJButton((JButton) swingPart, arg);
		} else if (swingPart instanceof JToggleButton) {
			result = clickOnJToggleButton((JToggleButton) swingPart, arg);
		} else if (swingPart instanceof JList) {
			result = clickOnJList((JList) swingPart, arg);
		} else if (swingPart instanceof JTabbedPane) {
			result = clickOnJTabbedPane((JTabbedPane) swingPart, arg);
		} else if (swingPart instanceof JComboBox) {
			result = clickOnJComboBox((JComboBox) swingPart, arg);
		} else if (swingPart instanceof JSlider) {
			result = clickOnJSlider((JSlider) swingPart, arg);
		} else if (swingPart instanceof JTree) {
			result = clickOnJTree((JTree) swingPart, arg);
		} else if (swingPart instanceof JTable) {
			result = clickOnJTable((JTable) swingPart, arg);
		} else if (swingPart instanceof JMenu ) {
			result = clickOnJMenu((JMenu) swingPart, arg);
		} else if (swingPart instanceof JMenuItem ) {
			result = clickOnJMenuItem((JMenuItem) swingPart, arg);
		}
		
		return result;
	}
	
	static boolean clickOnJButton(JButton jb, Object arg) {
		jb.doClick();
		return true;
	}

	/**
	 * With a null arg the button toggles and the call succeeds. With an arg convertible to
	 * Boolean, a button already in the wanted state is left alone and false is returned, except
	 * for radio buttons, which are clicked anyway. The result then reports whether the click
	 * produced the wanted state.
	 */
	static boolean clickOnJToggleButton(JToggleButton jb, Object arg) throws Throwable {
		boolean changeTo;
		
		boolean wasSelected = jb.isSelected();
		
		if (arg == null) {
			changeTo = !wasSelected;
		} else {
			changeTo = ((Boolean) PartUtility.valueFromObject(arg, Boolean.TYPE , false)).booleanValue();
			if (wasSelected == changeTo) {
				if (!(jb instanceof JRadioButton)) {
					return false;
				}
			}
		}

		jb.doClick();
			
		if (arg == null) {
			return true;
		} else {
			return (changeTo == jb.isSelected());
		}
	}

	/**
	 * Maps arg to a 0-based model index. A Number is taken as 1-based, so 3 becomes 2. Other
	 * values are converted to String and compared case-insensitively with String elements only. A
	 * string that is not found leaves result at size, and a value out of range (such as the number
	 * 0, giving -1) yields Integer.MIN_VALUE.
	 */
	private static int ListStringToIndex(ListModel lm, Object str) throws Throwable {
		int size = lm.getSize();
		int result = size;
		
		if (!(str instanceof Number)) {
			String s = (String) PartUtility.valueFromObject(str, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false);
	
			synchronized(lm) {
				Object o;
	
				for (int ix = 0; ix < size; ++ix) {
					o = lm.getElementAt(ix);
					if (o instanceof String) {
						if (((String) o).equalsIgnoreCase(s)) {
							result = ix;
							break;
						}
					}
				}
			}
		} else {
			result = ((Integer) PartUtility.valueFromObject(str, Integer.TYPE , false)).intValue() - 1;
		}
		
		if ((result >= size) || (result < 0)) {
			result = Integer.MIN_VALUE;
		}
		
		return result;
	}
	
	/**
	 * A null arg clears the selection; otherwise the entry is added to the current selection
	 * rather than replacing it.
	 */
	static boolean clickOnJList(JList jl, Object arg) throws Throwable {
		int ix;
		boolean result = false;
		ListModel lm = jl.getModel();
		int size = lm.getSize();

		if (arg == null) {
			jl.clearSelection();
			result = true;
		} else {
			ix = ListStringToIndex(lm, arg);
			if (ix == Integer.MIN_VALUE) {
				throw new ScriptingException("notinlist", arg.toString());
			} else {
				// In single-interval mode the selection grows by one when ix touches an end. With
				// 2..4 selected, ix 5 gives 2..5 and ix 1 gives 1..4. An ix inside keeps 2..4, and
				// an ix farther away, such as 8, passes 8..8.
				if (jl.getSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION) {
					int start = jl.getMinSelectionIndex();
					int finish = jl.getMaxSelectionIndex();
					
					if (start < 0) {
						jl.addSelectionInterval(ix, ix);
					} else {
						if (ix == start - 1) {
							--start;
						} else if (ix == finish + 1) {
							++finish;
						} else if ((ix < start) || (ix > finish)) {
							start = ix;
							finish = ix;
						}
						jl.addSelectionInterval(start, finish);
					}
				} else {
					jl.addSelectionInterval(ix, ix);
				}
				result = true;
			}
		}

		return result;
	}

	/**
	 * A null arg returns false and changes nothing. An unknown string is accepted as a new
	 * selected item only for an editable combo box; numbers must name an existing entry.
	 */
	static boolean clickOnJComboBox(JComboBox cb, Object arg) throws Throwable {
		int ix;
		boolean result = false;

		if (arg == null) {
			return false;
		}
		
		ListModel lm = cb.getModel();
		
		ix = ListStringToIndex(lm, arg);
		
		if (ix == Integer.MIN_VALUE) {
			
			if (!cb.isEditable() || (arg instanceof Number)) {
				throw new ScriptingException("notinlist", arg.toString());
			} else {
				cb.setSelectedItem(PartUtility.valueFromObject(arg, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false));
			}
		} else {
			cb.setSelectedItem(lm.getElementAt(ix));
			if (!cb.isEditable()) {
				cb.repaint();
			}
		}
		
		result = true;
		
		return result;
	}
	
	static boolean clickOnJSlider(JSlider js, Object arg) throws Throwable {
		// Passes arg, converted to int, straight to setValue with no range check here.
		Integer val = (Integer) PartUtility.valueFromObject(arg, Integer.TYPE , false);

		js.setValue(val.intValue());

		return true;
	}
 
// JTabbedPane
// Index of components
	static boolean clickOnJTabbedPane(JTabbedPane jtp, Object arg) throws Throwable {
		
		// Passing -1 clears the tab selection.
		if (arg == null) {
			jtp.setSelectedIndex(-1);
			return true;
		}

		int size = jtp.getTabCount();

		if (!(arg instanceof Number)) {
			String s = (String) PartUtility.valueFromObject(arg, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false);

			synchronized(jtp.getTreeLock()) {
				for (int ix = 0; ix < size; ++ix) {
					if (jtp.getTitleAt(ix).equalsIgnoreCase(s)) {
						jtp.setSelectedIndex(ix);
						return true;
					}
				}
			}
		} else {
			int ix = ((Integer) PartUtility.valueFromObject(arg, Integer.TYPE , false)).intValue();

			// Numbers are 1-based: with 3 tabs, 1 to 3 select tabs 0 to 2. Any other number, or an
			// unmatched title, falls through to the exception.
			if ((ix <= size) && (ix > 0)) {
				jtp.setSelectedIndex(ix - 1);
				return true;
			}
		}

		throw new ScriptingException("argnottab", arg.toString());
	}
	
// JTree based on rows.
	static boolean clickOnJTree(JTree jt, Object arg) throws Throwable {
		int rowCount;
		
		if (arg == null) {
			// A null arg collapses row 0 if it is expanded; otherwise it expands the whole tree.
			if (jt.isExpanded(0)) {
				jt.collapseRow(0);
				return true;
			} else {
				synchronized (jt.getTreeLock()) {				// Protect against changes in the Tree while doing this.
					// Expanding from the last row upward keeps the indices of rows not yet visited
					// valid, because new children appear below the row being expanded. The pass
					// repeats until it adds no rows, so nested levels open too.
					do {
						rowCount = jt.getRowCount();
						for (int ix = rowCount - 1; ix >= 0; --ix) {
							jt.expandRow(ix);
						}
					} while(rowCount != jt.getRowCount());
				}				
				return true;
			}
		} else {
			int ix = ((Integer) PartUtility.valueFromObject(arg, Integer.TYPE , false)).intValue() - 1;
		
			if ((ix < jt.getRowCount()) && (ix >= 0)) {
				// In discontiguous selection mode the click toggles the row's expansion; in the
				// other modes it selects that one row.
				if (jt.getSelectionModel().getSelectionMode() == TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION) {
					if (jt.isExpanded(ix)) {
						jt.collapseRow(ix);
					} else {
						jt.expandRow(ix);
					}
				} else {
					jt.setSelectionRow(ix);
				}
				
				return true;
			} else {
				throw new ScriptingException("notintree", arg.toString());
			}
		}
	}

	static boolean clickOnJTable(JTable jtab, Object arg) throws Throwable {
		if (arg == null) {
			jtab.selectAll();
			return true;
		} else if (arg.getClass().isArray()) {
			
			// An array arg is read as a Point holding a 1-based row in x and column in y, which
			// are then shifted to 0-based.
			Point cell = (Point) PartUtility.valueFromObject(arg, pointClass == null ? pointClass = classForName("java.awt.Point") : pointClass, false);

			--cell.x;
			--cell.y;

			if ((cell.x >= jtab.getRowCount()) || (cell.y >= jtab.getColumnCount()) || (cell.x < 0) || (cell.y < 0)) {
				throw new ScriptingException("cellnotintable", cell.x + 1, cell.y + 1);
			}

			if (jtab.isCellEditable(cell.x, cell.y)) {
// If the cell can really be edited, start editing it.
				jtab.editCellAt(cell.x, cell.y);
			} else if (jtab.getCellSelectionEnabled()) {
// Invalidate any other selection, then select this single cell.
				jtab.clearSelection();
				jtab.setRowSelectionInterval(cell.x, cell.x);
				jtab.setColumnSelectionInterval(cell.y, cell.y);
			}			
			return false;	// User interaction needed.  Return false!
			
		} else {
			// A number picks a row when row selection is allowed, otherwise a column. Both are
			// 1-based, and the error reports the 1-based value.
			int ix = ((Integer) PartUtility.valueFromObject(arg, Integer.TYPE , false)).intValue() - 1;
			if (jtab.getRowSelectionAllowed()) {
				if ((ix >= jtab.getRowCount()) || (ix < 0)) {
					throw new ScriptingException("rownotintable", ix + 1);
				}
				jtab.setRowSelectionInterval(ix, ix);
			} else if (jtab.getColumnSelectionAllowed()) {
				if ((ix >= jtab.getColumnCount()) || (ix < 0)) {
					throw new ScriptingException("columnnotintable", ix + 1);
				}
				jtab.setColumnSelectionInterval(ix, ix);
			} else {
				throw new ScriptingException("norowcolselection");
			}
			
			return true;
		}
	}
		
	/**
	 * Finds an item by its text or by its 1-based position and clicks it through clickOnJMenuItem,
	 * which applies the enabled checks. getItem returns null for entries that are not menu items,
	 * so those are skipped in the text search.
	 */
	static boolean clickOnJMenu(JMenu jm, Object arg) throws Throwable {
		int size = jm.getItemCount();

		if (!(arg instanceof Number)) {
			String s = (String) PartUtility.valueFromObject(arg, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, false);

			synchronized(jm) {
				for (int ix = 0; ix < size; ++ix) {
					if ((jm.getItem(ix) != null) && jm.getItem(ix).getText().equalsIgnoreCase(s)) {
						return clickOnJMenuItem(jm.getItem(ix), null);
					}
				}
			}
		} else {
			int ix = ((Integer) PartUtility.valueFromObject(arg, Integer.TYPE , false)).intValue();

			if ((ix <= size) && (ix > 0)) {
				return clickOnJMenuItem(jm.getItem(ix - 1), null);
			}
		}

		throw new ScriptingException("notinmenu", arg.toString());
	}


	/**
	 * Besides the item itself, a disabled parent that is a JMenuItem also blocks the click.
	 */
	static boolean clickOnJMenuItem(JMenuItem jmi, Object arg) throws Throwable {

// Don't allow clicking on enabled==false menu items.
		if (!jmi.isEnabled()) {
			throw new ScriptingException("menunotenabled");
		} else if ((jmi.getParent() instanceof JMenuItem)) {
			if (!((JMenuItem) jmi.getParent()).isEnabled()) {
				throw new ScriptingException("menunotenabled");
			}
		}
		
		jmi.doClick();
		return true;
	}
	
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so the lookup can sit
	 * inside the caching conditional expressions.
	 */
	static Class classForName(String cl) {
		try {
			return Class.forName(cl);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
