/*
 * Drives a serial bus through javax.comm. initiatePort opens and configures the port. sendBytes
 * writes a packet and reads a fixed number of reply bytes within a computed timeout. sendCommand
 * wraps sendBytes with packing, parsing and result codes. The port, its streams and the
 * isPortInited flag are static, so every instance shares one open port. autoDiscoverDevice sets
 * autoDiscover while getDeviceInformationList runs, which makes sendCommand record each
 * responder's address instead of parsing the reply. An IOException during a send tears the port
 * down, so the next send reopens it.
 */
package com.cs.cscomm310;

import com.cs.cscomm.CommConst;
import com.cs.device.Device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.swing.JOptionPane;

public class CSBus310 extends CSCOMMExtend {

    public CSBus310() {
    }

    /**
     * A baudrate of 0 tells initiatePort to take the rate from CS_BUS_PORT_OPEN_FORMAT_ARGUMENT
     * instead.
     */
    public CSBus310(int portNumber, int baudrate)
    {
        myPortNumber = portNumber;
        myBaudrate = baudrate;
        System.out.println("CSBus310 port number: " + myPortNumber);
    }
    
    
    @Override
    protected void initiateCache() { 
        cache = new byte[512];       
    }   
    
    @Override
    public int initiatePort(String arg) {
        // Returns -4 when the port is already open. To reconfigure the port, call closePort first.
        if (isPortInited) {
            return -4;
        }

        if (!existCSConverter()) {
            if (initPortWarningDisplayed == false) {
                JOptionPane.showMessageDialog(null,
                        "<html>Failed to communicate to CS I-756x converter."
                        + "<br> "
                        + "<br>Please make sure you connect to a CS I-756x converter and set the right COM port number "
                        + "<br>in the Communication Settings."
                        + "<br>"
                        + "<br></html>");
                initPortWarningDisplayed = true;
            }
            return COMM_FAIL;
        }

        try {           
            // The caller's arg is ignored and rebuilt from the format string. For port 3 it
            // becomes "COM3,115200,8,1,0", so portName is "COM3" and the remainder is
            // "115200,8,1,0".
            arg = String.format(CS_BUS_PORT_OPEN_FORMAT_ARGUMENT, myPortNumber);

            String portName = arg.substring(0, arg.indexOf(","));
            arg = arg.substring(arg.indexOf(",") + 1);

            portId = CommPortIdentifier.getPortIdentifier(portName);
            // Opens the port under the owner name "CS-Bus" and waits up to 1000 ms for it. If
            // another owner still holds it, a PortInUseException leads to -7.
            serialPort = (SerialPort) portId.open("CS-Bus", 1000);
            if (serialPort == null) {
                return -10;
            }         

            int baudrate;
            // With myBaudrate 0 the rate is parsed from the string, which gives 115200.
            if (myBaudrate == 0) {
                baudrate = Integer.parseInt(arg.substring(0, arg.indexOf(",")));
            } else {
                baudrate = myBaudrate;
            }
            System.out.println("CSBus310 baudrate: " + baudrate);
            arg = arg.substring(arg.indexOf(",") + 1);

            int dataBits = Integer.parseInt(arg.substring(0, arg.indexOf(",")));
            arg = arg.substring(arg.indexOf(",") + 1);           

            int stopBits = Integer.parseInt(arg.substring(0, arg.indexOf(",")));
            arg = arg.substring(arg.indexOf(",") + 1);           

            // Parity is the last field and has no trailing comma, so the whole remaining string is
            // parsed.
            int parity = Integer.parseInt(arg);

            serialPort.setSerialPortParams(baudrate, dataBits, stopBits, parity);

            serialPort.notifyOnDataAvailable(true);

            // Each read blocks for at most about 2000 ms. This lets the read loop in sendBytes
            // return to its own timer check.
            serialPort.enableReceiveTimeout(2000);

            out = serialPort.getOutputStream();
            in = serialPort.getInputStream();
            // Once the port opens, the warning flag is set, so later failures show no dialog.
            initPortWarningDisplayed = true;
        } catch (PortInUseException pe) {
            pe.printStackTrace();
            System.out.println("CSBus310 initialPort - Port In Use: " + pe.getMessage());
            if (initPortWarningDisplayed == false) {
                JOptionPane.showMessageDialog(null, "COM port occupied. Please close other program that may be using it and try again.", "Failure", JOptionPane.ERROR_MESSAGE);
                initPortWarningDisplayed = true;
            }
            return -7;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            System.out.println("CSBus310 initialPort -io =============: " + ioe.getMessage());
            serialPort.close();
            return -10;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("CSBus310 initialPort: " + e);
            // A failure after the open must not leave the port held.
            if (serialPort != null) {
                serialPort.close();
            }
            if (initPortWarningDisplayed == false) {
                initPortWarningDisplayed = true;
            }
            return -10;
        }
        // Only reached when every configuration step succeeded; each failure path returns earlier
        // with a negative code.
        isPortInited = true;
        return COMM_SUCCESS;
    }

