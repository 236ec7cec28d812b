/*
 * Reads and writes favorites lists as HTML files with one anchor per line, and offers two small
 * path helpers. readListOfURLItems passes each line to parseHTMLLine and keeps the items that have
 * a name. saveListOfURLItems writes the same anchor format that parseHTMLLine reads. Both use the
 * platform's default character encoding.
 */
package com.apple.mrj.tools;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

class AppletLauncherUtils
{

    /**
     * Returns null when the path is not a regular file or cannot be checked. Any exception while
     * reading ends the loop, and the items read so far are returned. A failure to open the file is
     * printed and yields an empty Vector.
     */
    static Vector readListOfURLItems(String filePath)
    {
	Vector lineItems = new Vector();
	String line = "";

	try{
	    if(!(new File(filePath)).isFile()){ // errors here do not print a stack trace.
	        return null;
	    }
	}catch(Exception err){
	    return null;
	}

	try{
	    FileInputStream fileInputStream = new FileInputStream(filePath);
	    URLItem item = new URLItem();

	    try{
		BufferedReader dis = new BufferedReader(new InputStreamReader(fileInputStream));

		// reading stops when the end of file makes parseHTMLLine throw
		while( true ){
		    // At end of file readLine returns null, and the StringTokenizer in parseHTMLLine
		    // throws on it, which ends the loop through the catch below.
		    item = parseHTMLLine(dis.readLine());
		    // Lines without an anchor give an item whose name is still empty, and those items are
		    // dropped.
		    if( !item.getName().equals("")){
			lineItems.addElement(item);
		    }
		}
	    }catch(Exception endOfEOFException){
		fileInputStream.close();
	    }
	}catch(Exception err){
	    System.out.println(AppletLauncherLocalization.CAUGHTFAVORITESEXCEPTION + err);
	    err.printStackTrace();
	}
	return lineItems;
    }

    static void saveListOfURLItems(Vector list, String filePath)
    {
	String line = "";
	String lineSep = System.getProperty("line.separator");

	try{
	    FileOutputStream fileOutputStream = new FileOutputStream(filePath);
	    BufferedOutputStream bufferedInputStream = new BufferedOutputStream(fileOutputStream);
	    byte[] buff;

	    buff = ("<HTML>" + lineSep + "<TITLE>" + filePath + "</TITLE>" + lineSep + "<BODY BGCOLOR=\"FFFFFF\">" + lineSep + lineSep).getBytes();
	    bufferedInputStream.write(buff,0, buff.length);

	    if(list.isEmpty()){
	        buff = lineSep.getBytes();
	        bufferedInputStream.write(buff,0, buff.length);
	    }else{
	        Enumeration items = list.elements();
	        URLItem item;
	        while (items.hasMoreElements()){
	            item = (URLItem)items.nextElement();
	            buff = ("<A HREF=\"" + item.getURLString() + "\">" + item.getName() + "</A><BR>" + lineSep).getBytes();
	            bufferedInputStream.write(buff,0, buff.length);
	        }
	    }

	    buff = (lineSep + "</BODY>" + lineSep + "</HTML>" + lineSep).getBytes();
	    bufferedInputStream.write(buff,0, buff.length);

	    bufferedInputStream.flush();
	    bufferedInputStream.close();
	    fileOutputStream.close();
	}catch(IOException err){
	    System.out.println(AppletLauncherLocalization.CAUGHTFAVORITESEXCEPTION + err);
	    err.printStackTrace();
	}
    }

    static URLItem parseHTMLLine(String lineToParse)
    {
	URLItem data = new URLItem();
	StringTokenizer st = new StringTokenizer(lineToParse, "<>");
	String aTag = "";
	String URLString = "";

	if(st.countTokens() > 0){
	    while(st.hasMoreElements()){
	        aTag = st.nextToken();
	        if(aTag.toLowerCase().indexOf("a href") > -1){
		    if(aTag.indexOf("=") > -1){
			try{
			    URLString = aTag.substring(aTag.indexOf("=") + 1).replace('"',' ').trim();
			    if(st.hasMoreElements()){
				data.setName(st.nextToken());
				data.setURLString(URLString);
			    }
			}catch(java.lang.StringIndexOutOfBoundsException err){
			    // the tag was proper but it included a String Index Out of bounds.
			}
		    }
		}
	    }
	}

	return data;
    }


    // Always reports that the file contains an applet tag.
    static boolean fileContainsAppletTag(File filePath)
    {
	return true;
    }

    // Utility to deDOSify our file path.
    static String deDOSifyPath(String path)
    {
	// When the first colon is absent or at index 0 or 1, the text up to it is dropped and
	// separators become slashes. On Windows, C:\dir\a.html becomes /dir/a.html. A path whose first
	// colon comes later is returned unchanged.
	String deDOSifiedPath = path;
		// remove any file roots.
	if(path.indexOf(':') <= 1){
	    deDOSifiedPath = path.substring(path.indexOf(':') + 1).replace(File.separatorChar, '/');
	}
	return deDOSifiedPath;
    }
}
