/*
 * Stands in for the jbc.beans JbcBevelText bean (can't be had): a line of text drawn raised, a
 * light copy behind it up and to the left; sized as a label of that text.
 */
package jbc.beans;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;

public class JbcBevelText extends JLabel
{
	protected void paintComponent(Graphics g)
	{
		if (getText() == null)
			return;

		Insets insets = getInsets();
		FontMetrics metrics = g.getFontMetrics(getFont());
		int x = insets.left + 1;
		int y = insets.top + 1 + metrics.getAscent();

		g.setFont(getFont());
		g.setColor(Color.white);
		g.drawString(getText(), x - 1, y - 1);
		g.setColor(getForeground());
		g.drawString(getText(), x, y);
	}
}
