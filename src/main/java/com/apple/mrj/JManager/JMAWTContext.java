/*
 * Declares a context's operations: its native reference, a client data word, frame count and
 * lookup, and menu selection. All but getContextRef throw JManagerException.
 */
package com.apple.mrj.JManager;

import com.apple.MacOS.MenuHandle;

public interface JMAWTContext
{
    public int getContextRef();

    public int getClientData() throws JManagerException;

    public void setClientData(int ctxData) throws JManagerException;

    public int countAWTContextFrames() throws JManagerException;

    public JMFrame getContextFrame(int frameIndex) throws JManagerException;

    public void menuSelected(MenuHandle inMenu, short menuItem)
           throws JManagerException;
}
