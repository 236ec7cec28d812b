/*
 * Gives Java callers access to native Apple Event descriptor, list and event operations. Most
 * native static methods have a Java overload of the same name that takes struct wrapper objects or
 * a closure. That overload converts each argument in a single expression and calls the native
 * form. Struct arguments become their getByteArray() arrays, and the closure becomes its getProc()
 * int. Each int[] argument is handed over as the array that NonNullArray.assert__4 returns. No
 * state is held, and no call order is imposed here.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.macos.libraries.InterfaceLib;

/**
 * Each struct-typed overload unwraps its struct arguments and forwards them to the native overload
 * of the same name. The short result is returned unchanged.
 */
public class AEDataModelFunctions implements InterfaceLib {
  /**
   * Being private, the constructor lets no code outside the class create an instance, so every
   * member is reached through the class name.
   */
  private AEDataModelFunctions() {}

  /**
   * Unlike the closure parameters in AppearanceFunctions, handler has no null check. A null
   * handler throws NullPointerException at getProc(), and the native form is never reached.
   */
  public static short AEInstallCoercionHandler(int fromType, int toType, com.apple.mrj.jdirect.MethodClosureUPP handler, int handlerRefcon, boolean fromTypeIsDesc, boolean isSysHandler) {
    // Passes the closure's getProc() value, not the closure object, to the native overload.
    return AEInstallCoercionHandler(fromType, toType, handler.getProc(), handlerRefcon, fromTypeIsDesc, isSysHandler);
  }

  /**
   * Callers that already hold a raw proc value as an int can call this native form directly and
   * skip the closure wrapper.
   */
  public native static short AEInstallCoercionHandler(int fromType, int toType, int handler, int handlerRefcon, boolean fromTypeIsDesc, boolean isSysHandler);

  public static short AECoerceDesc(com.apple.mrj.macos.generated.AEDescStruct theAEDesc, int toType, com.apple.mrj.macos.generated.AEDescStruct result) {
    // Struct parameters are cast to ByteArrayStruct. A struct of another kind throws
    // ClassCastException, and a null one throws NullPointerException, both before the native call.
    return AECoerceDesc(((com.apple.mrj.jdirect.ByteArrayStruct)theAEDesc).getByteArray(), toType, ((com.apple.mrj.jdirect.ByteArrayStruct)result).getByteArray());
  }

  /**
   * The native form receives the arrays the wrapper took from getByteArray(), not the struct
   * objects.
   */
  public native static short AECoerceDesc(byte[] theAEDesc, int toType, byte[] result);

  /**
   * There are two forms: dataPtr as a native address int here, or as a Java byte array in the next
   * overload.
   */
  public static short AECreateDesc(int typeCode, int dataPtr, int dataSize, com.apple.mrj.macos.generated.AEDescStruct result) {
    // Because dataPtr stays an int and result becomes an array, overload resolution picks the
    // int-address native form just below.
    return AECreateDesc(typeCode, dataPtr, dataSize, ((com.apple.mrj.jdirect.ByteArrayStruct)result).getByteArray());
  }

  public native static short AECreateDesc(int typeCode, int dataPtr, int dataSize, byte[] result);

  public static short AECreateDesc(int typeCode, byte[] dataPtr, int dataSize, com.apple.mrj.macos.generated.AEDescStruct result) {
    // Here dataPtr is a byte[], so the call resolves to the byte[] native form. The wrapper never
    // compares dataSize with dataPtr.length.
    return AECreateDesc(typeCode, dataPtr, dataSize, ((com.apple.mrj.jdirect.ByteArrayStruct)result).getByteArray());
  }

  public native static short AECreateDesc(int typeCode, byte[] dataPtr, int dataSize, byte[] result);

  public static short AEDisposeDesc(com.apple.mrj.macos.generated.AEDescStruct theAEDesc) {
    // The struct's array is the only thing that crosses, so a null or non-ByteArrayStruct argument
    // fails in Java.
    return AEDisposeDesc(((com.apple.mrj.jdirect.ByteArrayStruct)theAEDesc).getByteArray());
  }

  public native static short AEDisposeDesc(byte[] theAEDesc);

  /**
   * This form has no struct-typed wrapper; the caller passes the result list's byte array
   * directly.
   */
  public native static short AECreateList(int factoringPtr, int factoredSize, boolean isRecord, byte[] resultList);

  public static short AECreateList(byte[] factoringPtr, int factoredSize, boolean isRecord, com.apple.mrj.macos.generated.AEDescListStruct resultList) {
    // factoringPtr is passed through untouched, so whatever array it holds, null included, reaches
    // the native form as is.
    return AECreateList(factoringPtr, factoredSize, isRecord, ((com.apple.mrj.jdirect.ByteArrayStruct)resultList).getByteArray());
  }

