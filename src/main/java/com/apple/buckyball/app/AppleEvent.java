/*
 * Wraps one Apple Event descriptor and gives typed access to its parameters and attributes, plus
 * suspend and resume for answering an event later. Each toolbox call runs between
 * CarbonLock.acquire and release, and the accessors go through getRef, which throws once dispose
 * has cleared the descriptor. Ownership decides disposal: a descriptor held with owner false is
 * never passed to AEDisposeDesc, while suspend takes ownership of the event and its linked reply
 * so that resume, dispose or finalize frees them later. resume writes an error number and optional
 * message into the linked reply before handing it back.
 */
package com.apple.buckyball.app;

import com.apple.buckyball.util.TB;
import com.apple.buckyball.util.Token;
import com.apple.buckyball.util.ToolboxError;
import com.apple.mrj.internal.jdirect.ArrayCopy;
import com.apple.mrj.macos.carbon.CarbonLock;
import com.apple.mrj.macos.generated.AEDataModelConstants;
import com.apple.mrj.macos.generated.AEDataModelFunctions;
import com.apple.mrj.macos.generated.AEDescListStruct;
import com.apple.mrj.macos.generated.AEDescStruct;
import com.apple.mrj.macos.generated.AEInteractionFunctions;
import com.apple.mrj.macos.generated.AppleEventStruct;
import com.apple.mrj.macos.generated.FSSpecStruct;
import com.apple.mrj.macos.generated.MemoryFunctions;

import java.io.UnsupportedEncodingException;

public class AppleEvent
{
    /**
     * matches treats this code as "any" for either the class or the ID.
     */
    public static final Token kWildCard = Token.of(AEDataModelConstants.typeWildCard);
    
    /**
     * Cleared to null by dispose; getRef and isDisposed test it.
     */
    private AppleEventStruct fAE;
    /**
     * The reply linked to a request event; dispatchAppleEvent builds replies with null here.
     */
    private final AppleEvent fReply;
    private final boolean fIsReply;
    /**
     * Set by suspend and never cleared, so isSuspended stays true after resume has disposed the
     * event.
     */
    private boolean fSuspended;
    /**
     * True when this object must free the descriptor with AEDisposeDesc; set by the constructor or
     * by suspend, cleared by dispose.
     */
    private boolean fOwner;
    
    AppleEvent(AppleEventStruct ae, boolean owner, boolean isReply,
        AppleEvent reply)
    {
        fAE = ae;
        fOwner = owner;
        fIsReply = isReply;
        fReply = reply;
    }
    
    /**
     * Repeat calls do nothing, because the first call nulls fAE; an AEDisposeDesc error is only
     * printed, not thrown, so dispose can run inside finally blocks.
     */
    void
        dispose()
    {
        try {
            CarbonLock.acquire();
            if (fAE != null) {
                if (fOwner) {
                    short err = AEDataModelFunctions.AEDisposeDesc(fAE);
                    if (err != 0)
                        System.err.println("Buckyball warning: Error " +
                            err + " from AEDisposeDesc");
                }
                fAE = null;
                fOwner = false;
            }
        }
        finally {
            CarbonLock.release();
        }
    }
    
    public void
        finalize()
    {
        // Frees a descriptor the object still owns when it is collected; an event that was never
        // suspended and was built with owner false is left alone.
        if (fAE != null && fOwner)
            dispose();
    }
    
    boolean
        isDisposed()
    {
        return fAE == null;
    }
    
    public boolean
        isReply()
    {
        return fIsReply;
    }
    
    public AppleEvent
        getReply()
    {
        return fReply;
    }
    
    public AppleEventStruct
        getRef()
    {
        if (fAE != null)
            return fAE;
        else
            throw new IllegalStateException("AppleEvent has been disposed");
    }
    
    public Token
        getEventClass()
    {
        return getTokenValuedAttribute(AEDataModelConstants.keyEventClassAttr);
    }
    
    public Token
        getEventID()
    {
        return getTokenValuedAttribute(AEDataModelConstants.keyEventIDAttr);
    }
    
    /**
     * Each half passes if the argument equals the wildcard code or the event's own attribute, e.g.
     * matches(kWildCard.toInt(), id) compares only the event ID; attributes are read only when the
     * wildcard test fails.
     */
    public boolean
        matches(int eventClass, int eventID)
    {
        return (eventClass == kWildCard.toInt() ||
            eventClass == getEventClass().toInt() ) && 
            (eventID == kWildCard.toInt() ||
            eventID == getEventID().toInt());
    }
  
    // AEDataModel.h
    
    public int
        getParamSize(Token keyword)
    {
        try {
            CarbonLock.acquire();
            int[] desiredType = new int[1];
            int[] size = new int[1];
            // AESizeOfParam reports both type and size; only the size is kept here, and
            // getParamType reads the type from the same call.
            TB.check(AEDataModelFunctions.AESizeOfParam(getRef(), keyword.toInt(), desiredType, size));
            return size[0];
        }
        finally {
            CarbonLock.release();
        }
    }
    
