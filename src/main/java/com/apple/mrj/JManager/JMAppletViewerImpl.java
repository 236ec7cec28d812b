/*
 * Wraps a viewer reference as a JMAppletViewer. Lifecycle calls go to a JMAppletViewer_OLD helper,
 * while client data and applet commands go through native JManagerImpl calls on itsRef, each
 * result passed to JManagerException.checkError. It also holds the per-viewer JMAppletSecurity
 * that the security manager reaches through the applet's thread group.
 */
package com.apple.mrj.JManager;

import java.applet.Applet;

class JMAppletViewerImpl extends JMReferenced implements JMAppletViewer
{
	/**
	 * Starts as a default object; JMAppletSecurityOld reads its restriction flags.
	 */
	JMAppletSecurity itsAppletSecurity = new JMAppletSecurity();

	JMAppletViewer_OLD  itsViewerThing;
	JMAWTContextImpl itsContext;

	JMAppletViewerImpl( int inRef, JMAWTContextImpl inContext, JMAppletLocator inApplet, int inIxApplet )
	{
		super( inRef );
				
		itsContext = inContext;
		// If the helper cannot be built, the error is printed and itsViewerThing stays null, which
		// makes the lifecycle methods do nothing and getApplet return null.
		try {
			itsViewerThing = new JMAppletViewer_OLD( this, inContext, inApplet, inIxApplet );
		} catch( Throwable t ) {
			t.printStackTrace();
		}
	}
	
	public void forgetReference()
	{	
		// Closes the applet and detaches the helper before dropping it and releasing the
		// reference.
		if ( itsViewerThing != null ) {
			itsViewerThing.appletClose();
			itsViewerThing.disavowViewer();
		}
		itsViewerThing = null;
		super.forgetReference();
	}
	
	public void appletReload()
	{
		if ( itsViewerThing != null )
			itsViewerThing.appletReload();
	}

	public void appletStop()
	{
		if ( itsViewerThing != null )
			itsViewerThing.appletStop();
	}
	
	public void appletStart()
	{
		if ( itsViewerThing != null )
			itsViewerThing.appletStart();
	}
		
	public void appletRestart()
	{
		if ( itsViewerThing != null )
			itsViewerThing.appletRestart();
	}
		
	public int getViewerRef()
	{
		return itsRef;
	}
	
	//
	// Sundry Accessors
	//
	
	public int getClientData()
		throws JManagerException
	{
		// The one-element array serves as the out-parameter for the native call.
		int[] dataReturn = new int[1];
				
		JManagerException.checkError( JManagerImpl.JMGetAppletViewerData( itsRef, dataReturn ) );
		return dataReturn[0];
	}

	public void setClientData( int inData )
		throws JManagerException
	{
				
		JManagerException.checkError( JManagerImpl.JMSetAppletViewerData( itsRef, inData ) );
	}
	
	public JMAppletSecurity getAppletSecurity()
		throws JManagerException 
	{
		return itsAppletSecurity;
	}
	public void setAppletSecurity( JMAppletSecurity inoutSecurity ) 
		throws JManagerException
	{
		itsAppletSecurity = inoutSecurity;
	}
	
	//-- 
	// Access underlying manager objects.
	//--

	public JMAWTContext	getContext() throws JManagerException
	{
		return itsContext;
	}

	public Applet getApplet()
		throws JManagerException
	{
		return itsViewerThing != null ? itsViewerThing.getApplet() : null;
	}
	
	//-- 
	// Applet Operations
	//--
	
	public void reloadApplet() 
		throws JManagerException 
	{
		JManagerException.checkError( JManagerImpl.JMReloadApplet( itsRef ));
	}
	
	public void restartApplet() 
		throws JManagerException 
	{
		JManagerException.checkError( JManagerImpl.JMRestartApplet( itsRef ));
	}
	
	public void suspendApplet() 
		throws JManagerException 
	{
		JManagerException.checkError( JManagerImpl.JMSuspendApplet( itsRef ));
	}
	
	public void resumeApplet() 
		throws JManagerException 
	{
		JManagerException.checkError( JManagerImpl.JMResumeApplet( itsRef ));
	}
	
	public JMFrame getViewerFrame() throws JManagerException
	{
		return JMFrameImpl.getFrameFromRef( JManagerImpl.jmAWTFrameToJMFrameRef( getContext().getContextRef(), itsViewerThing  ));
	}
};
