package com.apple.mrj.JManager;

import java.applet.Applet;

/**
 * Client view of an applet viewer: its client data, security settings, context, applet and
 * frame, and the applet operations.
 */
public interface JMAppletViewer {
	int getViewerRef();
	int getClientData() throws JManagerException;
	void setClientData(int clientData) throws JManagerException;
	JMAppletSecurity getAppletSecurity() throws JManagerException;
	void setAppletSecurity(JMAppletSecurity security) throws JManagerException;
	JMAWTContext getContext() throws JManagerException;
	Applet getApplet() throws JManagerException;
	void reloadApplet() throws JManagerException;
	void restartApplet() throws JManagerException;
	void suspendApplet() throws JManagerException;
	void resumeApplet() throws JManagerException;
	JMFrame getViewerFrame() throws JManagerException;
}
