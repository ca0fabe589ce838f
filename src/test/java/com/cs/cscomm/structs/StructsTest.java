/*
 * Checks the S461 log value records and the 605 report file info against hand-built byte records:
 * their sizes, the order in which parsing fills fields, that a NaN reading comes back as -9999,
 * that input one byte short is refused, and that the file info builds back to exactly its input
 * bytes.
 */
package com.cs.cscomm.structs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class StructsTest {

    /** The timestamp most significant byte first, then the floats little-endian. */
    private static byte[] record(int timeStamp, float... values) {
        ByteBuffer byteBuf = ByteBuffer.allocate(4 + 4 * values.length);
        byteBuf.putInt(timeStamp);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        for (float v : values) {
            byteBuf.putFloat(v);
        }
        return byteBuf.array();
    }

    @Test
    public void parsesS461LogValuesInOrderWithNaNAsMinus9999() {
        CSCOMM_S461_LOG_VALUE_FLOW_METER flow = new CSCOMM_S461_LOG_VALUE_FLOW_METER();
        // 4 timestamp bytes plus four 4-byte floats.
        assertEquals(20, flow.getSize());
        // The NaN in the second float slot reads back as -9999 in Velocity; the other values come
        // through unchanged.
        assertTrue(flow.parseByteArray(record(0x01020304, 1.5f, Float.NaN, 3f, -4f)));
        assertEquals(0x01020304, flow.TimeStamp);
        assertEquals(1.5f, flow.Flow, 0);
        assertEquals(-9999f, flow.Velocity, 0);
        assertEquals(3f, flow.Consumption, 0);
        assertEquals(-4f, flow.ConsumptionReverse, 0);

        CSCOMM_S461_LOG_VALUE_ENERGY_METER energy = new CSCOMM_S461_LOG_VALUE_ENERGY_METER();
        // 4 + 6 × 4 = 28.
        assertEquals(28, energy.getSize());
        assertTrue(energy.parseByteArray(record(1700000000, 1f, 2f, 3f, Float.NaN, 5f, 6f)));
        assertEquals(1700000000, energy.TimeStamp);
        assertEquals(1f, energy.Flow, 0);
        assertEquals(2f, energy.Velocity, 0);
        assertEquals(3f, energy.EnergyFLow, 0);
        assertEquals(-9999f, energy.Delta, 0);
        assertEquals(5f, energy.HeatEnergy, 0);
        assertEquals(6f, energy.ColdEnergy, 0);

        CSCOMM_S461_LOG_VALUE_ENERGY_METER_ADD_CONSUMPTION add = new CSCOMM_S461_LOG_VALUE_ENERGY_METER_ADD_CONSUMPTION();
        // 4 + 10 × 4 = 44; the NaN is put last so TempOutLet gets -9999.
        assertEquals(44, add.getSize());
        assertTrue(add.parseByteArray(record(42, 1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f, Float.NaN)));
        assertEquals(42, add.TimeStamp);
        assertEquals(1f, add.Flow, 0);
        assertEquals(2f, add.Velocity, 0);
        assertEquals(3f, add.Consumption, 0);
        assertEquals(4f, add.RevConsumption, 0);
        assertEquals(5f, add.EnergyFLow, 0);
        assertEquals(6f, add.Delta, 0);
        assertEquals(7f, add.HeatEnergy, 0);
        assertEquals(8f, add.ColdEnergy, 0);
        assertEquals(9f, add.TempInLet, 0);
        assertEquals(-9999f, add.TempOutLet, 0);
    }

    @Test
    public void tooShortS461RecordsAreRefused() {
        // Each buffer is one byte shorter than its record's size, so parsing must return false.
        assertFalse(new CSCOMM_S461_LOG_VALUE_FLOW_METER().parseByteArray(new byte[19]));
        assertFalse(new CSCOMM_S461_LOG_VALUE_ENERGY_METER().parseByteArray(new byte[27]));
        assertFalse(new CSCOMM_S461_LOG_VALUE_ENERGY_METER_ADD_CONSUMPTION().parseByteArray(new byte[43]));
    }

    @Test
    public void reportFileInfoParsesAndBuildsBack() {
        ByteBuffer byteBuf = ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN);
        // The name is written at 0 and the position jumps to 20, so bytes 12..19 stay zero and the
        // name field is 20 bytes wide.
        byteBuf.put("REPORT01.CSV".getBytes()).position(20);
        // File size at 20 and date at 24, both little-endian ints.
        byteBuf.putInt(70000).putInt(1700000000);
        byte[] bytes = byteBuf.array();

        CSCOMM_605REPORT_FILE_INFO info = new CSCOMM_605REPORT_FILE_INFO();
        assertTrue(info.parseByteArray(bytes));
        // trim drops the zero padding after the name.
        assertEquals("REPORT01.CSV", new String(info.File_Name).trim());
        assertEquals(70000, info.File_Size);
        assertEquals(1700000000, info.File_Date);
        // Building returns exactly the 28 input bytes, zero padding included.
        assertArrayEquals(bytes, info.buildByteArray());
        assertFalse(new CSCOMM_605REPORT_FILE_INFO().parseByteArray(new byte[27]));
    }
}