  public native static short AECreateList(byte[] factoringPtr, int factoredSize, boolean isRecord, byte[] resultList);

  public static short AECountItems(com.apple.mrj.macos.generated.AEDescListStruct theAEDescList, int[] theCount) {
    // theCount is an int[] out parameter and goes through NonNullArray.assert__4 first.
    // theAEKeyword in AEGetNthDesc takes the same path.
    return AECountItems(((com.apple.mrj.jdirect.ByteArrayStruct)theAEDescList).getByteArray(), com.apple.mrj.jdirect.NonNullArray.assert__4(theCount));
  }

  public native static short AECountItems(byte[] theAEDescList, int[] theCount);

  public static short AEPutDesc(com.apple.mrj.macos.generated.AEDescListStruct theAEDescList, int index, com.apple.mrj.macos.generated.AEDescStruct theAEDesc) {
    // Java evaluates arguments left to right. If theAEDescList is null, the exception comes from
    // its cast, and theAEDesc is never unwrapped.
    return AEPutDesc(((com.apple.mrj.jdirect.ByteArrayStruct)theAEDescList).getByteArray(), index, ((com.apple.mrj.jdirect.ByteArrayStruct)theAEDesc).getByteArray());
  }

  public native static short AEPutDesc(byte[] theAEDescList, int index, byte[] theAEDesc);

  public static short AEGetNthDesc(com.apple.mrj.macos.generated.AEDescListStruct theAEDescList, int index, int desiredType, int[] theAEKeyword, com.apple.mrj.macos.generated.AEDescStruct result) {
    // Arguments are converted in order: list cast, then assert__4 on theAEKeyword, then the result
    // cast.
    return AEGetNthDesc(((com.apple.mrj.jdirect.ByteArrayStruct)theAEDescList).getByteArray(), index, desiredType, com.apple.mrj.jdirect.NonNullArray.assert__4(theAEKeyword), ((com.apple.mrj.jdirect.ByteArrayStruct)result).getByteArray());
  }

  public native static short AEGetNthDesc(byte[] theAEDescList, int index, int desiredType, int[] theAEKeyword, byte[] result);

  public static short AECreateAppleEvent(int theAEEventClass, int theAEEventID, com.apple.mrj.macos.generated.AEAddressDescStruct target, short returnID, int transactionID, com.apple.mrj.macos.generated.AppleEventStruct result) {
    // returnID stays a short and transactionID an int, as the native signature takes them.
    return AECreateAppleEvent(theAEEventClass, theAEEventID, ((com.apple.mrj.jdirect.ByteArrayStruct)target).getByteArray(), returnID, transactionID, ((com.apple.mrj.jdirect.ByteArrayStruct)result).getByteArray());
  }

  public native static short AECreateAppleEvent(int theAEEventClass, int theAEEventID, byte[] target, short returnID, int transactionID, byte[] result);

  public static short AEPutParamDesc(com.apple.mrj.macos.generated.AppleEventStruct theAppleEvent, int theAEKeyword, com.apple.mrj.macos.generated.AEDescStruct theAEDesc) {
    // The event struct and the descriptor struct must both be ByteArrayStruct; theAEKeyword passes
    // through unchanged.
    return AEPutParamDesc(((com.apple.mrj.jdirect.ByteArrayStruct)theAppleEvent).getByteArray(), theAEKeyword, ((com.apple.mrj.jdirect.ByteArrayStruct)theAEDesc).getByteArray());
  }

  public native static short AEPutParamDesc(byte[] theAppleEvent, int theAEKeyword, byte[] theAEDesc);

  public static short AEGetParamDesc(com.apple.mrj.macos.generated.AppleEventStruct theAppleEvent, int theAEKeyword, int desiredType, com.apple.mrj.macos.generated.AEDescStruct result) {
    // desiredType and theAEKeyword are plain ints and need no conversion; only the two structs are
    // unwrapped.
    return AEGetParamDesc(((com.apple.mrj.jdirect.ByteArrayStruct)theAppleEvent).getByteArray(), theAEKeyword, desiredType, ((com.apple.mrj.jdirect.ByteArrayStruct)result).getByteArray());
  }

  public native static short AEGetParamDesc(byte[] theAppleEvent, int theAEKeyword, int desiredType, byte[] result);

  public static short AESizeOfNthItem(com.apple.mrj.macos.generated.AEDescListStruct theAEDescList, int index, int[] typeCode, int[] dataSize) {
    // Both int[] arguments go through assert__4, typeCode first and then dataSize, after the list
    // has been unwrapped.
    return AESizeOfNthItem(((com.apple.mrj.jdirect.ByteArrayStruct)theAEDescList).getByteArray(), index, com.apple.mrj.jdirect.NonNullArray.assert__4(typeCode), com.apple.mrj.jdirect.NonNullArray.assert__4(dataSize));
  }

