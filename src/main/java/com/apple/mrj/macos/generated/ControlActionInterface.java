package com.apple.mrj.macos.generated;

/**
 * Java version of the C routine pointer ControlActionProcPtr.
 *
 * @see ControlActionClosureUPP
 */
public interface ControlActionInterface
{
  public void ControlAction(int theControl, short partCode);
}
