/*
 * Stands in for Borland JBuilder's com.borland.jbcl.layout.BoxLayout2 (can't be had): a
 * javax.swing.BoxLayout along X that can be made before the container it lays out, which it
 * joins on first use.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.io.Serializable;

import javax.swing.BoxLayout;

public class BoxLayout2 implements LayoutManager2, Serializable
{
	private BoxLayout layout;

	private synchronized BoxLayout layout(Container target)
	{
		if (layout == null)
			layout = new BoxLayout(target, BoxLayout.X_AXIS);

		return layout;
	}

	public void addLayoutComponent(String name, Component component)
	{
	}

	public void addLayoutComponent(Component component, Object constraints)
	{
	}

	public void removeLayoutComponent(Component component)
	{
	}

	public Dimension preferredLayoutSize(Container target)
	{
		return layout(target).preferredLayoutSize(target);
	}

	public Dimension minimumLayoutSize(Container target)
	{
		return layout(target).minimumLayoutSize(target);
	}

	public Dimension maximumLayoutSize(Container target)
	{
		return layout(target).maximumLayoutSize(target);
	}

	public float getLayoutAlignmentX(Container target)
	{
		return layout(target).getLayoutAlignmentX(target);
	}

	public float getLayoutAlignmentY(Container target)
	{
		return layout(target).getLayoutAlignmentY(target);
	}

	public void invalidateLayout(Container target)
	{
		layout(target).invalidateLayout(target);
	}

	public void layoutContainer(Container target)
	{
		layout(target).layoutContainer(target);
	}
}
