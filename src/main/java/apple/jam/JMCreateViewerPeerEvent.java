/*
 * Defers a frame's addNotify call until this dispatchable item's post method runs.
 */
package apple.jam;

import java.awt.Frame;

import sun.awt.macos.MDispatchable;

class JMCreateViewerPeerEvent extends MDispatchable {
    Frame itsFrame;
    
    JMCreateViewerPeerEvent(Frame frame) {
        itsFrame= frame;
    }
    
    public void post() {
        itsFrame.addNotify();
    }
}
