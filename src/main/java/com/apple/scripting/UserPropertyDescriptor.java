package com.apple.scripting;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
* UserPropertyDescriptor is a property descriptor that carries
* a user object.  The user object cannot be replaced.
*/

public class UserPropertyDescriptor extends PropertyDescriptor
{
	private Object		fUserObject;

	public UserPropertyDescriptor(UserObject data) throws IntrospectionException
	{
		// A name PropertyDescriptor accepts (not empty) and no accessor methods; the descriptor
		// only carries the user object.
		super("userObject", null, null);

		fUserObject = data;
	}

	Object getUserObject()
	{
		return fUserObject;
	}

	void setUserObject(Object data) throws ScriptingException
	{
		// Always throws, so the object given at construction stays.
		throw new ScriptingException("readonly", data);
	}

}
