package com.cs.cscomm310;

public class CommConstDS310 {

    /**
     * Which part of the logger setting a logger-setting write carries.
     */
    public static final byte LOG_CONTROL_LOG_SETTINGS_ALL = 0x00;
    public static final byte LOG_CONTROL_LOG_SETTINGS_DESP = 0x01;
    public static final byte LOG_CONTROL_LOG_SETTINGS_NUM_CH = 0x02;
    public static final byte LOG_CONTROL_LOG_SETTINGS_RATE = 0x03;
    public static final byte LOG_CONTROL_LOG_SETTINGS_MODE = 0x04;
    public static final byte LOG_CONTROL_LOG_SETTINGS_ALARM_TIME = 0x05;
    public static final byte LOG_CONTROL_LOG_SETTINGS_CH_ARRAY = 0x06;
    public static final byte LOG_CONTROL_LOG_SETTINGS_CH_CONDITION = 0x07;

    public static final int LEN_LOG_DESP = 32;
    /**
     * The DS310 channel count, as Device.removeAllChannelsDS310 uses it.
     */
    public static final int MAX_CHANNEL = 254;
}
