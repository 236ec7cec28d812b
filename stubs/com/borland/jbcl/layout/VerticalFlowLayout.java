/*
 * Stands in for Borland JBuilder's com.borland.jbcl.layout.VerticalFlowLayout (can't be had): lays
 * the visible components out in one column, top to bottom, each at its preferred height and as
 * wide as the container, vgap apart and hgap in from the sides. The column stands at the top
 * (alignment 0), middle (1) or bottom (2) of the container.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

public class VerticalFlowLayout implements LayoutManager, Serializable
{
	private int alignment = 0;
	private int hgap = 5;
	private int vgap = 5;

	public void setAlignment(int alignment)
	{
		this.alignment = alignment;
	}

	public void setHgap(int hgap)
	{
		this.hgap = hgap;
	}

	public void setVgap(int vgap)
	{
		this.vgap = vgap;
	}

	public void addLayoutComponent(String name, Component component)
	{
	}

	public void removeLayoutComponent(Component component)
	{
	}

	public Dimension preferredLayoutSize(Container target)
	{
		return layoutSize(target, true);
	}

	public Dimension minimumLayoutSize(Container target)
	{
		return layoutSize(target, false);
	}

	private Dimension layoutSize(Container target, boolean preferred)
	{
		synchronized (target.getTreeLock())
		{
			Insets insets = target.getInsets();
			int width = 0;
			int height = vgap;

			for (int i = 0; i < target.getComponentCount(); i++)
			{
				Component component = target.getComponent(i);

				if (component.isVisible())
				{
					Dimension size = preferred ? component.getPreferredSize() : component.getMinimumSize();
					width = Math.max(width, size.width);
					height += size.height + vgap;
				}
			}

			return new Dimension(width + 2 * hgap + insets.left + insets.right, height + insets.top + insets.bottom);
		}
	}

	public void layoutContainer(Container target)
	{
		synchronized (target.getTreeLock())
		{
			Insets insets = target.getInsets();
			int width = target.getWidth() - insets.left - insets.right - 2 * hgap;
			int free = target.getHeight() - insets.bottom - insets.top - (preferredLayoutSize(target).height - insets.top - insets.bottom);
			int y = insets.top + vgap + (alignment == 1 ? free / 2 : alignment == 2 ? free : 0);

			for (int i = 0; i < target.getComponentCount(); i++)
			{
				Component component = target.getComponent(i);

				if (component.isVisible())
				{
					int height = component.getPreferredSize().height;
					component.setBounds(insets.left + hgap, y, width, height);
					y += height + vgap;
				}
			}
		}
	}
}
