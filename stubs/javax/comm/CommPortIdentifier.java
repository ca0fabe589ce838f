/*
 * Stand-in for the Java Communications API (javax.comm), which no package registry serves: only
 * the members that CSBus310 calls, handing the real work on to jSerialComm.
 */
package javax.comm;

/**
 * A port by name. The system property comm.port.NAME (for instance comm.port.COM3=/dev/ttyUSB0)
 * maps a name to a serial device path on this machine; an unmapped name is passed on as it is.
 */
public class CommPortIdentifier {

    private final String path;

    private CommPortIdentifier(String path) {
        this.path = path;
    }

    public static CommPortIdentifier getPortIdentifier(String portName) {
        return new CommPortIdentifier(System.getProperty("comm.port." + portName, portName));
    }

    /**
     * Opens the port; null when it can't be opened. jSerialComm does not tell why an open failed,
     * so PortInUseException is never thrown here.
     */
    public SerialPort open(String appName, int timeout) throws PortInUseException {
        com.fazecast.jSerialComm.SerialPort port = com.fazecast.jSerialComm.SerialPort.getCommPort(path);
        if (!port.openPort()) {
            return null;
        }
        return new SerialPort(port);
    }
}
