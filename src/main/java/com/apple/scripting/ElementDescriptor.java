package com.apple.scripting;

import java.awt.Component;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * The elements of one kind in a container, offered to scripts as a read-only property: reading
 * it gives the elements as an array.
 */
class ElementDescriptor extends PropertyDescriptor {

	private final Vector fElements = new Vector();

	ElementDescriptor() throws IntrospectionException {
		super("elements", null, null);
	}

	void add(Component element) {
		fElements.addElement(element);
	}

	int size() {
		return fElements.size();
	}

	Component[] getElementArray() {
		Component[] result = new Component[fElements.size()];
		fElements.copyInto(result);
		return result;
	}
}
