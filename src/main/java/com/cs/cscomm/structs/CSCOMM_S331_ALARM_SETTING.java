/*
 * Fixes this raw record at 19 bytes, read and written verbatim.
 */
package com.cs.cscomm.structs;

public class CSCOMM_S331_ALARM_SETTING extends CSCOMM_RAW_STRUCT {

    public CSCOMM_S331_ALARM_SETTING() {
        super(19);
    }
}
