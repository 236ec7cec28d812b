package com.apple.scripting;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Gathers scripting terminology one class at a time. Classes of the front frame's components come
 * first, then classes named through requestTerminology, which are taken up once per object.
 */
public class ScriptTerminologies {

/* Classes queued for processing, keyed by aete code */
private Hashtable fToBeProcessedList;

/* Classes already processed, keyed by aete code */
private Hashtable fProcessedList;

/* Classes whose terminology is still to be produced */
private Vector fClassList;
private Enumeration fClassEnumeration;

/* Class names requested through requestTerminology */
private static Vector gRequestedTable = null;

private boolean   fIncludeObjectParameters;
private boolean   fSingleWord;
private boolean   fDoneWithUserRequest;

/**
 * Constructs a ScriptTerminologies object
 * @param isAppletViewer whether object parameters are included in the terminology
 */
ScriptTerminologies(boolean isAppletViewer)
{
	PartUtility.checkSearchPath();

	fIncludeObjectParameters = isAppletViewer;

	fToBeProcessedList = null;
	fProcessedList = new Hashtable();

	fClassList = null;
	fClassEnumeration = null;

fSingleWord = Boolean.getBoolean("macos.scripting.terminology.singleWord");

	// Requests are only taken up if requestTerminology ran before this object was built; later
	// requests are not seen here.
	fDoneWithUserRequest = (gRequestedTable == null);
}

void inAete(String className)
{
	try {
		Class.forName(className);
		// Uses the same key as hasTerminologyFor, so this class counts as known and is never
		// queued. A class that fails to load is skipped silently.
		Integer key = new Integer(ScriptHelper.aeteCode(className));
		ScriptHelper.gScriptableClassTable.put(key, className);
		fProcessedList.put(key, className);
	} catch (Throwable throwable) {
	}
}

boolean hasTerminologyFor(int aeteCode)
{
	Integer key = new Integer(aeteCode);
	return  (fProcessedList.containsKey(key) ||
		(fToBeProcessedList != null && fToBeProcessedList.containsKey(key)));
}

/**
 * Records a class whose terminology is to be produced
 * @param className the name of the class to be added for displaying
 */
static void requestTerminology(String className) throws Throwable
{
	Class.forName(className);

	if (gRequestedTable == null) {
		gRequestedTable = new Vector();
	}

	gRequestedTable.addElement(className);
}

/**
 * Public method to gather terminologies from the foremost frame
 * @param frontFrame the foremost frame used
 */
public void moreTerminologies(Frame frontFrame)
{
	if (frontFrame == null)
		return;

	Component actualPart = (Component) ScriptHelper.getActualPart(frontFrame, null);

	addTerminologyForComponent(actualPart);
	
	// The enumeration restarts at the first class in the list.
	if (fClassList != null)
		fClassEnumeration = fClassList.elements();
}

private ScriptProperty makeScriptProperty(Class javaClass) throws Throwable
{
	String className = javaClass.getName();

	Integer key = new Integer(ScriptHelper.aeteCode(className));
	// Marked as processed before introspection, so a class that fails here is still counted as
	// done.
	fProcessedList.put(key, className);

	Class theSuperClass = javaClass.getSuperclass();

	// Stopping at the superclass limits the result to what this class declares. Inherited
	// properties belong to the superclass's own entry.
	BeanInfo beanInfo = Introspector.getBeanInfo(javaClass, theSuperClass);

	return new ScriptProperty(this, fIncludeObjectParameters, fSingleWord, beanInfo, javaClass);
}

/**
 * Public method to get the terminology of the next class
 * @return script property of the next class, null when there is nothing left
 */
public ScriptProperty getNextTerminology()
{
	try {
		if(fClassEnumeration != null && fClassEnumeration.hasMoreElements()) {
			Class javaClass = (Class) fClassEnumeration.nextElement();
			return makeScriptProperty(javaClass);
		}

		// The requested classes are walked only after the front-frame classes run out, and only
		// once.
		if (!fDoneWithUserRequest) {

			if (fClassList != null) {
				// Every queued class was already returned, so the list restarts empty for the
				// requested classes.
				fClassList.removeAllElements();
			}

			for (int i = 0, p = gRequestedTable.size(); i < p; i++) {
				try {
					Class requestedClass = Class.forName((String)gRequestedTable.elementAt(i));
					Class superClass = requestedClass;

					// Climbs the hierarchy and stops at the first class already known, since its
					// ancestors were handled with it.
					do {
						if (!addTerminologyForAnyClass(superClass)) {
							break;
						}
					} while ((superClass = superClass.getSuperclass()) != null);
				} catch (Exception e) {
				}
			}

			if (fClassList != null) {
				fClassEnumeration = fClassList.elements();
			}

			fDoneWithUserRequest = true;

			if(fClassEnumeration != null && fClassEnumeration.hasMoreElements()) {
				Class javaClass = (Class) fClassEnumeration.nextElement();
				return makeScriptProperty(javaClass);
			}
		}
	} catch (Throwable t) {
	}

	/* release memory */
	fClassEnumeration = null;
	fClassList = null;
	fToBeProcessedList = null;
	return null;
}

private void addTerminologyForComponent(Object theObject)
{
	PartUtility.checkSearchPath();

	Class javaClass = theObject.getClass();
	Class superClass = javaClass;

	// Same ancestor walk as for requested classes: stop at the first known class.
	do {
		if (!addTerminologyForAnyClass(superClass)) {
			break;
		}
	} while ((superClass = superClass.getSuperclass()) != null);

	// Child components are visited recursively, so every class in the window tree is covered.
	if (!(theObject instanceof Container))
		return;

	Component[] components = ((Container) theObject).getComponents();

	for(int i = 0; i < components.length; i++) {
		addTerminologyForComponent(components[i]);
	}
}

/**
 * Private method to collect info
 * @param javaClass the class information to be added
 */
private boolean addTerminologyForAnyClass(Class javaClass)
{
	if (javaClass == null)
		return false;

	int aeteCode = ScriptHelper.aeteCode(javaClass.getName());

	// False stops the caller's ancestor walk.
	if (hasTerminologyFor(aeteCode))
		return false;

	addTerminologyForClass(javaClass);
	return true;
}

private void addTerminologyForClass(Class javaClass)
{
	try {
		Class  superClass = javaClass.getSuperclass();

		/* get class properties */
		Introspector.getBeanInfo(javaClass, superClass);

		String className = javaClass.getName();

		if(fClassList == null)
			fClassList = new Vector();

		fClassList.addElement(javaClass);

		if(fToBeProcessedList == null)
			fToBeProcessedList = new Hashtable();

		// Keeps hasTerminologyFor true for this class so it is not queued twice.
		fToBeProcessedList.put(new Integer(ScriptHelper.aeteCode(className)), className);
	}
	catch(IntrospectionException ix) {
	}
}
}
