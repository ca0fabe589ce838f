/*
 * Stand-in for the devices on an RS-485 bus: no device or converter is on these machines. It is
 * not a device; it answers the few requests that the bus jobs send, in the frame that
 * CSCOMMExtend documents, on one end of a pseudo serial line.
 *
 * Usage: DeviceStandIn LINE_PATH ADDRESS...
 */
package standin;

import com.cs.cscomm310.CSCOMMExtend;
import com.cs.cscomm310.command.Commands;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeMap;

public class DeviceStandIn {

    /** Taken from Device's list of new-protocol device ids. */
    private static final int[] IDENTIFICATIONS = { 0x1051, 0x1060, 0x1080 };

    private static final Commands COMMANDS = new Commands();
    private static final byte[] GET_DEVICE_INFO = COMMANDS.commandGetDeviceInfo();
    private static final byte[] GET_DEVICE_TIME = COMMANDS.commandGetDeviceTime();
    private static final byte[] SET_DEVICE_TIME = COMMANDS.commandSetDeviceTime(new byte[8]);

    /** Each device by bus address: the 8 time bytes last set, and its identification. */
    private static final TreeMap<Integer, byte[]> times = new TreeMap<Integer, byte[]>();
    private static final TreeMap<Integer, Integer> identifications = new TreeMap<Integer, Integer>();

    public static void main(String[] args) throws IOException {
        for (int i = 1; i < args.length; i++) {
            int address = Integer.parseInt(args[i]);
            times.put(address, new byte[8]);
            identifications.put(address, IDENTIFICATIONS[(i - 1) % IDENTIFICATIONS.length]);
        }
        DataInputStream in = new DataInputStream(new FileInputStream(args[0]));
        OutputStream out = new FileOutputStream(args[0]);
        System.out.println("ready");
        System.out.flush();
        while (true) {
            byte[] head = new byte[5];
            in.readFully(head);
            int length = ByteBuffer.wrap(head, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            byte[] frame = Arrays.copyOf(head, 5 + length + 4);
            in.readFully(frame, 5, length + 4);
            int crc = ByteBuffer.wrap(frame, 5 + length, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            if (crc != CSCOMMExtend.crc32(frame, 5 + length)) {
                continue;
            }
            byte[] body = Arrays.copyOfRange(frame, 5, 5 + length);
            int address = head[0] & 0xFF;
            Set<Integer> answering = address == 0 ? times.keySet()
                    : times.containsKey(address) ? Collections.singleton(address) : Collections.<Integer>emptySet();
            for (int device : answering) {
                out.write(answer(device, body));
            }
            out.flush();
        }
    }

    private static byte[] answer(int address, byte[] body) {
        if (Arrays.equals(body, Commands.COMMAND_RETRIEVE_DEVICE_INFORMATION.getBytes())) {
            return reply(address, body, 0, new byte[0]);
        }
        if (Arrays.equals(body, GET_DEVICE_INFO)) {
            ByteBuffer info = ByteBuffer.allocate(CSCOMMExtend.DEVICE_INFO_SIZE).order(ByteOrder.LITTLE_ENDIAN);
            info.putInt(identifications.get(address));
            info.put(Arrays.copyOf("1.0".getBytes(), CSCOMMExtend.LEN_SOFTWARE_VERSION));
            info.put(Arrays.copyOf(("Device " + address).getBytes(), CSCOMMExtend.LEN_DEVICE_NAME));
            return reply(address, body, 0, info.array());
        }
        if (Arrays.equals(body, GET_DEVICE_TIME)) {
            return reply(address, body, 0, times.get(address));
        }
        if (body.length == SET_DEVICE_TIME.length && Arrays.equals(body, 0, 3, SET_DEVICE_TIME, 0, 3)) {
            times.put(address, Arrays.copyOfRange(body, 3, 11));
            return reply(address, body, 0, new byte[0]);
        }
        return reply(address, body, 1, new byte[0]);
    }

    private static byte[] reply(int address, byte[] body, int status, byte[] payload) {
        byte[] frame = new byte[CSCOMMExtend.REPLY_FRAME_SIZE + payload.length];
        ByteBuffer byteBuf = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
        byteBuf.put((byte) address);
        byteBuf.putInt(4 + payload.length);
        byteBuf.put(Arrays.copyOf(body, 3));
        byteBuf.put((byte) status);
        byteBuf.put(payload);
        byteBuf.putInt(CSCOMMExtend.crc32(frame, byteBuf.position()));
        return frame;
    }
}
