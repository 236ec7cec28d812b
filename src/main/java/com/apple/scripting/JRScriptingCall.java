/*
 * Runs scripting operations and keeps each outcome for polling. Every operation method resets the
 * state, stores its result in fResult, and then sets fCompleted. The set, click and show methods
 * store a caught Throwable instead of a result when they fail. Callers check isCompleted and then
 * fetch getResult, which resets the state again. ClickPart is reached only through reflection,
 * with its clickIt method looked up once and cached.
 */
package com.apple.scripting;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JRScriptingCall {

protected Object						fResult;
protected boolean						fCompleted;
private	static	Method					gClickMethod = null;
static	Class							objectClass;
	
	
	public JRScriptingCall() {
		initialize();
	}
	
	
	protected void initialize() {
		fResult = null;
		fCompleted = false;
	}

	
	public void doCodedCommand(Frame f, Object classObject, int classCode, int commandID, Object args[], int codes[]) {
		initialize();
		fResult = ScriptHelper.doCodedCommand(f, classObject, classCode, commandID, args, codes);
		fCompleted = true;
	}

	
	public void doNamedCommand(Object part, String name, Object args[]) {
		initialize();
		fResult = ScriptHelper.doNamedCommand(part, name, args);
		fCompleted = true;
	}

	
	public void doNewObject(int code, Object classObject, Object arg, Object args[], Object extra) {
		initialize();
		fResult = ScriptHelper.doNewObject(code, classObject, arg, args, extra);
		fCompleted = true;
	}

	
	/**
	 * A successful set leaves fResult null, while a failure stores the Throwable.
	 */
	public void setPartProperty(Object part, String propName, Object newValue) {
		initialize();
		try {
			ScriptHelper.setPartProperty(part, propName, newValue);
		}
		catch (Throwable e) {
			fResult = e;
		}
		fCompleted = true;
	}
	

	public void setPartProperty(Object part, int propCode, Object newValue) {
		initialize();
		try {
			ScriptHelper.setPartProperty(part, propCode, newValue);
		}
		catch (Throwable e) {
			fResult = e;
		}
		fCompleted = true;
	}
	
	
	public void setIndexedPartProperty (Object part, int index, Object newValue) {
		initialize();
		try {
			ScriptHelper.setIndexedPartProperty(part, index, newValue);
		}
		catch (Throwable e) {
			fResult = e;
		}
		fCompleted = true;
	}
	
	
	/**
	 * invoke is passed a null target, so ClickPart.clickIt(Object, Object) must be static; after
	 * the first lookup, the cached Method is reused.
	 */
	private static Object callClickIt(Object clickable, Object part) throws Exception {
		if (gClickMethod == null) {
			Class cClickPart = Class.forName("com.apple.scripting.ClickPart");
			gClickMethod = cClickPart.getDeclaredMethod("clickIt", new Class[] {objectClass != null ? objectClass : (objectClass = classFor("java.lang.Object")),
																				objectClass != null ? objectClass : (objectClass = classFor("java.lang.Object"))});
		}
		return gClickMethod.invoke(null, new Object[] {clickable, part});
	}


	public void clickIt(Object clickable, Object part) {
		initialize();
		try {
			fResult = callClickIt(clickable, part);
		}
		catch (InvocationTargetException e) {
			fResult = e.getTargetException();
		}
		catch (Throwable e) {
			fResult = e;
		}
		fCompleted = true;
	}


	public void loadObject(String fullPathName) {
		initialize();
		fResult = ScriptHelper.loadObject(fullPathName);
		fCompleted = true;
	}


	/**
	 * The tool's return value is discarded, so success leaves a null result.
	 */
	public void showBeanBasedTool(String path, String classname) {
		initialize();
		try {
			InvokeBeans.showBeanBasedTool(path, classname);
		}
		catch (Throwable e) {
			fResult = e;
		}
		fCompleted = true;
	}

	
    public boolean isCompleted() {
    	return fCompleted;
    }

	
	/**
	 * Reading clears fResult and fCompleted, so a second call returns null until another operation
	 * finishes.
	 */
	public Object getResult() {
		Object result = fResult;
		initialize();
		return result;
	}
	
    static Class classFor(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
