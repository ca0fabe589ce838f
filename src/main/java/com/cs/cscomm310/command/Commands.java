/*
 * Builds the request packets a host sends to a device, one public method per request. Each method
 * allocates a fresh byte array, writes a category byte, a sub-category byte and an action byte
 * taken from the private constants, then appends its payload at fixed offsets. The class keeps no
 * state besides those constants, so calls can come in any order and every packet returned is a new
 * array. Most builders catch exceptions, print them and return null, and several also return null
 * on a wrong-length argument. The S418 and S461 builders at the end have no try block, so their
 * exceptions reach the caller.
 */
package com.cs.cscomm310.command;

import com.cs.cscomm.CommConst;
import com.cs.cscomm.structs.CSCOMM_605REPORT_FILE_INFO;
import com.cs.cscomm.structs.CSCOMM_ALARM_SETTINGS;
import com.cs.cscomm.structs.CSCOMM_CURVE_GRAPHIC_YAXIS;
import com.cs.cscomm.structs.CSCOMM_DS310_CHANNEL_SETTING;
import com.cs.cscomm.structs.CSCOMM_DS310_DISPLAY_SETTING;
import com.cs.cscomm.structs.CSCOMM_ETHERNET_SETTING_DS310;
import com.cs.cscomm.structs.CSCOMM_EXT_ANA_ADDITIONAL_TYPE;
import com.cs.cscomm.structs.CSCOMM_LOCATION_CHANNEL;
import com.cs.cscomm.structs.CSCOMM_LOGGER_SETTING_DS310;
import com.cs.cscomm.structs.CSCOMM_MB_DRIVER_SETTING;
import com.cs.cscomm.structs.CSCOMM_S307_ALARM_SETTINGS;
import com.cs.cscomm.structs.CSCOMM_S331_ALARM_SETTING;
import com.cs.cscomm.structs.CSCOMM_SERVICE_COMPANY_INFO;
import com.cs.cscomm310.CommConstDS310;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi-byte ints and shorts are encoded by the CommConst helpers, so those helpers, not these
 * builders, decide their byte order. ByteBuffer with little-endian order is used only for the
 * float error value and for the upgrade size, offset and length fields.
 */
public class Commands {
	
	public static final String  COMMAND_RETRIEVE_DEVICE_INFORMATION="A";
	
	
	/**
	 * Category 0x01 with sub-category 0xFF is the pair that commandSetDeviceAddress writes. The
	 * same two values are defined again below as COMMAND_CTY_SYS_INFO and
	 * COMMAND_CTY_SYS_INFO_SUB_NONE, and the system-info builders use both spellings.
	 */
	private static final byte COMMAND_CTY_SYS_INFO_HEADER = 0b0000_0001;
	private static final byte COMMAND_CTY_SYS_INFO_SUB_HEADER = (byte) 0b1111_1111;
	private static final int HEX_OVERRANGE = 0x100;
	/**
	 * Measurement category 0x04. The common sub-category 0x01 appears only in
	 * commandGetOnlineMeasurementValue. The DS310 private sub-category 0x02 is used by the
	 * channel, channel count, error value and additional-type builders.
	 */
	private static final byte COMMAND_CTY_MEASUREMENT_HEADER = 0b0000_0100;
	private static final byte COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_COMMON = 0b0000_0001;
	private static final byte COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE = 0b0000_0010;
	/**
	 * Action codes under the measurement category. The channel count get and set builders write
	 * the literal actions 0x03 and 0x04 instead of constants from this group.
	 */
	private static final byte COMMAND_CTY_MEASUREMENT_ACT_SET_MEASUREMENT_CH_SETTING = 0b0000_0001;
	private static final byte COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_CH_SETTING = 0b0000_0010;
	private static final byte COMMAND_CTY_MEASUREMENT_ACT_SET_MEASUREMENT_RETURN_ERROR_VALUE = 0X05;
	private static final byte COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_RETURN_ERROR_VALUE = 0X06;
	private static final byte COMMAND_CTY_MEASUREMENT_ACT_SET_EXT_ANA_ADDITIONAL_TYPE = 0X07;
	private static final byte COMMAND_CTY_MEASUREMENT_ACT_GET_EXT_ANA_ADDITIONAL_TYPE = 0X08;
	private static final byte COMMAND_CTY_MEASUREMENT_ACT_SET_EXT_ANA_ADDITIONAL_TYPE_CRC = 0X09;
	private static final byte COMMAND_CTY_MEASUREMENT_ACT_GET_EXT_ANA_ADDITIONAL_TYPE_CRC = 0X0A;
	private static final byte COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_CH_SETTING_TRED=0X0B;
	/**
	 * 01 system info
	 */
	private static final byte COMMAND_CTY_SYS_INFO= 0b0000_0001;
	/**
	 * 0xFF in the sub-category slot, written by every system-info builder except the service-link
	 * authentication, which writes COMMAND_CTY_SYS_INFO_SUB_SERVER_LINK instead.
	 */
	private static final byte COMMAND_CTY_SYS_INFO_SUB_NONE=(byte) 0b1111_1111;
	private static final byte   COMMAND_CTY_SYS_INFO_ACT_GET_TIME= 0x01;
	private static final byte   COMMAND_CTY_SYS_INFO_ACT_SET_TIME= 0x02;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_SET_LANGUAGE=0x0A;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_LANGUAGE=0x0B;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_SET_ACCESS_RIGHT=0x0C;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_ACCESS_RIGHT=0x0D;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_STRUCT_VERSION= 0x10;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_SET_STRUCT_VERSION= 0x11;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_OPTION_BOARD= 0x12;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_START_PIC_ID= 0x19;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_DEVICE_APP_ID= 0x1B;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_DEVICE_INFO= 0x1C;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_SET_SERVICE_INFO= 0x1D;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_SERVICE_INFO= 0x1E;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_SENSOR_VERSION= 0x1F;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_DEVICE_CONTROL= 0x20;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_SET_DEVICE_CONTROL= 0x21;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_MAX_CHANNELS = 0x23;
	
	
	/**
	 * Sub-category 0x10 replaces 0xFF only in commandServiceLinkAuthtication. Its action 0x01 is
	 * the same value as COMMAND_CTY_SYS_INFO_ACT_GET_TIME, so the sub-category byte is what tells
	 * the two requests apart.
	 */
	private static final byte COMMAND_CTY_SYS_INFO_SUB_SERVER_LINK=0b0001_0000;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_ACTHENTICATION=0x01;
	
	/**
	 * 05 display
	 */
	private static final byte COMMAND_CTY_DISPLAY_HEADER= 0x05;
	/**
	 * Display commands carry 0xFF as sub-category. Their actions come in set/get pairs: 0x03/0x04
	 * for settings, 0x05/0x06 for page count and 0x0D/0x0E for the curve axis. The
	 * location-channel count, set, get and clear actions are separate codes.
	 */
	private static final byte COMMAND_CTY_DISPLAY_SUB_NONE=(byte) 0xff;
	private static final byte COMMAND_CTY_DISPLAY_ACT_SET_DISPLAY_SETTING=0x03;
	private static final byte COMMAND_CTY_DISPLAY_ACT_GET_DISPLAY_SETTING= 0x04;
	private static final byte COMMAND_CTY_DISPLAY_ACT_SET_DISPLAY_PAGECOUNT=0x05;
	private static final byte COMMAND_CTY_DISPLAY_ACT_GET_DISPLAY_PAGECOUNT=0x06;
	private static final byte COMMAND_CTY_DISPLAY_ACT_GET_LOCATION_CHANNEL_COUNT=0x07;
	private static final byte COMMAND_CTY_DISPLAY_ACT_SET_LOCATION_CHANNELS=0x08;
	private static final byte COMMAND_CTY_DISPLAY_ACT_GET_LOCATION_CHANNELS=0x09;
	private static final byte COMMAND_CTY_DISPLAY_ACT_CLEAR_LOCATION_CHANNELS=0x0A;
	//a curve 
	private static final byte COMMAND_CTY_DISPLAY_ACT_CURVE_GRAPHIC_SET_YAXIS=0x0D;
	private static final byte COMMAND_CTY_DISPLAY_ACT_CURVE_GRAPHIC_GET_YAXIS=0x0E;
	/**
	 * 06 alarm
	 */
	private static final byte COMMAND_CTY_ALARM_HEADER=0x06;
	/**
	 * The common alarm sub-category 0x01 is used by the S331, delay time and alarm file builders.
	 * The private sub-category 0x02 is used by the DS310 and S307 alarm builders.
	 */
	private static final byte COMMAND_CIY_ALARM_SCTY_COMMON=0x01;
	private static final byte COMMAND_CTY_ALARM_SUB_DS310_PRIVATE=0x02;
	private static final byte COMMAND_CTY_ALARM_ACT_DS310_SET_ALARM=0x01;
	private static final byte COMMAND_CTY_ALARM_ACT_DS310_GET_ALARM=0x02;
	private static final byte COMMAND_CTY_ALARM_ACT_S307_SET_ALARM=0x03;
	private static final byte COMMAND_CTY_ALARM_ACT_S307_GET_ALARM=0x04;
	