    public Token
        getParamType(Token keyword)
    {
        try {
            CarbonLock.acquire();
            int[] typeCodeOut = new int[1];
            int[] size = new int[1];
            TB.check(AEDataModelFunctions.AESizeOfParam(getRef(), keyword.toInt(), typeCodeOut, size));
            return Token.of(typeCodeOut[0]);
        } finally {
            CarbonLock.release();
        }
    }
    
    public byte[]
        getParam(Token keyword, Token desiredType)
    {
        try {
            CarbonLock.acquire();
            int[] typeCodeOut = new int[1];
            int[] size = new int[1];
            // The buffer is sized from the stored parameter, not from desiredType, and data.length
            // is passed as the limit so AEGetParamPtr writes at most that many bytes.
            byte[] data = new byte[getParamSize(keyword)];
            TB.check(AEDataModelFunctions.AEGetParamPtr(getRef(), keyword.toInt(),
                desiredType.toInt(), typeCodeOut, data, data.length, size));
            return data;
        }
        finally {
            CarbonLock.release();
        }
    }
    
    /**
     * Fetches the parameter coerced to a list and copies each item, coerced to desiredType, into
     * its own byte array; list indices are 1-based, so result[i] comes from index i + 1, and an
     * empty list gives an empty array.
     */
    public byte[][]
        getListParam(Token keyword, Token desiredType)
    {
        try {
            CarbonLock.acquire();
            int[] typeCodeOut = new int[1];
            int[] size = new int[1];
            AEDescListStruct descList = new AEDescListStruct();
            TB.check(AEDataModelFunctions.AEGetParamDesc(getRef(), keyword.toInt(),
                AEDataModelConstants.typeAEList, descList));
            
            AEDescStruct desc = new AEDescStruct();
            byte[][] result;
            try {
                // typeCodeOut is reused here to receive the item count.
                TB.check(AEDataModelFunctions.AECountItems(descList, typeCodeOut));
                int itemCount = typeCodeOut[0];
                result = new byte[itemCount][];
                
                for (int i = 0; i < itemCount; ++i) {
                    short err = AEDataModelFunctions.AEGetNthDesc(descList, i + 1,
                        desiredType.toInt(), typeCodeOut, desc);
                    // A coercion failure names the item's actual type when AESizeOfNthItem can
                    // read it, otherwise "unknown type".
                    if (err == -1700) {  // errAECoercionFail
                        String actualType = "unknown type";
                        if (AEDataModelFunctions.AESizeOfNthItem(descList, i+1,
                            typeCodeOut, size) == 0)
                            actualType = '\'' + Token.of(typeCodeOut[0]).toString() + '\'';
                        throw new ToolboxError("Could not coerce from " +
                            actualType + " to '" + desiredType + '\'',
                            -1700);
                        }
                    else if (err != 0)
                        TB.check(err);
                    // The item's bytes are copied out of the descriptor's data handle before the
                    // descriptor is disposed for the next loop pass to reuse.
                    int h = desc.getDataHandle();
                    int itemSize = MemoryFunctions.GetHandleSize(h);
                    result[i] = new byte[itemSize];
                    ArrayCopy.copyHandleToArray(h, 0, result[i], 0, itemSize);
                    AEDataModelFunctions.AEDisposeDesc(desc);
                }
            } finally {
                // Runs on normal and error exit alike, so the list descriptor and the last item
                // descriptor are released even when a check throws.
                AEDataModelFunctions.AEDisposeDesc(desc);
                AEDataModelFunctions.AEDisposeDesc(descList);
            }
            return result;
        }
        finally {
            CarbonLock.release();
        }
    }
    
    public FSSpecStruct[]
        getFSSpecListParam(Token keyword)
    {
        // Each item is fetched coerced to typeFSS and its raw bytes are copied into the backing
        // array of a new FSSpecStruct.
        byte[][] items = getListParam(keyword, Token.of(AEDataModelConstants.typeFSS));
        FSSpecStruct[] result = new FSSpecStruct[items.length];
        for (int i = 0; i < items.length; ++i) {
            result[i] = new FSSpecStruct();
            ArrayCopy.copyArrayToArray(items[i], 0, result[i].getArray(), 0,
                items[i].length);
        }
        return result;
    }
    
    // Add the param with the given type to the event
    // Parameters: keyword   - the key to associate with the param
    //             type      - the type of the param data
    //             data      - the actual contents of the param
    //             dataSize  - the number of bytes of the data array to use
    public void
        setParam(Token keyword, Token type, byte[] data, int dataSize)
    {
        // Checked before the lock is taken, so a bad size fails with no toolbox call; e.g.
        // dataSize 5 with a 4-byte array throws.
        if (dataSize < 0 || dataSize > data.length)
            throw new IllegalArgumentException("Illegal data size " + dataSize);
        
        try {
            CarbonLock.acquire();
            TB.check(AEDataModelFunctions.AEPutParamPtr(getRef(), keyword.toInt(),
                type.toInt(), data, dataSize));
        } finally {
            CarbonLock.release();
        }
    }
    
