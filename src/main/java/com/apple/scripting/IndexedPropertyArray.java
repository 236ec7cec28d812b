package com.apple.scripting;

import java.beans.IndexedPropertyDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Stack;

/**
 * Wraps an indexed bean property of fPart. Once fArray exists, it is used instead of the indexed
 * accessors.
 */
class IndexedPropertyArray {
    
private Object						fPart;
private PropertyDescriptor			fPropDesc;
private Object						fArray;


	IndexedPropertyArray (Object part, IndexedPropertyDescriptor propDesc)
	{
		fPart = part;
		fPropDesc = propDesc;
		fArray = null;
	}
    
	/**
	 * With an array supplied, fPropDesc need not be indexed, because the casts below run only
	 * while fArray is null.
	 */
	IndexedPropertyArray (Object part, PropertyDescriptor propDesc, Object array)
	{
		fPart = part;
		fPropDesc = propDesc;
		fArray = array;
	}
	
	
	public Object getActualObject () throws Throwable
	{
		// Built on first request. A null result leaves fArray null, so the next call rebuilds it.
		if (fArray == null)
			fArray = makePseudoArray();
		
		return fArray;
	}


	/**
	 * Return an object from the indexed property. 
	 * The nth object, combined with the specifier code, uniquely identifies the object to be returned from the array.
	 * If the indexed property type matches the code, the indexed read method is called with nth directly;
	 * otherwise up to 1000 elements are read and the nth one matching the code is returned.
	 * If a pseudo-array already exists, the object is looked up in it instead.
	 */
	Object getNthObject (int nth, int classOrCode) throws Throwable
	{
		Object	result = null;
		
		if (fArray == null) {
			Method	readMethod = ((IndexedPropertyDescriptor)fPropDesc).getIndexedReadMethod();	
			if (readMethod == null)
				throw new ScriptingException("cannotreadarray");
			
			if (ScriptHelper.isClassOfKind(((IndexedPropertyDescriptor)fPropDesc).getIndexedPropertyType(), classOrCode)) {
				// one object of right class only? (e.g., text part of file)
				Integer	indexArgs[] = new Integer[1];
				indexArgs[0] = new Integer(nth);
				return readMethod.invoke(fPart, indexArgs);
			} else {
				// read all objects of appropriate class, perhaps in a homogenous array (e.g., rows of table),
				// perhaps in an inhomogenous array (e.g., layers, as they can be graphics or groups), 
				int			maxTry = 1000,
							i,
							n = 0;
				// At most 1000 reads. An out-of-range index ends them; any other exception from
				// the read method propagates wrapped in InvocationTargetException.
				for (i = 0; i < maxTry; i++) {
					Integer	indexArgs[] = new Integer[1];
					indexArgs[0] = new Integer(i);
					Object	thtObject;
					// call method to get next item in pseudo-array 
					try {
						thtObject = readMethod.invoke(fPart, indexArgs);
					} catch (InvocationTargetException e) {
						if (e.getTargetException() instanceof IndexOutOfBoundsException)
							break;
						throw e;
					}
					// if item i does not match this class, skip this object so that indices match appropriately
					if (ScriptHelper.isObjectOfKind(thtObject, classOrCode)) {
						if (n == nth)
							return thtObject;
						n++;
					}
				}
				// The message carries the match count, e.g. "onlynfound3" when only three elements
				// matched.
				throw new ScriptingException(new StringBuffer("onlynfound" + n).toString());
			}
		}
		
		// pseudo-array already exists, can be actual array of any array-like thing that has a get method for index search
		return ScriptHelper.getNthObjectInArray(fArray, classOrCode, nth);
	}


	/**
	 * Set the nth object of the indexed property, or of the pseudo-array if one exists.
	 */
	void setNthObject (int nth, Object object) throws Throwable
	{
		if (fArray == null) {
			// no existing pseudo-array, must be actual indexed property, so call its indexed write method
			Method writeMethod = ((IndexedPropertyDescriptor)fPropDesc).getIndexedWriteMethod();
			if (writeMethod == null)
				throw new ScriptingException("no write access");

			Class propClass = ((IndexedPropertyDescriptor)fPropDesc).getIndexedPropertyType();

			Object args[] = new Object[2];
			args[0] = new Integer(nth);
			// Converts the scripted value to the property's element type before writing.
			args[1] = PartUtility.valueFromObject(object, propClass, false);
			writeMethod.invoke(fPart, args);
		} else {
			ScriptHelper.setIndexedPartProperty(fArray, nth, object);
		}
	}
	
	
	/**
	 * Reads indices from 0 upward until the read method throws IndexOutOfBoundsException, which
	 * gives the length, and copies the elements into an array of the element type.
	 */
	private Object makePseudoArray () throws Throwable
	{
		IndexedPropertyDescriptor	idxProp = (IndexedPropertyDescriptor)fPropDesc;
		Object						result = null;
		
		Method	readMethod = idxProp.getIndexedReadMethod();
		if (readMethod != null) {
			Class propClass = idxProp.getIndexedPropertyType();

			// hack: repeatedly call indexed property to get ALL objects of this type in a stack until known bounds exceeded.
			Stack	objectList = new Stack();
			int		maxTry = 1000,
					i,
					n = maxTry+1;

			for (i = 0; i < maxTry+1;) {
				try {
					Object args[] = new Object[1];
					args[0] = new Integer(i);
	
					objectList.push(readMethod.invoke(fPart, args));
					i++;
				}
				catch (InvocationTargetException e) {
					Throwable t = e.getTargetException();
					// Only an out-of-range index ends the scan. Other exceptions are rethrown
					// unwrapped.
					if (t instanceof IndexOutOfBoundsException) {
						n = i;
						break;
					} else throw t;
				}
			}

			if (n < maxTry+1) {
				// this was an actual array. Turn stack into an actual Java array and make it from it.
				result = Array.newInstance(propClass, n);
				// The stack pops in reverse order, so filling from the end restores index order;
				// for n = 3, slots 2, 1, 0 are filled.
				for (int j = n; j > 0; j--)
					Array.set(result, j-1, objectList.pop());
			} else
				result = null;
		}
		return result;
	}
	
	
	String getPartIDMessage ()
	{
		return fPropDesc.getDisplayName();
	}
}
