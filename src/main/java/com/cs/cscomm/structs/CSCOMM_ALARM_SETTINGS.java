/*
 * Fixes this raw record at 29 bytes, all kept unnamed in Data.
 */
package com.cs.cscomm.structs;

public class CSCOMM_ALARM_SETTINGS extends CSCOMM_RAW_STRUCT {

    public CSCOMM_ALARM_SETTINGS() {
        super(29);
    }
}
