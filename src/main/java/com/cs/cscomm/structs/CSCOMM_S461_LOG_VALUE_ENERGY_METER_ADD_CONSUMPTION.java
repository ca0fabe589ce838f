/*
 * Decodes a 44-byte log record: a 4-byte timestamp followed by ten little-endian 32-bit floats.
 * The floats are, in order, flow, velocity, consumption, reverse consumption, energy flow, delta,
 * heat energy, cold energy, inlet temperature and outlet temperature. Each NaN float is stored as
 * -9999 in place of NaN. buildByteArray returns null, so the record is only parsed.
 */
package com.cs.cscomm.structs;

import com.cs.cscomm.CommConst;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.log4j.Logger;

public class CSCOMM_S461_LOG_VALUE_ENERGY_METER_ADD_CONSUMPTION extends CSCOMM_BASE_STRUCT {

    static Logger logger = Logger.getLogger(CSCOMM_S461_LOG_VALUE_ENERGY_METER_ADD_CONSUMPTION.class.getName());
    public CSCOMM_S461_LOG_VALUE_ENERGY_METER_ADD_CONSUMPTION() {
        // 4 timestamp bytes plus 10 floats of 4 bytes each gives 44 bytes. This must match the
        // number of reads in parseByteArray.
        size = 4+4*10;
    }
    
    public boolean parseByteArray(byte[] byteArray) {  //little endian
        try {                                             
            ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);      
            byteBuf.order(ByteOrder.LITTLE_ENDIAN);  
            
            // The timestamp bytes are taken one at a time and passed to CommConst.byteArrayToInt,
            // so the buffer's little-endian order does not apply to them.
            byte[] countArray =  new byte[4];
            countArray[0] = byteBuf.get();
            countArray[1] = byteBuf.get();
            countArray[2] = byteBuf.get();
            countArray[3] = byteBuf.get();
            TimeStamp = CommConst.byteArrayToInt(countArray);
            
            // The floats are read in the fixed order of the record, so the assignments below must
            // follow that order. A NaN becomes -9999, and every other value is kept as is.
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
            RevConsumption = tmp;           
            tmp = byteBuf.getFloat();
            if(Float.isNaN(tmp)){
                tmp=-9999;
            }
            EnergyFLow = tmp;            
            tmp = byteBuf.getFloat();
            if(Float.isNaN(tmp)){
                tmp=-9999;
            }
            Delta = tmp;            
            tmp = byteBuf.getFloat();
            if(Float.isNaN(tmp)){
                tmp=-9999;
            }
            HeatEnergy = tmp;
            tmp = byteBuf.getFloat();
            if(Float.isNaN(tmp)){
                tmp=-9999;
            }
            ColdEnergy = tmp;         
            tmp = byteBuf.getFloat();
            if(Float.isNaN(tmp)){
                tmp=-9999;
            }
            // The two temperatures are the last 8 bytes of the record. They follow the same
            // NaN-to-minus-9999 rule.
            TempInLet = tmp;         
            tmp = byteBuf.getFloat();
            if(Float.isNaN(tmp)){
                tmp=-9999;
            }
            TempOutLet = tmp;         
        } catch (Exception e) {
            // Input shorter than 44 bytes underflows on a read and returns false. Fields already
            // assigned keep their new values.
            System.out.println("CSCOMM_S461_LOG_VALUE_ENERGY_METER_ADD_CONSUMPTION parseByteArray: " + e.getMessage());
            return false;
        }   
        return true;
    }
        /**
         * Returns null, so this record type cannot be serialized by this class.
         */
        public byte[] buildByteArray() {
            return null;
        }
 
    public int TimeStamp;
    public float Flow;
    public float Velocity;   
    public float Consumption;
    public float RevConsumption;
    public float EnergyFLow;
    public float Delta;
    public float HeatEnergy;
    public float ColdEnergy;
    public float TempInLet;
    public float TempOutLet;     
        

}
