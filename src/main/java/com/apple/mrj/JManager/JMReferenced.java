/*
 * Maps native int refs to their Java wrapper objects in one static Hashtable shared by all
 * subclasses. A ref of 0 means unregistered, so the constructor and setRef skip registration for
 * it. forgetReference removes the entry and zeroes itsRef.
 */
package com.apple.mrj.JManager;

import java.util.Hashtable;

// ==============================================================
// Java Referenced Resources
// ==============================================================

class JMReferenced {

	protected int itsRef;
	protected Integer itsIntegerRef;
	static Hashtable itsReferences = new Hashtable();

  static Object getObjectFromKey(int key) {
    return itsReferences.get(new Integer(key));
  }
  
	private JMReferenced() {
		itsRef = 0;
	}
	
	public JMReferenced(int pRef) {
		itsRef = pRef;
		itsIntegerRef = new Integer(itsRef);
		if (itsRef!=0) {
			// Registering a ref that is already in the table replaces the earlier object.
			itsReferences.put(itsIntegerRef,this);
		}
	}
	
	public void forgetReference() {
		if (itsRef!=0) {
			itsReferences.remove(itsIntegerRef);
      itsRef = 0;
		}
	}

	protected void setRef(int ref) {
		if (itsRef!=0) forgetReference();
		itsRef = ref;
		itsIntegerRef = new Integer(itsRef);
		if (itsRef!=0) {
			itsReferences.put(itsIntegerRef,this);
		}
	}

	protected int getRef() {
		return itsRef;
	}

}
