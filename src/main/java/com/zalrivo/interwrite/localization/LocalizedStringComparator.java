/*
 * Orders objects by the localized text their toString() keys look up in RP_Constants.getRes(); an
 * empty key becomes empty text, which sorts first under plain compareTo.
 */
package com.zalrivo.interwrite.localization;

import com.zalrivo.interwrite.RP_Constants;

import java.util.Comparator;

class LocalizedStringComparator implements Comparator
{
	public int compare(Object arg0, Object arg1)
	{
		String text0 = "";
		String text1 = "";
		if(arg0.toString().equals(""))
		{
			text0 = "";
		}
		else
		{
			text0 = RP_Constants.getRes().getString(arg0.toString());
		}
		
		if(arg1.toString().equals(""))
		{
			text1 = "";
		}
		else
		{
			text1 = RP_Constants.getRes().getString(arg1.toString());
		}
		return text0.compareTo(text1);
	}
}
