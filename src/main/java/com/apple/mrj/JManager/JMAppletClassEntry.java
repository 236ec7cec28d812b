/*
 * Records one class's bytes as a start and length slice of a buffer, with its name and identities.
 */
package com.apple.mrj.JManager;

import java.security.Identity;

class JMAppletClassEntry
{
    byte[]  classBuf;
    int     start;
    int     len;
    String  name;
    Identity ids[];

    JMAppletClassEntry(byte buf[], int st, int le, String name, Identity ids[])
    {
        this.classBuf   = buf;
        this.start      = st;
        this.len        = le;
        this.name       = name;
        this.ids        = ids;
    }

    // Hash on name
    public int hashCode()
    {
        // The hash depends on the name alone, and a null name throws NullPointerException.
        return name.hashCode();
    }

    // Get the name of the Class.
    public String toString()
    {
        return "className=" + name;
    }
}