    private boolean existCSConverter() {
        return true;
    }

    @Override
    public int closePort(String arg) {
        // Closing an unopened port is a no-op that still reports success.
        if (!isPortInited) {
            return COMM_SUCCESS;
        }
        serialPort.close();
        isPortInited = false;
        return COMM_SUCCESS;
    }

    @Override
    public int sendBytes(Device d, byte[] sendPacket, byte[] response, CSCommDataAnalysisObj obj) {        
        if (!isPortInited) {
            // initiatePort ignores this string and uses its format constant instead. Any nonzero
            // result is reported as -10.
            if (initiatePort("COM%d,19200,8,1,0") != 0) {
                return -10;
            }
        }
        try {
            numBytesReceived = 0;
            dataReceived = false;
            out.write(sendPacket);
            // obj decides how many reply bytes are read, so response must be at least that long.
            int totalNeedReceiveBytes = obj.getTotalNeedReceiveBytes();

            int receivedBytes = 0;
            int readBytes=0;
            int timeOut = 0;
            // Auto-discover at 115200: 10000 + 1*270 + 0 = 10270 ms. Otherwise, with 100 bytes:
            // 10000 + (100/11520=0)*1000 + 1272 = 11272 ms. A myBaudrate of 0 opens the port at
            // the format string's 115200, so it is timed at that rate.
            if (autoDiscover) {
                int baudrate = myBaudrate == 0 ? MAX_BAUD_RATE : myBaudrate;
                timeOut = RS485_RESPOND_BASE_TIME_OUT
                        + MAX_BAUD_RATE / baudrate * MAX_DELAY_IN_BUS
                        + 130 / baudrate;
            } else {
                timeOut = RS485_RESPOND_BASE_TIME_OUT
                        + totalNeedReceiveBytes / (MAX_BAUD_RATE / 10) * 1000 //10 bits per byte at the maximum baud rate
                        + 1272;
            }
            // Adds 1000 ms when the byte count is not a multiple of 11520, in both modes. For
            // example, 100 % 11520 = 100, which is more than 0, so 1000 ms is added.
            if (totalNeedReceiveBytes % (MAX_BAUD_RATE / 10) > 0) {
                timeOut += 1000;
            }
            // The loop ends when all bytes arrive, when the stream reports end (-1), or when
            // timeOut has passed. The timer is checked only between reads, so one blocking read
            // can run past timeOut by up to the 2000 ms receive timeout.
            long timer = System.currentTimeMillis();
            while (receivedBytes < totalNeedReceiveBytes) {
                if (System.currentTimeMillis() - timer >= timeOut) {
                    break;
                }
                readBytes = in.read(response, receivedBytes, totalNeedReceiveBytes - receivedBytes);
                if (readBytes == -1) {
                    break;
                }
                receivedBytes += readBytes;
            }
            // numBytesReceived is updated only during auto discovery and stays 0 otherwise.
            if (autoDiscover) {
                numBytesReceived = receivedBytes;
            }
            // A partial reply still counts as success; only zero bytes is reported as
            // COMM_TIMEOUT. The parser or caller must handle short data.
            if (receivedBytes <= 0) {
                return COMM_TIMEOUT;
            }
            return COMM_SUCCESS;
        } catch (IOException ie) {
            System.out.println("CSBus310 sendBytes: " + ie.getMessage());
            // An I/O error closes the streams and port, so the next send reopens them.
            return fixWaitCommEventError();
        } catch (Exception e) {
            System.out.println("CSBus310 sendBytes: " + e.getMessage());
            return COMM_FAIL;
        }
    }

