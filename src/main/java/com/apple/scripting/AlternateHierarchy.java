/*
 * Declares an empty interface with no methods of its own.
 */
package com.apple.scripting;

public interface AlternateHierarchy {
}
