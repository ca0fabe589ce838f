/*
 * Fixes this raw record at 116 bytes, kept whole in Data.
 */
package com.cs.cscomm.structs;

public class CSCOMM_SERVICE_COMPANY_INFO extends CSCOMM_RAW_STRUCT {

    public CSCOMM_SERVICE_COMPANY_INFO() {
        super(116);
    }
}
