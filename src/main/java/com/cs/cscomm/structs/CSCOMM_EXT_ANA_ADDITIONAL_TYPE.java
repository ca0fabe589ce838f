/*
 * Fixes this raw record at 47 bytes, kept in Data unchanged.
 */
package com.cs.cscomm.structs;

public class CSCOMM_EXT_ANA_ADDITIONAL_TYPE extends CSCOMM_RAW_STRUCT {

    public CSCOMM_EXT_ANA_ADDITIONAL_TYPE() {
        super(47);
    }
}
