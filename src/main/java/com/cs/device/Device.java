/*
 * Represents one logged device: its identity, network and detection details, plus a 1-based array
 * of Channel objects whose filled slots run from index 1 to channelCount. Channel add, remove and
 * lookup keep that packing, and the measurement accessors pass through to the Channel in a slot.
 * On bad input or a failed call they return -9999, null or false instead of throwing.
 * setIdentification checks the id against a fixed table and sets the newCSDevice flag from the
 * result. The array size comes from the static DeviceConst limit, which removeAllChannelsDS310
 * rewrites for every Device built afterwards.
 */
package com.cs.device;

import com.cs.cscomm310.CommConstDS310;

import java.io.Serializable;

public class Device implements Serializable {

	private static final long serialVersionUID = -8960468898868374675L;
	/**
	 * Whether the device is valid
	 */
	private String detectStatus = null;
	
	public int getMaxChannelCount() {
		return maxChannelCount;
	}

	public void setMaxChannelCount(int maxChannelCount) {
		this.maxChannelCount = maxChannelCount;
	}

	/**
	 * The way the device detect
	 */
	private String detectType = null; 
	
	private short loggerAccessCode=0;
	
	private boolean initChannel = false;
	
	private boolean newCSDevice = false;
	
	/**
	 * Plain stored value: addChannel checks against DeviceConst.MAX_CHANNEL_PER_DEVICE, not this
	 * field.
	 */
	private int maxChannelCount = 100;
	
	public static final String DETECT_STATUS_VALID="Valid";
	public static final String DETECT_STATUS_INVALID="Invalid";
	
	public static final String DETECT_TYPE_MANUAL="Manual";
	public static final String DETECT_TYPE_AUTO="Auto";
	
	// New CS Protocol device id
	private static int[] NEW_CS_PROTOCOL_DEVICE_ID = {
		0x1051,0x1052,0x1053,0x1055,0x1060,0x1080,0x1082,
		0x1061,0x1062,0x1064,0x1065,0x1066,0x1067,0x1068,0x1069,0x106A,0x106B,0x106C,0x106D,
		0x106E,0x120A,0x120B,0x120C,0x120D,0x120E,0x120F,0x1210,0x1211,0x1049,0x104A
	};
	
	/**
	 * Loop bound for isNewCSProtocolDevice, fixed at the table length when the object is built.
	 */
	private int defaultNewCSProtocolDeviceSize = NEW_CS_PROTOCOL_DEVICE_ID.length;
	
	public Device(){

		// One extra slot because channels are numbered from 1, so index 0 stays unused by
		// addChannel.
		myChannels = new Channel[DeviceConst.MAX_CHANNEL_PER_DEVICE+1];
		// The current time in milliseconds gives each default-built device a distinct-looking
		// placeholder id.
		this.UUID="New Device " + System.currentTimeMillis();
	}
	
	public Device(String theUUID){
		myChannels = new Channel[DeviceConst.MAX_CHANNEL_PER_DEVICE+1];
		this.UUID=theUUID;
	}

	/**
	 * Each Channel is copied into a new object, into an array sized for the channel limit. name,
	 * address, location, description and softwareVersion must be non-null. status and initChannel
	 * keep their defaults.
	 */
	public Device(Device d) {
		myChannels = new Channel[DeviceConst.MAX_CHANNEL_PER_DEVICE+1];
		this.UUID = new String(d.UUID);
		this.identification = d.identification;
		this.busVersion = d.getBusVersion();
		this.name = new String(d.name);
		this.address = new String(d.address);
		// A missing IP or MAC address on the source becomes "0", matching the field defaults.
		if (d.ipAddress != null)
			this.ipAddress = new String(d.ipAddress);
		else
			this.ipAddress = "0";
		if (d.macAddress != null)
			this.macAddress = new String(d.macAddress);
		else
			this.macAddress = "0";
		this.location = new String(d.location);
		this.description = new String(d.description);
		this.softwareVersion = new String(d.softwareVersion);
		this.channelCount = d.channelCount;
		// Runs from 0 through channelCount inclusive, so a non-null slot 0 is copied too. Each
		// present Channel is copied into a new object, so later edits to one device's channels
		// don't reach the other.
		for (int i = 0; i <= d.channelCount; i++) {
			if (d.myChannels[i] != null)
				this.myChannels[i] = new Channel(d.myChannels[i]);
		}
		this.newCSDevice = d.newCSDevice;
		this.loggerAccessCode=d.loggerAccessCode;
		this.detectStatus = d.detectStatus;
		this.detectType = d.detectType;
		this.maxChannelCount = d.getMaxChannelCount();
	}

	public double getMeasurementValue(int channel) {
		// Any number outside 1..channelCount gives -9999. For example, with channelCount 3,
		// channel 4 or 0 gives -9999. An empty slot inside the range throws, which the catch also
		// turns into -9999.
		if ((channel > channelCount) || (channel < 1))
			return -9999;
		try {
			return myChannels[channel].getMeasurementValue();
		} catch (Exception e) {
			return -9999;
		}
	}

