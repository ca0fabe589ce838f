package com.cs.cscomm;

/**
 * Byte helpers shared by the packets and the structs. The numeric helpers are big-endian (most
 * significant byte first), and byteArrayToInt undoes intToByteArray.
 */
public class CommConst {

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    public static int byteArrayToInt(byte[] b) {
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    public static byte[] intToByteArray(int value) {
        return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
    }

    public static byte[] shortToByteArray(short value) {
        return new byte[] { (byte) (value >> 8), (byte) value };
    }

    /**
     * The string's bytes in an array of length bytes, cut or zero-padded.
     */
    public static byte[] stringToByteArray(String s, int length) {
        byte[] bytes = new byte[length];
        byte[] src = s.getBytes();
        System.arraycopy(src, 0, bytes, 0, Math.min(src.length, length));
        return bytes;
    }
}
