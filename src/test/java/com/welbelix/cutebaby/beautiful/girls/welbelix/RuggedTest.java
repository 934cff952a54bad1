/*
 * Checks that rugged parses a comma-separated placement record into eight fields, trimming values,
 * lowercasing the mode and ignoring extra fields; a short record, an empty unit or a non-integer
 * number field leaves every default, and requestInterval is at least 1.
 */
package com.welbelix.cutebaby.beautiful.girls.welbelix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 13: placement records. */
public class RuggedTest {
    static String fields(rugged r) {
        // Joins the eight fields in record order so one string comparison checks them all.
        return r.dailyShowCap + "," + r.dailyClickCap + "," + r.delay + "," + r.skippedRequests + ","
                + r.requestInterval + "," + r.drawCap + "," + r.modeName + "," + r.unitId;
    }

    @Test
    public void aRecordParsesIntoItsNumbersModeAndUnit() {
        assertEquals("5,2,30,1,3,40,admob,ca-app-pub-1/2",
                fields(new rugged(" 5, 2 ,30,1,3,40, AdMob ,ca-app-pub-1/2,extra")));
    }

    @Test
    public void aShortOrBadRecordLeavesEveryDefault() {
        // Numbers default to 0, mode and unit to empty strings.
        String defaults = "0,0,0,0,0,0,,";
        assertEquals(defaults, fields(new rugged("5,2,30,1,3,40,admob")));
        assertEquals(defaults, fields(new rugged("5,2,30,1,3,40,admob,")));
        assertEquals(defaults, fields(new rugged("5,x,30,1,3,40,admob,unit")));
        assertEquals(defaults, fields(new rugged("5,2,30, ,3,40,admob,unit")));
        assertEquals(defaults, fields(new rugged("5,2,30,x,3,40,admob,unit")));
        assertEquals(defaults, fields(new rugged("5,2,30,1,1.5,40,admob,unit")));
        assertEquals(defaults, fields(new rugged("5,2,30,1,3,,admob,unit")));
    }

    @Test
    public void theRequestIntervalHasAFloorOfOne() {
        // Both 0 and -3 are raised to 1.
        assertEquals(1, new rugged("5,2,30,1,0,40,admob,unit").requestInterval);
        assertEquals(1, new rugged("5,2,30,1,-3,40,admob,unit").requestInterval);
    }
}
