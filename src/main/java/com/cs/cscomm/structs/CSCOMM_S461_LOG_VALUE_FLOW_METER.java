/*
 * Decodes a 20-byte log record: a 4-byte timestamp followed by four little-endian floats for flow,
 * velocity, consumption and reverse consumption. Each NaN float is stored as -9999. buildByteArray
 * returns null.
 */
package com.cs.cscomm.structs;

import com.cs.cscomm.CommConst;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CSCOMM_S461_LOG_VALUE_FLOW_METER extends CSCOMM_BASE_STRUCT {

    
    public CSCOMM_S461_LOG_VALUE_FLOW_METER() {
        // 4 timestamp bytes plus 4 floats of 4 bytes each gives 20 bytes.
        size = 4+4*4;
    }

    public boolean parseByteArray(byte[] byteArray) {  //little endian
        try {       
            ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);    
            byteBuf.order(ByteOrder.LITTLE_ENDIAN);  
            // The timestamp byte order comes from CommConst.byteArrayToInt, not from the buffer
            // order set above.
            byte[] countArray =  new byte[4];
            countArray[0] = byteBuf.get();
            countArray[1] = byteBuf.get();
            countArray[2] = byteBuf.get();
            countArray[3] = byteBuf.get();
            TimeStamp = CommConst.byteArrayToInt(countArray);

            // Floats are assigned in record order. A NaN value becomes -9999, and every other
            // value passes through unchanged.
            float tmp = byteBuf.getFloat();
            if(Float.isNaN(tmp)){
                tmp=-9999;
            }
            Flow = tmp;
            tmp = byteBuf.getFloat();
            if(Float.isNaN(tmp)){
                tmp=-9999;
            }
            Velocity = tmp; 
            tmp = byteBuf.getFloat();
            if(Float.isNaN(tmp)){
                tmp=-9999;
            }
            Consumption = tmp;            
            tmp = byteBuf.getFloat();
            if(Float.isNaN(tmp)){
                tmp=-9999;
            }
            ConsumptionReverse = tmp;
        } catch (Exception e) {
            // A buffer under 20 bytes throws on a read and returns false, leaving any fields
            // already set.
            System.out.println("CSCOMM_S461LOG_VALUE parseByteArray: " + e.getMessage());
            return false;
        }        
        return true;
    }
    
    public byte[] buildByteArray() {
        return null;
    }
 
    
    public int TimeStamp;
    public float Flow;
    public float Velocity;   
    public float Consumption;
    public float ConsumptionReverse;
}
