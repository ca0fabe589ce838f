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

    /** The error jSerialComm reports when another process holds the port's lock (EAGAIN). */
    private static final int PORT_LOCKED = 11;

    private final String path;

    private CommPortIdentifier(String path) {
        this.path = path;
    }

    public static CommPortIdentifier getPortIdentifier(String portName) {
        return new CommPortIdentifier(System.getProperty("comm.port." + portName, portName));
    }

    /**
     * Opens the port. Throws PortInUseException when another process holds the port, and returns
     * null when it can't be opened for any other reason.
     */
    public SerialPort open(String appName, int timeout) throws PortInUseException {
        com.fazecast.jSerialComm.SerialPort port = com.fazecast.jSerialComm.SerialPort.getCommPort(path);
        if (!port.openPort()) {
            if (port.getLastErrorCode() == PORT_LOCKED) {
                throw new PortInUseException();
            }
            return null;
        }
        return new SerialPort(port);
    }
}