	public String getMeasurementUnit(int channel) {
		// Has no range check: an index past the array or a null slot throws, and the catch turns
		// that into null.
		try {
			return myChannels[channel].getMeasurementUnit();
		} catch (Exception e) {
			return null;
		}
	}

	public boolean setMeasurementValue(int channel, double value) {

		if (channel > channelCount)
			return false;
		try {
			myChannels[channel].setMeasurementValue(value);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean setMeasurementUnit(int channel, String unit) {
		try {
			// An empty unit is stored as a single space, while null is passed through unchanged.
			if (unit != null && "".equals(unit)) {
				unit = " ";
			}
			myChannels[channel].setMeasurementUnit(unit);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean addChannel(Channel c) {
		// The limit is read from the static DeviceConst value, which removeAllChannelsDS310 can
		// change.
		if (this.channelCount >= DeviceConst.MAX_CHANNEL_PER_DEVICE) {
			System.out.println("Exceed the max channel number allowed. Add channel failed.");
			return false;
		} else {
			// The count is raised before storing, so the first channel lands at index 1. For
			// example, count 0 becomes 1 and the channel goes to myChannels[1].
			channelCount++;
			myChannels[channelCount] = c;
			return true;
		}
	}

	public boolean removeChannel(int channel) {
		if (channel > channelCount) {
			System.out.println("Channel doesn't exist. Remove channel failed.");
			return false;
		} else {
			// Shifts every channel above the removed one down by one and clears its old slot. For
			// example, with count 3, removing 2 moves slot 3 into slot 2, nulls slot 3 and leaves
			// count 2.
			for (int i = 1; i <= channelCount; i++) {
				if (i > channel) { // large channels move front
					myChannels[i - 1] = myChannels[i];
					myChannels[i] = null;
				}
			}
		}
		channelCount--;
		return true;
	}

	public void removeAllChannels() {
		// Clears only slots 1..channelCount, so the packing stays valid with count 0.
		for (int i = 1; i <= this.channelCount; i++) {
			myChannels[i] = null;
		}
		this.channelCount = 0;
	}

	public Channel getChannel(int channel) {
		// Indexes above the count give null without touching the array.
		if (channel > this.channelCount)
			return null;
		return myChannels[channel];
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUUID() {
		return UUID;

	}

	public int getChannelCount() {
		return channelCount;
	}

	public void setUUID(String UUID) {
		this.UUID = UUID;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getIdentification() {
		return identification;
	}

	public void setIdentification(int identification) {
		this.identification = identification;
		// The newCSDevice flag is always re-derived from the id table here, which overrides any
		// earlier setNewCSDevice call.
		this.setNewCSDevice(isNewCSProtocolDevice(identification));
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getBusVersion() {
		return busVersion;
	}

	public void setBusVersion(int busVersion) {
		this.busVersion = busVersion;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	private String UUID = "";
	private int identification;
	private int busVersion;
	private String name = "New Device";
	private String address = "0";
	private String location = "";
	private String description = "";
	private String softwareVersion = "";
	private int status = -1;
	private String ipAddress = "0";
	private String macAddress = "0";
	
	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	
	public void removeAllChannelsDS310(){
		// Fills every slot 1..MAX_CHANNEL with a fresh Channel instead of emptying the device. The
		// static per-device limit is changed here too, which alters the array size and the
		// addChannel limit for all Devices.
		this.channelCount = CommConstDS310.MAX_CHANNEL;
		DeviceConst.MAX_CHANNEL_PER_DEVICE= CommConstDS310.MAX_CHANNEL;
		myChannels = new Channel[DeviceConst.MAX_CHANNEL_PER_DEVICE+1];
		for (int i = 1; i <= this.channelCount; i++) {
			myChannels[i]=new Channel();
		}
	}

	private int channelCount = 0;
	private Channel[] myChannels;

	public static final int DEVICE_STATUS_OFFLINE = -1;
	public static final int DEVICE_STATUS_ONLINE = 1;

	public short getLoggerAccessCode() {
		return loggerAccessCode;
	}

	public void setLoggerAccessCode(short loggerAccessCode) {
		this.loggerAccessCode = loggerAccessCode;
	}
	/**
	 * is a new cs protocol device
	 */
	private boolean isNewCSProtocolDevice(int id){
		// A linear scan that returns true on the first id that matches the table.
		for (int i = 0; i < defaultNewCSProtocolDeviceSize; i++) {
			if (NEW_CS_PROTOCOL_DEVICE_ID[i] == id)
				return true;
		}
		return false;
	}

	public boolean isNewCSDevice() {
		return newCSDevice;
	}

	public void setNewCSDevice(boolean newCSDevice) {
		this.newCSDevice = newCSDevice;
	}

	public boolean isInitChannel() {
		return initChannel;
	}

	public void setInitChannel(boolean initChannel) {
		this.initChannel = initChannel;
	}

	public String getDetectStatus() {
		return detectStatus;
	}

	public void setDetectStatus(String detectStatus) {
		this.detectStatus = detectStatus;
	}

	public String getDetectType() {
		return detectType;
	}

	public void setDetectType(String detectType) {
		this.detectType = detectType;
	}
}
