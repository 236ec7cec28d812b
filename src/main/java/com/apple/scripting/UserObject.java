package com.apple.scripting;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
* An object that supplies a property descriptor for a given property code.
*/
interface UserObject
{
	/**
	 * Looks up the descriptor for a numeric property code.
	 */
	PropertyDescriptor   findPropertyDescriptor(int propertyNameCode) throws IntrospectionException;
}
