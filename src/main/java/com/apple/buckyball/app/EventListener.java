package com.apple.buckyball.app;

/**
 * Marks an object that an EventHandler notifies. Each kind of event has its own sub-interface
 * naming the calls it receives.
 */
public interface EventListener {
}
