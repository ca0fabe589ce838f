/*
 * Fixes this raw record at 22 bytes, stored raw in Data.
 */
package com.cs.cscomm.structs;

public class CSCOMM_MB_DRIVER_SETTING extends CSCOMM_RAW_STRUCT {

    public CSCOMM_MB_DRIVER_SETTING() {
        super(22);
    }
}
