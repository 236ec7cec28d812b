package com.apple.mrj.swing;

import com.apple.mrj.macos.generated.SpeechSynthesisFunctions;
import com.apple.mrj.macos.toolbox.TranslateString;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

public class MacToolTipUI extends BasicToolTipUI
{
	static MacToolTipUI sharedInstance = new MacToolTipUI();

	public static ComponentUI createUI(JComponent c)
	{
		return sharedInstance;
	}

	public void paint(Graphics g, JComponent c)
	{
		super.paint(g, c);
		String tipText = ((JToolTip)c).getTipText();
		if (tipText != null && !tipText.equals(c.getClientProperty("MacToolTipUI.spokenText"))) {
			c.putClientProperty("MacToolTipUI.spokenText", tipText);
			// The tip is converted to Pascal bytes and spoken once per tip text. Any speech failure
			// is swallowed so painting still completes.
			byte[] pstr = TranslateString.asPascalBytes(tipText, new short[]{ 0 }, true);
			try {
				SpeechSynthesisFunctions.SpeakString(pstr);
			} catch (Throwable e) {};   // If no speech, then we ignore this...
		}
	}
}
