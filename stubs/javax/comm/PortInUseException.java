/*
 * Stand-in for the Java Communications API (javax.comm), which no package registry serves: only
 * the members that CSBus310 calls, handing the real work on to jSerialComm.
 */
package javax.comm;

public class PortInUseException extends Exception {
}
