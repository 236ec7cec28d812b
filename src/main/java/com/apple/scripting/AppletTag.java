/*
 * Turns an HTML applet tag into name/value fields and back again. Reading is lazy: the first
 * getNextField call parses the tag into fProperties and fNameList, and the inherited
 * key-then-value stepping then serves them. Writing keeps the tag text up to its first '>' and
 * takes addField calls in name, value order, appending one param line per pair; getTag then closes
 * the rebuilt text with </applet>.
 */
package com.apple.scripting;

import java.util.Vector;

public class AppletTag extends JREZProperties
{
	private String fTag;
	private StringBuffer fTagBuffer;
	private String fName;
	
	AppletTag(String tag)
	{
		super(null);
		fTag = tag;
		fTagBuffer = null;
		fName = null;
	}
	
	private void parseIt()
	{
		fProperties = new JAERecord();
		Vector names = new Vector();
		int index = fTag.indexOf('>');
		
		while (index >= 0) {
			// Name and value are the first two quoted strings after each '<', so <param name="a"
			// value="b"> yields a=b; for a repeated name the earlier value wins.
			int idx1 = fTag.indexOf('<', index);
			if (idx1 < 0)
				break;
			idx1 = fTag.indexOf('"', idx1) + 1;
			if (idx1 <= 0)
				break;
			index = fTag.indexOf('"', idx1);
			if (index < 0)
				break;
			String fieldName = fTag.substring(idx1, index);
			idx1 = fTag.indexOf('"', index + 1) + 1;
			if (idx1 <= 0)
				break;
			index = fTag.indexOf('"', idx1);
			if (index < 0)
				break;
			if (!fProperties.containsKey(fieldName)) {
				names.addElement(fieldName);
				fProperties.put(fieldName, fTag.substring(idx1, index));
			}
		}
		
		fNameList = names.elements();
	}
	
	public Object getNextField()
	{
		if (fNameList == null)
			parseIt();	// parse tag on first request
		return super.getNextField();
	}

	public void addField(String value)throws Exception
	{
		if (fTagBuffer == null) {
			int idx = fTag.indexOf('>');
			if (idx < 0)
				throw new Exception("format error in applet tag");
			fTagBuffer = new StringBuffer(fTag.substring(0, idx + 1) + "\n");
		}
		// A first call only stores the name and the second emits the pair, so a name without a
		// following value never reaches the tag text.
		if (fName == null)
			fName = value;
		else {
			fTagBuffer.append("\t<param name=\"");
			fTagBuffer.append(fName);
			fName = null;
			fTagBuffer.append("\" value=\"");
			fTagBuffer.append(value);
			fTagBuffer.append("\">\n");
		}
	}

	public String getTag()
	{
		if (fTagBuffer != null) {
			fTag = fTagBuffer.toString() + "</applet>\n";
		}
		return fTag;
	}
}
