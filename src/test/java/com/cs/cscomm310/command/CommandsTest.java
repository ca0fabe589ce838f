/*
 * Pins the exact bytes each Commands builder returns: a category, subcategory and action byte,
 * then the parameters, or null when an input is too short or out of range. Records are filled by
 * parsing a counting pattern, so each byte's place in the packet is visible. Most multi-byte ints
 * go out most significant byte first; the float, the upgrade-file values and the logger setting's
 * own fields are little-endian.
 */
package com.cs.cscomm310.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cs.cscomm.structs.CSCOMM_605REPORT_FILE_INFO;
import com.cs.cscomm.structs.CSCOMM_ALARM_SETTINGS;
import com.cs.cscomm.structs.CSCOMM_BASE_STRUCT;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class CommandsTest {

    private final Commands commands = new Commands();
    /**
     * Two access bytes, appended at the end of the logger packets that take them.
     */
    private static final byte[] ACCESS = { (byte) 0xAC, 0x0D };

    /** Ints as single bytes and byte arrays, one after the other. */
    private static byte[] packet(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof byte[]) {
                out.write((byte[]) part, 0, ((byte[]) part).length);
            } else {
                // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so 300 would be
                // written as 0x2C.
                out.write((Integer) part);
            }
        }
        return out.toByteArray();
    }

    /** n bytes counting up from seed. */
    private static byte[] pattern(int n, int seed) {
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            // The byte cast wraps past 127, so pattern(68, 100) runs 100..127 and then -128
            // upward.
            bytes[i] = (byte) (seed + i);
        }
        return bytes;
    }

    /** The record parsed from a pattern of its size, as a device would hand it over. */
    private static <T extends CSCOMM_BASE_STRUCT> T parsed(T record, int seed) {
        // Fails the test if the record refuses a pattern of exactly its own size.
        assertTrue(record.parseByteArray(pattern(record.getSize(), seed)));
        return record;
    }

    @Test
    public void systemInfoPackets() {
        // 300 goes out as its low byte 0x2C, followed by the four given bytes; three bytes are
        // refused with null.
        assertArrayEquals(packet(0x01, 0xFF, 0x03, 0x2C, 1, 2, 3, 4),
                commands.commandSetDeviceAddress(300, new byte[] { 1, 2, 3, 4 }));
        assertNull(commands.commandSetDeviceAddress(5, new byte[] { 1, 2, 3 }));
        assertArrayEquals(packet(0x01, 0xFF, 0x1C), commands.commandGetDeviceInfo());
        assertArrayEquals(packet(0x01, 0xFF, 0x01), commands.commandGetDeviceTime());
        // Only the first 8 bytes of a 9-byte time go out; 7 bytes are too few and give null.
        assertArrayEquals(packet(0x01, 0xFF, 0x02, pattern(8, 1)), commands.commandSetDeviceTime(pattern(9, 1)));
        assertNull(commands.commandSetDeviceTime(new byte[7]));
        assertArrayEquals(packet(0x01, 0xFF, 0x11, 3, 1), commands.commandSetStructVersion(3, 1));
        // Both ints are big-endian: 0x01020304 as 1,2,3,4 and 5 as 0,0,0,5.
        assertArrayEquals(packet(0x01, 0x10, 0x01, 1, 2, 3, 4, 0, 0, 0, 5),
                commands.commandServiceLinkAuthtication(0x01020304, 5));
        CSCOMM_SERVICE_COMPANY_INFO info = parsed(new CSCOMM_SERVICE_COMPANY_INFO(), 7);
        // The 116 record bytes follow the header unchanged.
        assertArrayEquals(packet(0x01, 0xFF, 0x1D, pattern(116, 7)), commands.commandSetServiceINFO(info));
    }

    @Test
    public void measurementPackets() {
        // Both arguments go out as single bytes; 300 becomes 0x2C.
        assertArrayEquals(packet(0x04, 0x01, 0x01, 1, 0x2C), commands.commandGetOnlineMeasurementValue(1, 300));
        assertArrayEquals(packet(0x04, 0x02, 0x0B, 2, 3), commands.commandGetMeasurementChannelSettingTransf(2, 3));
        // An edit to Data after parsing must show up in the packet, as byte 0 does here.
        CSCOMM_DS310_CHANNEL_SETTING setting = parsed(new CSCOMM_DS310_CHANNEL_SETTING(), 1);
        setting.Data[0] = 0x55;
        byte[] expected = pattern(204, 1);
        expected[0] = 0x55;
        // Channel 5 and a constant byte 1 precede the 204 record bytes.
        assertArrayEquals(packet(0x04, 0x02, 0x01, 5, 1, expected), commands.commandSetMeasurementChannelSetting(5, setting));
        // 1.0f is 0x3F800000, written little-endian as 00 00 80 3F.
        assertArrayEquals(packet(0x04, 0x02, 0x05, 0, 0, 0x80, 0x3F), commands.commandSetMeasureErrorValue(1.0f));
        CSCOMM_EXT_ANA_ADDITIONAL_TYPE type = parsed(new CSCOMM_EXT_ANA_ADDITIONAL_TYPE(), 3);
        assertArrayEquals(packet(0x04, 0x02, 0x07, 2, pattern(47, 3)), commands.commandSetEXTANAADDITIONAL_TYPE(2, type));
        // The short goes out big-endian, 0x12 then 0x34.
        assertArrayEquals(packet(0x04, 0x02, 0x09, 0x12, 0x34), commands.commandSetEXTANAADDITIONAL_TYPE_CRC((short) 0x1234));
    }

    @Test
    public void displayPackets() {
        ArrayList<CSCOMM_DS310_DISPLAY_SETTING> pages = new ArrayList<CSCOMM_DS310_DISPLAY_SETTING>();
        pages.add(parsed(new CSCOMM_DS310_DISPLAY_SETTING(), 10));
        pages.add(parsed(new CSCOMM_DS310_DISPLAY_SETTING(), 20));
        // The pages follow the two leading bytes in list order, 5 bytes each.
        assertArrayEquals(packet(0x05, 0xFF, 0x03, 1, 2, pattern(5, 10), pattern(5, 20)),
                commands.commandSetDisplaySetting(1, 2, pages));
        // A second argument of 1 with two pages in the list gives null.
        assertNull(commands.commandSetDisplaySetting(1, 1, pages));

        ArrayList<CSCOMM_LOCATION_CHANNEL> locations = new ArrayList<CSCOMM_LOCATION_CHANNEL>();
        locations.add(parsed(new CSCOMM_LOCATION_CHANNEL(), 1));
        locations.add(parsed(new CSCOMM_LOCATION_CHANNEL(), 100));
        // Location records are joined end to end with no count byte, 136 bytes for two.
        assertArrayEquals(packet(0x05, 0xFF, 0x08, pattern(68, 1), pattern(68, 100)), commands.commandSetLocationChannels(locations));
        CSCOMM_CURVE_GRAPHIC_YAXIS axis = parsed(new CSCOMM_CURVE_GRAPHIC_YAXIS(), 9);
        assertArrayEquals(packet(0x05, 0xFF, 0x0D, pattern(51, 9)), commands.commandSetCurveGraphicYAxis(axis));
        // The single argument becomes one byte.
        assertArrayEquals(packet(0x05, 0xFF, 0x09, 4), commands.commandGetLocationChannels(4));
    }

    @Test
    public void alarmPackets() {
        CSCOMM_ALARM_SETTINGS alarm = parsed(new CSCOMM_ALARM_SETTINGS(), 2);
        // Single alarm records go out as the header plus their raw bytes, 29 here and 49 for the
        // S307 record.
        assertArrayEquals(packet(0x06, 0x02, 0x01, pattern(29, 2)), commands.commandSetAlarmSetting(alarm));
        CSCOMM_S307_ALARM_SETTINGS s307 = parsed(new CSCOMM_S307_ALARM_SETTINGS(), 4);
        assertArrayEquals(packet(0x06, 0x02, 0x03, pattern(49, 4)), commands.commandSetS307AlarmSetting(s307));
        ArrayList<CSCOMM_S331_ALARM_SETTING> alarms = new ArrayList<CSCOMM_S331_ALARM_SETTING>();
        alarms.add(parsed(new CSCOMM_S331_ALARM_SETTING(), 1));
        alarms.add(parsed(new CSCOMM_S331_ALARM_SETTING(), 50));
        // The count 2 leads as a 4-byte big-endian int, then each 19-byte record in list order.
        assertArrayEquals(packet(0x06, 0x01, 0x04, 0, 0, 0, 2, pattern(19, 1), pattern(19, 50)),
                commands.commandSetS331AlarmSettings(alarms));
        // Both values are big-endian shorts: 1 as 0,1 and 258 (0x0102) as 1,2.
        assertArrayEquals(packet(0x06, 0x01, 0x05, 0, 1, 1, 2), commands.commandGetS331AlarmSettings(1, 258));
        // 300 is 0x0000012C, sent as a big-endian int.
        assertArrayEquals(packet(0x06, 0x01, 0x07, 0, 0, 1, 0x2C), commands.commandSetAlarmDelayTime(300));
    }

    @Test
    public void loggerSettingWritesPickThePartChosenByControl() {
        // Parsed from a pattern starting at 0, so every byte below offset 256 equals its offset,
        // which makes the slices below easy to locate.
        CSCOMM_LOGGER_SETTING_DS310 setting = parsed(new CSCOMM_LOGGER_SETTING_DS310(), 0);
        // 32 + 1 + 4 + 2 + 8 + 254 = 301.
        assertEquals(32 + 1 + 4 + 2 + 8 + 254, setting.getSize());
        setting.Rate = 0x01020304;
        byte[] all = setting.buildByteArray();
        assertArrayEquals(pattern(32, 0), Arrays.copyOfRange(all, 0, 32));
        // Rate 0x01020304 lands at offsets 33..36 little-endian as 4,3,2,1, after the 32
        // description bytes and the channel-count byte.
        assertArrayEquals(packet(4, 3, 2, 1), Arrays.copyOfRange(all, 33, 37));

        // Each row holds a control code, a start offset and the length of the slice it sends; 254
        // is stored as a byte and read back with & 0xFF, and the ALL row's length is taken from
        // all.length because 301 does not fit a byte.
        byte[][] parts = {
                { CommConstDS310.LOG_CONTROL_LOG_SETTINGS_ALL, 0, (byte) all.length },
                { CommConstDS310.LOG_CONTROL_LOG_SETTINGS_DESP, 0, 32 },
                { CommConstDS310.LOG_CONTROL_LOG_SETTINGS_NUM_CH, 32, 1 },
                { CommConstDS310.LOG_CONTROL_LOG_SETTINGS_RATE, 33, 4 },
                { CommConstDS310.LOG_CONTROL_LOG_SETTINGS_MODE, 37, 2 },
                { CommConstDS310.LOG_CONTROL_LOG_SETTINGS_ALARM_TIME, 39, 8 },
                { CommConstDS310.LOG_CONTROL_LOG_SETTINGS_CH_ARRAY, 47, (byte) 254 } };
        for (byte[] part : parts) {
            int start = part[1] & 0xFF;
            int length = part[0] == CommConstDS310.LOG_CONTROL_LOG_SETTINGS_ALL ? all.length : part[2] & 0xFF;
            // Expected: the header, the control byte, the chosen slice of buildByteArray's output,
            // then the access bytes.
            assertArrayEquals("control " + part[0],
                    packet(0x03, 0xFF, 0x0E, (int) part[0], Arrays.copyOfRange(all, start, start + length), ACCESS),
                    commands.commandLoggerSetLoggerSetting(part[0], setting, ACCESS));
        }
        // An unrecognised control sends no setting bytes, only the control and access bytes.
        assertArrayEquals(packet(0x03, 0xFF, 0x0E, 0x7F, ACCESS), commands.commandLoggerSetLoggerSetting((byte) 0x7F, setting, ACCESS));
        // Control CH_ARRAY with the first 3 channel-array bytes, from offset 47 onward.
        assertArrayEquals(packet(0x03, 0xFF, 0x0E, (int) CommConstDS310.LOG_CONTROL_LOG_SETTINGS_CH_ARRAY, pattern(3, 47), ACCESS),
                commands.commandLoggerSetLoggerArray(3, setting, ACCESS));
        // Control CH_CONDITION followed by the byte 0x04.
        assertArrayEquals(packet(0x03, 0xFF, 0x0E, (int) CommConstDS310.LOG_CONTROL_LOG_SETTINGS_CH_CONDITION, 0x04, ACCESS),
                commands.commandLoggerStartTimeAuto(ACCESS));
        // A one-byte access code gives null.
        assertNull(commands.commandLoggerSetLoggerSetting(CommConstDS310.LOG_CONTROL_LOG_SETTINGS_ALL, setting, new byte[1]));
    }

    @Test
    public void loggerPacketsAndTheirRefusals() {
        byte[] name = "LOG00001.DAT".getBytes();
        // A 12-byte name, the byte argument and the access bytes; names of 8 or 14 bytes are
        // refused.
        assertArrayEquals(packet(0x03, 0xFF, 0x08, name, 5, ACCESS), commands.commandLoggerOpenFile(name, (byte) 5, ACCESS));
        assertNull(commands.commandLoggerOpenFile("LOG1.DAT".getBytes(), (byte) 5, ACCESS));
        assertNull(commands.commandLoggerDeleteFile("LOG0000001.DAT".getBytes(), ACCESS));
        // Access codes of three bytes or one byte are refused, and so is a start value of -1.
        assertNull(commands.commandLoggerSetReadingTime(new byte[8], new byte[3]));
        assertNull(commands.commandLoggerReadFile(new byte[4], new byte[1]));
        assertNull(commands.commandLoggerStartLogger(-1, ACCESS));
        // A start value of 1 goes out as one byte.
        assertArrayEquals(packet(0x03, 0xFF, 0x02, 1, ACCESS), commands.commandLoggerStartLogger(1, ACCESS));
        assertArrayEquals(packet(0x03, 0xFF, 0x09, pattern(8, 1), ACCESS), commands.commandLoggerSetReadingTime(pattern(8, 1), ACCESS));
        // 256 and 16 as big-endian ints (0,0,1,0 and 0,0,0,0x10), then the data bytes.
        assertArrayEquals(packet(0x03, 0xFF, 0x15, 0, 0, 1, 0, 0, 0, 0, 0x10, 7, 8),
                commands.commandSetConfigFile(256, 16, new byte[] { 7, 8 }));
        assertArrayEquals(packet(0x03, 0xFF, 0x21, 0, 0, 0, 1, 0, 0, 0, 2), commands.commandGet605ReportFileInfo(1, 2));
        CSCOMM_605REPORT_FILE_INFO info = parsed(new CSCOMM_605REPORT_FILE_INFO(), 1);
        // The report request carries the 28-byte file info record as parsed.
        assertArrayEquals(packet(0x03, 0xFF, 0x22, pattern(28, 1)), commands.commandGet605Report(info));
    }

    @Test
    public void commConfigPackets() {
        CSCOMM_ETHERNET_SETTING_DS310 ethernet = parsed(new CSCOMM_ETHERNET_SETTING_DS310(), 6);
        assertArrayEquals(packet(0x02, 0x03, 0x01, pattern(27, 6)), commands.commandCommSetEthernetSetting(ethernet));
        CSCOMM_MB_DRIVER_SETTING driver = parsed(new CSCOMM_MB_DRIVER_SETTING(), 8);
        // The same driver record goes out under subcategory 0x05 or 0x06, with identical bytes
        // otherwise.
        assertArrayEquals(packet(0x02, 0x05, 0x01, pattern(22, 8)), commands.commandSetMB485MDriverSetting(driver));
        assertArrayEquals(packet(0x02, 0x06, 0x01, pattern(22, 8)), commands.commandSetMB485SDriverSetting(driver));
        // The protocol int is sent big-endian.
        assertArrayEquals(packet(0x02, 0x01, 0x03, 1, 2, 3, 4), commands.commandSetRS485Protocol(0x01020304));
        // The short 0x0102 goes out as 1,2 followed by two zero bytes.
        assertArrayEquals(packet(0x02, 0x03, 0x06, 1, 2, 0, 0), commands.commandSetEthernetMBAddress((short) 0x0102));
        // The RS485 address is one byte.
        assertArrayEquals(packet(0x02, 0x01, 0x01, 12), commands.commandSetRS485Address(12));
    }

    @Test
    public void deviceRelatedPackets() {
        // Only the first two characters of the password are sent.
        assertArrayEquals(packet(0x09, 0x09, 0x03, "12".getBytes()), commands.commandCheckS307Password("1234"));
        // Each password fills a 2-byte field, and a shorter one is padded with a zero.
        assertArrayEquals(packet(0x09, 0x09, 0x04, 'a' + 0, 0, "cd".getBytes()), commands.commandUpdateS307Password("a", "cd"));
        // 2 as one byte, then 0x0A0B0C0D big-endian.
        assertArrayEquals(packet(0x09, 0x09, 0x01, 2, 0x0A, 0x0B, 0x0C, 0x0D), commands.commandSetS307SpecialSetting(2, 0x0A0B0C0D));
        // 70000 is 0x00011170, sent little-endian as 70 11 01 00.
        assertArrayEquals(packet(0x09, 0x08, 0x01, 0x70, 0x11, 0x01, 0x00), commands.commandStartTransferUpgradeFile(70000));
        // 1024 and 2 as little-endian ints, then only the first 2 data bytes; asking for 4 of 3
        // bytes gives null.
        assertArrayEquals(packet(0x09, 0x08, 0x02, 0, 4, 0, 0, 2, 0, 0, 0, 9, 8),
                commands.commandTransferUpgradeFile(1024, 2, new byte[] { 9, 8, 7 }));
        assertNull(commands.commandTransferUpgradeFile(0, 4, new byte[3]));
        // Two big-endian ints.
        assertArrayEquals(packet(0x09, 0x08, 0x0E, 0, 0, 0, 1, 0, 0, 0, 2), commands.commandGetIMGFileInfo(1, 2));
        // 0 and 256 as big-endian ints, then the first 55 bytes of a 60-byte buffer; 54 bytes are
        // too few.
        assertArrayEquals(packet(0x09, 0x08, 0x0F, 0, 0, 0, 0, 0, 0, 1, 0, pattern(55, 1)),
                commands.commandReadIMGFile(0, 256, pattern(60, 1)));
        assertNull(commands.commandReadIMGFile(0, 256, new byte[54]));
        // The calibration and restart requests carry no parameters.
        assertArrayEquals(packet(0x09, 0x01, 0x1E), commands.commandGetCalibrationFileSize());
        assertArrayEquals(packet(0x09, 0x01, 0x1F), commands.commandGetCalibrationFile());
        assertArrayEquals(packet(0x09, 0x01, 0x02), commands.commandRestartDevice());
    }

    @Test
    public void s461AndS418Packets() {
        // The S461 getters append a single 0x00 parameter.
        assertArrayEquals(packet(0x0F, 0x00, 0x06, 0x00), commands.commandGetS461VelocityUnit());
        assertArrayEquals(packet(0x0F, 0x01, 0x1F, 0x00), commands.commandGetS461EnergyVelocityUnit());
        assertArrayEquals(packet(0x0F, 0x00, 0x08, 0x00), commands.commandGetS461FlowUnit());
        assertArrayEquals(packet(0x0F, 0x00, 0x0B, 0x00), commands.commandGetS461ConsumptionUnit());
        assertArrayEquals(packet(0x0F, 0x03, 0x0B, 0x00), commands.commandGetS461EnergyMeterAddConsumptionStatus());
        // The stop argument is sent as one byte.
        assertArrayEquals(packet(0x03, 0x01, 0x01, 0x01, 0x01), commands.commandStopS461Logger((byte) 1));
        // Two big-endian ints.
        assertArrayEquals(packet(0x03, 0x01, 0x08, 0, 0, 0, 1, 0, 0, 0, 2), commands.commandGetS418TimePosition(1, 2));
        // A byte 1, then 256 as a big-endian int.
        assertArrayEquals(packet(0x03, 0x01, 0x09, 0x01, 0, 0, 1, 0), commands.commandSetS418LogTimeStampCompesation(256));
        // No parameter here, while the S418 consumption-unit request adds a 0x00.
        assertArrayEquals(packet(0x09, 0x03, 0xA0), commands.commandGetS418GasDensity());
        assertArrayEquals(packet(0x09, 0x03, 0x67, 0x00), commands.commandGetS418ConsumptionUnit());
    }
}
