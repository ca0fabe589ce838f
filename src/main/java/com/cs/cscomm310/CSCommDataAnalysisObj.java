package com.cs.cscomm310;

/**
 * What sendCommand must know of a reply: its whole length in bytes and how many 4-byte frame ints
 * it carries.
 */
public class CSCommDataAnalysisObj {

    private int totalNeedReceiveBytes;
    private int numOfFrameInt;

    public CSCommDataAnalysisObj(int totalNeedReceiveBytes, int numOfFrameInt) {
        this.totalNeedReceiveBytes = totalNeedReceiveBytes;
        this.numOfFrameInt = numOfFrameInt;
    }

    public int getTotalNeedReceiveBytes() {
        return totalNeedReceiveBytes;
    }

    public int getNumOfFrameInt() {
        return numOfFrameInt;
    }
}
