package com.apple.mrj.macos.toolbox;

/**
 * Shared by the users of the Event Manager's queue.
 */
public interface EventManager
{
    /**
     * Held while an event is taken from the queue, so one caller at a time reads it.
     */
    Object lock = new Object();
}
