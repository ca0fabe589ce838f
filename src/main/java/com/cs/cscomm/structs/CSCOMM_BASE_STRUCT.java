package com.cs.cscomm.structs;

/**
 * Base of every struct: size is the byte count of the record, set by each constructor.
 */
public abstract class CSCOMM_BASE_STRUCT {

    protected int size;

    public int getSize() {
        return size;
    }

    public abstract boolean parseByteArray(byte[] byteArray);

    public abstract byte[] buildByteArray();
}
