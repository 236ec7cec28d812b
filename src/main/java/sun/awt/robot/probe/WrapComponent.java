/*
 * Attaches one object as a listener to AWT components through reflection and turns each callback
 * it receives into a probe event for a ProbeMonitor. The static block loads the listener interface
 * types that wrap and unwrap pass to getMethod. wrap looks up public add...Listener methods on the
 * runtime class and registers this object; unwrap calls the matching remove...Listener methods.
 * The Container overloads walk the child tree recursively. Each callback builds a Probe...Event
 * from the AWT event, an empty string and its own method name, and posts it to monitor.
 */
package sun.awt.robot.probe;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;

public class WrapComponent
  extends Wrap
  implements ActionListener, AdjustmentListener, ComponentListener,
             ContainerListener, FocusListener, InputMethodListener,
             ItemListener, KeyListener, MouseListener,
             MouseMotionListener, PropertyChangeListener, TextListener,
             WindowListener {

  /**
   * Each array holds one listener interface and serves as the parameter-type list for getMethod,
   * so a lookup matches only a method taking exactly that single listener type; the arrays are
   * filled once when the class loads and shared by all instances.
   */
  private static Class[] ALActionListener = new Class[1];
  private static Class[] ALAdjustmentListener = new Class[1];
  private static Class[] ALAWTEventListener = new Class[1];
  private static Class[] ALComponentListener = new Class[1];
  private static Class[] ALContainerListener = new Class[1];
  private static Class[] ALFocusListener = new Class[1];
  private static Class[] ALInputMethodListener = new Class[1];
  private static Class[] ALItemListener = new Class[1];
  private static Class[] ALKeyListener = new Class[1];
  private static Class[] ALMouseListener = new Class[1];
  private static Class[] ALMouseMotionListener = new Class[1];
  private static Class[] ALPropertyChangeListener = new Class[1];
  private static Class[] ALTextListener = new Class[1];
  private static Class[] ALWindowListener = new Class[1];

  static {
    // Each lookup has its own try, so one class that fails to load does not stop the rest; a
    // failure leaves that array element null and the exception is dropped silently.
    try{ ALActionListener[0] = Class.forName( "java.awt.event.ActionListener" );
    } catch( Exception e ){}
    try{ ALAdjustmentListener[0] = Class.forName( "java.awt.event.AdjustmentListener" );
    } catch( Exception e ){}
    try{ ALAWTEventListener[0] = Class.forName( "java.awt.event.AWTEventListener" );
    } catch( Exception e ){}
    try{ ALComponentListener[0] = Class.forName( "java.awt.event.ComponentListener" );
    } catch( Exception e ){}
    try{ ALContainerListener[0] = Class.forName( "java.awt.event.ContainerListener" );
    } catch( Exception e ){}
    try{ ALFocusListener[0] = Class.forName( "java.awt.event.FocusListener" );
    } catch( Exception e ){}
    try{ ALInputMethodListener[0] = Class.forName( "java.awt.event.InputMethodListener" );
    } catch( Exception e ){}
    try{ ALItemListener[0] = Class.forName( "java.awt.event.ItemListener" );
    } catch( Exception e ){}
    try{ ALKeyListener[0] = Class.forName( "java.awt.event.KeyListener" );
    } catch( Exception e ){}
    try{ ALMouseListener[0] = Class.forName( "java.awt.event.MouseListener" );
    } catch( Exception e ){}
    try{ ALMouseMotionListener[0] = Class.forName( "java.awt.event.MouseMotionListener" );
    } catch( Exception e ){}
    try{ ALPropertyChangeListener[0] = Class.forName( "java.beans.PropertyChangeListener" );
    } catch( Exception e ){}
    try{ ALTextListener[0] = Class.forName( "java.awt.event.TextListener" );
    } catch( Exception e ){}
    try{ ALWindowListener[0] = Class.forName( "java.awt.event.WindowListener" );
    } catch( Exception e ){}
  }//static

  /**
   * The monitor is handed to the superclass, and no listener is registered until wrap is called.
   */
  public WrapComponent( ProbeMonitor probeMonitor ){
    super( probeMonitor );
  }//this()

  /**
   * Registers this object for every listener type the component's class publicly offers. getMethod
   * searches public methods, inherited ones included; when a method is absent,
   * NoSuchMethodException is caught and only that type is skipped. For example, a java.awt.Button
   * has addActionListener and addMouseListener but no addTextListener, so it reports actions and
   * mouse events but no text events.
   */
  public void wrap( Component component ){
    Class componentClass = component.getClass();
    try{
      Method m = componentClass.getMethod( "addActionListener", ALActionListener );
      // invoke passes this as the only argument; an exception thrown by the add method itself
      // arrives wrapped in InvocationTargetException and is swallowed like a failed lookup.
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addAdjustmentListener", ALAdjustmentListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addAWTEventListener", ALAWTEventListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addComponentListener", ALComponentListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addContainerListener", ALContainerListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addFocusListener", ALFocusListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addInputMethodListener", ALInputMethodListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addItemListener", ALItemListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addKeyListener", ALKeyListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addMouseListener", ALMouseListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addMouseMotionListener", ALMouseMotionListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addPropertyChangeListener", ALPropertyChangeListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addTextListener", ALTextListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "addWindowListener", ALWindowListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
  }//wrap( component )

  /**
   * Registers on the container first, then on every child at any depth. The cast to Component
   * selects the reflective overload; without it this call would resolve to wrap(Container) again
   * and recurse without end.
   */
  public void wrap( Container container ){
    wrap( (java.awt.Component)container );
    // getComponents returns only the children present now, so components added later are not
    // wrapped by this call, although the wrapped container still reports componentAdded for them.
    Component[] components = container.getComponents();
    for( int i = 0, k = components.length; i < k; i++ ){
      Component component = components[ i ];
      // Overloads are chosen by static type and component is declared as Component, so this
      // explicit test is what sends nested containers, Swing components included since they extend
      // Container, down the recursive branch.
      if( component instanceof Container )
        wrap( (Container)component );
      else
        wrap( component );
    }//for( i )
  }//wrap( container )

  /**
   * Mirrors wrap(Container), removing this object from the container and each current descendant.
   * The tree is read again here, so the set visited is the children present now, which may differ
   * from the set wrap saw.
   */
  public void unwrap( Container container ){
    // Cast for the same reason as in wrap(Container): it picks the reflective single-component
    // overload.
    unwrap( (java.awt.Component)container );
    Component[] components = container.getComponents();
    for( int i = 0, k = components.length; i < k; i++ ){
      Component component = components[ i ];
      if( component instanceof Container )
        unwrap( (Container)component );
      else
        unwrap( component );
    }//for( i )
  }//unwrap( container )

  /**
   * Calls each public remove...Listener method found on the runtime class with this object,
   * skipping missing methods and failures per listener type just as wrap does for the add methods.
   * The list of types here must stay in step with wrap so that each registration made there has a
   * matching removal.
   */
  public void unwrap( Component component ){
    Class componentClass = component.getClass();
    try{
      Method m = componentClass.getMethod( "removeActionListener", ALActionListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeAdjustmentListener", ALAdjustmentListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeAWTEventListener", ALAWTEventListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeComponentListener", ALComponentListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeContainerListener", ALContainerListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeFocusListener", ALFocusListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeInputMethodListener", ALInputMethodListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeItemListener", ALItemListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeKeyListener", ALKeyListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeMouseListener", ALMouseListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeMouseMotionListener", ALMouseMotionListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removePropertyChangeListener", ALPropertyChangeListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeTextListener", ALTextListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
    try{
      Method m = componentClass.getMethod( "removeWindowListener", ALWindowListener );
      m.invoke( component, new Object[]{ this });
    } catch( Exception e ){}
  }//unwrap( component )

  /**
   * Every callback runs on whatever thread fires the event, and post calls the probe listeners
   * synchronously on that same thread, so a slow probe listener delays the component's own event
   * handling.
   */
  public void actionPerformed( ActionEvent actionEvent ){
    monitor.post( new ProbeActionEvent( actionEvent, "", "actionPerformed"));
  }//actionPerformed()

  public void adjustmentValueChanged( AdjustmentEvent adjustmentEvent ){
    monitor.post( new ProbeAdjustmentEvent( adjustmentEvent, "", "adjustmentValueChanged"));
  }//adjustmentValueChanged()

  /**
   * All four component callbacks build the same ProbeComponentEvent type; only the name string
   * tells resized, moved, shown and hidden apart.
   */
  public void componentResized( ComponentEvent componentEvent ){
    monitor.post( new ProbeComponentEvent( componentEvent, "", "componentResized"));
  }//componentResized()

  public void componentMoved( ComponentEvent componentEvent ){
    monitor.post( new ProbeComponentEvent( componentEvent, "", "componentMoved"));
  }//componentMoved()

  public void componentShown( ComponentEvent componentEvent ){
    monitor.post( new ProbeComponentEvent( componentEvent, "", "componentShown"));
  }//componentShown()

  public void componentHidden( ComponentEvent componentEvent ){
    monitor.post( new ProbeComponentEvent( componentEvent, "", "componentHidden"));
  }//componentHidden()

  /**
   * These arrive only from wrapped containers; a newly added child is not wrapped here, so its own
   * events go unseen unless wrap is called on it again.
   */
  public void componentAdded( ContainerEvent containerEvent ){
    monitor.post( new ProbeContainerEvent( containerEvent, "", "componentAdded"));
  }//componentAdded()

  public void componentRemoved( ContainerEvent containerEvent ){
    monitor.post( new ProbeContainerEvent( containerEvent, "", "componentRemoved"));
  }//componentRemoved()

  /**
   * Gained and lost share ProbeFocusEvent and differ only in the name string.
   */
  public void focusGained( FocusEvent focusEvent ){
    monitor.post( new ProbeFocusEvent( focusEvent, "", "focusGained"));
  }//focusGained()

  public void focusLost( FocusEvent focusEvent ){
    monitor.post( new ProbeFocusEvent( focusEvent, "", "focusLost"));
  }//focusLost()

  /**
   * Both input method callbacks share one probe type; the name separates text changes from caret
   * moves.
   */
  public void inputMethodTextChanged( InputMethodEvent inputMethodEvent ){
    monitor.post( new ProbeInputMethodEvent( inputMethodEvent, "", "inputMethodTextChanged"));
  }//inputMethodTextChanged()

  public void caretPositionChanged( InputMethodEvent inputMethodEvent ){
    monitor.post( new ProbeInputMethodEvent( inputMethodEvent, "", "caretPositionChanged"));
  }//caretPositionChanged()

  public void itemStateChanged( ItemEvent itemEvent ){
    monitor.post( new ProbeItemEvent( itemEvent, "", "itemStateChanged"));
  }//itemStateChanged()

  /**
   * A character key normally yields keyPressed, keyTyped and keyReleased in that order, so
   * listeners see three probes for one keystroke.
   */
  public void keyTyped( KeyEvent keyEvent ){
    monitor.post( new ProbeKeyEvent( keyEvent, "", "keyTyped"));
  }//keyTyped()

  public void keyPressed( KeyEvent keyEvent ){
    monitor.post( new ProbeKeyEvent( keyEvent, "", "keyPressed"));
  }//keyPressed()

  public void keyReleased( KeyEvent keyEvent ){
    monitor.post( new ProbeKeyEvent( keyEvent, "", "keyReleased"));
  }//keyReleased()

  /**
   * mouseClicked follows mousePressed and mouseReleased on the same component, so a single click
   * posts three probes.
   */
  public void mouseClicked( MouseEvent mouseEvent ){
    monitor.post( new ProbeMouseEvent( mouseEvent, "", "mouseClicked"));
  }//mouseClicked()

  public void mousePressed( MouseEvent mouseEvent ){
    monitor.post( new ProbeMouseEvent( mouseEvent, "", "mousePressed"));
  }//mousePressed()

  public void mouseReleased( MouseEvent mouseEvent ){
    monitor.post( new ProbeMouseEvent( mouseEvent, "", "mouseReleased"));
  }//mouseReleased()

  public void mouseEntered( MouseEvent mouseEvent ){
    monitor.post( new ProbeMouseEvent( mouseEvent, "", "mouseEntered"));
  }//mouseEntered()

  public void mouseExited( MouseEvent mouseEvent ){
    monitor.post( new ProbeMouseEvent( mouseEvent, "", "mouseExited"));
  }//mouseExited()

  /**
   * Drag and move callbacks depend on the separate addMouseMotionListener registration; a
   * component whose class lacks that method posts no motion probes even if it posts click probes.
   */
  public void mouseDragged( MouseEvent mouseEvent ){
    monitor.post( new ProbeMouseEvent( mouseEvent, "", "mouseDragged"));
  }//mouseDragged()

  public void mouseMoved( MouseEvent mouseEvent ){
    monitor.post( new ProbeMouseEvent( mouseEvent, "", "mouseMoved"));
  }//mouseMoved()

  /**
   * Registered through the one-argument addPropertyChangeListener, so this receives changes to
   * every bound property of the component, not one named property.
   */
  public void propertyChange( PropertyChangeEvent propertyChangeEvent ){
    monitor.post( new ProbePropertyChangeEvent( propertyChangeEvent, "", "propertyChange"));
  }//propertyChange()

  public void textValueChanged( TextEvent textEvent ){
    monitor.post( new ProbeTextEvent( textEvent, "", "textValueChanged"));
  }//textValueChanged()

  /**
   * Window callbacks fire only for components whose class offers addWindowListener, such as Window
   * and its subclasses.
   */
  public void windowOpened( WindowEvent windowEvent ){
    monitor.post( new ProbeWindowEvent( windowEvent, "", "windowOpened"));
  }//windowOpened()

  public void windowClosing( WindowEvent windowEvent ){
    monitor.post( new ProbeWindowEvent( windowEvent, "", "windowClosing"));
  }//windowClosing()

  public void windowClosed( WindowEvent windowEvent ){
    monitor.post( new ProbeWindowEvent( windowEvent, "", "windowClosed"));
  }//windowClosed()

  public void windowIconified( WindowEvent windowEvent ){
    monitor.post( new ProbeWindowEvent( windowEvent, "", "windowIconified"));
  }//windowIconified()

  public void windowDeiconified( WindowEvent windowEvent ){
    monitor.post( new ProbeWindowEvent( windowEvent, "", "windowDeiconified"));
  }//windowDeiconified()

  public void windowActivated( WindowEvent windowEvent ){
    monitor.post( new ProbeWindowEvent( windowEvent, "", "windowActivated"));
  }//windowActivated()

  public void windowDeactivated( WindowEvent windowEvent ){
    monitor.post( new ProbeWindowEvent( windowEvent, "", "windowDeactivated"));
  }//windowDeactivated()
}//class WrapComponent
