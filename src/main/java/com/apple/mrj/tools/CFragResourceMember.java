/*
 * Copies one variable-length member out of a cfrg resource, starting at a given byte offset, into
 * a struct buffer fixed at 258 bytes.
 */
package com.apple.mrj.tools;

import com.apple.mrj.macos.generated.CFragResourceMemberStruct;

class CFragResourceMember extends CFragResourceMemberStruct {

    public static final int maxSizeCFragResourceMember = 258;

    public CFragResourceMember(CFragResource resource, int offset) {
    	super(maxSizeCFragResourceMember);
    	int memberStart1 = offset;
    	// copy the 42-byte fixed part first to learn the member's full size
    	setBytesAt(0, resource.getBytesAt(memberStart1, 42));
    	short memberSize = getMemberSize();
    	// Size checks run before the second copy, so only sizes from 42 to 258 ever reach it and
    	// it stays inside the buffer.
    	if (memberSize > maxSizeCFragResourceMember) {
    		throw new ArrayIndexOutOfBoundsException("malformed cfrg resource (too big)");
    	}
    	if (memberSize < 42) {
    		throw new ArrayIndexOutOfBoundsException("malformed cfrg resource (too small)");
    	}
    	// Copies the rest of the member after its fixed part; for example, a member size of 60
    	// copies 18 more bytes from offset + 42.
    	setBytesAt(42, resource.getBytesAt(memberStart1 + 42, memberSize - 42));
    }
}
