/*
 * Fans probe objects out to a set of ProbeObjectListener instances. Listeners are added, skipping
 * any already present by equals, and removed while holding the list's lock. post copies the list
 * under that lock, then calls each listener outside it in registration order. Setting the public
 * dispatch field to false makes post drop probes.
 */
package sun.awt.robot.probe;

import java.util.Vector;

public class ProbeMonitor {

  private Vector probeObjectListeners;
  public boolean dispatch;

  public ProbeMonitor(){
    probeObjectListeners = new Vector();
    dispatch = true;
  }//this()

  public void post(ProbeObject probeObject){
    if( !dispatch )
      return;
    Vector notifyList = null;
    synchronized( probeObjectListeners ){
      // Copying lets a listener add or remove listeners during its own callback without disturbing
      // this loop; such changes take effect from the next post.
      notifyList = (Vector)probeObjectListeners.clone();
    }//synchronized
    int size = notifyList.size();
    if( size == 0 )
      return;
    for( int i = 0; i < size; i++ ){
      ProbeObjectListener pol =
        (ProbeObjectListener)notifyList.elementAt( i );
      pol.probeTriggered( probeObject );
    }//for( i )
  }//post()

  public void addProbeObjectListener( ProbeObjectListener probeObjectListener ){
    synchronized( probeObjectListeners ){
      if( probeObjectListeners.contains( probeObjectListener ))
        return;
      probeObjectListeners.addElement( probeObjectListener );
    }//synchronized
  }//addProbeObjectListener()

  public void removeProbeObjectListener( ProbeObjectListener probeObjectListener ){
    synchronized( probeObjectListeners ){
      probeObjectListeners.removeElement( probeObjectListener );
    }//synchronized
  }//removeProbeObjectListener()

}//class ProbeMonitor
