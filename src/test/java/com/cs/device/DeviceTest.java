/*
 * Tests Device through its public methods: 1-based channel numbers, the per-channel measurement
 * values and units, the limit on the number of channels, copying, protocol detection from the
 * identification, and the DS310 reset. The channel limit is a mutable static in DeviceConst that
 * removeAllChannelsDS310 changes, so restoreLimit runs after every test to put it back.
 */
package com.cs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class DeviceTest {

    @After
    public void restoreLimit() {
        // JUnit runs tests in no fixed order, so without this reset a test that ran after the
        // DS310 test would build 254 channels instead of 100.
        DeviceConst.MAX_CHANNEL_PER_DEVICE = 100;
    }

    /**
     * Channel i, counting from 1, gets value i*10 and unit "u"+i; for example, a count of 3 gives
     * 10, 20, 30 and u1, u2, u3. Each add is asserted, so a count above the limit fails here.
     */
    private static Device deviceWithChannels(int count) {
        Device d = new Device("dev");
        for (int i = 1; i <= count; i++) {
            assertTrue(d.addChannel(new Channel()));
            d.setMeasurementValue(i, i * 10);
            d.setMeasurementUnit(i, "u" + i);
        }
        return d;
    }

    @Test
    public void keepsChannelsAndMeasurements() {
        Device d = deviceWithChannels(3);
        assertEquals(20, d.getMeasurementValue(2), 0);
        assertEquals("u2", d.getMeasurementUnit(2));
        // -9999 is what the getter returns for a number outside 1..count, both past the end (4)
        // and at 0.
        assertEquals(-9999, d.getMeasurementValue(4), 0);
        assertEquals(-9999, d.getMeasurementValue(0), 0);
        assertFalse(d.setMeasurementValue(4, 1));
        d.setMeasurementUnit(1, "");
        // An empty unit reads back as a single space.
        assertEquals(" ", d.getMeasurementUnit(1));

        assertTrue(d.removeChannel(2));
        assertEquals(2, d.getChannelCount());
        // Removing channel 2 shifts the later channels down, so the old channel 3 (30, "u3") is
        // now number 2 and number 3 no longer exists.
        assertEquals(30, d.getMeasurementValue(2), 0);
        assertEquals("u3", d.getMeasurementUnit(2));
        assertNull(d.getChannel(3));
        assertFalse(d.removeChannel(3));

        d.removeAllChannels();
        assertEquals(0, d.getChannelCount());
        assertEquals(-9999, d.getMeasurementValue(1), 0);
    }

    @Test
    public void refusesChannelsPastTheLimit() {
        // The device is filled to exactly the limit, and every add up to it is accepted; the next
        // add is refused and the count stays the same.
        Device d = deviceWithChannels(DeviceConst.MAX_CHANNEL_PER_DEVICE);
        assertFalse(d.addChannel(new Channel()));
        assertEquals(DeviceConst.MAX_CHANNEL_PER_DEVICE, d.getChannelCount());
    }

    @Test
    public void copyHasNewChannelsAndTakesMore() {
        Device d = deviceWithChannels(2);
        Device copy = new Device(d);
        // The copy holds new Channel objects, so writing 99 to the copy leaves the original's 10,
        // and adding a channel to the copy leaves the original at 2.
        assertNotSame(d.getChannel(1), copy.getChannel(1));
        assertEquals(20, copy.getMeasurementValue(2), 0);
        copy.setMeasurementValue(1, 99);
        assertEquals(10, d.getMeasurementValue(1), 0);
        assertTrue(copy.addChannel(new Channel()));
        assertEquals(3, copy.getChannelCount());
        assertEquals(2, d.getChannelCount());
    }

    @Test
    public void identificationSetsNewProtocolFromTheList() {
        Device d = new Device();
        // 0x1050 clears the flag that 0x1051 set, so each call decides the protocol again rather
        // than only setting it.
        d.setIdentification(0x1051);
        assertTrue(d.isNewCSDevice());
        d.setIdentification(0x1050);
        assertFalse(d.isNewCSDevice());
        d.setIdentification(0x104A);
        assertTrue(d.isNewCSDevice());
    }

    @Test
    public void removeAllChannelsDS310Fills254() {
        Device d = deviceWithChannels(1);
        // Unlike removeAllChannels, this leaves 254 channels and raises the shared limit to 254,
        // so channel 254 can be written and a 255th add is refused.
        d.removeAllChannelsDS310();
        assertEquals(254, d.getChannelCount());
        assertEquals(254, DeviceConst.MAX_CHANNEL_PER_DEVICE);
        assertTrue(d.setMeasurementValue(254, 7));
        assertEquals(7, d.getMeasurementValue(254), 0);
        assertFalse(d.addChannel(new Channel()));
    }
}