    public void
        setParam(Token keyword, Token type, byte[] data)
    {
        setParam(keyword, type, data, data.length);
    }
    
    public void
        setParam(Token keyword, int value)
    {
        try {
            CarbonLock.acquire();
            // The lock is held from filling the static buffer until the setParam call has read its
            // first 4 bytes.
            TB.unionBuf.setInt(value);
            setParam(keyword, Token.of(AEDataModelConstants.typeLongInteger), TB.unionBuf.getArray(), 4);
        } finally {
            CarbonLock.release();
        }
    }
    
    public void
        setParam(Token keyword, String value)
    {
        // encode a String in the same way as a typeChar parameter
        byte[] data;
        try {
            // The bytes carry no terminator; the platform default charset is used only when
            // MacRoman is not supported by the runtime.
            data = value.getBytes("MacRoman");
        }
        catch (UnsupportedEncodingException e) {
            data = value.getBytes();
        }
        setParam(keyword, Token.of(AEDataModelConstants.typeChar), data);
    }
    
    // AEDataModel.h
    
    public int
        getAttributeSize(Token keyword)
    {
        try {
            CarbonLock.acquire();
            int[] desiredType = new int[1];
            int[] size = new int[1];
            TB.check(AEDataModelFunctions.AESizeOfAttribute(getRef(), keyword.toInt(), desiredType, size));
            return size[0];
        }
        finally {
            CarbonLock.release();
        }
    }
    
    public Token
        getAttributeType(Token keyword)
    {
        try {
            CarbonLock.acquire();
            int[] typeCodeOut = new int[1];
            int[] size = new int[1];
            TB.check(AEDataModelFunctions.AESizeOfAttribute(getRef(), keyword.toInt(), typeCodeOut, size));
            return Token.of(typeCodeOut[0]);
        } finally {
            CarbonLock.release();
        }
    }
    
    public byte[]
        getAttribute(Token keyword, Token desiredType)
    {
        try {
            CarbonLock.acquire();
            int[] typeCode = new int[1];
            int[] size = new int[1];
            // Sized from the stored attribute, with data.length passed as the limit, as in
            // getParam.
            byte[] data = new byte[getAttributeSize(keyword)];
            TB.check(AEDataModelFunctions.AEGetAttributePtr(getRef(),
                keyword.toInt(), desiredType.toInt(), typeCode, data, data.length, size));
            return data;
        }
        finally {
            CarbonLock.release();
        }
    }
    
    private Token
        getTokenValuedAttribute(int keyword)
    {
        // Used by getEventClass and getEventID, and so by matches and toString.
        return Token.of(getAttribute(Token.of(keyword), Token.of(AEDataModelConstants.typeType)));
    }
    
    // AEInteraction
    
    public void
        suspend()
    {
        try {
            CarbonLock.acquire();
    if (fSuspended)
        throw new IllegalStateException("Already suspended");
    if (fIsReply)
        throw new IllegalStateException("Is a reply");
                            
            TB.check(AEInteractionFunctions.AESuspendTheCurrentEvent(getRef()));
            // State changes only after the toolbox call succeeds, so a failed suspend leaves the
            // event unowned and unsuspended.
            fSuspended = true;
            fOwner = true;
            
            if (fReply != null) {
                fReply.fSuspended = true;
                fReply.fOwner = true;
            }
        }
        finally {
            CarbonLock.release();
        }
    }
    
    /**
     * Requires a prior suspend. The reply gets 'errn' set to error and 'errs' only when
     * errorMessage is non-null, then both are handed back; both wrappers are disposed afterwards,
     * so neither can be used after resume.
     */
    public void
        resume(int error, String errorMessage)
    {
        try {
            CarbonLock.acquire();
    if (!fSuspended)
        throw new IllegalStateException("Not suspended");
    if (fIsReply)
        throw new IllegalStateException("Is a reply");
     
            if (fReply != null) {
                fReply.setParam(Token.of(1701999214), error);  // 'errn'
                if (errorMessage != null)
                    fReply.setParam(Token.of(1701999219), errorMessage);  // 'errs'
                
                AEInteractionFunctions.AEResumeTheCurrentEvent(getRef(), fReply.getRef(), null, 0);
                // Disposed here because suspend made this object the reply's owner.
                fReply.dispose();
            }
            
            dispose();
        }
        finally {
            CarbonLock.release();
        }
    }
    
    public boolean
        isSuspended()
    {
        return fSuspended;
    }
    
    public String
        toString()
    {
        // Reads both attributes through getRef, so it throws IllegalStateException after dispose.
        return "AppleEvent['" + getEventClass() + "'/'" + getEventID() + "']";
    }
}
