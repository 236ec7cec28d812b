/*
 * Collects Apple Event data-model constants as interface fields, so each is implicitly public,
 * static and final and any implementing class reads them unqualified: type and key codes, list
 * factors, array kinds, priorities, send modes and timeouts.
 */
package com.apple.mrj.macos.generated;

public interface AEDataModelConstants {
   int typeBoolean = 1651470188;
   int typeChar = 1413830740;
   int typeSInt16 = 1936224114;
   int typeSInt32 = 1819242087;
   int typeUInt32 = 1835100014;
   int typeSInt64 = 1668246896;
   int typeIEEE32BitFloatingPoint = 1936289383;
   int typeIEEE64BitFloatingPoint = 1685026146;
   int type128BitFloatingPoint = 1818518124;
   int typeDecimalStruct = 1684366189;
   /**
    * These aliases reuse the sized codes above: typeSMInt and typeShortInteger equal typeSInt16,
    * typeInteger and typeLongInteger equal typeSInt32, typeMagnitude equals typeUInt32, and
    * typeComp equals typeSInt64.
    */
   int typeSMInt = 1936224114;
   int typeShortInteger = 1936224114;
   int typeInteger = 1819242087;
   int typeLongInteger = 1819242087;
   int typeMagnitude = 1835100014;
   int typeComp = 1668246896;
   /**
    * typeSMFloat and typeShortFloat equal the 32-bit float code, while typeFloat and typeLongFloat
    * equal the 64-bit one.
    */
   int typeSMFloat = 1936289383;
   int typeShortFloat = 1936289383;
   int typeFloat = 1685026146;
   int typeLongFloat = 1685026146;
   int typeExtended = 1702392933;
   int typeAEList = 1818850164;
   int typeAERecord = 1919247215;
   int typeAppleEvent = 1634039412;
   int typeEventRecord = 1702261347;
   int typeTrue = 1953658213;
   int typeFalse = 1717660787;
   int typeAlias = 1634494835;
   int typeEnumerated = 1701737837;
   int typeType = 1954115685;
   int typeAppParameters = 1634758753;
   int typeProperty = 1886547824;
   int typeFSS = 1718842144;
   int typeFSRef = 1718841958;
   int typeKeyword = 1801812343;
   int typeSectionH = 1936024436;
   int typeWildCard = 707406378;
   int typeApplSignature = 1936287598;
   int typeQDRectangle = 1902408308;
   int typeFixed = 1718188132;
   int typeProcessSerialNumber = 1886613024;
   int typeApplicationURL = 1634759276;
   int typeNull = 1853189228;
   int typeKernelProcessID = 1802529124;
   int typeMachPort = 1886351988;
   int keyTransactionIDAttr = 1953653102;
   int keyReturnIDAttr = 1920231780;
   int keyEventClassAttr = 1702257516;
   int keyEventIDAttr = 1702259044;
   int keyAddressAttr = 1633969266;
   int keyOptionalKeywordAttr = 1869640811;
   int keyTimeoutAttr = 1953066351;
   int keyInteractLevelAttr = 1768846437;
   int keyEventSourceAttr = 1702064739;
   int keyMissedKeywordAttr = 1835627379;
   int keyOriginalAddressAttr = 1718775661;
   int keyAcceptTimeoutAttr = 1633907821;
   int kAEDescListFactorNone = 0;
   int kAEDescListFactorType = 4;
   int kAEDescListFactorTypeAndSize = 8;
   int kAutoGenerateReturnID = -1;
   int kAnyTransactionID = 0;
   /**
    * Array kinds take the values 0 to 4, with kAEHandleArray (value 2) declared after the others.
    */
   int kAEDataArray = 0;
   int kAEPackedArray = 1;
   int kAEDescArray = 3;
   int kAEKeyDescArray = 4;
   int kAEHandleArray = 2;
   /**
    * The two priorities are the only short constants here; everything else is int.
    */
   short kAENormalPriority = 0;
   short kAEHighPriority = 1;
   /**
    * Reply modes take the values 1 to 3 and the interaction levels take 16, 32 and 48 (48 is 16
    * plus 32). The remaining modes, from 64 up, are single distinct bits, so none of them overlaps
    * the reply values.
    */
   int kAENoReply = 1;
   int kAEQueueReply = 2;
   int kAEWaitReply = 3;
   int kAEDontReconnect = 128;
   int kAEWantReceipt = 512;
   int kAENeverInteract = 16;
   int kAECanInteract = 32;
   int kAEAlwaysInteract = 48;
   int kAECanSwitchLayer = 64;
   int kAEDontRecord = 4096;
   int kAEDontExecute = 8192;
   int kAEProcessNonReplyEvents = 32768;
   int kAEDefaultTimeout = -1;
   int kNoTimeOut = -2;
}
