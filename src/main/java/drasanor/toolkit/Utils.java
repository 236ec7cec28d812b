package drasanor.toolkit;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Small helpers shared by the toolkit's dialogs and launchers.
 */
public class Utils
{
	/**
	 * Centers the dialog over its owner, or on the screen when the owner is not showing.
	 */
	public static void centerDialog(Frame owner, Dialog dialog)
	{
		Dimension size = dialog.getSize();
		Point origin = new Point(0, 0);
		Dimension area = Toolkit.getDefaultToolkit().getScreenSize();

		if (owner != null && owner.isShowing())
		{
			origin = owner.getLocationOnScreen();
			area = owner.getSize();
		}

		dialog.setLocation(Math.max(0, origin.x + (area.width - size.width) / 2), Math.max(0, origin.y + (area.height - size.height) / 2));
	}

	/**
	 * True on Mac OS, classic or X.
	 */
	public static boolean isMacintosh()
	{
		return System.getProperty("os.name", "").startsWith("Mac");
	}
}
