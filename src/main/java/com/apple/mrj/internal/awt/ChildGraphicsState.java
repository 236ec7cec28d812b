/*
 * Abstract GraphicsState subclass adding no members of its own.
 */
package com.apple.mrj.internal.awt;

abstract class ChildGraphicsState extends GraphicsState {
}
