/*
 * Fixes this raw record at 27 bytes, held as they arrive.
 */
package com.cs.cscomm.structs;

public class CSCOMM_ETHERNET_SETTING_DS310 extends CSCOMM_RAW_STRUCT {

    public CSCOMM_ETHERNET_SETTING_DS310() {
        super(27);
    }
}