    @Override
    public boolean isPortInitialized() {
        return isPortInited;
    }

    @Override
    public ArrayList<Device> autoDiscoverDevice(ArrayList<Device> existingDevices) {
        try {
            autoDiscover = true;//workaround: don't parse packets when auto discover

            // The finally block clears autoDiscover even when this call throws or returns.
            return getDeviceInformationList(3315);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("autoDiscoverDevice: " + e.getMessage());
            return null;
        } finally {
            autoDiscover = false;
        }
    }

    /**
     * Closes each stream in its own try, so a failure on one still lets the other and the port
     * close. It clears isPortInited so sendBytes reopens the port next time, and it always returns
     * COMM_FAIL.
     */
    private int fixWaitCommEventError() {
        try {
            out.close();
        } catch (IOException ex) {
            Logger.getLogger(CSBus310.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            in.close();
        } catch (IOException ex) {
            Logger.getLogger(CSBus310.class.getName()).log(Level.SEVERE, null, ex);
        }

        serialPort.removeEventListener();
        serialPort.close();
        isPortInited = false;

        return COMM_FAIL;
    }

    @Override
    public boolean clearLoggedMemory() {
        return false;
    }

    @Override
    public int configDevice(String parameter, String value) {
        return COMM_FAIL;
    }

    /**
     * Returns the host's current clock, not a time read from the device.
     */
    @Override
    public Timestamp getDeviceTime() {
        return new Timestamp(System.currentTimeMillis());
    }

    @Override
    public int getSampleRate() {
        return -1;
    }

    @Override
    public int getMaximumFileSize() {
        return 5888;
    }

    @Override
    public int getDefaultFileIndex() {
        return 1;
    }


    /**
     * Sleeps 500 ms and swallows any interruption.
     */
    public static void retryInterval() {
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }
    }

    
    /**
     * The device argument is unused, and the shared port is closed for every device.
     */
    @Override
    public int closeDevicePort(Device dev) {
        return closePort(null);
    }
    
    /**
     * Used as a rate divisor: at 10 bits per byte, 115200 / 10 = 11520 bytes per second.
     */
    private static final int MAX_BAUD_RATE = 115200;
    /**
     * Milliseconds added per bus delay in auto-discover mode, scaled by how many times slower the
     * configured rate is than 115200.
     */
    private static final int MAX_DELAY_IN_BUS = 270;
    public static final String CS_BUS_PORT_OPEN_FORMAT_ARGUMENT = "COM%d,115200,8,1,0";
    public static final String BROADCAST_ADDRESS = "0";
    public final static int MAX_DEVICES_ALLOWED = 255;
    public static final int DEVICE_ADDRESS_START = 1;
    public static final int DEVICE_ADDRESS_END = 255;
    public static final String REG_KEY_USB_CS_I567X_ADAPTOR_ROOT = "SYSTEM\\CurrentControlSet\\Enum\\USB\\Vid_16c0&Pid_0644";
    public static final String REG_SAVE_FILE_NAME = "CSAdaptor.reg";
    
    protected final int RS485_RESPOND_BASE_TIME_OUT = 10000;
    
    private final int GET_DEVICE_INFORMATION_TIME_OUT = 1000;
    private final int WAITING_SLEEP_INTERVAL = 8;
    /**
     * Static, so the open state is shared by all instances along with the port and streams below.
     */
    protected static boolean isPortInited = false;
    static CommPortIdentifier portId;
    static SerialPort serialPort;
    static OutputStream out;
    static InputStream in;
    protected int myPortNumber = 1;
    protected int myBaudrate = 115200;
    private boolean initPortWarningDisplayed = false;
    private boolean dataReceived;
    private int responseTimeOut = 800;
    
