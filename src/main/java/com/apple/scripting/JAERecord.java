/*
 * A Properties table that remembers the insertion order of its keys and stores null values as the
 * shared JAENull marker. fPropertyNames is kept in step by put, remove and clear, and keys and
 * propertyNames enumerate it instead of the hash order. get, getProperty and contains translate
 * between the marker and null, so a key can be present with a null value.
 */
package com.apple.scripting;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class JAERecord extends Properties
{
	protected Vector fPropertyNames = new Vector();

	/**
	 * Returns an enumeration of the property names.
	 */
	public Enumeration propertyNames() {
		if (defaults == null)			// save time if there is no defaults list
			return fPropertyNames.elements();
		// With defaults present, the names from defaults come first, followed by this table's own
		// keys in insertion order.
		Vector v = new Vector(fPropertyNames.size() + 16);	// 16 extra, to grow if defaults has stuff
		enumerate(v);
		return v.elements();
	}
	

	public synchronized Enumeration keys() {
		return fPropertyNames.elements();
	}	
	
	
	public synchronized Object put (Object key, Object	value)
	{
		// A key is appended to the order list only when it is new, so overwriting a value keeps
		// the key's first position.
		boolean hasKey = containsKey(key);
		
		if (value == null)		// null means JAENull
			value = JAENull.gJAENull;
		
        Object result = super.put(key,value);
        if (!hasKey)
        	fPropertyNames.addElement(key);
        
        return result;
	}

	
	public String getProperty(String key)
	{
		Object val = super.get(key);
		// Only a missing key falls back to defaults; a stored null is held as the marker, so it
		// stays null without consulting defaults.
		if (val == null && this.defaults != null)
			val = this.defaults.getProperty(key);
		
		return ((val == JAENull.gJAENull) || (val == null)) ? null : val.toString();
	}

    public synchronized Object remove (Object key)
    {
		Object removed = super.remove(key);
		fPropertyNames.removeElement(key);
		return removed;
	}
	
	
	public synchronized Object get (Object key)
	{
		Object	value = super.get(key);
		
		if (value == JAENull.gJAENull)
			value = null;
		return value;
	}
	
	
	public synchronized boolean contains (Object value)
	{
		if (value == null)		// null means JAENull
			value = JAENull.gJAENull;

		return super.contains(value);
	}


    public synchronized void clear ()
    {
        super.clear();
        fPropertyNames.removeAllElements();
    }


    public synchronized Object clone ()
	{
		JAERecord copy = (JAERecord)super.clone();
		
		// The order list is cloned too; otherwise both copies would share it, and a put on one
		// would change the other's key order.
		copy.fPropertyNames = (Vector)fPropertyNames.clone();
		
		return copy;
	}

	private synchronized void enumerate(Vector v) {
		if (defaults != null) {
			for (Enumeration e = defaults.propertyNames() ; e.hasMoreElements() ;) {
				v.addElement(e.nextElement());
			}
		}
		for (Enumeration e = fPropertyNames.elements() ; e.hasMoreElements() ;) {
			v.addElement(e.nextElement());
		}
	}
}
