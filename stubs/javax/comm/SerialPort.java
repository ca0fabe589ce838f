/*
 * Stand-in for the Java Communications API (javax.comm), which no package registry serves: only
 * the members that CSBus310 calls, handing the real work on to jSerialComm.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An open serial port. Data bits, stop bits and parity take the same numbers as jSerialComm's
 * (8, 1 for one stop bit, 0 for no parity).
 */
public class SerialPort {

    private final com.fazecast.jSerialComm.SerialPort port;

    SerialPort(com.fazecast.jSerialComm.SerialPort port) {
        this.port = port;
    }

    public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity) {
        port.setComPortParameters(baudrate, dataBits, stopBits, parity);
    }

    /**
     * Events go only to a registered listener, and this stand-in takes none, so there is nothing
     * to switch on.
     */
    public void notifyOnDataAvailable(boolean enable) {
    }

    /**
     * A read then returns what has come, or 0 when nothing comes within ms.
     */
    public void enableReceiveTimeout(int ms) {
        port.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING, ms, 0);
    }

    public InputStream getInputStream() throws IOException {
        return port.getInputStreamWithSuppressedTimeoutExceptions();
    }

    public OutputStream getOutputStream() throws IOException {
        return port.getOutputStream();
    }

    public void close() {
        port.closePort();
    }

    /**
     * No listener can be registered with this stand-in, so there is none to remove.
     */
    public void removeEventListener() {
    }
}
