/*
 * Fixes this raw record at 204 bytes, stored unparsed in Data.
 */
package com.cs.cscomm.structs;

public class CSCOMM_DS310_CHANNEL_SETTING extends CSCOMM_RAW_STRUCT {

    public CSCOMM_DS310_CHANNEL_SETTING() {
        super(204);
    }
}
