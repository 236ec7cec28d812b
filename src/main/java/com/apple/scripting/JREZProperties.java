/*
 * Steps through a Properties table as an alternating stream of fields, key then value, and builds
 * one the same way. fNameList, fCurrentKey and fFieldIsKey form a cursor shared by getNextField,
 * nextCodeKey and addField. Integer keys are code keys: nextCodeKey returns them as numbers and
 * leaves the value as the next field.
 */
package com.apple.scripting;

import java.util.Enumeration;
import java.util.Properties;

public class JREZProperties
{
	protected Properties fProperties;
	protected Enumeration fNameList;
	private Object fCurrentKey;
	private boolean fFieldIsKey;
	
	JREZProperties(Properties props) {
		fProperties = props;
		if (fProperties == null)
			fNameList = null;
		else
			fNameList = fProperties.propertyNames();
		fCurrentKey = null;
		fFieldIsKey = true;
	}

	public Properties getProperties() {
		return fProperties;
	}
	
	public int size() {
		return fProperties.size();
	}
	
	/**
	 * A key call returns the name and holds it, and the next call returns its value and clears it;
	 * for example, {a=1} yields "a", then 1, then null. A value call with no held key returns
	 * null.
	 */
	public Object getNextField() {
		Object value;
		if (fFieldIsKey) {
			fFieldIsKey = false;
			// A key already fetched by nextCodeKey is returned here without advancing the
			// enumeration.
			if (fCurrentKey == null) {
				if (!fNameList.hasMoreElements())
					return null;
				fCurrentKey = fNameList.nextElement();
			}
			return fCurrentKey.toString();
		}
		else {
			fFieldIsKey = true;
			if (fCurrentKey != null) {
				value = fProperties.get(fCurrentKey);
				fCurrentKey = null;
				return value;
			} else
				return null;
		}
	}
	
	public int nextCodeKey() {
		if (fNameList.hasMoreElements()) {
			fCurrentKey = fNameList.nextElement();
			if (fCurrentKey instanceof Integer) {
				fFieldIsKey = false;
				return ((Integer)fCurrentKey).intValue();
			} else {
				fFieldIsKey = true;
				return 0;
			}
		} else {
			fCurrentKey = null;
			fFieldIsKey = true;
			return 0;
		}
	}

	public void addField(Object value)throws Exception {
		if (fCurrentKey == null)
			fCurrentKey = (String)value;
		else {
			fProperties.put(fCurrentKey, value);
			fCurrentKey = null;
		}
	}

	public void addCodeField(int key, Object value)throws Exception{
		fProperties.put(new Integer(key), value);
	}
}
