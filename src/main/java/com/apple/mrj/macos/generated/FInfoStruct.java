/*
 * Wraps a fixed 16-byte record in a ByteArrayStruct and reads or writes its fields by offset: a
 * four-byte type at 0, a four-byte creator at 4 and two-byte flags at 8.
 */
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.jdirect.Struct;

public class FInfoStruct extends ByteArrayStruct {

    public static final int sizeOfFInfo = 16;
    
    public FInfoStruct() {
        super(sizeOfFInfo);
    }
    
        public FInfoStruct(Struct other, int otherOffset) {
        super(sizeOfFInfo);
        // Copies sizeOfFInfo bytes starting at otherOffset in other, so other must hold at least
        // otherOffset + 16 bytes.
        setBytesAt(0, other.getBytesAt(otherOffset, sizeOfFInfo));
    }
     protected FInfoStruct(int structSize) {
        super(structSize);
    }

    public final int getFdType() {
        return(this.getIntAt(0));
    }

    public final void setFdType(int newValue) {
        this.setIntAt(0, newValue);
    }

    public final int getFdCreator() {
        return(this.getIntAt(4));
    }

    public final void setFdCreator(int newValue) {
        this.setIntAt(4, newValue);
    }

    public final short getFdFlags() {
        return(this.getShortAt(8));
    }

    public final void setFdFlags(short newValue) {
        this.setShortAt(8, newValue);
    }

        
    }
