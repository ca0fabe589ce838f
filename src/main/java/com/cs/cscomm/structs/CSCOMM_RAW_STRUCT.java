package com.cs.cscomm.structs;

import java.nio.ByteBuffer;

/**
 * A record whose fields the library does not name: its size bytes are kept as they are in Data,
 * so a setting read from a device can be written back unchanged or edited byte by byte.
 */
public abstract class CSCOMM_RAW_STRUCT extends CSCOMM_BASE_STRUCT {

    protected CSCOMM_RAW_STRUCT(int size) {
        this.size = size;
        Data = new byte[size];
    }

    /**
     * Input shorter than size returns false and leaves Data as it was.
     */
    public boolean parseByteArray(byte[] byteArray) {
        try {
            ByteBuffer.wrap(byteArray).get(Data, 0, size);
        } catch (Exception e) {
            System.out.println(getClass().getSimpleName() + " parseByteArray: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Data longer than size overflows the buffer and null is returned.
     */
    public byte[] buildByteArray() {
        try {
            byte[] byteArray = new byte[size];
            ByteBuffer.wrap(byteArray).put(Data);
            return byteArray;
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] Data;
}
