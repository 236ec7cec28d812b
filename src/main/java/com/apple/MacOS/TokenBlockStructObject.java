/*
 * Maps a fixed 100-byte token block onto a StructObject buffer and gives typed get and set methods
 * for each field at a hard-coded byte offset. Ints live at 0–28, four flag bytes at 32–35, short
 * arrays for delimiters and comments at 36–59, two shorts at 60 and 62, an int at 64, and eight
 * reserved ints at 68–99. Accessors read and write only through the inherited byte-offset methods,
 * so callers must keep each array index within that array's range.
 */
package com.apple.MacOS;

import com.apple.memory.MemoryObject;
import com.apple.memory.StructObject;

class TokenBlockStructObject extends StructObject {

    /**
     * Size of the block in bytes; the eight reserved four-byte ints starting at 68 end exactly at
     * 100.
     */
    public static final int sizeOfTokenBlock = 100;

    public int getSize() {

        return TokenBlockStructObject.sizeOfTokenBlock;
    }

    /**
     * The 25 fieldFiller ints, one per four-byte word at offsets 0 through 96, add up to the
     * 100-byte size; the accessors below use byte offsets and never touch these fields.
     */
    int fieldFiller0;

    int fieldFiller4;

    int fieldFiller8;

    int fieldFiller12;

    int fieldFiller16;

    int fieldFiller20;

    int fieldFiller24;

    int fieldFiller28;

    int fieldFiller32;

    int fieldFiller36;

    int fieldFiller40;

    int fieldFiller44;

    int fieldFiller48;

    int fieldFiller52;

    int fieldFiller56;

    int fieldFiller60;

    int fieldFiller64;

    int fieldFiller68;

    int fieldFiller72;

    int fieldFiller76;

    int fieldFiller80;

    int fieldFiller84;

    int fieldFiller88;

    int fieldFiller92;

    int fieldFiller96;

    final int getSource() {
        return this.getIntAt(0);
    }

    final void setSource(int theInt) {
        this.setIntAt(0, theInt);
    }

    final int getSourceLength() {
        return this.getIntAt(4);
    }

    final void setSourceLength(int theInt) {
        this.setIntAt(4, theInt);
    }

    final int getTokenList() {
        return this.getIntAt(8);
    }

    final void setTokenList(int theInt) {
        this.setIntAt(8, theInt);
    }

    final int getTokenLength() {
        return this.getIntAt(12);
    }

    final void setTokenLength(int theInt) {
        this.setIntAt(12, theInt);
    }

    final int getTokenCount() {
        return this.getIntAt(16);
    }

    final void setTokenCount(int theInt) {
        this.setIntAt(16, theInt);
    }

    final int getStringList() {
        return this.getIntAt(20);
    }

    final void setStringList(int theInt) {
        this.setIntAt(20, theInt);
    }

    final int getStringLength() {
        return this.getIntAt(24);
    }

    final void setStringLength(int theInt) {
        this.setIntAt(24, theInt);
    }

    final int getStringCount() {
        return this.getIntAt(28);
    }

    final void setStringCount(int theInt) {
        this.setIntAt(28, theInt);
    }

    final boolean getDoString() {
        // Any nonzero byte reads as true; the setters store only 1 or 0. The other three flags
        // work the same way.
        if (this.getByteAt(32) == 0) {
            return false;
        }
        return true;
    }

    final void setDoString(boolean theBool) {
        this.setByteAt(32, (theBool ? (byte) 1 : (byte) 0));
    }

    final boolean getDoAppend() {
        if (this.getByteAt(33) == 0) {
            return false;
        }
        return true;
    }

    final void setDoAppend(boolean theBool) {
        this.setByteAt(33, (theBool ? (byte) 1 : (byte) 0));
    }

    final boolean getDoAlphanumeric() {
        if (this.getByteAt(34) == 0) {
            return false;
        }
        return true;
    }

    final void setDoAlphanumeric(boolean theBool) {
        this.setByteAt(34, (theBool ? (byte) 1 : (byte) 0));
    }

    final boolean getDoNest() {
        if (this.getByteAt(35) == 0) {
            return false;
        }
        return true;
    }

    final void setDoNest(boolean theBool) {
        this.setByteAt(35, (theBool ? (byte) 1 : (byte) 0));
    }

    final short getLeftDelims(int theInt) {
        // Valid indexes are 0 and 1, at offsets 36 and 38; index 2 would compute 40, which is
        // rightDelims entry 0.
        return this.getShortAt(36 + (theInt * 2));
    }

    final void setLeftDelims(int theInt, short theShort) {
        this.setShortAt(36 + (theInt * 2), theShort);
    }

    final short getRightDelims(int theInt) {
        // Two entries at 40 and 42, ending where leftComment starts at 44.
        return this.getShortAt(40 + (theInt * 2));
    }

    final void setRightDelims(int theInt, short theShort) {
        this.setShortAt(40 + (theInt * 2), theShort);
    }

    final short getLeftComment(int theInt) {
        // Four entries, 44 through 50; rightComment starts at 52.
        return this.getShortAt(44 + (theInt * 2));
    }

    final void setLeftComment(int theInt, short theShort) {
        this.setShortAt(44 + (theInt * 2), theShort);
    }

    final short getRightComment(int theInt) {
        // Four entries, 52 through 58, just before escapeCode at 60.
        return this.getShortAt(52 + (theInt * 2));
    }

    final void setRightComment(int theInt, short theShort) {
        this.setShortAt(52 + (theInt * 2), theShort);
    }

    final short getEscapeCode() {
        return this.getShortAt(60);
    }

    final void setEscapeCode(short theShort) {
        this.setShortAt(60, theShort);
    }

    final short getDecimalCode() {
        return this.getShortAt(62);
    }

    final void setDecimalCode(short theShort) {
        this.setShortAt(62, theShort);

    }

    final int getItlResource() {
        return this.getIntAt(64);
    }

    final void setItlResource(int theInt) {
        this.setIntAt(64, theInt);
    }

    final int getReserved(int theInt) {
        // Eight entries: index 7 gives 68 + 28 = 96, the last word of the 100-byte block.
        return this.getIntAt(68 + (theInt * 4));
    }

    final void setReserved(int theInt, int theInt2) {
        this.setIntAt(68 + (theInt * 4), theInt2);
    }

    TokenBlockStructObject() {
        super();
    }

    /**
     * Fetches the whole byte array of theMemory, not just this block, and passes it to setBytesAt
     * with theAddress, the 100-byte size and 0.
     */
    TokenBlockStructObject(int theAddress, MemoryObject theMemory) {
        super();
        byte[] someBytes = theMemory.getBytes();
        this.setBytesAt(theAddress, TokenBlockStructObject.sizeOfTokenBlock,
                someBytes, 0);
    }

    }
