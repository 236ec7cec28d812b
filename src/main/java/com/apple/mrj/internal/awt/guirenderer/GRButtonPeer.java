/*
 * Button peer that keeps the label given to setLabel but draws nothing in paint and ignores mouse
 * events.
 */
package com.apple.mrj.internal.awt.guirenderer;

import com.apple.mrj.internal.awt.basepeers.VComponentPeer;
import com.apple.mrj.macos.generated.RectStruct;

import java.awt.Component;
import java.awt.Point;
import java.awt.peer.ButtonPeer;

class GRButtonPeer
	extends VComponentPeer
	implements ButtonPeer, GUIRendererHost
{

	protected GRButtonPeer (Component target)
	{
		super(target);
	}
	
	
	/**
	 * Last label passed to setLabel; null until the first call.
	 */
	String fLabel;
	
	public void setLabel(String s)		
	{ 
		fLabel = s;
	}


	
	public void paint(RectStruct r, boolean activeFlag)
	{
	}


	public void handleMouse(Point pt, int modifiers, long when) {}



}
