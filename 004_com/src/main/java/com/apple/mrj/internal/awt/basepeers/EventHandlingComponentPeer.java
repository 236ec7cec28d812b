package com.apple.mrj.internal.awt.basepeers;

public abstract class EventHandlingComponentPeer {
}
