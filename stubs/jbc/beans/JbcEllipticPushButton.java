/*
 * Stands in for the jbc.beans JbcEllipticPushButton bean (can't be had): a push button whose face
 * is an ellipse filling the button.
 */
package jbc.beans;

import java.awt.Graphics;

import javax.swing.JButton;

public class JbcEllipticPushButton extends JButton
{
	public JbcEllipticPushButton()
	{
		setContentAreaFilled(false);
	}

	protected void paintComponent(Graphics g)
	{
		g.setColor(getModel().isArmed() ? getBackground().darker() : getBackground());
		g.fillOval(0, 0, getWidth() - 1, getHeight() - 1);
		g.setColor(getForeground());
		g.drawOval(0, 0, getWidth() - 1, getHeight() - 1);
		super.paintComponent(g);
	}
}
