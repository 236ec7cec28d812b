package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback TXNIncomingDataFilterProcPtr; see
 * TXNIncomingDataFilterClosureUPP.
 */
public interface TXNIncomingDataFilterInterface {
	boolean TXNIncomingDataFilter(int iEventRecord, int iEventRecordPtr, int iStart, int iEnd, int iRefIndex, int iRefType, int iTypes, int iClientData);
}
