import com.cs.cscomm310.CSBus310;
import com.cs.cscomm310.CSCommDataAnalysisObj;
import com.cs.cscomm310.command.Commands;
import com.cs.device.Device;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Uses the library as a caller would: discovers the devices on the bus behind COM port PORT,
 * detects the one at ADDRESS, sets its time and reads it back, then closes the port.
 * <p>
 * Usage: java -Dcomm.port.COM1=/dev/ttyUSB0 BusExample.java PORT ADDRESS
 */
public class BusExample {

    public static void main(String[] args) {
        CSBus310 bus = new CSBus310(Integer.parseInt(args[0]), 115200);

        ArrayList<Device> devices = bus.autoDiscoverDevice(new ArrayList<Device>());
        for (Device d : devices) {
            System.out.printf("discovered: address %s, id 0x%X, %s, version %s%n", d.getAddress(),
                    d.getIdentification(), d.getName(), d.getSoftwareVersion());
        }

        Device device = bus.detectDeviceByDeviceAddress(args[1]);
        if (device == null) {
            System.out.println("no device at address " + args[1]);
            bus.closePort(null);
            return;
        }
        System.out.println("detected: " + device.getName() + ", status " + device.getDetectStatus());

        Commands commands = new Commands();
        byte[] time = { 0x20, 0x26, 0x12, 0x17, 0x10, 0x30, 0x00, 0x00 };
        byte[] response = new byte[64];
        int reply = bus.sendCommand(device, commands.commandSetDeviceTime(time), response,
                new CSCommDataAnalysisObj(CSBus310.REPLY_FRAME_SIZE, CSBus310.NUM_OF_FRAME_INT));
        System.out.println("set device time: " + reply);
        reply = bus.sendCommand(device, commands.commandGetDeviceTime(), response,
                new CSCommDataAnalysisObj(CSBus310.REPLY_FRAME_SIZE + 8, CSBus310.NUM_OF_FRAME_INT));
        if (reply >= 0) {
            System.out.println("device time bytes: "
                    + Arrays.toString(Arrays.copyOfRange(response, CSBus310.PAYLOAD_START, CSBus310.PAYLOAD_START + reply)));
        } else {
            System.out.println("get device time: " + reply);
        }
        bus.closePort(null);
    }
}