    /**
     * Synchronized so two calls on this instance cannot interleave writes and reads on the port.
     */
    @Override
    public synchronized int sendCommand(Device d, byte[] command, byte[] response, CSCommDataAnalysisObj obj) {
        int reply = COMM_FAIL;
        // With retryTimes 1 the loop body runs once. A parse error of -255, -16 or -19 increments
        // retry, and the loop then exits returning that code.
        int retryTimes = 1;                     
        int retry = 0;
        
        while (retry < retryTimes) {
            try {
                byte[] sendPacket = packPacket(d, command);
                reply = sendBytes(d, sendPacket, response, obj);
                if (reply >= COMM_SUCCESS) {
                    if(autoDiscover){
                        // The first reply byte is taken as the responding device's address.
                        d.setAddress(String.valueOf(CommConst.byteToInt(response[0])));
                    }
                    //workaround: don't parse packets when auto discover
                    if (!autoDiscover) {                    
                        reply = parsePacket(response, obj);
                    }
                    if (reply == COMM_SUCCESS) {
                       // On success it returns the byte count less 4 per frame and 1 more. For
                       // example, 100 bytes with 3 frames gives 100 - 12 - 1 = 87.
                       return obj.getTotalNeedReceiveBytes()-obj.getNumOfFrameInt()*4 -1;
                    }
                    else if(reply==-22)
                       return reply;
                    else if (reply == -255 || 
                            reply == -16 ||
                            reply == -19) {
                        System.out.println("sendCommand: receive packet parse error: " + reply);                        
                        retry++;
                    } else {                        
                        return reply;
                    }
                } else {
                    // A failed send is reduced to exactly COMM_TIMEOUT or COMM_FAIL, and its
                    // original code is lost.
                    if (reply == COMM_TIMEOUT) {
                        System.out.println("485 sendCommand COMM_TIMEOUT reply="+reply);
                        return COMM_TIMEOUT;
                    } else {
                        System.out.println("485 sendCommand COMM_FAIL reply="+reply);
                        return COMM_FAIL;
                    }
                }
            } catch (Exception e) {
                System.out.println("sendCommand: " + e.getMessage());
                return COMM_FAIL;
            }
        }
        return reply;
    }
    
    /**
     * Of the four sendBytes overloads, only the one taking a response buffer and analysis object
     * is implemented; this one and the two below throw.
     */
    @Override
    protected int sendBytes(Device d, byte[] sendPacket){
        throw new UnsupportedOperationException("Not supported yet.");
    }
    @Override
    protected int sendBytes(Device d, byte[] sendPacket, int responseTimeOut){
        throw new UnsupportedOperationException("Not supported yet.");
    }  
    /**
     * There is no port address: the getter returns an empty string and the setter does nothing.
     */
    @Override
    public String getPortAddress() {
        return "";
    }    

    @Override
    public void setPortAddress(String addr) {
    }

    @Override
    protected int sendBytes(byte[] sendPacket){
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public Device detectDeviceByDeviceAddress(String address) {
        Device mySingleDevice = null;
        try {
            System.out.println("detectDeviceByDeviceAddress address = " + address);
            // Tries up to three times. After each null result it closes the shared port before
            // trying again. A found device is marked valid and offline.
            for (int index = 0; index < 3; index++) {
                mySingleDevice = getDeviceInfoByDeviceAddress(address);
                if (mySingleDevice != null) {
                    mySingleDevice.setDetectStatus(Device.DETECT_STATUS_VALID);
                    mySingleDevice.setStatus(Device.DEVICE_STATUS_OFFLINE);
                    break;
                } else {
                    System.err.println("cs comm not ok!!!!");
                    closeDevicePort(mySingleDevice);
                }
            }
        } catch (SecurityException sex) {
            mySingleDevice = null;
        } catch (Exception e) {
            mySingleDevice = null;
        }
        return mySingleDevice;
    }
     
    /**
     * Always returns -1 without changing the port.
     */
    @Override
     public int changePort(int newPort) {
         return -1;
     }
}
