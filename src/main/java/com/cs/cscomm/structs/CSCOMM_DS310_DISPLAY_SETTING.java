/*
 * Fixes this raw record at 5 bytes; parsing copies them into Data.
 */
package com.cs.cscomm.structs;

public class CSCOMM_DS310_DISPLAY_SETTING extends CSCOMM_RAW_STRUCT {

    public CSCOMM_DS310_DISPLAY_SETTING() {
        super(5);
    }
}
