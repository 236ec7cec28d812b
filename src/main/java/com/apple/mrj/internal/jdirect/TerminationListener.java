package com.apple.mrj.internal.jdirect;

/**
 * An owner of native resources that must be released when the VM terminates.
 */
public interface TerminationListener {
   void terminate();
}
