/*
 * Applet context that sends showDocument and showStatus requests to the embedding host through
 * JavaEmbedding. The viewer it was made for serves both as the frame and as the source of each
 * request's callback, user data and Mach-O flag.
 */
package com.apple.mrj.JavaEmbedding;

import java.net.URL;

import sun.plugin.ActivatorAppletContext;

public class MacOSXAppletContext extends ActivatorAppletContext 
{
    private 
    JE_AppletViewer mAppletViewer = null;
    protected MacOSXAppletContext( JE_AppletViewer inAppletViewer ) 
    {
        mAppletViewer = inAppletViewer;
    }
    
    JE_AppletViewer getAppletViewer()
    {
        return mAppletViewer;
    }
    
    /**
     * With no target given, an empty string is sent as the target.
     */
    public void showDocument(URL url) 
    {
		        JavaEmbedding.showDocument(url.toString(), "", mAppletViewer
		        						   , mAppletViewer.getShowDocumentCallback()
		        						   , mAppletViewer.getShowDocumentUserData()
		        						   , mAppletViewer.getShowDocumentIsMachO() );
    }

    public void showDocument( URL url, String target) 
    {
		        JavaEmbedding.showDocument(url.toString(), target, mAppletViewer
		        						   , mAppletViewer.getShowDocumentCallback()
		        		 				   , mAppletViewer.getShowDocumentUserData()
		        						   , mAppletViewer.getShowDocumentIsMachO() );
    }
    
    /**
     * The status goes out with the viewer's status callback, not its document callback.
     */
    public void showStatus( String status)
    {
	        JavaEmbedding.showStatus(status, mAppletViewer
		        					   , mAppletViewer.getStatusCallback()
		        					   , mAppletViewer.getStatusUserData()
		        					   , mAppletViewer.getStatusIsMachO() );
    }
  
}
