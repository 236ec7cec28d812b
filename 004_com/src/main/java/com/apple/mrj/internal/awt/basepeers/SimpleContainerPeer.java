package com.apple.mrj.internal.awt.basepeers;

public abstract class SimpleContainerPeer extends EventHandlingComponentPeer {
}
