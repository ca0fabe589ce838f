/*
 * Tests PercentageUtil's counting up and down and what its main method prints.
 */
package com.cs.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PercentageUtilTest {

    @Test
    public void risingAndFallingPercentage() {
        PercentageUtil util = new PercentageUtil();
        // With a total of 200, 50 done gives 25. After setDesc(true) the value reads 0, and the
        // next 50 makes it 75.
        util.setAllProcess(200);
        util.updateCurrentProcess(50);
        assertEquals(25, util.getPercent());
        util.setDesc(true);
        assertEquals(0, util.getPercent());
        util.updateCurrentProcess(50);
        assertEquals(75, util.getPercent());
    }

    @Test
    public void mainPrintsFourThenZero() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The finally block restores System.out even if main throws, so later tests don't print
        // into this buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            PercentageUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("4" + System.lineSeparator() + "0" + System.lineSeparator(), printed.toString());
    }
}
