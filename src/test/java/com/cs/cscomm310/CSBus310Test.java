/*
 * Drives CSBus310 end to end: socat joins two pty links, the bus link is handed to the bus through
 * the comm.port.COM7 system property, and a DeviceStandIn process listens on the dev link. Class
 * setup starts both processes once and waits until each is ready. Each test builds its own bus on
 * port 7, and the @After hook closes it so the line is free again. Tests cover opening and its
 * error codes, command replies and their status codes, discovery, and detection by address.
 */
package com.cs.cscomm310;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cs.cscomm310.command.Commands;
import com.cs.device.Device;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CSBus310 as a caller uses it, on a pseudo serial line made by socat, with the device stand-in
 * (devices at addresses 5 and 12) on the other end.
 */
public class CSBus310Test {

    private static final int PORT = 7;
    private static Path dir;
    private static Process socat;
    private static Process standIn;
    /**
     * A fresh instance per test method, built after startLineAndDevices has set the property that
     * maps PORT to the pty link.
     */
    private final CSBus310 bus = new CSBus310(PORT, 115200);
    private final Commands commands = new Commands();

    @BeforeClass
    public static void startLineAndDevices() throws Exception {
        dir = Files.createTempDirectory("bus");
        // Links bus and dev to the two ends of one raw, non-echoing pty pair, so bytes written at
        // one end are read at the other.
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + dir.resolve("bus"),
                "pty,raw,echo=0,link=" + dir.resolve("dev")).start();
        // Waits up to 100 × 50 ms = 5 s for socat to create the dev link.
        for (int i = 0; i < 100 && !Files.exists(dir.resolve("dev")); i++) {
            Thread.sleep(50);
        }
        // The classpath directory holding standin.DeviceStandIn, so the child JVM loads the same
        // compiled classes.
        String classes = new File(standin.DeviceStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes,
                "standin.DeviceStandIn", dir.resolve("dev").toString(), "5", "12").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
        // Reads until the process prints ready; a null line means its output ended first, and the
        // assertion fails the class setup.
        for (String line = out.readLine(); !"ready".equals(line); line = out.readLine()) {
            assertTrue("the device stand-in did not start", line != null);
        }
        // Maps COM7 to the bus link, the same property form BusExample's usage passes with -D.
        System.setProperty("comm.port.COM" + PORT, dir.resolve("bus").toString());
    }

    @AfterClass
    public static void stopLineAndDevices() throws Exception {
        // Both processes are destroyed and then awaited, so they have exited before the temporary
        // directory is deleted.
        standIn.destroy();
        socat.destroy();
        standIn.waitFor();
        socat.waitFor();
        Files.deleteIfExists(dir);
    }

    @After
    public void closePort() {
        // Closing after every test releases the line; a second CSBus310 opening a line already
        // held gets -4, as opensAndClosesThePort checks.
        bus.closePort(null);
    }

    private static Device device(String address) {
        Device d = new Device();
        d.setAddress(address);
        return d;
    }

    @Test
    public void opensAndClosesThePort() throws Exception {
        assertEquals(CSBus310.COMM_SUCCESS, bus.initiatePort(null));
        assertTrue(bus.isPortInitialized());
        // A second bus on the same port, while the first holds it, gets -4.
        assertEquals(-4, new CSBus310(PORT, 115200).initiatePort(null));
        assertEquals(CSBus310.COMM_SUCCESS, bus.closePort(null));
        assertFalse(bus.isPortInitialized());
        // Reopening after closePort succeeds, so closing releases the port.
        assertEquals(CSBus310.COMM_SUCCESS, bus.initiatePort(null));
        bus.closePort(null);
        // A python3 process takes an exclusive flock on the bus link and holds it for up to 60 s.
        Process holder = new ProcessBuilder("python3", "-c", "import fcntl, sys, time; f = open(sys.argv[1], 'rb'); "
                + "fcntl.flock(f, fcntl.LOCK_EX); print('held', flush=True); time.sleep(60)", dir.resolve("bus").toString()).start();
        try {
            assertEquals("held", new BufferedReader(new InputStreamReader(holder.getInputStream())).readLine());
            // While another process holds the lock, initiatePort returns -7.
            assertEquals(-7, bus.initiatePort(null));
        } finally {
            // Destroyed in finally so the lock is dropped even when an assertion fails; the reopen
            // after it shows the lock is gone.
            holder.destroy();
            holder.waitFor();
        }
        assertEquals(CSBus310.COMM_SUCCESS, bus.initiatePort(null));
        bus.closePort(null);
        // Port 8 is mapped to a path that does not exist, which initiatePort reports as -10.
        System.setProperty("comm.port.COM" + (PORT + 1), dir.resolve("none").toString());
        assertEquals(-10, new CSBus310(PORT + 1, 115200).initiatePort(null));
    }

    @Test
    public void sendsCommandsAndReadsReplies() {
        byte[] response = new byte[64];
        for (byte[] time : new byte[][] { { 1, 2, 3, 4, 5, 6, 7, 8 }, { 9, 10, 11, 12, 13, 14, 15, 16 } }) {
            // A set returns 0, its reply's payload length; the get after it returns 8, and its
            // payload at bytes 9..16 must equal what was set, checked with two values so a stale
            // first value cannot pass.
            assertEquals(0, bus.sendCommand(device("5"), commands.commandSetDeviceTime(time), response,
                    new CSCommDataAnalysisObj(13, 3)));
            assertEquals(8, bus.sendCommand(device("5"), commands.commandGetDeviceTime(), response,
                    new CSCommDataAnalysisObj(13 + 8, 3)));
            assertArrayEquals(time, Arrays.copyOfRange(response, 9, 17));
        }
        // Address 12 answers the restart with a nonzero status byte, which parsePacket reports as
        // -22.
        assertEquals(-22, bus.sendCommand(device("12"), commands.commandRestartDevice(), response,
                new CSCommDataAnalysisObj(13, 3)));
        // No device answers at 99, so the wait runs out and COMM_TIMEOUT (-2) comes back.
        assertEquals(CSBus310.COMM_TIMEOUT, bus.sendCommand(device("99"), commands.commandGetDeviceTime(), response,
                new CSCommDataAnalysisObj(13 + 8, 3)));
    }

    @Test
    public void discoversTheDevicesOnTheBus() {
        // A baud rate of 0 opens the port at the default rate.
        assertEquals(2, new CSBus310(PORT, 0).autoDiscoverDevice(new ArrayList<Device>()).size());
        // Found devices come back with 5 first, then 12, each filled from its device-info reply
        // and marked as auto-detected and valid.
        ArrayList<Device> devices = bus.autoDiscoverDevice(new ArrayList<Device>());
        assertEquals(2, devices.size());
        assertEquals("5", devices.get(0).getAddress());
        assertEquals(0x1051, devices.get(0).getIdentification());
        assertEquals("Device 5", devices.get(0).getName());
        assertEquals("12", devices.get(1).getAddress());
        assertEquals(0x1060, devices.get(1).getIdentification());
        assertEquals("Device 12", devices.get(1).getName());
        for (Device d : devices) {
            assertEquals(Device.DETECT_TYPE_AUTO, d.getDetectType());
            assertEquals(Device.DETECT_STATUS_VALID, d.getDetectStatus());
            assertTrue(d.isNewCSDevice());
        }
    }

    @Test
    public void detectsADeviceByItsAddress() {
        // The name and software version come from the info payload with their zero padding
        // trimmed.
        Device d = bus.detectDeviceByDeviceAddress("12");
        assertEquals("12", d.getAddress());
        assertEquals("Device 12", d.getName());
        assertEquals("1.0", d.getSoftwareVersion());
        assertEquals(Device.DETECT_STATUS_VALID, d.getDetectStatus());
        // Timing the failed detect checks that each retry really waits.
        long start = System.currentTimeMillis();
        assertNull(bus.detectDeviceByDeviceAddress("99"));
        // Three tries, each waiting out sendBytes' 12272 ms for a device info reply.
        assertTrue(System.currentTimeMillis() - start >= 3 * 12272);
    }
}
