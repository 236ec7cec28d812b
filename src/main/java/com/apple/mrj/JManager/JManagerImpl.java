/*
 * Declares the Java side of the JManager native entry points as static native methods, with a
 * table of native library names and a slot for the library instance. Sessions, texts, frames, AWT
 * contexts, applet locators and viewers all cross this boundary as int refs. The calls that
 * JMTextImpl makes show the pattern: an int status is handed to JManagerException.checkError,
 * which throws on any non-zero value, and extra results come back through one-element int arrays
 * whose element 0 the native side fills.
 */
package com.apple.mrj.JManager;

import com.apple.NativeObject;

import java.awt.Frame;

/**
 * Holds no instance state; every member is static, so callers reach the natives through the class
 * itself.
 */
class JManagerImpl extends Object implements NativeObject {
		//
		// JManager entrypoints.
		//
		native static int					JMGetVersion();
		
		/**
		 * These two overloads differ only in taking the string as bytes or as chars; the new text
		 * ref is returned in text[0].
		 */
		native static int					JMNewTextRef(int session, int[] text, int options, byte[] string, int encoding);
		native static int					JMNewTextRef(int session, int[] text, int options, char[] string, int encoding);
		/**
		 * The new ref is written to copy[0], so callers must pass an array with at least one
		 * element.
		 */
		native static int					JMCopyTextRef(int text, int[] copy);
		/**
		 * JMTextImpl.finalize calls this with itsRefForFinalization rather than the base class
		 * ref, and ignores the returned status.
		 */
		native static int					JMDisposeTextRef(int text);
		native static int					JMGetTextLength(int text, int[] length);
		/**
		 * JMTextImpl.getTextBytes zeroes actualLength[0] before the call and returns it
		 * afterwards, so a call that never writes it reports zero bytes; a non-zero status throws
		 * before that value is returned.
		 */
		native static int					JMGetTextBytes(int text, int encoding, byte[] bytes, int length, int[] actualLength);
		/**
		 * Returns the string itself rather than a status, and JMTextImpl.toString returns it
		 * unchanged, so toString reads from the native ref and not from the cached itsString.
		 */
		native static String				JMTextToJavaString(int text);
		native static int					JMTextToMacOSCStringHandle(int text);
		
		/**
		 * The opened session ref is returned through sessionRef[0].
		 */
		native static int					JMOpenSession(int[] sessionRef, int sysSessionRef,
														  int dataRef, int encoding, int nativeVersion);
		native static int					JMCloseSession(int sessionRef);
		native static int					JMGetSessionData(int sessionRef, int[] dataRef);
		native static int					JMSetSessionData(int sessionRef, int dataRef);
		native static int					JMAddToClassPath(int sessionRef, byte[] path);
		native static int					JMFSSToURL(int fss, byte[] urlPtr);
		native static int					JMURLToFSS(int urlPtr, int a, byte[] fss);
		native static int					JMIdle(int sessionRef, int entropy);
		native static int					JMGetJRIRuntimeInstance(int sessionRef);
		native static int					JMGetCurrentJRIEnv(int sessionRef);
		
		native static int					JMGetSessionProperty(int sessionRef, int prop,
																 int[] value);
		native static int					JMPutSessionProperty(int sessionRef, int prop,
																 int value);
		native static int					JMGetProxyInfo(int sessionRef, int protocol,
													   int[] info);
		native static int					JMSetProxyInfo(int sessionRef, int protocol,
													   int info);
		native static int					JMGetVerifyMode(int sessionRef,
														int[] newMode);
		native static int					JMSetVerifyMode(int sessionRef,
														int newMode);
		
		native static int					JMSetFrameVisibility(int frameRef, int isVisible,
																 int has_x, int has_y);
		native static int					JMGetFrameData(int sessionRef, int[] frameData);
		native static int					JMSetFrameData(int sessionRef, int frameData);
		native static int					JMGetFrameSize(int sessionRef, byte[] frameSize);
		native static int					JMSetFrameSize(int sessionRef, byte[] frameSize);
		native static int					JMFrameClick(int frameRef, int portPt, short storedModifiers);
		native static int					JMFrameKey(int frameRef, byte keyCode, byte charCode, short storedModifiers);
		native static int					JMFrameKeyRelease(int frameRef, byte keyCode, byte charCode, short storedModifiers);
		native static int					JMFrameUpdate(int frameRef, int updateRgn);
		native static int					JMFrameActivate(int frameRef, boolean isActivate);
		native static int					JMFrameResume(int frameRef, boolean isResume);
		native static int					JMFrameMouseOver(int frameRef, int portPt, short storedModifiers);
		native static int					JMFrameShowHide(int frameRef, boolean isHidden);
		native static int					JMFrameGoAway(int frameRef);
		native static int					JMGetFrameContext(int frameRef);
		native static int					JMFrameDragTracking(int frameRef, int message, int dragRef);
		native static int					JMFrameDragReceive(int frameRef, int dragRef);
		/**
		 * Unlike most entry points here, this one and the next return the Java object directly, so
		 * the caller gets no error code.
		 */
		native static JMFrame				JMGetJMFrameObject(int frameRef);				// return the associated JMFrame instance
		native static Frame					JMGetAWTFrameObject(int frameRef);				// return the associated AWT frame instamce
		
