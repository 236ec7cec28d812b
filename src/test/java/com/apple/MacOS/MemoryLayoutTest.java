/*
 * Checks the byte layout of two Toolbox records built in Java. FSSpec holds a big-endian volume
 * reference and parent ID, followed by a length-prefixed name, and can be rebuilt from any offset
 * of a larger block. SndCommand keeps its fields in declaration order, and the same bytes can be
 * read through raw offsets.
 */
package com.apple.MacOS;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.apple.memory.ByteObject;
import com.apple.memory.MemoryReference;

import org.junit.jupiter.api.Test;

class MemoryLayoutTest {

    @Test
    void fsSpecRecordIsBigEndianWithPascalName() {
        // Volume -2 is the short 0xFFFE, so the record starts FF FE. Then come the parent ID's
        // bytes 01 02 03 04, then the name length 4 and the four characters.
        FSSpec spec = new FSSpec((short) -2, 0x01020304, "Disk");

        byte[] record = spec.getBytes();
        assertEquals(FSSpec.sizeOfFSSpec, record.length);
        assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xFE, 1, 2, 3, 4, 4, 'D', 'i', 's', 'k' },
            java.util.Arrays.copyOf(record, 11));

        // the same record read from inside a larger block, as StandardFileReply.getFile does
        ByteObject reply = new ByteObject(6 + FSSpec.sizeOfFSSpec);
        reply.setBytesAt(6, record.length, record);
        // The MemoryReference at offset 6 makes the constructor read the record from inside the
        // bigger block instead of from its start.
        FSSpec copy = new FSSpec(new MemoryReference(reply, 6));
        assertEquals(-2, copy.getVRefNum());
        assertEquals(0x01020304, copy.getParID());
        assertEquals("Disk", copy.getName());
    }

    @Test
    void structRecordIsItsFieldsInOrder() {
        SndCommand cmd = new SndCommand((short) 81, (short) -1, 0x0A0B0C0D);

        assertEquals(SndCommand.sizeOfSndCommand, cmd.getSize());
        assertEquals(81, cmd.getCmd());
        assertEquals(-1, cmd.getParam1());
        assertEquals(0x0A0B0C0D, cmd.getParam2());

        // param2 lies at offset 4, after two shorts. Writing an int there changes it, and its high
        // half, 0x1122, reads back as the short at that offset.
        cmd.setIntAt(4, 0x11223344);
        assertEquals(0x11223344, cmd.getParam2());
        assertEquals(0x1122, cmd.getShortAt(4));
    }
}
