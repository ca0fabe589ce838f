/*
 * Converts a 28-byte little-endian record to and from a 20-byte name field followed by two 32-bit
 * ints, a size and a date. parseByteArray fills the public fields from a received buffer.
 * buildByteArray writes the same fields, in the same order, into a new array of length size.
 */
package com.cs.cscomm.structs;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CSCOMM_605REPORT_FILE_INFO extends CSCOMM_BASE_STRUCT implements Serializable {
    public CSCOMM_605REPORT_FILE_INFO() {
        size = 8 + 20;
    }
      
    public boolean parseByteArray(byte[] byteArray) {  //little endian
         try {      
            ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
            byteBuf.order(ByteOrder.LITTLE_ENDIAN);

            // Copies exactly 20 bytes into File_Name. Input shorter than 28 bytes makes a later
            // get throw, and the method then returns false.
            byteBuf.get(File_Name, 0, 20);                  
            File_Size = byteBuf.getInt();
            File_Date = byteBuf.getInt();
        } catch (Exception e) {
            System.out.println("CSC0MM_IMG_FILE_INFO: " + e.getMessage());
            return false;
         }
         
         return true;
    }
    
    public byte[] buildByteArray() { //little endian
        try {
        byte[] byteArray = new byte[size];
        ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        // Writes the whole File_Name array, so the layout holds only while it stays 20 bytes long;
        // a longer array overflows the 28-byte buffer and the method returns null.
        byteBuf.put(File_Name);
        byteBuf.putInt(File_Size);
        byteBuf.putInt(File_Date);
    
        
        return byteArray;
        } catch (Exception e) {
            return null;
        }
    }
    
    
    public byte[] File_Name = new byte[20];   
        
    public int File_Size; 
    public int File_Date; 
}
