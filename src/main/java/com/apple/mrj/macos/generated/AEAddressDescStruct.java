package com.apple.mrj.macos.generated;

/**
 * An AEAddressDesc is an AEDesc whose data names the target of an Apple event.
 */
public class AEAddressDescStruct extends AEDescStruct {
  public AEAddressDescStruct() {
    super();
  }
}
