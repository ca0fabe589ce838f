/*
 * Checks request framing and reply checking without a serial line, calling the protected
 * packPacket and parsePacket from the same package on a bus built with the no-argument
 * constructor.
 */
package com.cs.cscomm310;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cs.device.Device;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;

public class CSCOMMExtendTest {

    private final CSBus310 bus = new CSBus310();

    /**
     * Builds a reply from address 5: length 4 + payload, echoed 01 FF 01, the status byte, the
     * payload, then a CRC32 over everything before it; an 8-byte payload gives 21 bytes.
     */
    private static byte[] reply(int status, byte[] payload) {
        ByteBuffer byteBuf = ByteBuffer.allocate(13 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuf.put((byte) 5).putInt(4 + payload.length).put(new byte[] { 1, (byte) 0xFF, 1 });
        byteBuf.put((byte) status).put(payload);
        byteBuf.putInt(CSCOMMExtend.crc32(byteBuf.array(), byteBuf.position()));
        return byteBuf.array();
    }

    @Test
    public void packsARequestFrame() {
        Device d = new Device();
        d.setAddress("200");
        byte[] frame = bus.packPacket(d, new byte[] { 1, (byte) 0xFF, 0x1C });
        // Address 200 goes out as the unsigned byte 200, then length 3 little-endian (3,0,0,0); 1
        // + 4 + 3 + 4 = 12 bytes.
        assertArrayEquals(new byte[] { (byte) 200, 3, 0, 0, 0, 1, (byte) 0xFF, 0x1C }, Arrays.copyOf(frame, 8));
        assertEquals(CSCOMMExtend.crc32(frame, 8), ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN).getInt(8));
        assertEquals(12, frame.length);
    }

    @Test
    public void parsesAReplyAndTellsItsFaults() {
        CSCommDataAnalysisObj timeReply = new CSCommDataAnalysisObj(13 + 8, 3);
        byte[] good = reply(0, new byte[8]);
        assertEquals(CSCOMMExtend.COMM_SUCCESS, bus.parsePacket(good, timeReply));
        // Flipping a payload bit breaks the CRC.
        good[10] ^= 1;
        assertEquals(-255, bus.parsePacket(good, timeReply));
        byte[] tooLong = reply(0, new byte[8]);
        // A length of 100 exceeds 21 - 9 = 12, so the frame is refused before any CRC read.
        tooLong[1] = 100;
        assertEquals(-255, bus.parsePacket(tooLong, timeReply));
        assertEquals(-22, bus.parsePacket(reply(1, new byte[8]), timeReply));
        // A 4-byte payload makes a 17-byte reply, not the 21 expected, so the result is -16.
        assertEquals(-16, bus.parsePacket(reply(0, new byte[4]), timeReply));
    }
}
