/*
 * Tree delegate that draws disclosure arrows through the Theme disclosure button and tracks a
 * press on an arrow the way a button tracks one. handleExpandControlClick creates a
 * TreeArrowMouseInputHandler. That handler marks the path as tracked and pressed, listens to the
 * tree until the mouse is released, and toggles the node only if the release lands inside the
 * arrow. paintExpandControl reads fTrackingPath and fIsPressed to draw the arrow under the pointer
 * as pressed. A toggle-selection click needs the left button with the meta key held.
 */
package com.apple.mrj.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.TreePath;

public class MacTreeUI extends BasicTreeUI
{
	protected TreePath fTrackingPath;
	protected boolean fIsPressed = false;
	protected TreeArrowMouseInputHandler fMouseHandler;

	ThemeButton getTheme()
	{
		return ThemeButton.disclosureButton();
	}

	public static ComponentUI createUI(JComponent c)
	{
		return new MacTreeUI();
	}

	protected void paintExpandControl (java.awt.Graphics g, java.awt.Rectangle clipBounds, Insets insets, java.awt.Rectangle bounds, TreePath path,
					   int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf)
	{
		// The arrow sits in a square box as tall as the row, placed against the indent. Example:
		// with a row height of 16 and a right indent of 7, x = bounds.x - 6 - 8 + 3 = bounds.x -
		// 11.
		int width = bounds.height;	// treat as square
		Object value = path.getLastPathComponent();

		// Draw icons if not a leaf and either hasn't been loaded,
		// or the model child count is > 0.
		if (!isLeaf && (!hasBeenExpanded || treeModel.getChildCount(value) > 0))
		{
			int x = bounds.x - (getRightChildIndent() - 1) - width / 2 + 3;

			// Paths are compared with ==, so only the tracked path object is drawn pressed.
			getTheme().drawArrow (g, x, bounds.y, bounds.height, bounds.height, isExpanded, (path == fTrackingPath) && fIsPressed);
		}
	}

	protected void handleExpandControlClick (TreePath path, int mouseX, int mouseY)
	{
		// Track the press on the arrow; the node is toggled on release
		fMouseHandler = new TreeArrowMouseInputHandler(tree, path);
	}

	//================================================================================
	// This handler takes over all mouse processing until the mouse has been released
	//================================================================================
	public class TreeArrowMouseInputHandler extends MouseInputAdapter implements ThemeConstants
	{
		protected Component source;
		protected Rectangle fPathBounds = new Rectangle ();

		/**
		 * The handler listens for both mouse and motion events so it can follow drags and catch
		 * the release. The arrow area is computed once here and used for every hit test.
		 */
		public TreeArrowMouseInputHandler (Component source, TreePath trackingPath)
		{
			fTrackingPath = trackingPath;
			fIsPressed = true;

			this.source = source;
			fPathBounds = getPathArrowBounds (trackingPath);
			this.source.addMouseListener(this);
			this.source.addMouseMotionListener(this);

			source.repaint (fPathBounds.x, fPathBounds.y, fPathBounds.width, fPathBounds.height);
			getTheme().playSoundForAction (0);
		}

		public void mouseDragged (MouseEvent e)
		{
			boolean oldPressed = fIsPressed;
			// The pressed state follows whether the pointer is inside the arrow area. Only a
			// change of state repaints the arrow and plays a sound.
			fIsPressed = fPathBounds.contains (e.getX(), e.getY());
			if (oldPressed != fIsPressed) {
				source.repaint (fPathBounds.x, fPathBounds.y, fPathBounds.width, fPathBounds.height);
				getTheme().playSoundForAction (fIsPressed ? 1 : 2);
			}
		}

		public void mouseReleased (MouseEvent e)
		{
			if (fIsPressed)
			{
				// The node toggles only on a release inside the arrow. In every case tracking ends
				// and the handler detaches itself from the tree.
				toggleExpandState (fTrackingPath);
				fIsPressed = false;
				source.repaint (fPathBounds.x, fPathBounds.y, fPathBounds.width, fPathBounds.height);
				getTheme().playSoundForAction (3);
			}
			fTrackingPath = null;

			removeFromSource();
		}

		protected void removeFromSource ()
		{
			if (source != null) {
				source.removeMouseListener(this);
				source.removeMouseMotionListener(this);
			}
			source = null;
		}

		protected Rectangle getPathArrowBounds (TreePath path)
		{
			// Starts from the basic row bounds, replaces the width with the expanded icon's width
			// (8 without an icon), and sets x to the indent for the path's depth minus half that
			// width. Example: left inset 0, path count 3, depth offset 0, total indent 20, left
			// indent 7 and width 8 give x = (1*20+7) - 4 = 23.
			JTree tree = (JTree) source;
			Rectangle bounds = MacTreeUI.this.getPathBounds (tree, path);
			Insets i = tree.getInsets();

			if (MacTreeUI.this.getExpandedIcon() != null)
				bounds.width = MacTreeUI.this.getExpandedIcon().getIconWidth();
			else
				bounds.width = 8;	// Fake icon size

			bounds.x = ((i != null) ? i.left : 0) +
				((path.getPathCount() - 2 + getDepthOffset()) * getTotalChildIndent() + getLeftChildIndent()) -	// indent
				(bounds.width / 2);																			// center

			return bounds;
		}
	}

	//================================================================================
	// Expose some internal state
	//================================================================================
	AbstractLayoutCache getTreeState ()
	{
		return treeState;
	}

	int getDepthOffset ()
	{
		return depthOffset;
	}

	int getTotalChildIndent ()
	{
		return totalChildIndent;
	}

	protected boolean isToggleSelectionEvent(MouseEvent e)
	{
		return SwingUtilities.isLeftMouseButton(e) && e.isMetaDown();
	}

	protected void toggleExpandState(TreePath path)
	{
		super.toggleExpandState (path);
	}
}
