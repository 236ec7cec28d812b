/*
 * Gives scripting access to one indexed bean property, either through its indexed read and write
 * accessors or through an actual array. While fArray is null, getNthObject and setNthObject invoke
 * the accessors on the owning object. getActualObject can fill fArray by reading elements until
 * the accessor throws IndexOutOfBoundsException. From then on, reads and writes go to that array
 * through ScriptHelper instead of the accessors.
 */
package com.apple.scripting;

import java.beans.IndexedPropertyDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Stack;

/** Class that represents a pseudo-object complex property.  The property is actually a series of interconnected getting/setting accessor messages which will work only for numeric indices, or, if need be, the property is actually an array.
*/

class IndexedPropertyArray {
	/**
	 * The bean whose indexed accessors are invoked reflectively.
	 */
	private Object fPart;
	private PropertyDescriptor fPropDesc;
	/**
	 * Null means accessor mode. The accessor paths cast fPropDesc to IndexedPropertyDescriptor, so
	 * only a descriptor from the first constructor suits that mode.
	 */
	private Object fArray;
	
	IndexedPropertyArray(Object it, IndexedPropertyDescriptor propDesc) {
		fPart = it;
		fPropDesc = propDesc;
		fArray = null;
	}
	
	IndexedPropertyArray(Object it, PropertyDescriptor propDesc, Object array) {
		fPart = it;
		fPropDesc = propDesc;
		fArray = array;
	}
	
	
	/**
	 * Builds the array at most once on success; if makePseudoArray returns null, the next call
	 * tries again.
	 */
	public Object getActualObject() throws Throwable {
		
		if (fArray == null) {
			fArray = makePseudoArray();
		}
		
		return fArray;	
	}
	
	Object getNthObject(int index, int kind) throws Throwable {
		Object origResult;
		Object arg[] = new Object[1];
		
		Object result = null;
		
		if (fArray == null) {
				
			Method readFunction = ((IndexedPropertyDescriptor) fPropDesc).getIndexedReadMethod();
			
			if (readFunction == null) {
				throw new ScriptingException("cannotreadarray");
			}
			
			// When the element type already matches kind, index goes straight to the accessor;
			// otherwise the loop below counts only the elements that match.
			if (ScriptHelper.isClassOfKind(((IndexedPropertyDescriptor) fPropDesc).getIndexedPropertyType(), kind)) {
// ASSUMPTIONS: If you request index element-th object and there is an numeric-indexed AWT read method, then you must just want it!
				arg[0] = new Integer(index);
				result = readFunction.invoke(fPart, arg);
			} else {
				int count = 0;
				
				// Example: with matches at accessor indices 1, 4 and 6, an index of 1 returns the
				// element at 4. The scan stops after 1000 reads or when the accessor throws
				// IndexOutOfBoundsException; any other exception is rethrown.
				for (int ixx = 0; ixx < 1000; ++ixx) {
					arg[0] = new Integer(ixx);
					try {
						origResult = readFunction.invoke(fPart, arg);
					} catch (InvocationTargetException e1) {
						if (e1.getTargetException() instanceof IndexOutOfBoundsException) {
							break;
						}
						throw e1;
					}
					if (ScriptHelper.isObjectOfKind(origResult, kind)) {
						if (count == index) {
							return origResult;
						}
						++count;
					}
				}
				
				// Reached when fewer than index + 1 matches exist; count is the number found.
				throw new ScriptingException("onlynfound" + count);
				
			}
		} else {
			result = ScriptHelper.getNthObjectInArray(fArray, kind, index);
		}
		
		return result;
	}
	
	void setNthObject(int index, Object obj) throws Throwable {
		if (fArray == null) {
			Method writeFunction = ((IndexedPropertyDescriptor) fPropDesc).getIndexedWriteMethod();
			if (writeFunction == null) {
				throw new ScriptingException("no write access");
			} else {
				Object arg[] = new Object[2];
				Class pType = ((IndexedPropertyDescriptor) fPropDesc).getIndexedPropertyType();
				Integer i = new Integer(index);
		
				arg[0] = i;
				arg[1] = PartUtility.valueFromObject(obj, pType, false);
				
				writeFunction.invoke(fPart, arg);
			}
		} else {
			ScriptHelper.setIndexedPartProperty(fArray, index, obj);
		}
	}
	
	private Object makePseudoArray() throws Throwable {
		IndexedPropertyDescriptor ipd = (IndexedPropertyDescriptor) fPropDesc;
		Method indexedMethod = ipd.getIndexedReadMethod();
		Object result = null;
	
		if (indexedMethod != null) {
			Class elementType = ipd.getIndexedPropertyType();
			Stack<Object> queue = new Stack<Object>();
			// A count left at 1001 means no out-of-bounds was seen, and the result then stays
			// null.
			int count = 1001;
			
			for (int ix = 0; ix < 1001; ++ix) {
				try {
					Object[] args = new Object[1];
					args[0] = new Integer(ix);
					queue.push(indexedMethod.invoke(fPart, args));
				} catch (InvocationTargetException e1) {
					Throwable e = e1.getTargetException();
					if (e instanceof IndexOutOfBoundsException) {
// This is the normal way to go out-of-bounds.
						count = ix;
						break;
					} else {
						throw e;
					}
				}
			}
			
			if (count < 1001) {
				result = Array.newInstance(elementType, count);
				
				// The stack holds elements in read order, so popping fills from the end: with
				// count 3, elements 2, 1 and 0 go to slots 2, 1 and 0.
				for (int ix = count; ix > 0; --ix) {
					Array.set(result, ix - 1, queue.pop());
				}
			}
		}
		
		return result;
	}
	
	String getPartIDMessage() {
		return fPropDesc.getDisplayName();
	}
}