	/**
	 * Actions paired with the common alarm sub-category. Values 0x03 and 0x04 repeat the DS310
	 * private alarm actions, so byte 1 alone separates an S331 count or set from an S307 set or
	 * get.
	 */
	private static final byte COMMAND_CIY_ALARM_ACT_COUNT=0x03;
	private static final byte COMMAND_CIY_ALARM_ACT_ALARM_SET=0x04;
	private static final byte COMMAND_CIY_ALARM_ACT_ALARM_GET=0x05;
	private static final byte COMMAND_CIY_ALARM_ACT_ALARM_CLEAR=0x06;
	private static final byte COMMAND_CIY_ALARM_ACT_SET_DELAY_TIME=0X07;
	private static final byte COMMAND_CIY_ALARM_ACT_GET_DELAY_TIME=0X08;
	private static final byte COMMAND_CIY_ALARM_ACT_GET_ALARM_FILE_SIZE = 0X0B;
	private static final byte COMMAND_CIY_ALARM_ACT_GET_ALARM_FILE = 0X0C;
	/**
	 * 03 logger
	 */
	private static final byte COMMAND_CTY_LOGGER_HEADER=0x03;
	/**
	 * The general logger builders use this 0xFF sub-category. The S418 and S461 logger builders
	 * write COMMAND_CTY_LOGGER_SCTY_LOG (0x01) instead.
	 */
	private static final byte COMMAND_CTY_LOGGER_SUB_HEADER=(byte) 0xff;
	private static final byte COMMAND_CTY_LOGGER_SCTY_LOG=0x01;
	private static final byte COMMAND_CTY_LOGGER_ACT_GET_REPORT_NUMBER=0x20;
	private static final byte COMMAND_CTY_LOGGER_ACT_GET_REPORT_FILE_INFO=0x21;
	private static final byte COMMAND_CTY_LOGGER_ACT_GET_REPORT_FILE=0x22;
	/**
	 * S418 action codes. Despite the LOGGER prefix, the flow, consumption, pressure, temperature
	 * and gas density codes go into packets with category 0x09 and sub-category 0x03. The value
	 * 0x09 serves both as the flow unit code there and as the timestamp compensation code under
	 * category 0x03.
	 */
	private static final byte COMMAND_CTY_LOGGER_ACT_S418_GET_LOG_RECORDED_NUM=0x02;
	private static final byte COMMAND_CTY_LOGGER_ACT_S418_GET_LOG_START_END_TIME=0x03;
	private static final byte COMMAND_CTY_LOGGER_ACT_S418_SET_LOG_CONTINUALLY_START_LINE=0x04;
	private static final byte COMMAND_CTY_LOGGER_ACT_S418_GET_LOG_CONTINUALLY=0x05;
	private static final byte COMMAND_CTY_LOGGER_ACT_S418_TIME_POSITION = 0x08;
	private static final byte COMMAND_CTY_LOGGER_ACT_S418__GET_FLOW_UNIT = 0x09;
	private static final byte COMMAND_CTY_LOGGER_ACT_S418__GET_CONSUMPTION_UNIT = 0x67;
	private static final byte COMMAND_CTY_LOGGER_ACT_S418__GET_PRESSURE_UNIT = 0x0B;
	private static final byte COMMAND_CTY_LOGGER_ACT_S418__GET_TEMPERATURE_UNIT = 0x69;
	private static final byte COMMAND_CTY_LOGGER_ACT_S418_TIMESTAMP_COMPENSATION = 0x09;
	private static final byte COMMAND_CTY_LOGGER_ACT_GET_GAS_DENSITY = (byte)0xA0;
	/**
	 * Actions under category 0x03 with sub-category 0xFF. The access-code actions (request, save,
	 * release, check, force clear) deal with the two-byte code that many file and setting builders
	 * append as their last two bytes.
	 */
	private static final byte  COMMAND_CTY_LOGGER_ACT_GET_LOGGER_STATUS=0x01;
	private static final byte  COMMAND_CTY_LOGGER_ACT_START_LOGGING= 0x02;
	private static final byte  COMMAND_CTY_LOGGER_ACT_STOP_LOGGING= 0x03;
	private static final byte  COMMAND_CTY_LOGGER_ACT_REQUEST_ACCESS_CODE= 0X04;
	private static final byte  COMMAND_CTY_LOGGER_ACT_SAVE_ACCESS_RIGHT=0X05;
	private static final byte  COMMAND_CTY_LOGGER_ACT_RELEASE_ACCESS_RIGHT= 0X06;
	private static final byte  COMMAND_CTY_LOGGER_ACT_GET_FILE_LIST=0X07;
	private static final byte  COMMAND_CTY_LOGGER_ACT_OPEN_FILE=0X08;
	private static final byte  COMMAND_CTY_LOGGER_ACT_SET_READING_TIME= 0X09;
	private static final byte  COMMAND_CTY_LOGGER_ACT_READ_SAMPLES=0X0A;
	private static final byte  COMMAND_CTY_LOGGER_ACT_READ_FILE= 0X0B;
	private static final byte  COMMAND_CTY_LOGGER_ACT_READING_FINISHED=0X0C;
	private static final byte  COMMAND_CTY_LOGGER_ACT_GET_LOGGER_SETTING= 0X0D;
	private static final byte  COMMAND_CTY_LOGGER_ACT_SET_LOGGER_SETTING=0X0E;
	private static final byte  COMMAND_CTY_LOGGER_ACT_DEL_FILE= 0X0F;
	private static final byte  COMMAND_CTY_LOGGER_ACT_FORMAT= 0X10;
	private static final byte  COMMAND_CTY_LOGGER_ACT_GET_RUNNING_INFO= 0x11;
	private static final byte  COMMAND_CTY_LOGGER_ACT_GET_FILE_NUMBER=0X12;
	private static final byte  COMMAND_CTY_LOGGER_ACT_GET_RUNNING_MIN_MAX=0X13;
	private static final byte  COMMAND_CTY_LOGGER_ACT_GET_CONFIG_FILE_SIZE=0X14;
	private static final byte  COMMAND_CTY_LOGGER_ACT_SET_CONFIG_FILE=0X15;
	private static final byte  COMMAND_CTY_LOGGER_ACT_GET_CONFIG_FILE=0X16;
	private static final byte  COMMAND_CTY_LOGGER_ACT_GET_LOGGER_SETTING_NEW=0X1F;
	private static final byte  COMMAND_CTY_LOGGER_ACT_FORCE_CLEAR_ACCESS_CODE=0X1D;
	private static final byte  COMMAND_CTY_LOGGER_ACT_SYNCHRONIZE_RUNNING_FILE=0X17;
	private static final byte  COMMAND_CTY_LOGGER_ACT_CHECK_ACCESS_CODE = 0X18;
	
	/**
	 * Used only by commandGetLogRecordNum, whose packet 03 01 02 is byte for byte the one
	 * commandGetS418LOGRecordNum builds.
	 */
	private static final byte COMMAND_CTY_LOGGER_SUB_HEADER_SCTY_LOG=0x01;
    private static final byte COMMAND_CTY_LOGGER_RECORDED_NUM=0x02;
	//09 DEVICE     
	private static final byte COMMAND_CTY_DEVICE_RELATED_HEADER=0x09;
	/**
	 * The common device sub-category 0x01 carries the restart request and the CALI file size and
	 * content requests.
	 */
	private static final byte COMMAND_CTY_DEVICE_RELATED_SCTY_COMMON=0x01;
	private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_RESTART=0x02;
	private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_GET_CALI_FILE_SIZE=0X1E;
	private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_GET_CALI_FILE=0X1F;
	//02 comm config
	private static final byte COMMAND_CTY_COMM_CONFIG_HEADER=0x02;
	/**
	 * The communication-config sub-categories are RS485 0x01, Ethernet 0x03, MB485M 0x05 and
	 * MB485S 0x06. Action values restart under each sub-category, so 0x01 is the set action in all
	 * four.
	 */
	private static final byte COMMAND_CTY_COMM_CONFIG_SCTY_RS485=0x01;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_SET_RS485_ADDRESS =0x01;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_GET_RS485_ADDRESS =0x02;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_SET_RS485_PROTOCOL=0x03;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_GET_RS485_PROTOCOL=0x04;
	private static final byte COMMAND_CTY_COMM_CONFIG_SCTY_ETHERNET=0x03;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_SET_ETHERNET_SETTING=0x01;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_GET_ETHERNET_SETTING=0x02;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_SET_ETHERNET_PROTOCOL=0x04;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_GET_ETHERNET_PROTOCOL=0x05;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_SET_ETHERNET_MB_ADDRESS=0x06;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_GET_ETHERNET_MB_ADDRESS=0x07;
    private static final byte COMMAND_CTY_COMM_CONFIG_SCTY_MB485M=0x05;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_SET_MB485M_DRIVER_SETING =0x01;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_GET_MB485M_DRIVER_SETING =0x02;
    private static final byte COMMAND_CTY_COMM_CONFIG_SCTY_MB485S=0x06;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_SET_MB485S_DRIVER_SETING =0x01;
    private static final byte COMMAND_CTY_COMM_CONFIG_ACT_GET_MB485S_DRIVER_SETING =0x02;
	

	//307s
    private static final byte COMMAND_CTY_DEVICE_RELATED=0x09;
    /**
     * The S307 private sub-category equals the category value, so every S307 special-setting,
     * password and reset packet starts 09 09.
     */
    private static final byte COMMAND_SCTY_S307_PRIVATE=0x09;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_SET_S307_SPECIAL_SETTINGS=0x01;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_GET_S307_SPECIAL_SETTINGS=0x02;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_S307_CHECK_PASSWORD=0x03;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_S307_UPDATE_PASSWORD=0x04;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_S307_RESET=0x05;
    
    //upgrade
    private static final byte COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE = 0x08;
    /**
     * Sub-category 0x08 groups the upgrade transfer, system type, upgrade progress, save configure
     * and IMG file actions.
     */
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_TRANSFER_UPGRADE_FILE_START = 0x01;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_TRANSFER_UPGRADE_FILE = 0x02;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_TRANSFER_UPGRADE_FINISHED = 0x03;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_GET_SYSTEM_TYPE = 0x04;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_READ_UPGRADE_PROGRESS = 0x05;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_SAVE_CONFIGURE = 0x06;
    
    //img file
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_GET_IMG_FILE_COUNT = 0x0D;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_GET_IMG_FILE_INFO = 0x0E;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_READ_IMG_FILE = 0x0F;
    private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_CLOSE_IMG_FILE = 0x11;
	
	
	  private static final byte COMMAND_CTY_S418_UNIT= 0x03;
	  /**
	   * Sub-category 0x03 under category 0x09, shared by the S418 unit reads and the gas density
	   * read.
	   */
	  private static final byte COMMAND_SCTY_DEV_RELATED_VA_PRIVATE= 0x03;
	  
	  //s461
      private static final byte COMMAND_CTY_S461= 0x0F;
      /**
       * S461 requests use category 0x0F with sub-category 0x00, 0x01 or 0x03. In the builders
       * below they end with a fourth byte of 0x00.
       */
      private static final byte COMMAND_SCTY_FLOWMETER= 0x00;
      private static final byte COMMAND_ACT_GSET_METER_TYPE= 0x00;
      private static final byte COMMAND_ACT_GSET_FLOW_UNIT= 0x08;
      private static final byte COMMAND_ACT_GSET_CONSUMPTION_UNIT= 0x0B;
      private static final byte COMMAND_ACT_GSET_VELOCITY_UNIT= 0x06;
      private static final byte COMMAND_SCTY_ENERGYMETER= 0x01;
      private static final byte COMMAND_ACT_GSET_HEAT_POWER_UNIT= 0x15;
      private static final byte COMMAND_ACT_GSET_THERMAL_ENERGY_UNIT= 0x17;
      private static final byte COMMAND_ACT_GSET_ENERGY_FLOW_UNIT= 0x1A;
      private static final byte COMMAND_ACT_GSET_ENERGY_UNIT= 0x1D;
      private static final byte COMMAND_ACT_GSET_ENERGY_VELOCITY_UNIT= 0x1F;
      private static final byte COMMAND_ACT_GSET_TEMP_UNIT= 0x23;
      private static final byte COMMAND_SCTY_FACTORY_SETTING= 0x03;
      /**
       * Same value as COMMAND_ACT_GSET_CONSUMPTION_UNIT, but it is sent under the 0x03
       * sub-category, so the two requests differ only in byte 1.
       */
      private static final byte COMMAND_ACT_GSET_ENERGY_ADD_CONSMPTION_STATUS = 0x0b;
      
    /**
     * Builds 01 FF 03, then the address and four serial number bytes, eight bytes in all. The
     * address keeps only its low eight bits, so 300 is sent as 44. A serialNumBytes shorter than
     * four elements throws inside the try and null is returned; elements past the fourth are
     * ignored.
     */
    public byte[] commandSetDeviceAddress(int deviceAddress,byte[] serialNumBytes){
    	byte[] commandPack=new byte[8];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_HEADER;
        	commandPack[2]=0x03;
			byte addrByte = (byte)deviceAddress;
			commandPack[3]=addrByte;
			commandPack[4]=serialNumBytes[0];
	    	commandPack[5]=serialNumBytes[1];
	    	commandPack[6]=serialNumBytes[2];
	    	commandPack[7]=serialNumBytes[3];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandSetDeviceAddress exception :"+e.getMessage());
		}
    	
