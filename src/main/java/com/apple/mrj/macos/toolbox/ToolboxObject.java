package com.apple.mrj.macos.toolbox;

/**
 * Implemented by the Java wrappers of Toolbox objects.
 */
public interface ToolboxObject
{
}
