/*
 * Stands in for the iPAS host application's stage (the host that loads ipas.commands can't be
 * had): the panel of the main frame on which commands show their components, laid out by position
 * (XY layout) or, for a command that asks, with a border layout.
 */
package ipas.crew;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class Stage extends JPanel
{
	public Stage()
	{
		setXYLayout();
	}

	public void setBorderLayout()
	{
		setLayout(new BorderLayout());
	}

	public void setXYLayout()
	{
		setLayout(null);
	}

	public void addComponent(Component component)
	{
		add(component);
		revalidate();
		repaint();
	}

	public void removeComponent(Component component)
	{
		remove(component);
		revalidate();
		repaint();
	}
}
