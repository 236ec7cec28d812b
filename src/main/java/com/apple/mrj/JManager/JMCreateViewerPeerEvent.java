package com.apple.mrj.JManager;

import java.awt.Frame;

import sun.awt.macos.MDispatchable;

class JMCreateViewerPeerEvent extends MDispatchable {

  Frame itsFrame;

  JMCreateViewerPeerEvent(Frame frame) {
    itsFrame = frame;
  }

  /** send an create peer message to the frame */
  public void post() {
    // When dispatched from a JMEventQueue, the peer is created on that queue's thread.
    itsFrame.addNotify();
  }
      
}
