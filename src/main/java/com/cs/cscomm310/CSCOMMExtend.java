package com.cs.cscomm310;

import com.cs.cscomm.CommConst;
import com.cs.cscomm310.command.Commands;
import com.cs.device.Device;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.zip.CRC32;

/**
 * The link to the devices on a bus, and the frame they speak. Lengths and CRC are little-endian.
 * <p>
 * Request: the device's address (1 byte, 0 is broadcast); the length of the body (4 bytes); the
 * body, which is a Commands packet (category, subcategory, action, parameters); a CRC32 of every
 * byte before it (4 bytes).
 * <p>
 * Reply: the answering device's address (1 byte); the length of the body (4 bytes); the body: the
 * first three bytes of the request's body echoed (zero where it is shorter), a status byte (0 for
 * done), then the payload; a CRC32 of every byte before it (4 bytes). A reply with an n-byte
 * payload is 13 + n bytes, holds three frame ints, and its payload starts at byte 9.
 * <p>
 * The device-info payload (the reply to Commands.commandGetDeviceInfo) is 52 bytes: the
 * identification (4 bytes), the software version (16 bytes) and the name (32 bytes), each string
 * ASCII and zero-padded.
 */
public abstract class CSCOMMExtend {

    public static final int COMM_SUCCESS = 0;
    public static final int COMM_FAIL = -1;
    public static final int COMM_TIMEOUT = -2;

    public static final int NUM_OF_FRAME_INT = 3;
    public static final int REPLY_FRAME_SIZE = 13;
    public static final int PAYLOAD_START = 9;
    public static final int LEN_SOFTWARE_VERSION = 16;
    public static final int LEN_DEVICE_NAME = 32;
    public static final int DEVICE_INFO_SIZE = 4 + LEN_SOFTWARE_VERSION + LEN_DEVICE_NAME;

    protected byte[] cache;
    protected boolean autoDiscover = false;
    protected int numBytesReceived = 0;

    public CSCOMMExtend() {
        initiateCache();
    }

    protected abstract void initiateCache();

    public abstract int initiatePort(String arg);

    public abstract int closePort(String arg);

    public abstract int sendBytes(Device d, byte[] sendPacket, byte[] response, CSCommDataAnalysisObj obj);

    protected abstract int sendBytes(Device d, byte[] sendPacket);

    protected abstract int sendBytes(Device d, byte[] sendPacket, int responseTimeOut);

    protected abstract int sendBytes(byte[] sendPacket);

    public abstract boolean isPortInitialized();

    public abstract ArrayList<Device> autoDiscoverDevice(ArrayList<Device> existingDevices);

    public abstract boolean clearLoggedMemory();

    public abstract int configDevice(String parameter, String value);

    public abstract Timestamp getDeviceTime();

    public abstract int getSampleRate();

    public abstract int getMaximumFileSize();

    public abstract int getDefaultFileIndex();

    public abstract int closeDevicePort(Device dev);

    public abstract int sendCommand(Device d, byte[] command, byte[] response, CSCommDataAnalysisObj obj);

    public abstract String getPortAddress();

    public abstract void setPortAddress(String addr);

    public abstract Device detectDeviceByDeviceAddress(String address);

    public abstract int changePort(int newPort);

    public static int crc32(byte[] data, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, length);
        return (int) crc.getValue();
    }

    /**
     * Frames a Commands packet as a request to the device's address.
     */
    protected byte[] packPacket(Device d, byte[] command) {
        byte[] packet = new byte[1 + 4 + command.length + 4];
        ByteBuffer byteBuf = ByteBuffer.wrap(packet);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        byteBuf.put((byte) Integer.parseInt(d.getAddress()));
        byteBuf.putInt(command.length);
        byteBuf.put(command);
        byteBuf.putInt(crc32(packet, byteBuf.position()));
        return packet;
    }

    /**
     * Checks a reply: -255 when its CRC fails or falls outside the buffer, -22 when the device
     * refused the command, -16 when its length is not the one expected, else COMM_SUCCESS.
     */
    protected int parsePacket(byte[] response, CSCommDataAnalysisObj obj) {
        ByteBuffer byteBuf = ByteBuffer.wrap(response);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        int length = byteBuf.getInt(1);
        int crcStart = 1 + 4 + length;
        if (length < 0 || length > response.length - 9 || byteBuf.getInt(crcStart) != crc32(response, crcStart)) {
            return -255;
        }
        if (response[8] != 0) {
            return -22;
        }
        if (crcStart + 4 != obj.getTotalNeedReceiveBytes()) {
            return -16;
        }
        return COMM_SUCCESS;
    }

    /**
     * Broadcasts COMMAND_RETRIEVE_DEVICE_INFORMATION; every device answers with a payload-less
     * reply that carries its address, and each one found is then asked for its information.
     */
    protected ArrayList<Device> getDeviceInformationList(int size) {
        ArrayList<Device> devices = new ArrayList<Device>();
        Device broadcast = new Device();
        broadcast.setAddress(CSBus310.BROADCAST_ADDRESS);
        byte[] response = new byte[size];
        int reply = sendCommand(broadcast, Commands.COMMAND_RETRIEVE_DEVICE_INFORMATION.getBytes(), response,
                new CSCommDataAnalysisObj(size, NUM_OF_FRAME_INT));
        if (reply < COMM_SUCCESS) {
            return devices;
        }
        // Each later send resets numBytesReceived, so the count of this one is kept here.
        int received = numBytesReceived;
        for (int i = 0; i + REPLY_FRAME_SIZE <= received; i += REPLY_FRAME_SIZE) {
            Device d = getDeviceInfoByDeviceAddress(String.valueOf(CommConst.byteToInt(response[i])));
            if (d != null) {
                d.setDetectType(Device.DETECT_TYPE_AUTO);
                d.setDetectStatus(Device.DETECT_STATUS_VALID);
                devices.add(d);
            }
        }
        return devices;
    }

    /**
     * Asks the device at address for its information; null when no good reply comes.
     */
    public Device getDeviceInfoByDeviceAddress(String address) {
        Device d = new Device();
        d.setAddress(address);
        int reply = sendCommand(d, new Commands().commandGetDeviceInfo(), cache,
                new CSCommDataAnalysisObj(REPLY_FRAME_SIZE + DEVICE_INFO_SIZE, NUM_OF_FRAME_INT));
        if (reply < COMM_SUCCESS) {
            return null;
        }
        ByteBuffer byteBuf = ByteBuffer.wrap(cache, PAYLOAD_START, DEVICE_INFO_SIZE);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        d.setIdentification(byteBuf.getInt());
        d.setSoftwareVersion(new String(cache, byteBuf.position(), LEN_SOFTWARE_VERSION, StandardCharsets.US_ASCII).trim());
        d.setName(new String(cache, byteBuf.position() + LEN_SOFTWARE_VERSION, LEN_DEVICE_NAME, StandardCharsets.US_ASCII).trim());
        return d;
    }
}
