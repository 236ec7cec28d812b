package com.apple.scripting;

import java.util.Vector;

/**************************************************************************************************
 * JREZProperties backed by an applet tag. The fields are the name value pairs
 * of the param tags that follow the opening applet tag, with name and value
 * in double quotes, like this:
 *
 *	<applet code="AppletSubclass.class" width="150" height="25">
 *		<param name="fontsize" value="13">
 *		<param name="color" value="blue">
 *	</applet>
 *
 *************************************************************************************************/
public class AppletTag extends JREZProperties {
    private String fTag, fName;
    private StringBuffer fTagBuffer;

    AppletTag(String tag) {
	super(null);
	fTag = tag;
	fTagBuffer = null;
	fName = null;
    }

    private void parseIt() {
	fProperties = new JAERecord();
	Vector names = new Vector();
	// Scanning starts after the opening applet tag's '>', so its own attributes are never read as
	// params.
	int p = fTag.indexOf('>');

	while (p >= 0) {
	    p = fTag.indexOf('<', p);
	    if (p < 0) break;
	    // The first quoted string after each '<' is the name and the next one is the value; a '<'
	    // with no later quote ends the scan.
	    p = fTag.indexOf('"', p)+1;
	    if (p <= 0) break;
	    int p1 = fTag.indexOf('"', p);	// name
	    if (p1 < 0) break;
	    String name = fTag.substring(p, p1);
	    int p2 = fTag.indexOf('"', p1+1)+1;	// value
	    if (p2 <= 0) break;
	    p = fTag.indexOf('"', p2);
	    if (p < 0) break;
	    // For a duplicate name the first value wins, and names keep their first-appearance order.
	    if (!fProperties.containsKey(name)) {
		names.addElement(name);
		fProperties.put(name, fTag.substring(p2, p));
	    }
	}
	fNameList = names.elements();
    }

    public Object getNextField() {
	// The tag is parsed lazily, on the first field request.
	if (fNameList == null) parseIt();
	return super.getNextField();
    }

    public void addField( String fieldName ) throws Exception {
    // rebuilds the param tags in a local copy of the tag; calls alternate
    // between a parameter name and its value.

	if (fTagBuffer == null) {	// need to make local copy?
		int p = fTag.indexOf('>');
		if (p < 0) throw new Exception("format error in applet tag");

		// The copy keeps only the opening tag; existing params are dropped and rebuilt from
		// addField calls.
		fTagBuffer = new StringBuffer(fTag.substring(0, p+1) + "\n");
	}
	// Odd calls hold a name; even calls write it with this value as one param tag.
	if (fName == null) {
		fName = fieldName;
	} else {
		fTagBuffer.append("\t<param name=\"");
		fTagBuffer.append(fName);
		fName = null;
		fTagBuffer.append("\" value=\"");
		fTagBuffer.append(fieldName);
		fTagBuffer.append("\">\n");
	}
    }

    public String getTag() {
	if (fTagBuffer != null) {
	    fTag = fTagBuffer.toString() + "</applet>\n";
	}
	return fTag;
    }
}
