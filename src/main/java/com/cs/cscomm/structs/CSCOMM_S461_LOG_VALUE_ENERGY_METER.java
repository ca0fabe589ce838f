/*
 * Decodes a 28-byte log record: a 4-byte timestamp followed by six little-endian 32-bit floats for
 * flow, velocity, energy flow, delta, heat energy and cold energy. Any float that decodes as NaN
 * is stored as -9999, so callers see a plain number instead of NaN. buildByteArray returns null,
 * so the record is only ever read.
 */
package com.cs.cscomm.structs;

import com.cs.cscomm.CommConst;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

public class CSCOMM_S461_LOG_VALUE_ENERGY_METER extends CSCOMM_BASE_STRUCT {

    static Logger logger = Logger.getLogger(CSCOMM_S461_LOG_VALUE_ENERGY_METER.class.getName());
    public CSCOMM_S461_LOG_VALUE_ENERGY_METER() {
        size = 28;
    }
    
    public boolean parseByteArray(byte[] byteArray) {  //little endian
        try {                      
            ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);     
            byteBuf.order(ByteOrder.LITTLE_ENDIAN); 

            // The timestamp is read as four single bytes and converted by
            // CommConst.byteArrayToInt. Its byte order is therefore set by that helper, not by the
            // buffer's little-endian setting.
            byte[] countArray =  new byte[4];
            countArray[0] = byteBuf.get();
            countArray[1] = byteBuf.get();
            countArray[2] = byteBuf.get();
            countArray[3] = byteBuf.get();

            // Prints the four raw timestamp bytes as hex to standard output, with no newline.
            System.out.print(DatatypeConverter.printHexBinary(countArray));
            TimeStamp = CommConst.byteArrayToInt(countArray);
            
            float tmp = byteBuf.getFloat();
            // Only NaN is replaced by -9999. Infinities and ordinary values are kept as read, and
            // the same rule repeats for every float below.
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
        } catch (Exception e) {
            // A buffer shorter than 28 bytes throws BufferUnderflowException partway through. The
            // method then returns false, but fields assigned before the failure keep their new
            // values.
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
    public float EnergyFLow;
    public float Delta;
    public float HeatEnergy;
    public float ColdEnergy;
      
}
