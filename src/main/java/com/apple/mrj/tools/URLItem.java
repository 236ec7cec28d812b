/*
 * Holds one favorite as a URL string and a display name. Both start empty, and readListOfURLItems
 * treats an empty name as a line with no anchor.
 */
package com.apple.mrj.tools;

// utility class to hold url items.
class URLItem
{
    String URLString = "";
    String Name = "";

    public URLItem ()
    {
    }

    public URLItem (String newURLString, String newName)
    {
        URLString = newURLString;
        Name = newName;
    }


    String getURLString()
    {
        return URLString;
    }

    String getName()
    {
        return Name;
    }

    void setURLString(String newPath)
    {
        URLString = newPath;
    }

    void setName(String newName)
    {
        Name = newName;
    }
}
