/*
 * Fixes this raw record at 51 bytes, passed through byte for byte.
 */
package com.cs.cscomm.structs;

public class CSCOMM_CURVE_GRAPHIC_YAXIS extends CSCOMM_RAW_STRUCT {

    public CSCOMM_CURVE_GRAPHIC_YAXIS() {
        super(51);
    }
}