  public native static short AESizeOfNthItem(byte[] theAEDescList, int index, int[] typeCode, int[] dataSize);

  public static short AEPutParamPtr(com.apple.mrj.macos.generated.AppleEventStruct theAppleEvent, int theAEKeyword, int typeCode, byte[] dataPtr, int dataSize) {
    // dataPtr is already a byte[] and goes to the native form without any check or wrapping.
    return AEPutParamPtr(((com.apple.mrj.jdirect.ByteArrayStruct)theAppleEvent).getByteArray(), theAEKeyword, typeCode, dataPtr, dataSize);
  }

  public native static short AEPutParamPtr(byte[] theAppleEvent, int theAEKeyword, int typeCode, byte[] dataPtr, int dataSize);

  public static short AEGetParamPtr(com.apple.mrj.macos.generated.AppleEventStruct theAppleEvent, int theAEKeyword, int desiredType, int[] typeCode, byte[] dataPtr, int maximumSize, int[] actualSize) {
    // dataPtr goes through as given, and maximumSize is an independent int the wrapper never
    // relates to dataPtr.length. typeCode and actualSize go through assert__4.
    return AEGetParamPtr(((com.apple.mrj.jdirect.ByteArrayStruct)theAppleEvent).getByteArray(), theAEKeyword, desiredType, com.apple.mrj.jdirect.NonNullArray.assert__4(typeCode), dataPtr, maximumSize, com.apple.mrj.jdirect.NonNullArray.assert__4(actualSize));
  }

  public native static short AEGetParamPtr(byte[] theAppleEvent, int theAEKeyword, int desiredType, int[] typeCode, byte[] dataPtr, int maximumSize, int[] actualSize);

  public static short AESizeOfParam(com.apple.mrj.macos.generated.AppleEventStruct theAppleEvent, int theAEKeyword, int[] typeCode, int[] dataSize) {
    // The conversion pattern is the same as for AESizeOfNthItem, with an event struct and keyword
    // in place of a list and index.
    return AESizeOfParam(((com.apple.mrj.jdirect.ByteArrayStruct)theAppleEvent).getByteArray(), theAEKeyword, com.apple.mrj.jdirect.NonNullArray.assert__4(typeCode), com.apple.mrj.jdirect.NonNullArray.assert__4(dataSize));
  }

  public native static short AESizeOfParam(byte[] theAppleEvent, int theAEKeyword, int[] typeCode, int[] dataSize);

  public static short AEGetAttributePtr(com.apple.mrj.macos.generated.AppleEventStruct theAppleEvent, int theAEKeyword, int desiredType, int[] typeCode, byte[] dataPtr, int maximumSize, int[] actualSize) {
    // This mirrors AEGetParamPtr argument for argument; only the native target differs.
    return AEGetAttributePtr(((com.apple.mrj.jdirect.ByteArrayStruct)theAppleEvent).getByteArray(), theAEKeyword, desiredType, com.apple.mrj.jdirect.NonNullArray.assert__4(typeCode), dataPtr, maximumSize, com.apple.mrj.jdirect.NonNullArray.assert__4(actualSize));
  }

  public native static short AEGetAttributePtr(byte[] theAppleEvent, int theAEKeyword, int desiredType, int[] typeCode, byte[] dataPtr, int maximumSize, int[] actualSize);

  public static short AESizeOfAttribute(com.apple.mrj.macos.generated.AppleEventStruct theAppleEvent, int theAEKeyword, int[] typeCode, int[] dataSize) {
    return AESizeOfAttribute(((com.apple.mrj.jdirect.ByteArrayStruct)theAppleEvent).getByteArray(), theAEKeyword, com.apple.mrj.jdirect.NonNullArray.assert__4(typeCode), com.apple.mrj.jdirect.NonNullArray.assert__4(dataSize));
  }

  public native static short AESizeOfAttribute(byte[] theAppleEvent, int theAEKeyword, int[] typeCode, int[] dataSize);

  public static short AEGetDescData(com.apple.mrj.macos.generated.AEDescStruct theAEDesc, byte[] dataPtr, int maximumSize) {
    // dataPtr and maximumSize pass unchanged; only theAEDesc is unwrapped.
    return AEGetDescData(((com.apple.mrj.jdirect.ByteArrayStruct)theAEDesc).getByteArray(), dataPtr, maximumSize);
  }

  public native static short AEGetDescData(byte[] theAEDesc, byte[] dataPtr, int maximumSize);
}