		return null;
    }
    
    /**
     * Requests live values as 04 01 01, then the first channel and the channel count as single
     * bytes. Channel numbers above 255 wrap, so 256 is sent as 0.
     */
    public byte[] commandGetOnlineMeasurementValue(int startChannelNumber,int numberOfChannel){
    	byte[] commandPack=new byte[5];
    	try {
    		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
        	commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_COMMON;
        	commandPack[2]=COMMAND_CTY_MEASUREMENT_ACT_SET_MEASUREMENT_CH_SETTING;
			commandPack[3]=(byte)startChannelNumber;
			commandPack[4]=(byte)numberOfChannel;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetOnlineMeasurementValue exception :"+e.getMessage());
		}
		return null;
    }
    
    /**
     * Same five-byte layout as commandGetOnlineMeasurementValue, but under the DS310 private
     * sub-category with the get action 0x02.
     */
    public byte[] commandGetMeasurementChannelSetting(int startChannelNumber,int numberOfChannel){
    	byte[] commandPack=new byte[5];
    	try {
    		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
        	commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
        	commandPack[2]=COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_CH_SETTING;
			commandPack[3]=(byte)startChannelNumber;
			commandPack[4]=(byte)numberOfChannel;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
    }
    
    /**
     * Differs from commandGetMeasurementChannelSetting only in the action byte, 0x0B instead of
     * 0x02.
     */
    public byte[] commandGetMeasurementChannelSettingTransf(int startChannelNumber,int numberOfChannel){
    	byte[] commandPack=new byte[5];
    	try {
    		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
        	commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
        	commandPack[2]=COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_CH_SETTING_TRED;
			commandPack[3]=(byte)startChannelNumber;
			commandPack[4]=(byte)numberOfChannel;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
    }
    
    
    
    /**
     * Requests display pages as 05 FF 04, then the start page and the number of pages, each cut to
     * one byte.
     */
    public byte[] commandGetDisplaySetting(int startPage,int numberOfPage){
    	byte[] commandPack=new byte[5];
    	try {
    		commandPack[0]=COMMAND_CTY_DISPLAY_HEADER;
        	commandPack[1]=COMMAND_CTY_DISPLAY_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_DISPLAY_ACT_GET_DISPLAY_SETTING;
			commandPack[3]=(byte)startPage;
			commandPack[4]=(byte)numberOfPage;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
    }
    
    /**
     * Writes one channel's settings as 04 02 01, the channel number, a fixed count of 1, then
     * exactly 204 struct bytes, 209 bytes in all. A struct array shorter than 204 bytes makes the
     * copy throw and the method return null; bytes past 204 are dropped.
     */
    public byte[] commandSetMeasurementChannelSetting(int channelNumber,CSCOMM_DS310_CHANNEL_SETTING setting){
    	byte[] commandPack=new byte[5+204];
    	try {
    		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
        	commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
        	commandPack[2]=COMMAND_CTY_MEASUREMENT_ACT_SET_MEASUREMENT_CH_SETTING;
			commandPack[3]=(byte)channelNumber;
			commandPack[4]=1;
			byte[] settingBytes=setting.buildByteArray();
			System.arraycopy(settingBytes, 0, commandPack, 5, 204);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
    }
    
 /**
  * Packs each location channel as a 68-byte block after the 05 FF 08 header, in list order. Two
  * channels give 3+136 = 139 bytes, with the second block starting at offset 71; an empty list
  * yields just the header. The size is computed before the try, so a null list throws to the
  * caller instead of returning null.
  */
 public byte[] commandSetLocationChannels(List<CSCOMM_LOCATION_CHANNEL> sets){
    	byte[] commandPack=new byte[3+68*sets.size()];
    	try {
    		commandPack[0]=COMMAND_CTY_DISPLAY_HEADER;
        	commandPack[1]=COMMAND_CTY_DISPLAY_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_DISPLAY_ACT_SET_LOCATION_CHANNELS;
			for(int i=0;i<sets.size();i++){
				byte[] settingBytes=sets.get(i).buildByteArray();
				// Offset 3+i*68 places block i. A struct array shorter than 68 bytes aborts the
				// whole packet and null is returned.
				System.arraycopy(settingBytes, 0, commandPack, 3+i*68, 68);
			}
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
    }
 
 /**
  * Sends all S331 alarms in one packet: 06 01 04, a start index fixed at 0, the count, then 19
  * bytes per alarm. Three alarms give 7+57 = 64 bytes, with the third alarm at 45..63.
  */
 public byte[] commandSetS331AlarmSettings(List<CSCOMM_S331_ALARM_SETTING> alarms){
 	// The count is cast to short and used for both the array size and the count field. A list of
 	// more than 32767 entries turns it negative, and the allocation, which sits outside the try,
 	// throws to the caller.
 	short count=(short) alarms.size();
 	byte[] commandPack=new byte[7+19*count];
 	try {
 		commandPack[0]=COMMAND_CTY_ALARM_HEADER;
     	commandPack[1]=COMMAND_CIY_ALARM_SCTY_COMMON;
     	commandPack[2]=COMMAND_CIY_ALARM_ACT_ALARM_SET;
     	//index and count
     	short index=0;
     	// Each two-byte field comes from CommConst.shortToByteArray, which is called once per
     	// byte. Element 0 lands first, so the helper decides the byte order on the wire.
     	commandPack[3]=CommConst.shortToByteArray(index)[0];
     	commandPack[4]=CommConst.shortToByteArray(index)[1];
     	commandPack[5]=CommConst.shortToByteArray(count)[0];
     	commandPack[6]=CommConst.shortToByteArray(count)[1];
			for(int i=0;i<alarms.size();i++){
				byte[] settingBytes=alarms.get(i).buildByteArray();
				System.arraycopy(settingBytes, 0, commandPack, 7+i*19, 19);
			}
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
 }
 
 /**
  * Three-byte request 06 01 06 with no payload, under the same common alarm sub-category as the
  * S331 set and get.
  */
 public byte[] commandClearS331AlarmSettings(){
	 	byte[] commandPack=new byte[3];
	 	try {
	 		commandPack[0]=COMMAND_CTY_ALARM_HEADER;
	     	commandPack[1]=COMMAND_CIY_ALARM_SCTY_COMMON;
	     	commandPack[2]=COMMAND_CIY_ALARM_ACT_ALARM_CLEAR;
				return commandPack;
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
			}
			return null;
	 }

/**
 * The delay time goes as four bytes from CommConst.intToByteArray after 06 01 07, seven bytes in
 * all. commandGetAlarmDelayTime asks with action 0x08 and no payload.
 */
public byte[] commandSetAlarmDelayTime(int delayTime){
    byte[] commandPack=new byte[3+4];
    try {
        commandPack[0]=COMMAND_CTY_ALARM_HEADER;
        commandPack[1]=COMMAND_CIY_ALARM_SCTY_COMMON;
        commandPack[2]=COMMAND_CIY_ALARM_ACT_SET_DELAY_TIME;
        System.arraycopy(CommConst.intToByteArray(delayTime),0,commandPack,3,4);
        return commandPack;
    } catch (Exception e) {
        e.printStackTrace();
        System.out.println("commandSetAlarmDelayTime exception :"+e.getMessage());
    }
    return null;
}

public byte[] commandGetAlarmDelayTime(){
    byte[] commandPack=new byte[3];
    try {
        commandPack[0]=COMMAND_CTY_ALARM_HEADER;
        commandPack[1]=COMMAND_CIY_ALARM_SCTY_COMMON;
        commandPack[2]=COMMAND_CIY_ALARM_ACT_GET_DELAY_TIME;
        return commandPack;
    } catch (Exception e) {
        e.printStackTrace();
        System.out.println("commandGetAlarmDelayTime exception :"+e.getMessage());
    }
    return null;
}


 
 
 /**
  * Asks for count alarms starting at index, each as a two-byte field. Both values are cast to
  * short first, so 40000 keeps only its low 16 bits (0x9C40) and reads as -25536.
  */
 public byte[] commandGetS331AlarmSettings(int index,int count){
 	byte[] commandPack=new byte[7];
 	try {
 		commandPack[0]=COMMAND_CTY_ALARM_HEADER;
     	commandPack[1]=COMMAND_CIY_ALARM_SCTY_COMMON;
     	commandPack[2]=COMMAND_CIY_ALARM_ACT_ALARM_GET;
     	//index and count
     	commandPack[3]=CommConst.shortToByteArray((short) index)[0];
     	commandPack[4]=CommConst.shortToByteArray((short) index)[1];
     	commandPack[5]=CommConst.shortToByteArray((short) count)[0];
     	commandPack[6]=CommConst.shortToByteArray((short) count)[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
 }

 /**
  * Only the count is sent, as one byte. This request has no start index, unlike the alarm and
  * channel reads.
  */
 public byte[] commandGetLocationChannels(int count){
    	byte[] commandPack=new byte[4];
    	try {
    		commandPack[0]=COMMAND_CTY_DISPLAY_HEADER;
        	commandPack[1]=COMMAND_CTY_DISPLAY_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_DISPLAY_ACT_GET_LOCATION_CHANNELS;
			commandPack[3]=(byte)count;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
    }


/**
 * Writes display pages as 05 FF 03, the start page, the page count, then five bytes per page. The
 * array is sized from pageCount but filled from sets. With pageCount 3 and two entries the last
 * five bytes stay zero; with more entries than pageCount the copy overruns and null is returned.
 */
public byte[] commandSetDisplaySetting(int startPage,int pageCount,ArrayList<CSCOMM_DS310_DISPLAY_SETTING> sets){
	byte[] commandPack=new byte[5+pageCount*5];
	try {
		commandPack[0]=COMMAND_CTY_DISPLAY_HEADER;
    	commandPack[1]=COMMAND_CTY_DISPLAY_SUB_NONE;
    	commandPack[2]=COMMAND_CTY_DISPLAY_ACT_SET_DISPLAY_SETTING;
		commandPack[3]=(byte)startPage;
		commandPack[4]=(byte)pageCount;
			for(int i=0;i<sets.size();i++){
				byte[] settingBytes=sets.get(i).buildByteArray();
				System.arraycopy(settingBytes, 0, commandPack, 5+i*5, 5);
			}
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
}

/**
 * DS310 alarm write: 06 02 01, then 29 struct bytes, 32 bytes in all. No separate index byte
 * precedes the struct, unlike commandGetAlarmSetting.
 */
public byte[] commandSetAlarmSetting(CSCOMM_ALARM_SETTINGS set){
	byte[] commandPack=new byte[32];
	try {
		commandPack[0]=COMMAND_CTY_ALARM_HEADER;
    	commandPack[1]=COMMAND_CTY_ALARM_SUB_DS310_PRIVATE;
    	commandPack[2]=COMMAND_CTY_ALARM_ACT_DS310_SET_ALARM;
			byte[] settingBytes=set.buildByteArray();
			System.arraycopy(settingBytes, 0, commandPack, 3, 29);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
}

/**
 * The S307 alarm write shares the DS310 private sub-category and differs by action 0x03 and a
 * 49-byte struct, 52 bytes in all. Unlike the DS310 builders, its catch prints only the stack
 * trace.
 */
public byte[] commandSetS307AlarmSetting(CSCOMM_S307_ALARM_SETTINGS set){
    byte[] commandPack=new byte[52];
    try {
        commandPack[0]=COMMAND_CTY_ALARM_HEADER;
        commandPack[1]=COMMAND_CTY_ALARM_SUB_DS310_PRIVATE;
        commandPack[2]=COMMAND_CTY_ALARM_ACT_S307_SET_ALARM;
        byte[] settingBytes=set.buildByteArray();
        System.arraycopy(settingBytes, 0, commandPack, 3, 49);
        return commandPack;
    } catch (Exception e) {
        e.printStackTrace();
    }
    return null;
}

/**
 * Reads one S307 alarm as 06 02 04 plus the index cut to one byte.
 */
public byte[] commandGetS307AlarmSetting(int index){
    byte[] commandPack=new byte[4];
    try {
        commandPack[0]=COMMAND_CTY_ALARM_HEADER;
        commandPack[1]=COMMAND_CTY_ALARM_SUB_DS310_PRIVATE;
        commandPack[2]=COMMAND_CTY_ALARM_ACT_S307_GET_ALARM;
        commandPack[3] = (byte)index;
        return commandPack;
    } catch (Exception e) {
        e.printStackTrace();
    }
    return null;
}

 /**
  * Special setting write: 09 09 01, the index byte, then the value as four bytes from
  * CommConst.intToByteArray at offsets 4..7.
  */
 public byte[] commandSetS307SpecialSetting(int index,int value){
     byte[] commandPack=new byte[8];
     try {
         commandPack[0]=COMMAND_CTY_DEVICE_RELATED;
         commandPack[1]=COMMAND_SCTY_S307_PRIVATE;
         commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_SET_S307_SPECIAL_SETTINGS;
         commandPack[3] = (byte)index;
         byte[] settingBytes = CommConst.intToByteArray(value);
         System.arraycopy(settingBytes, 0, commandPack, 4, 4);
         return commandPack;
     } catch (Exception e) {
         e.printStackTrace();
     }
     return null;
 }

 /**
  * Read counterpart of the special setting write: 09 09 02 and the index byte, with no value after
  * it.
  */
 public byte[] commandGetS307SpecialSetting(int index){
     byte[] commandPack=new byte[4];
     try {
         commandPack[0]=COMMAND_CTY_DEVICE_RELATED;
         commandPack[1]=COMMAND_SCTY_S307_PRIVATE;
         commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_GET_S307_SPECIAL_SETTINGS;
         commandPack[3] = (byte)index;
         return commandPack;
     } catch (Exception e) {
         e.printStackTrace();
     }
     return null;
 }

 /**
  * Password check: 09 09 03 and the bytes from CommConst.stringToByteArray(pwd, 2). The copy uses
  * the returned length, so a result longer than two bytes overruns the five-byte packet and null
  * comes back; a shorter result leaves zeros.
  */
 public byte[] commandCheckS307Password(String pwd){
     byte[] commandPack=new byte[5];
     try {
         commandPack[0]=COMMAND_CTY_DEVICE_RELATED;
         commandPack[1]=COMMAND_SCTY_S307_PRIVATE;
         commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_S307_CHECK_PASSWORD;
         byte[] chars = CommConst.stringToByteArray(pwd,2);
         System.arraycopy(chars, 0, commandPack, 3, chars.length);
         return commandPack;
     } catch (Exception e) {
         e.printStackTrace();
     }
     return null;
 }

 /**
  * Password change: the old password's bytes go at 3..4 and the new one's at 5..6, each produced
  * and bounded as in commandCheckS307Password.
  */
 public byte[] commandUpdateS307Password(String oldpwd,String newpwd){
     byte[] commandPack=new byte[7];
     try {
         commandPack[0]=COMMAND_CTY_DEVICE_RELATED;
         commandPack[1]=COMMAND_SCTY_S307_PRIVATE;
         commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_S307_UPDATE_PASSWORD;
         byte[] chars = CommConst.stringToByteArray(oldpwd,2);
         System.arraycopy(chars, 0, commandPack, 3, chars.length);

         chars = CommConst.stringToByteArray(newpwd,2);
         System.arraycopy(chars, 0, commandPack, 5, chars.length);
         return commandPack;
     } catch (Exception e) {
         e.printStackTrace();
     }
     return null;
 }

 /**
  * Three bytes, 09 09 05, with no payload.
  */
 public byte[] commandResetS307(){
     byte[] commandPack=new byte[3];
     try {
         commandPack[0]=COMMAND_CTY_DEVICE_RELATED;
         commandPack[1]=COMMAND_SCTY_S307_PRIVATE;
         commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_S307_RESET;
         return commandPack;
     } catch (Exception e) {
         e.printStackTrace();
     }
     return null;
 }




    /**
     * DS310 alarm read: 06 02 02 and the alarm index cut to one byte.
     */
    public byte[] commandGetAlarmSetting(int alarmIndex){
	byte[] commandPack=new byte[4];
	try {
		commandPack[0]=COMMAND_CTY_ALARM_HEADER;
    	commandPack[1]=COMMAND_CTY_ALARM_SUB_DS310_PRIVATE;
    	commandPack[2]=COMMAND_CTY_ALARM_ACT_DS310_GET_ALARM;
		commandPack[3]=(byte)alarmIndex;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandGetMeasurementChannelSetting exception :"+e.getMessage());
		}
		return null;
}
    /**
     * Channel count read 04 02 03; commandSetChannelCount writes 04 02 04 plus the count. Both use
     * literal action bytes rather than named constants.
     */
    public byte[] commandGetChannelCount(){
	byte[] commandPack=new byte[3];
	try {
		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
    	commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
    	commandPack[2]=0x03;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
}
    
    /**
     * 01 FF 23 with no payload.
     */
    public byte[] commandGetMaxChannelCount(){
	byte[] commandPack=new byte[3];
	try {
		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
    	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
    	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_MAX_CHANNELS;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
}
    
    /**
     * Option board query: 01 FF 12 and the terminal number as one byte.
     */
    public byte[] commandGetOptionBoardId(int terinaml){
	byte[] commandPack=new byte[4];
	try {
		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
    	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
    	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_OPTION_BOARD;
    	commandPack[3]=(byte)terinaml;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
}
    /**
     * Only the low byte of num is kept, so 256 channels would go out as 0.
     */
    public byte[] commandSetChannelCount(int num){
	byte[] commandPack=new byte[4];
	try {
		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
    	commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
    	commandPack[2]=0x04;
    	commandPack[3]=(byte)num;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
}
    
    
    public byte[] commandGetLocationChannelCount(){
	byte[] commandPack=new byte[3];
	try {
		commandPack[0]=COMMAND_CTY_DISPLAY_HEADER;
    	commandPack[1]=COMMAND_CTY_DISPLAY_SUB_NONE;
    	commandPack[2]=COMMAND_CTY_DISPLAY_ACT_GET_LOCATION_CHANNEL_COUNT;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
}

    /**
     * Page count read 05 FF 06; commandSetDisplayPagesCount writes 05 FF 05 plus the count byte.
     */
    public byte[] commandGetDisplayPagesCount(){
	byte[] commandPack=new byte[3];
	try {
		commandPack[0]=COMMAND_CTY_DISPLAY_HEADER;
    	commandPack[1]=COMMAND_CTY_DISPLAY_SUB_NONE;
    	commandPack[2]=COMMAND_CTY_DISPLAY_ACT_GET_DISPLAY_PAGECOUNT;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
}
    
    /**
     * One chunk of a config file upload: 03 FF 15, the total size and the offset as four bytes
     * each, then the chunk. With 100 data bytes the packet is 3+4+4+100 = 111 bytes and the data
     * starts at 11. Nothing here tracks the offset, so the caller advances it between chunks. A
     * null data array throws before the try.
     */
    public byte[] commandSetConfigFile(int size,int offset,byte[] data){
    	byte[] commandPack=new byte[3+4+4+data.length];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_SET_CONFIG_FILE;
        	System.arraycopy(CommConst.intToByteArray(size), 0, commandPack, 3, 4);
			System.arraycopy(CommConst.intToByteArray(offset), 0, commandPack, 7, 4);
			System.arraycopy(data, 0, commandPack, 11, data.length);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Config file size query 03 FF 14 with no payload.
     */
    public byte[] commandGetConfigFileSize(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_CONFIG_FILE_SIZE;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Chunk read request: size and offset as four bytes each at 3..6 and 7..10. These are the same
     * fields as in the upload, but no data follows.
     */
    public byte[] commandGetConfigFile(int size,int offset){
    	byte[] commandPack=new byte[3+4+4];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_CONFIG_FILE;
        	System.arraycopy(CommConst.intToByteArray(size), 0, commandPack, 3, 4);
			System.arraycopy(CommConst.intToByteArray(offset), 0, commandPack, 7, 4);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandSetDisplayPagesCount(int num){
	byte[] commandPack=new byte[4];
	try {
		commandPack[0]=COMMAND_CTY_DISPLAY_HEADER;
    	commandPack[1]=COMMAND_CTY_DISPLAY_SUB_NONE;
    	commandPack[2]=COMMAND_CTY_DISPLAY_ACT_SET_DISPLAY_PAGECOUNT;
    	commandPack[3]=(byte)num;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
}

/**
 * Alarm count query 06 01 03 with no payload.
 */
public byte[] commandGetS331AlarmCount(){
	byte[] commandPack=new byte[3];
	try {
		commandPack[0]=COMMAND_CTY_ALARM_HEADER;
    	commandPack[1]=COMMAND_CIY_ALARM_SCTY_COMMON;
    	commandPack[2]=COMMAND_CIY_ALARM_ACT_COUNT;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
}



public byte[] commandClearLocationChannels(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_DISPLAY_HEADER;
        	commandPack[1]=COMMAND_CTY_DISPLAY_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_DISPLAY_ACT_CLEAR_LOCATION_CHANNELS;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }

      /**
       * Curve y-axis write: 05 FF 0D, then 51 struct bytes, 54 bytes in all. The matching read
       * sends just an index byte with action 0x0E.
       */
      public byte[] commandSetCurveGraphicYAxis(CSCOMM_CURVE_GRAPHIC_YAXIS setting){
	byte[] commandPack=new byte[54];
	try {
		commandPack[0]=COMMAND_CTY_DISPLAY_HEADER;
    	commandPack[1]=COMMAND_CTY_DISPLAY_SUB_NONE;
    	commandPack[2]=COMMAND_CTY_DISPLAY_ACT_CURVE_GRAPHIC_SET_YAXIS;
    	byte[] settingBytes = setting.buildByteArray();
		System.arraycopy(settingBytes, 0, commandPack, 3, 51);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
}

      public byte[] commandGetCurveGraphicYAxis(int index){
	byte[] commandPack=new byte[4];
	try {
		commandPack[0]=COMMAND_CTY_DISPLAY_HEADER;
    	commandPack[1]=COMMAND_CTY_DISPLAY_SUB_NONE;
    	commandPack[2]=COMMAND_CTY_DISPLAY_ACT_CURVE_GRAPHIC_GET_YAXIS;
    	commandPack[3]=(byte) index;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
}

      /**
       * Restart request 09 01 02 with no payload.
       */
      public byte[] commandRestartDevice(){
    	  byte[] commandPack=new byte[3];
    		try {
    			commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    	    	commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COMMON;
    	    	commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_RESTART;
    			return commandPack;
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return null;
      }
      
      /**
       * IMG file count 09 08 0D. The IMG info and read requests below use the same category and
       * sub-category.
       */
      public byte[] commandGetIMGFileCount(){
    	  byte[] commandPack=new byte[3];
    	  try {
    		  commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    		  commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
    		  commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_GET_IMG_FILE_COUNT;
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
    
      /**
       * Report count 03 FF 20. The report file info (0x21) and report content (0x22) requests
       * follow the same header pattern.
       */
      public byte[] commandGet605ReportCount(){
    	  byte[] commandPack=new byte[3];
    	  try {
    		  commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
    		  commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
    		  commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_REPORT_NUMBER;
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
      
      /**
       * Asks for num report entries starting at start, each written as four bytes from
       * CommConst.intToByteArray, in a fixed eleven-byte packet.
       */
      public byte[] commandGet605ReportFileInfo(int start,int num){
    	  byte[] commandPack=new byte[11];
    	  try {
    		  commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
    		  commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
    		  commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_REPORT_FILE_INFO;
    		  System.arraycopy(CommConst.intToByteArray(start), 0, commandPack, 3, 4);
    		  System.arraycopy(CommConst.intToByteArray(num), 0, commandPack, 7, 4);
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
   
      /**
       * Requests one report by sending its 28-byte file info struct after 03 FF 22, 31 bytes in
       * all. A struct array shorter than 28 bytes gives null.
       */
      public byte[] commandGet605Report(CSCOMM_605REPORT_FILE_INFO fileInfo){
    	  byte[] commandPack=new byte[3+28];
    	  try {
    		  commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
    		  commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
    		  commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_REPORT_FILE;
    		  byte[] settingBytes = fileInfo.buildByteArray();
    		  System.arraycopy(settingBytes, 0, commandPack, 3, 28);
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
      
      /**
       * 06 01 0B with no payload; commandGetAlarmFile sends 06 01 0C the same way.
       */
      public byte[] commandGetAlarmFileSize(){
    	  byte[] commandPack=new byte[3];
    	  try {
    		  commandPack[0]=COMMAND_CTY_ALARM_HEADER;
    		  commandPack[1]=COMMAND_CIY_ALARM_SCTY_COMMON;
    		  commandPack[2]=COMMAND_CIY_ALARM_ACT_GET_ALARM_FILE_SIZE;
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
   
   
      public byte[] commandGetAlarmFile(){
    	  byte[] commandPack=new byte[3];
    	  try {
    		  commandPack[0]=COMMAND_CTY_ALARM_HEADER;
    		  commandPack[1]=COMMAND_CIY_ALARM_SCTY_COMMON;
    		  commandPack[2]=COMMAND_CIY_ALARM_ACT_GET_ALARM_FILE;
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
   
      /**
       * CALI file size 09 01 1E. The content request commandGetCalibrationFile uses 0x1F and also
       * has no payload.
       */
      public byte[] commandGetCalibrationFileSize(){
    	  byte[] commandPack=new byte[3];
    	  try {
    		  commandPack[0] = COMMAND_CTY_DEVICE_RELATED_HEADER;
    		  commandPack[1] = COMMAND_CTY_DEVICE_RELATED_SCTY_COMMON;
    		  commandPack[2] = COMMAND_CTY_DEVICE_RELATED_ACT_GET_CALI_FILE_SIZE;
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
      
      public byte[] commandGetCalibrationFile(){
    	  byte[] commandPack=new byte[3];
    	  try {
    		  commandPack[0] = COMMAND_CTY_DEVICE_RELATED_HEADER;
    		  commandPack[1] = COMMAND_CTY_DEVICE_RELATED_SCTY_COMMON;
    		  commandPack[2] = COMMAND_CTY_DEVICE_RELATED_ACT_GET_CALI_FILE;
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
      
      /**
       * IMG file info for no entries starting at index, as two four-byte fields at 3..6 and 7..10.
       */
      public byte[] commandGetIMGFileInfo(int index,int no){
    	  byte[] commandPack=new byte[11];
    	  try {
    		  commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    		  commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
    		  commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_GET_IMG_FILE_INFO;
    		  System.arraycopy(CommConst.intToByteArray(index), 0, commandPack, 3, 4);
    		  System.arraycopy(CommConst.intToByteArray(no), 0, commandPack, 7, 4);
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
      
      /**
       * Reads part of an IMG file: offset and file size as four bytes each, then the first 55
       * bytes of fileName, 66 bytes in total. A name array under 55 bytes makes the copy throw and
       * null is returned; longer arrays are cut at 55.
       */
      public byte[] commandReadIMGFile(int offset,int fileSize,byte[] fileName){
    	  byte[] commandPack=new byte[11+55];
    	  try {
    		  commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    		  commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
    		  commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_READ_IMG_FILE;
    		  System.arraycopy(CommConst.intToByteArray(offset), 0, commandPack, 3, 4);
    		  System.arraycopy(CommConst.intToByteArray(fileSize), 0, commandPack, 7, 4);
    		  System.arraycopy(fileName, 0, commandPack, 11, 55);
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
      
      /**
       * Save configure 09 08 06 with no payload.
       */
      public byte[] commandACTSaveConfigure(){
    	  byte[] commandPack=new byte[3];
    	  try {
    		  commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    		  commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
    		  commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_SAVE_CONFIGURE;
			return commandPack;
    	  } catch (Exception e) {
			e.printStackTrace();
		}
		return null;
      }
      
      
      
    /**
     * Logger status 03 FF 01, with no payload and no access code.
     */
    public byte[] commandLoggerGetStatus(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_LOGGER_STATUS;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Start logging: 03 FF 02, the control mode byte, then the two access code bytes. A negative
     * controlMode returns null before anything is written. Values above 255 still wrap, so 256
     * goes out as 0.
     */
    public byte[] commandLoggerStartLogger(int controlMode,byte[] accessCode){
    	byte[] commandPack=new byte[6];
    	try {
			if(controlMode<0){
				return null;
			}
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
    		commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
    		commandPack[2]=COMMAND_CTY_LOGGER_ACT_START_LOGGING;
    		commandPack[3]=(byte)controlMode;
			// Only the first two accessCode elements are read. A shorter array throws inside the
			// try and null is returned.
			commandPack[4]=accessCode[0];
	    	commandPack[5]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Stop logging: task id and reason at bytes 3 and 4, the access code at 5..6. The reason
     * already arrives as a byte, so only taskID is truncated.
     */
    public byte[] commandLoggerStopLogger(int taskID,byte reason,byte[] accessCode){
    	byte[] commandPack=new byte[7];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_STOP_LOGGING;
			commandPack[3]=(byte)taskID;
			commandPack[4]=reason;
			commandPack[5]=accessCode[0];
	    	commandPack[6]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * 03 FF 04 with no payload. It carries no access code itself, unlike the save, release and
     * check requests.
     */
    public byte[] commandLoggerRequestAccessCode(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_REQUEST_ACCESS_CODE;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Save access right: 03 FF 05 and the two code bytes. Elements past index 1 are ignored, and
     * fewer than two give null.
     */
    public byte[] commandLoggerSaveAccessRight(byte[] AccessCode){
    	byte[] commandPack=new byte[5];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_SAVE_ACCESS_RIGHT;
			commandPack[3]=AccessCode[0];
			commandPack[4]=AccessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Release access right, with the same layout as the save request but action 0x06.
     */
    public byte[] commandLoggerReleaseAccessRight(byte[] AccessCode){
    	byte[] commandPack=new byte[5];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_RELEASE_ACCESS_RIGHT;
			commandPack[3]=AccessCode[0];
			commandPack[4]=AccessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * 03 FF 1D with no access code, in contrast to the release request.
     */
    public byte[] commandLoggerUnlockDevice(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_FORCE_CLEAR_ACCESS_CODE;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * File list request: the two length bytes are copied as given, so the caller picks their
     * order. The control byte and the access code follow, eight bytes in all.
     */
    public byte[] commandLoggerGetFileList(byte[] length,byte control,byte[] accessCode){
    	byte[] commandPack=new byte[8];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_FILE_LIST;
			commandPack[3]=length[0];
			commandPack[4]=length[1];
			commandPack[5]=control;
			commandPack[6]=accessCode[0];
	    	commandPack[7]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Opens a logger file: 3 header bytes, the 12-byte name, the interval byte and the access
     * code, 18 bytes. Any name length other than 12 returns null. The check runs before the try,
     * so a null name throws to the caller.
     */
    public byte[] commandLoggerOpenFile(byte[] fileName,byte interval,byte[] accessCode){
    	if(fileName.length!=12){
    		return null;
    	}
    	byte[] commandPack=new byte[3+12+1+2];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_OPEN_FILE;
			System.arraycopy(fileName, 0, commandPack, 3, fileName.length);
			// Offset 15 follows from 3 header bytes plus 12 name bytes; the code then fills
			// 16..17.
			commandPack[15]=interval;
			commandPack[16]=accessCode[0];
	    	commandPack[17]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Sets the reading start: 03 FF 09, eight time bytes, then the access code, 13 bytes. Both
     * lengths are checked first, and anything other than 8 and 2 returns null.
     */
    public byte[] commandLoggerSetReadingTime(byte[] time,byte[] accessCode){
    	if(time.length!=8){
    		return null;
    	}
    	
    	if(accessCode.length!=2){
    		return null;
    	}
    	
    	byte[] commandPack=new byte[3+time.length+2];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_SET_READING_TIME;
			System.arraycopy(time, 0, commandPack, 3, time.length);
			// The code is placed at the last two positions, 11 and 12, counted from the end of the
			// array.
			commandPack[commandPack.length-2]=accessCode[0];
			commandPack[commandPack.length-1]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Read file chunk: a four-byte length copied as given, then the access code, nine bytes. Wrong
     * lengths return null before anything is built.
     */
    public byte[] commandLoggerReadFile(byte[] length,byte[] accessCode){
    	
    	if(length.length!=4){
    		return null;
    	}
    	
    	if(accessCode.length!=2){
    		return null;
    	}
    	
    	byte[] commandPack=new byte[3+4+2];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_READ_FILE;
			System.arraycopy(length, 0, commandPack, 3, length.length);
			commandPack[commandPack.length-2]=accessCode[0];
			commandPack[commandPack.length-1]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Ends a reading session: 03 FF 0C and the access code, five bytes. A code of any length other
     * than 2 returns null.
     */
    public byte[] commandLoggerReadingFinished(byte[] accessCode){
    	if(accessCode.length!=2){
    		return null;
    	}
    	byte[] commandPack=new byte[3+accessCode.length];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_READING_FINISHED;
			System.arraycopy(accessCode, 0, commandPack, 3, accessCode.length);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Reads the logger settings selected by control: 03 FF 0D, the control byte, then the access
     * code. commandLoggerGetLoggerSettingNew is identical except for action 0x1F.
     */
    public byte[] commandLoggerGetLoggerSetting(byte control,byte[] accessCode){
    	if(accessCode.length!=2){
    		return null;
    	}
    	byte[] commandPack=new byte[3+1+2];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_LOGGER_SETTING;
        	commandPack[3]=control;
			commandPack[4]=accessCode[0];
			commandPack[5]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    
    public byte[] commandLoggerGetLoggerSettingNew(byte control,byte[] accessCode){
    	if(accessCode.length!=2){
    		return null;
    	}
    	byte[] commandPack=new byte[3+1+2];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_LOGGER_SETTING_NEW;
        	commandPack[3]=control;
			commandPack[4]=accessCode[0];
			commandPack[5]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    
    /**
     * Ethernet settings write: 02 03 01, then 27 struct bytes, 30 bytes in all.
     */
    public byte[] commandCommSetEthernetSetting(CSCOMM_ETHERNET_SETTING_DS310 setting){
    	byte[] commandPack=new byte[3+27];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_ETHERNET;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_SET_ETHERNET_SETTING;
			byte[] settingBytes=setting.buildByteArray();
			System.arraycopy(settingBytes, 0, commandPack, 3, 27);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandCommGetEthernetSetting(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_ETHERNET;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_GET_ETHERNET_SETTING;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * RS485 address read 02 01 02; the write below adds the address as one byte.
     */
    public byte[] commandGetRS485Address(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_RS485;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_GET_RS485_ADDRESS;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandSetRS485Address(int address){
    	byte[] commandPack=new byte[4];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_RS485;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_SET_RS485_ADDRESS;
        	commandPack[3]=(byte) address;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Struct version write: 01 FF 11, then the version and the status, one byte each. The read 01
     * FF 10 has no payload.
     */
    public byte[] commandSetStructVersion(int struct_version,int eep_status){
    	byte[] commandPack=new byte[5];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_SET_STRUCT_VERSION;
        	commandPack[3]=(byte) struct_version;
        	commandPack[4]=(byte) eep_status;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandGetStructVersion(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_STRUCT_VERSION;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }

    
    /**
     * RS485 protocol write: the protocol as four bytes from CommConst.intToByteArray after 02 01
     * 03. commandSetEthernetProtocol is the same except for sub-category 0x03 and action 0x04.
     */
    public byte[] commandSetRS485Protocol(int protocol){
    	byte[] commandPack=new byte[7];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_RS485;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_SET_RS485_PROTOCOL;
        	byte[] settingBytes = CommConst.intToByteArray(protocol);
			System.arraycopy(settingBytes, 0, commandPack, 3, 4);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }

    public byte[] commandSetEthernetProtocol(int protocol){
    	byte[] commandPack=new byte[7];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_ETHERNET;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_SET_ETHERNET_PROTOCOL;
        	byte[] settingBytes = CommConst.intToByteArray(protocol);
			System.arraycopy(settingBytes, 0, commandPack, 3, 4);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }






    /**
     * The MB address goes as two bytes from CommConst.shortToByteArray at 3..4 of a seven-byte
     * packet, so bytes 5 and 6 are sent as zero.
     */
    public byte[] commandSetEthernetMBAddress(short address){
    	byte[] commandPack=new byte[7];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_ETHERNET;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_SET_ETHERNET_MB_ADDRESS;
        	byte[] settingBytes = CommConst.shortToByteArray(address);
			System.arraycopy(settingBytes, 0, commandPack, 3, 2);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    
    /**
     * RS485 protocol read 02 01 04 with no payload. The Ethernet protocol and MB address reads
     * below differ from it only in bytes 1 and 2.
     */
    public byte[] commandGetRS485Protocol(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_RS485;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_GET_RS485_PROTOCOL;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }

    public byte[] commandGetEthernetProtocol(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_ETHERNET;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_GET_ETHERNET_PROTOCOL;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }





    public byte[] commandGetEthernetMBAddress(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_ETHERNET;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_GET_ETHERNET_MB_ADDRESS;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    
    
    /**
     * Access right read 01 FF 0D. commandSetDeviceAccessRigth writes action 0x0C and the right as
     * one byte.
     */
    public byte[] commandGetDeviceAccessRight(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_ACCESS_RIGHT;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Language read 01 FF 0B. commandSetLANGUAGE writes action 0x0A and the language index as one
     * byte.
     */
    public byte[] commandGetLANGUAGE(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_LANGUAGE;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Service link authentication: 01 10 01, then sn and passcode as four bytes each from
     * CommConst.intToByteArray, eleven bytes in all.
     */
    public byte[] commandServiceLinkAuthtication(int sn,int passcode){
    	byte[] commandPack=new byte[3+4+4];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_SERVER_LINK;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_ACTHENTICATION;
        	byte[] chars = CommConst.intToByteArray(sn);
        	System.arraycopy(chars, 0, commandPack, 3, 4);
        	chars = CommConst.intToByteArray(passcode);
        	System.arraycopy(chars, 0, commandPack, 7, 4);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandSetLANGUAGE(int langIndex){
    	byte[] commandPack=new byte[4];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_SET_LANGUAGE;
        	commandPack[3]=(byte)langIndex;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Sets the value reported for a failed measurement as a four-byte float in little-endian order
     * after 04 02 05. For example, 1.0f (0x3F800000) goes out as 00 00 80 3F.
     */
    public byte[] commandSetMeasureErrorValue(float value){
    	byte[] commandPack=new byte[7];
    	try {
    		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
        	commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
        	commandPack[2]=COMMAND_CTY_MEASUREMENT_ACT_SET_MEASUREMENT_RETURN_ERROR_VALUE;
        	byte[] byteArray = new byte[4];
        	ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
        	byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        	byteBuf.putFloat(value);
			System.arraycopy(byteArray, 0, commandPack, 3, 4);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Writes one additional-type entry after 04 02 07, 51 bytes in all. A 48-byte block holds the
     * index byte followed by the struct bytes. A struct array over 47 bytes overflows the buffer
     * and null is returned; a shorter one leaves zero padding.
     */
    public byte[] commandSetEXTANAADDITIONAL_TYPE(int index,CSCOMM_EXT_ANA_ADDITIONAL_TYPE value){
    	byte[] commandPack=new byte[51];
    	try {
    		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
        	commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
        	commandPack[2]=COMMAND_CTY_MEASUREMENT_ACT_SET_EXT_ANA_ADDITIONAL_TYPE;
        	byte[] byteArray = new byte[48];
        	ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
        	// The order setting has no effect here, because only a single byte and a byte array
        	// are put.
        	byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        	byteBuf.put((byte) index);
        	byteBuf.put(value.buildByteArray());
			System.arraycopy(byteArray, 0, commandPack, 3, 48);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Reads one additional-type entry by index with action 0x08.
     */
    public byte[] commandGetEXTANAADDITIONAL_TYPE(int index){
    	byte[] commandPack=new byte[4];
    	try {
    		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
    		commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
    		commandPack[2]=COMMAND_CTY_MEASUREMENT_ACT_GET_EXT_ANA_ADDITIONAL_TYPE;
    		commandPack[3]=(byte) index;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * CRC write: the short from CommConst.shortToByteArray at 3..4 after 04 02 09. The read 04 02
     * 0A has no payload.
     */
    public byte[] commandSetEXTANAADDITIONAL_TYPE_CRC(short crc){
    	byte[] commandPack=new byte[5];
    	try {
    		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
    		commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
    		commandPack[2]=COMMAND_CTY_MEASUREMENT_ACT_SET_EXT_ANA_ADDITIONAL_TYPE_CRC;
    		byte[] byteArray = CommConst.shortToByteArray(crc);
    		System.arraycopy(byteArray, 0, commandPack, 3, 2);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandGetEXTANAADDITIONAL_TYPE_CRC(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
    		commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
    		commandPack[2]=COMMAND_CTY_MEASUREMENT_ACT_GET_EXT_ANA_ADDITIONAL_TYPE_CRC;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    
    /**
     * Error value read 04 02 06 with no payload.
     */
    public byte[] commandGetMeasureErrorValue(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_MEASUREMENT_HEADER;
        	commandPack[1]=COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
        	commandPack[2]=COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_RETURN_ERROR_VALUE;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandSetDeviceAccessRigth(int accessRight){
    	byte[] commandPack=new byte[4];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_SET_ACCESS_RIGHT;
        	commandPack[3]=(byte)accessRight;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    
    
    /**
     * MB485M driver settings read 02 05 02. The write below sends 22 struct bytes after 02 05 01.
     */
    public byte[] commandGetMB485MDriverSetting(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_MB485M;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_GET_MB485M_DRIVER_SETING;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * A struct array under 22 bytes gives null. The MB485S builders that follow use the same
     * struct and sizes with sub-category 0x06.
     */
    public byte[] commandSetMB485MDriverSetting(CSCOMM_MB_DRIVER_SETTING sett){
    	byte[] commandPack=new byte[3+22];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_MB485M;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_SET_MB485M_DRIVER_SETING;
        	byte[] settingBytes=sett.buildByteArray();
			System.arraycopy(settingBytes, 0, commandPack, 3, 22);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    //set mb 485 s
  
    public byte[] commandSetMB485SDriverSetting(CSCOMM_MB_DRIVER_SETTING sett){
    	byte[] commandPack=new byte[3+22];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_MB485S;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_SET_MB485S_DRIVER_SETING;
        	byte[] settingBytes=sett.buildByteArray();
			System.arraycopy(settingBytes, 0, commandPack, 3, 22);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    //get mb485 s
  
    public byte[] commandGetMB485SDriverSetting(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_COMM_CONFIG_HEADER;
        	commandPack[1]=COMMAND_CTY_COMM_CONFIG_SCTY_MB485S;
        	commandPack[2]=COMMAND_CTY_COMM_CONFIG_ACT_GET_MB485S_DRIVER_SETING;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    
    
    /**
     * Sends the part of the logger settings selected by control.
     */
    public byte[] commandLoggerSetLoggerSetting(byte control,CSCOMM_LOGGER_SETTING_DS310 loggerSettings,byte[] accessCode){
    	// A code of any length other than 2 returns null before the settings struct is serialised.
    	if(accessCode.length!=2){
    		return null;
    	}
    	// Each control value selects one field's slice of buildByteArray. The description starts
    	// at 0 and the channel number at LEN_LOG_DESP. The rate follows that one byte, the mode
    	// follows the four rate bytes, the alarm time follows the two mode bytes, and the channel
    	// array follows the eight alarm-time bytes. An unmatched control leaves lenCopy at 0 and
    	// gives a six-byte packet with no settings bytes.
    	int indexCopyStart=0;
    	int lenCopy=0;
    	// The ALL case copies getSize() bytes from offset 0, so buildByteArray must return at
    	// least that many bytes or null is returned.
    	if(control== CommConstDS310.LOG_CONTROL_LOG_SETTINGS_ALL){
			lenCopy = loggerSettings.getSize();
    	}else if(control== CommConstDS310.LOG_CONTROL_LOG_SETTINGS_DESP){
			indexCopyStart=0;
			lenCopy = CommConstDS310.LEN_LOG_DESP;
    	}else if(control== CommConstDS310.LOG_CONTROL_LOG_SETTINGS_NUM_CH){
    		indexCopyStart=CommConstDS310.LEN_LOG_DESP;
			lenCopy = 1;
    	}else if(control== CommConstDS310.LOG_CONTROL_LOG_SETTINGS_RATE){
    		indexCopyStart=CommConstDS310.LEN_LOG_DESP+1;
			lenCopy = 4;
    	}else if(control== CommConstDS310.LOG_CONTROL_LOG_SETTINGS_MODE){
    		indexCopyStart=CommConstDS310.LEN_LOG_DESP+1+4;
			lenCopy = 2;
    	}
		else if(control== CommConstDS310.LOG_CONTROL_LOG_SETTINGS_ALARM_TIME){
			indexCopyStart=CommConstDS310.LEN_LOG_DESP+1+4+2;
			lenCopy = 8;
		}
    	else if(control== CommConstDS310.LOG_CONTROL_LOG_SETTINGS_CH_ARRAY){
    		indexCopyStart=CommConstDS310.LEN_LOG_DESP+1+4+2+8;
			lenCopy = CommConstDS310.MAX_CHANNEL;
    	}

		// The length is four header bytes (category, sub-category, action, control), plus the
		// slice, plus the two code bytes. For the rate slice it is 6+4 = 10, with the rate at 4..7
		// and the code at 8..9.
		int commandPackLenInt = 6+lenCopy;
    	byte[] commandPack=new byte[commandPackLenInt];
    	// Serialised outside the try, so an exception from buildByteArray reaches the caller
    	// rather than becoming null.
    	byte[] settingBytes=loggerSettings.buildByteArray();
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_SET_LOGGER_SETTING;
        	commandPack[3] = control;
        	System.arraycopy(settingBytes, indexCopyStart, commandPack, 4, lenCopy);
			commandPack[commandPack.length-2]=accessCode[0];
			commandPack[commandPack.length-1]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Sends control LOG_CONTROL_LOG_SETTINGS_CH_CONDITION with the single value byte 0x04, then
     * the code, seven bytes in all. No settings struct is involved.
     */
    public byte[] commandLoggerStartTimeAuto(byte[] accessCode){
    	if(accessCode.length!=2){
    		return null;
    	}
    	byte[] commandPack=new byte[3+2+2];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_SET_LOGGER_SETTING;
        	commandPack[3]=CommConstDS310.LOG_CONTROL_LOG_SETTINGS_CH_CONDITION;
        	commandPack[4]=0x04;
			commandPack[5]=accessCode[0];
			commandPack[6]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Works like the CH_ARRAY case of commandLoggerSetLoggerSetting, but copies only number bytes
     * of the channel array instead of MAX_CHANNEL. With number 3 the packet is 9 bytes, with
     * channel bytes at 4..6 and the code at 7..8.
     */
    public byte[] commandLoggerSetLoggerArray(int number,CSCOMM_LOGGER_SETTING_DS310 loggerSettings,byte[] accessCode){
    	if(accessCode.length!=2){
    		return null;
    	}
    	int indexCopyStart=0;
    	int lenCopy=0;
    	// Same start offset as the channel array slice. Before it come the description, one
    	// channel-number byte, four rate bytes, two mode bytes and eight alarm-time bytes.
    	indexCopyStart=CommConstDS310.LEN_LOG_DESP+1+4+2+8;
    	lenCopy=number;
    	// If number reaches past the end of the serialised settings, the copy throws inside the
    	// try and null is returned.
    	byte[] commandPack=new byte[6+lenCopy];
    	byte[] settingBytes=loggerSettings.buildByteArray();
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_SET_LOGGER_SETTING;
        	commandPack[3]=CommConstDS310.LOG_CONTROL_LOG_SETTINGS_CH_ARRAY;
        	System.arraycopy(settingBytes, indexCopyStart, commandPack, 4, lenCopy);
			commandPack[commandPack.length-2]=accessCode[0];
			commandPack[commandPack.length-1]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Deletes a file: the 12-byte name and the code after 03 FF 0F, 17 bytes. The code length is
     * checked before the name length, and either mismatch returns null.
     */
    public byte[] commandLoggerDeleteFile(byte[] fileName,byte[] accessCode){
    	if(accessCode.length!=2){
    		return null;
    	}
    	
    	if(fileName.length!=12){
    		return null;
    	}
    	
    	byte[] commandPack=new byte[3+fileName.length+2];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_DEL_FILE;
			System.arraycopy(fileName, 0, commandPack, 3, fileName.length);
			commandPack[commandPack.length-2]=accessCode[0];
			commandPack[commandPack.length-1]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Format request: 03 FF 10 and the code, five bytes.
     */
    public byte[] commandLoggerFormat(byte[] accessCode){
    	if(accessCode.length!=2){
    		return null;
    	}
    	
    	byte[] commandPack=new byte[3+2];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_FORMAT;
			commandPack[3]=accessCode[0];
			commandPack[4]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Running info 03 FF 11. The file number (0x12) and running min/max (0x13) requests below have
     * the same three-byte form.
     */
    public byte[] commandLoggerGetRunningInfo(){
    	
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_RUNNING_INFO;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandLoggerGetFileNumber(){
    	
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_FILE_NUMBER;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandLoggerGetRunningChannelMinMax(){
    	
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_RUNNING_MIN_MAX;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Synchronise request: 03 FF 17 and the code. This builder has no length check: a code shorter
     * than two bytes throws inside the try and null is returned, and longer ones are cut.
     */
    public byte[] commandLoggerSynchronizeRunningFile(byte[] accessCode){
    	
    	byte[] commandPack=new byte[3+2];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_SYNCHRONIZE_RUNNING_FILE;
        	commandPack[3]=accessCode[0];
			commandPack[4]=accessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Announces an upgrade of size bytes as a little-endian int after 09 08 01. For example, 70000
     * (0x00011170) goes out as 70 11 01 00.
     */
    public byte[] commandStartTransferUpgradeFile(int size){
    	byte[] commandPack=new byte[3+4];
    	try {
    		commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    		commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
    		commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_TRANSFER_UPGRADE_FILE_START;
    		byte[] byteArray = new byte[4];
    		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
    		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
    		byteBuf.putInt(size);
			System.arraycopy(byteArray, 0, commandPack, 3, 4);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Sends one upgrade chunk: offset and length as little-endian ints, then length bytes of data,
     * 3+4+4+length bytes in all. With offset 1024 and length 512 the packet is 523 bytes and the
     * offset field reads 00 04 00 00. The array is sized before the try, so a negative length
     * throws to the caller; data shorter than length yields null.
     */
    public byte[] commandTransferUpgradeFile(int offset,int length,byte[] data){
    	byte[] commandPack=new byte[3+4+4+length];
    	try {
    		commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    		commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
    		commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_TRANSFER_UPGRADE_FILE;
    		byte[] byteArray = new byte[4];
    		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
    		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
    		byteBuf.putInt(offset);
			System.arraycopy(byteArray, 0, commandPack, 3, 4);
			
			// A fresh four-byte buffer is wrapped for the length field, and little-endian order is
			// set again because the order belongs to each ByteBuffer.
			byteArray = new byte[4];
    		byteBuf = ByteBuffer.wrap(byteArray);
    		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
    		byteBuf.putInt(length);
			System.arraycopy(byteArray, 0, commandPack, 3+4, 4);
			
			System.arraycopy(data, 0, commandPack, 3+4+4, length);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Closes the transfer with the system type as one byte. These builders keep no transfer state,
     * so the caller tracks offsets between calls.
     */
    public byte[] commandTransferUpgradeFinished(int sys_type){
    	byte[] commandPack=new byte[3+1];
    	try {
    		commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    		commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
    		commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_TRANSFER_UPGRADE_FINISHED;
        	commandPack[3]=(byte)sys_type;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * System type read 09 08 04; commandReadUpgradeProgress sends 09 08 05. Neither has a payload.
     */
    public byte[] commandGetColorDisplaySystemType(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    		commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
    		commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_GET_SYSTEM_TYPE;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandReadUpgradeProgress(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    		commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
    		commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_READ_UPGRADE_PROGRESS;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    
    
    
    /**
     * Time read 01 FF 01. Before returning, it prints the three bytes with %X, which shows a
     * negative byte as unsigned, so the printed line reads 1 FF 1.
     */
    public byte[] commandGetDeviceTime(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]= COMMAND_CTY_SYS_INFO;
    		commandPack[1]= COMMAND_CTY_SYS_INFO_SUB_NONE;
    		commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_TIME;
    		System.out.println(String.format("the set time bytes: %X %X %X ", 
    				commandPack[0],commandPack[1],commandPack[2]));
			return commandPack;
    	}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Time write: 01 FF 02 and the first eight bytes of time, eleven bytes in all. Fewer than
     * eight time bytes give null.
     */
    public byte[] commandSetDeviceTime(byte[] time){
    	byte[] commandPack=new byte[11];
    	try {
    		commandPack[0]= COMMAND_CTY_SYS_INFO;
    		commandPack[1]= COMMAND_CTY_SYS_INFO_SUB_NONE;
    		commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_SET_TIME;
        	System.arraycopy(time, 0, commandPack, 3, 8);
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("commandSetDeviceAddress exception :"+e.getMessage());
		}
		return null;
    }
    
    
    /**
     * Access code check: 03 FF 18 and two code bytes, without the length guard that some other
     * access-code builders have.
     */
    public byte[] commandLoggerCheckAccessCode(byte[] AccessCode){
    	byte[] commandPack=new byte[5];
    	try {
    		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
        	commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
        	commandPack[2]=COMMAND_CTY_LOGGER_ACT_CHECK_ACCESS_CODE;
			commandPack[3]=AccessCode[0];
			commandPack[4]=AccessCode[1];
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Service info write: the packet is a fixed 3+116 bytes, and info.getSize() bytes are copied
     * after the header. A size under 116 leaves trailing zeros; a size over 116 makes the copy
     * throw and null is returned.
     */
    public byte[] commandSetServiceINFO(CSCOMM_SERVICE_COMPANY_INFO info){
    	byte[] commandPack=new byte[3+116];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_SET_SERVICE_INFO;
        	System.arraycopy(info.buildByteArray(), 0, commandPack, 3, info.getSize());
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Service info read 01 FF 1E. The DEVICE_INFO (0x1C), DEVICE_APP_ID (0x1B), START_PIC_ID
     * (0x19), SENSOR_VERSION (0x1F) and DEVICE_CONTROL (0x20) reads below share this three-byte
     * form.
     */
    public byte[] commandGetServiceINFO(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_SERVICE_INFO;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandGetDeviceInfo(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_DEVICE_INFO;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandGetDeviceAppID(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_DEVICE_APP_ID;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandGetStartPICID(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_START_PIC_ID;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    public byte[] commandGetSersorVersion(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_SENSOR_VERSION;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
  
    public byte[] commandGetDeviceControl(){
    	byte[] commandPack=new byte[3];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_GET_DEVICE_CONTROL;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Device control write: 01 FF 21 and the control byte.
     */
    public byte[] commandSetDeviceControl(byte control){
    	byte[] commandPack=new byte[4];
    	try {
    		commandPack[0]=COMMAND_CTY_SYS_INFO_HEADER;
        	commandPack[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
        	commandPack[2]=COMMAND_CTY_SYS_INFO_ACT_SET_DEVICE_CONTROL;
			commandPack[3]=control;
			return commandPack;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    // s418
    public byte[] commandGetLogRecordNum(){
    	byte[] commandPack=new byte[3];
		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
		commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER_SCTY_LOG;
		commandPack[2]=COMMAND_CTY_LOGGER_RECORDED_NUM;
		return commandPack;
    }
    public byte[] commandGetS418LOGRecordNum(){
    	byte[] commandPack=new byte[3];
		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
		commandPack[1]=COMMAND_CTY_LOGGER_SCTY_LOG;
		commandPack[2]=COMMAND_CTY_LOGGER_ACT_S418_GET_LOG_RECORDED_NUM;
		return commandPack;
    }
    
    /**
     * Start and end time read for the S418 log: 03 01 03 with no payload.
     */
    public byte[] commandGetS418LOGRecordStartEndTime(){
    	byte[] commandPack=new byte[3];
		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
		commandPack[1]=COMMAND_CTY_LOGGER_SCTY_LOG;
		commandPack[2]=COMMAND_CTY_LOGGER_ACT_S418_GET_LOG_START_END_TIME;
		return commandPack;
    }
    
    /**
     * The start line is 4 bytes from CommConst.intToByteArray at bytes 3..6.
     */
    public byte[] commandSetS418LOGRecordStartLine(int startLine){
    	byte[] commandPack=new byte[7];
		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
		commandPack[1]=COMMAND_CTY_LOGGER_SCTY_LOG;
		commandPack[2]=COMMAND_CTY_LOGGER_ACT_S418_SET_LOG_CONTINUALLY_START_LINE;
		byte[] settingBytes = CommConst.intToByteArray(startLine);
		System.arraycopy(settingBytes, 0, commandPack, 3, 4);
		return commandPack;
    }
    
    /**
     * Timestamp compensation: 03 01 09, a literal 0x01 at byte 3, then the timestamp as four bytes
     * from CommConst.intToByteArray at 4..7, eight bytes in all.
     */
    public byte[] commandSetS418LogTimeStampCompesation(int timestamp){
    	byte[] commandPack=new byte[8];
		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
		commandPack[1]=COMMAND_CTY_LOGGER_SCTY_LOG;
		commandPack[2]=COMMAND_CTY_LOGGER_ACT_S418_TIMESTAMP_COMPENSATION;
		commandPack[3]=0x01;
		byte[] settingBytes = CommConst.intToByteArray(timestamp);
		System.arraycopy(settingBytes, 0, commandPack, 4, 4);
		return commandPack;
    }
    
    
    
    /**
     * length is written as 4 bytes at bytes 3..6 after the header 03 01 05.
     */
    public byte[] commandGetS418LOGContinually(int length){
    	byte[] commandPack=new byte[7];
		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
		commandPack[1]=COMMAND_CTY_LOGGER_SCTY_LOG;
		commandPack[2]=COMMAND_CTY_LOGGER_ACT_S418_GET_LOG_CONTINUALLY;
		byte[] settingBytes = CommConst.intToByteArray(length);
		System.arraycopy(settingBytes, 0, commandPack, 3, 4);
		return commandPack;
    }
    
    /**
     * Time-position query: the start time at 3..6 and the stop time at 7..10, each four bytes from
     * CommConst.intToByteArray.
     */
    public byte[] commandGetS418TimePosition(int startTime,int stopTime){
    	byte[] commandPack=new byte[11];
    	commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
    	commandPack[1]=COMMAND_CTY_LOGGER_SCTY_LOG;
    	commandPack[2]=COMMAND_CTY_LOGGER_ACT_S418_TIME_POSITION;
    	byte[] settingBytes = CommConst.intToByteArray(startTime);
    	System.arraycopy(settingBytes, 0, commandPack, 3, 4);
		settingBytes = CommConst.intToByteArray(stopTime);
		System.arraycopy(settingBytes, 0, commandPack, 7, 4);
		return commandPack;
    }
    
    /**
     * The packet is 09 03 09. There is no try, so nothing here returns null.
     */
    public byte[] commandGetS418FlowUnit(){
    	byte[] commandPack=new byte[3];
		commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    	commandPack[1]=COMMAND_SCTY_DEV_RELATED_VA_PRIVATE;
    	commandPack[2]=COMMAND_CTY_LOGGER_ACT_S418__GET_FLOW_UNIT;
		return commandPack;
    }
	/**
	 * S461 flow unit read 0F 00 08 00. The trailing byte is set to 0x00, the value a new array
	 * already holds.
	 */
	public byte[] commandGetS461FlowUnit() {
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_S461;
		commandPack[1]=COMMAND_SCTY_FLOWMETER;
		commandPack[2]=COMMAND_ACT_GSET_FLOW_UNIT;
		commandPack[3]=0x00;
		return commandPack;
	}
	
	/**
	 * Logger reset 03 01 07, using a literal action byte.
	 */
	public byte[] commandResetS461Logger()
	{
		byte[] commandPack=new byte[3];
		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
		commandPack[1]=COMMAND_CTY_LOGGER_SCTY_LOG;
		commandPack[2]=0x07;
		return commandPack;
	}
	
	/**
	 * Stop request with an enable flag: 03 01 01, then 0x01 at byte 3 where the status request
	 * sends 0x00, then enable at byte 4.
	 */
	public byte[] commandStopS461Logger(byte enable)
	{
		byte[] commandPack=new byte[5];
		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
		commandPack[1]=COMMAND_CTY_LOGGER_SCTY_LOG;
		commandPack[2]=0x01;
		commandPack[3]=0x01;
		commandPack[4]=enable;
		return commandPack;
	}
	
	/**
	 * Status request 03 01 01 00. It differs from commandStopS461Logger only in byte 3 and in
	 * having no fifth byte.
	 */
	public byte[] commandGetS461LoggerStatus()
	{
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
		commandPack[1]=COMMAND_CTY_LOGGER_SCTY_LOG;
		commandPack[2]=0x01;
		commandPack[3]=0x00;
		return commandPack;
	}
	
	/**
	 * The flow meter's velocity unit: the packet is 0F 00 06 00.
	 */
	public byte[] commandGetS461VelocityUnit()
	{
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_S461;
		commandPack[1]=COMMAND_SCTY_FLOWMETER;
		commandPack[2]=COMMAND_ACT_GSET_VELOCITY_UNIT;
		commandPack[3]=0x00;
		return commandPack;
	} 
	
	/**
	 * Consumption unit read 0F 00 0B 00.
	 */
	public byte[] commandGetS461ConsumptionUnit(){
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_S461;
		commandPack[1]=COMMAND_SCTY_FLOWMETER;
		commandPack[2]=COMMAND_ACT_GSET_CONSUMPTION_UNIT;
		commandPack[3]=0x00;
		return commandPack;
	}
	
	
	/**
	 * Energy meter sub-category 0x01 with action 0x15. The energy, energy flow, energy velocity
	 * and temperature unit reads below differ from it only in byte 2.
	 */
	public byte[] commandGetS461HeatPowerUnit(){
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_S461;
		commandPack[1]=COMMAND_SCTY_ENERGYMETER;
		commandPack[2]=COMMAND_ACT_GSET_HEAT_POWER_UNIT;
		commandPack[3]=0x00;
		return commandPack;
	}
	
	public byte[] commandGetS461EnergyUnit(){
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_S461;
		commandPack[1]=COMMAND_SCTY_ENERGYMETER;
		commandPack[2]=COMMAND_ACT_GSET_ENERGY_UNIT;
		commandPack[3]=0x00;
		return commandPack;
	}
	
	public byte[] commandGetS461EnergyFlowUnit(){
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_S461;
		commandPack[1]=COMMAND_SCTY_ENERGYMETER;
		commandPack[2]=COMMAND_ACT_GSET_ENERGY_FLOW_UNIT;
		commandPack[3]=0x00;
		return commandPack;
	}
	
	public byte[] commandGetS461EnergyVelocityUnit(){
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_S461;
		commandPack[1]=COMMAND_SCTY_ENERGYMETER;
		commandPack[2]=COMMAND_ACT_GSET_ENERGY_VELOCITY_UNIT;
		commandPack[3]=0x00;
		return commandPack;
	}
	
	/**
	 * Uses the 0x03 sub-category with action 0x0B, giving 0F 03 0B 00.
	 */
	public byte[] commandGetS461EnergyMeterAddConsumptionStatus(){
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_S461;
		commandPack[1]=COMMAND_SCTY_FACTORY_SETTING;
		commandPack[2]=COMMAND_ACT_GSET_ENERGY_ADD_CONSMPTION_STATUS;
		commandPack[3]=0x00;
		return commandPack;
	}
	
	public byte[] commandGetS461TEMPUnit(){
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_S461;
		commandPack[1]=COMMAND_SCTY_ENERGYMETER;
		commandPack[2]=COMMAND_ACT_GSET_TEMP_UNIT;
		commandPack[3]=0x00;
		return commandPack;
	}
	
	//consumption unit
	public byte[] commandGetS418ConsumptionUnit(){
		// The S418 unit reads share category 0x09 and sub-category 0x03 and end with 0x00. The
		// consumption action is 0x67, and the pressure and temperature reads below use 0x0B and
		// 0x69.
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    	commandPack[1]=COMMAND_SCTY_DEV_RELATED_VA_PRIVATE;
    	commandPack[2]=COMMAND_CTY_LOGGER_ACT_S418__GET_CONSUMPTION_UNIT;
    	commandPack[3]=0x00;
		return commandPack;
	}
	//normal unit
	public byte[] commandGetS418PressureUnit(){
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    	commandPack[1]=COMMAND_SCTY_DEV_RELATED_VA_PRIVATE;
    	commandPack[2]=COMMAND_CTY_LOGGER_ACT_S418__GET_PRESSURE_UNIT;
    	commandPack[3]=0x00;
		return commandPack;
	}
	//normal unit
	public byte[] commandGetS418TemperatureUnit(){
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    	commandPack[1]=COMMAND_SCTY_DEV_RELATED_VA_PRIVATE;
    	commandPack[2]=COMMAND_CTY_LOGGER_ACT_S418__GET_TEMPERATURE_UNIT;
    	commandPack[3]=0x00;
		return commandPack;
	}
    
	/**
	 * The packet is 09 03 A0, with no trailing byte.
	 */
	public byte[] commandGetS418GasDensity(){
		byte[] commandPack=new byte[3];
		commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
    	commandPack[1]=COMMAND_SCTY_DEV_RELATED_VA_PRIVATE;
    	commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_GAS_DENSITY;
		return commandPack;
	}
	
	/**
	 * Meter type read 0F 00 00 00: the category byte followed by three zero bytes, because the
	 * flow meter sub-category, the meter type action and the trailing byte are all 0x00.
	 */
	public byte[] commandGetMeterType()
	{
		byte[] commandPack=new byte[4];
		commandPack[0]=COMMAND_CTY_S461;
		commandPack[1]=COMMAND_SCTY_FLOWMETER;
		commandPack[2]=COMMAND_ACT_GSET_METER_TYPE;
		commandPack[3]=0x00;
		return commandPack;
	}
	
	
	
	
}
