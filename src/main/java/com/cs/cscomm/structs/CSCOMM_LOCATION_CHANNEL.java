/*
 * Fixes this raw record at 68 bytes, copied whole into Data.
 */
package com.cs.cscomm.structs;

public class CSCOMM_LOCATION_CHANNEL extends CSCOMM_RAW_STRUCT {

    public CSCOMM_LOCATION_CHANNEL() {
        super(68);
    }
}
