package com.cs.device;

public class DeviceConst {

	/**
	 * Not final: Device.removeAllChannelsDS310 raises it to 254 for every device.
	 */
	public static int MAX_CHANNEL_PER_DEVICE = 100;
}
