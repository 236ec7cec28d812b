package com.apple.mrj.internal.awt.publicpeers;

import com.apple.mrj.internal.awt.basepeers.EventHandlingComponentPeer;
import com.apple.mrj.internal.awt.basepeers.VComponentPeer;

import sun.awt.AWTAccessor;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.peer.ScrollPanePeer;

// Lightweight peer for ScrollPane.
//-----------------------------------------------------------------------------

public class LWScrollPanePeer extends LWScrollContainer implements ScrollPanePeer, ToolkitPeer
{

   // CONSTANTS
   //--------------------------------------------------------------------------

   private static final boolean DEBUG = false;

   // INSTANCE VARIABLES
   //--------------------------------------------------------------------------

   private final ScrollPane fScrollPane;

   // CONSTRUCTORS
   //--------------------------------------------------------------------------

   public LWScrollPanePeer(ScrollPane target)
   {
      super(target);
      fScrollPane = target;
   }

   // PROTECTED METHODS
   //--------------------------------------------------------------------------
   
   protected void paintChild(boolean bSelected, Component c) {
      // Nothing to paint here.
   }
	
   /**
    * Writes the child peer's current bounds back to it so the peer reapplies them itself, then
    * copies the result into fChildBounds.
    */
   protected void updateChildView()
   {
      // Let the child's peer update its own view, then record its bounds.
      Component child = getScrollChild();
      if (child != null)
      {
         Object childPeerObject = AWTAccessor.getComponentAccessor().getPeer(child);
         VComponentPeer childPeer = (childPeerObject instanceof VComponentPeer) ? (VComponentPeer) childPeerObject : null;
         if (childPeer != null)
         {
            Rectangle bounds = childPeer.getBounds();
            childPeer.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
            fChildBounds.setBounds(childPeer.getBounds());
         }
      }
   }
   
   /**
    * With no child or no child peer, fChildBounds keeps whatever it held before.
    */
   protected void initializeChildBounds() {
      // Let the child update our bounds for us.
      Component child = getScrollChild();
      if (child != null) {
         Object childPeerObject = AWTAccessor.getComponentAccessor().getPeer(child);
         EventHandlingComponentPeer childPeer = (childPeerObject instanceof VComponentPeer) ? (VComponentPeer) childPeerObject : null;
      	
         if (childPeer != null)
            fChildBounds = childPeer.getBounds();
      }
   }
   
   protected void updateChildPosition() {
      Component child = getScrollChild();
      if (child != null) {
         Object childPeer = AWTAccessor.getComponentAccessor().getPeer(child);
         if (childPeer instanceof VComponentPeer)
            ((VComponentPeer) childPeer).setPosition(fChildBounds.x, fChildBounds.y);
      }
   }
   
   protected void finishChildResized(int width, int height) {
      ; // nothing needed in LW case.
   }
   
   //--------------------------------------------------------------------------

 	/**
 	 * Get the Component this ScrollPane is wrapping. We return the
 	 * component of the first child using an EHCPeer, otherwise the
 	 * first component of the ScrollPane.
 	 */
 	protected Component getScrollChild()
 	{
      // A child with an EventHandlingComponentPeer takes precedence over the ScrollPane's first
      // component.
      EventHandlingComponentPeer heavyPeer = getFirstComponentPeerChild();
      
 		if ( heavyPeer != null )
 		{
 			// Figure out who our child target is.
 			return heavyPeer.getComponent();
 		}
 		else if ( fScrollPane.countComponents() > 0)
      {
         // Fallback: the first component, whatever its peer type.
         return fScrollPane.getComponent(0);
      }
      else
   		return null;
 	}
 
 	protected int getDisplayPolicy()
 	{
 		return fScrollPane.getScrollbarDisplayPolicy();
 	}
 
 	protected void layoutChild()
 	{
 		fScrollPane.layout();
 	}
 	
 	protected Adjustable getHAdjustable()
 	{
 		return fScrollPane.getHAdjustable();
 	}
 
 	protected Adjustable getVAdjustable()
 	{
 		return fScrollPane.getVAdjustable();
 	}

}
