/*
 * Gives one client access to AWT members that are visible only inside the java.awt package:
 * component fields, multicaster listener halves, direct event processing, a second event
 * dispatcher and scroll-pane spans. Only one instance can be created, and it holds at most one
 * pushed dispatcher, so push and pop must alternate.
 */
package java.awt;

import java.awt.event.MouseListener;
import java.util.EventListener;

public class VAWTSpy
{
  private static boolean sInstantiated; 
  private EventDispatchThread fPushedDispatcher;
  
  /**
   * The static flag is set under the class lock and never cleared, so every construction after the
   * first throws SecurityException.
   */
  public VAWTSpy() throws SecurityException
  {
    synchronized (VAWTSpy.class)
      {
        if (sInstantiated)
          throw new SecurityException("VAWTSpy has already been claimed by a prior client");
        sInstantiated = true;
      }
  }
  
  public Color     gropeForeground(Component component)         { return component.foreground; }
  public Color     gropeBackground(Component component)         { return component.background; }
  public Font      gropeFont(Component component)               { return component.font; }
  public int       getComponentX(Component component)           { return component.x; }
  public int       getComponentY(Component component)           { return component.y; }
  public Cursor    gropeCursor(Component component)             { return component.cursor; }
  public MouseListener gropeMouseListener(Component component)       { return component.mouseListener; }
  public EventListener gropeEventListenerA(AWTEventMulticaster amc)   { return amc.a; }
  public EventListener gropeEventListenerB(AWTEventMulticaster amc)   { return amc.b; }
  public void      processComponentEvent(Component component, AWTEvent e) { component.processEvent(e); }

  public synchronized void pushEventDispatcherIfNecessary()
  {
    if (Thread.currentThread() instanceof EventDispatchThread)
      pushEventDispatcher();
  }
  
  /**
   * Starts another dispatch thread on the system event queue so queued events keep being
   * dispatched while the calling thread is held; a second push before popEventDispatcher throws
   * AWTError.
   */
  public synchronized void pushEventDispatcher()
  {
    if (fPushedDispatcher != null)
      throw new AWTError("Cannot push multiple EventDispatchers");
    fPushedDispatcher = new EventDispatchThread(Thread.currentThread().getThreadGroup(),"AWT-Dispatch-Proxy",Toolkit.getEventQueue());
    fPushedDispatcher.start();
  }
  
  public synchronized void popEventDispatcher()
  {
    if (fPushedDispatcher != null)
      {
        fPushedDispatcher.stopDispatching();
        fPushedDispatcher = null;
      }
  }
  
  /**
   * Turns p from container coordinates into component coordinates. Example: component at (5,7) in
   * a panel at (10,20) inside container maps (100,100) to (85,73).
   */
  public void    getComponentOffset(Component component,Component container,Point p)
  {
    Component c = component;
    Component parent = c.getParent();

    p.x -= getComponentX(c);
    p.y -= getComponentY(c);
    while (parent != container)
      {
        c = parent;
        parent = c.getParent();
        if (parent == null)
          { 
            System.err.println("MouseTracker: Null parent in offset calculation!"); 
            return;
          }
        p.x -= getComponentX(c);
        p.y -= getComponentY(c);
      }
  }
  
  /**
   * Sets each present scrollbar's range to 0 through the child size, with the viewport size as the
   * visible amount.
   */
  public void    finishChildResized(ScrollPane ap,int w,int h)
  {
    Dimension viewportSize = ap.getViewportSize();
    ScrollPaneAdjustable horizAdjustable = (ScrollPaneAdjustable)ap.getHAdjustable();
    ScrollPaneAdjustable vertAdjustable  = (ScrollPaneAdjustable)ap.getVAdjustable();    
    if (horizAdjustable != null)
      {
        horizAdjustable.setSpan(0,w,viewportSize.width);
      }
    
    if (vertAdjustable != null)
      {
        vertAdjustable.setSpan(0,h,viewportSize.height);
      }    
  }
}
