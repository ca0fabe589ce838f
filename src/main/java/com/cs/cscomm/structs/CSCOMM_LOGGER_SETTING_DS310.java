/*
 * Maps the DS310 logger setting to and from bytes. parseByteArray fills the public fields in
 * layout order, and buildByteArray writes them back in that same order. With the three arrays left
 * at their default lengths, a parse followed by a build gives back the input's first size bytes
 * unchanged.
 */
package com.cs.cscomm.structs;

import com.cs.cscomm310.CommConstDS310;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Little-endian logger setting: the description (LEN_LOG_DESP bytes), 1 byte of channel count, 4
 * bytes of rate, 2 bytes of mode, 8 bytes of alarm time, then the channel array (MAX_CHANNEL
 * bytes).
 */
public class CSCOMM_LOGGER_SETTING_DS310 extends CSCOMM_BASE_STRUCT {

    public CSCOMM_LOGGER_SETTING_DS310() {
        // 32 + 1 + 4 + 2 + 8 + 254 = 301 bytes with the DS310 constants.
        size = CommConstDS310.LEN_LOG_DESP + 1 + 4 + 2 + 8 + CommConstDS310.MAX_CHANNEL;
    }

    /**
     * Input shorter than 301 bytes makes a get throw BufferUnderflowException and returns false,
     * with the fields before the failing one already overwritten; bytes past 301 are ignored.
     */
    public boolean parseByteArray(byte[] byteArray) {  //little endian
        try {
            ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
            byteBuf.order(ByteOrder.LITTLE_ENDIAN);

            // Copies into the existing array, so a replaced Log_Desp shorter than LEN_LOG_DESP
            // makes this get throw.
            byteBuf.get(Log_Desp, 0, CommConstDS310.LEN_LOG_DESP);
            Num_Ch = byteBuf.get();
            Rate = byteBuf.getInt();
            Mode = byteBuf.getShort();
            byteBuf.get(Alarm_Time, 0, 8);
            byteBuf.get(Ch_Array, 0, CommConstDS310.MAX_CHANNEL);
        } catch (Exception e) {
            System.out.println("CSCOMM_LOGGER_SETTING_DS310 parseByteArray: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * A Log_Desp, Alarm_Time or Ch_Array replaced by a longer array overflows the 301-byte buffer
     * and null comes back; a shorter one shifts every later field and leaves zeros at the end.
     */
    public byte[] buildByteArray() { //little endian
        try {
            byte[] byteArray = new byte[size];
            ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
            byteBuf.order(ByteOrder.LITTLE_ENDIAN);
            byteBuf.put(Log_Desp);
            byteBuf.put(Num_Ch);
            byteBuf.putInt(Rate);
            byteBuf.putShort(Mode);
            byteBuf.put(Alarm_Time);
            byteBuf.put(Ch_Array);
            return byteArray;
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] Log_Desp = new byte[CommConstDS310.LEN_LOG_DESP];
    public byte Num_Ch;
    public int Rate;
    public short Mode;
    public byte[] Alarm_Time = new byte[8];
    public byte[] Ch_Array = new byte[CommConstDS310.MAX_CHANNEL];
}