		native static int					JMNewAWTContext(int[] context, int session, byte[] initString, int flags);
		native static int					JMDisposeAWTContext(int context);
		native static int					JMGetAWTContextData(int context, int[] appletData);
		native static int					JMSetAWTContextData(int context, int appletData);
		native static int					JMCountAWTContextFrames(int context, int[] count);
		native static int					JMGetAWTContextFrame(int context, int n, int[] frame);
		native static int					JMMenuSelected(int contextRef, int menuID, short menuItem);
		/**
		 * The method's result comes back in ret[0], while the int return value is kept separate
		 * from it.
		 */
		native static int					JMExecMethodInContext(int c, Object o, int m, int args, int[] ret);
		/**
		 * This is the static counterpart of the previous call: a global class ref takes the place
		 * of the receiver object.
		 */
		native static int					JMExecStaticMethodInContext(int c, int globalClassRef, int m, int args, int[] ret);
		native static Object				JMGetAwtContextObject(int contextRef);

		native static int					JMNewAppletLocator(int[] loc, int session, byte[] html,
															   int config, int width, int height);
		native static int					JMNewAppletLocatorFromInfo(int[] loc, int session, byte[] html,
																	   int config);
		native static int					JMDisposeAppletLocator(int repository);
		native static int					JMGetAppletLocatorData(int viewer, int[] appletData);
		native static int					JMSetAppletLocatorData(int viewer, int appletData);
		native static int					JMCountApplets(int repository, int[] count);
		native static int					JMGetAppletDimensions(int repository, int n, int[] width, int[] height);
		native static int					JMGetAppletTag(int repository, int n, int[] tag);
		native static int					JMGetAppletName(int repository, int n, int[] name);
				
		native static int					JMNewAppletViewer(int[] viewer, int context, int frame,
															  int viewerData, byte[] locatorInfo, byte[] url,
															  int appletData);
		native static int					JMDisposeAppletViewer(int viewer);
		native static int					JMGetAppletViewerData(int viewer, int[] appletData);
		native static int					JMSetAppletViewerData(int viewer, int appletData);
		native static int					JMGetAppletViewerSecurity(int viewer, byte[] security);
		native static int					JMSetAppletViewerSecurity(int viewer, byte[] security);
		native static int					JMReloadApplet(int viewer);
		native static int					JMRestartApplet(int viewer);
		native static int					JMSuspendApplet(int viewer);
		native static int					JMResumeApplet(int viewer);
		native static int					JMGetFrameViewer(int frame, int[] viewerRef, int[] appletNo);
		native static int					JMGetViewerFrame(int viewer, int[] frameRef);
		native static Object				JMGetAppletViewerObject(int viewer);			// return the associated applet viewer instance
		native static Object				JMGetAppletObject(int session);					// return the associated applet instance
		
		/**
		 * Takes the viewer object itself alongside its data ref, so the native side can reach back
		 * into that Java object.
		 */
		native static int					jmAWTFrameToJMFrameRef(int viewerDataRef, JMAppletViewer_OLD itsViewer);
		native static void					jmShowDocument0(int viewerRef, int url, int location);
		native static void					jmShowStatus0(int viewerRef, int msg);
		/**
		 * JMTextImpl(String) calls this with JMSessionImpl.theSessionRef after itsString is set,
		 * with null already replaced by "". The result goes to setRef, and a zero result leaves
		 * itsRefForFinalization unchanged.
		 */
		native static int					jmNewTextRefFromExisting(int sessionRef, JMTextImpl jmText);
		native static int					jmGetSessionEncoding(int sessionRef);

		/**
		 * Holds a single library name.
		 */
		static String[] kNativeLibraryNames = { "JManager2_d" };

		/**
		 * The JManager library the session was opened from, as JMSessionImpl links it.
		 */
		static Object libraryInstance;
	
	}
