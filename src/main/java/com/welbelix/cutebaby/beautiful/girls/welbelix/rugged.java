/*
 * Parses one comma-separated record into six long settings, a lowercased mode name and a unit id,
 * with spaces stripped from each field. Unless the record has at least eight fields and the first
 * six parse as longs, every field keeps its default of zero or empty string.
 */
package com.welbelix.cutebaby.beautiful.girls.welbelix;

/**
 * Fields in order: six checked numbers, a mode name and a unit id.
 */
public class rugged {

    //
    // Parses a comma-separated record
    //



    // ==> Publics

    public rugged (String record)
    {

        // Start with defaults
        dailyShowCap = 0;
        dailyClickCap = 0;
        delay = 0;
        skippedRequests = 0;
        requestInterval = 0;
        drawCap = 0;
        modeName = "";
        unitId = "";


        // Parse the values
        String[] split = record.split(",");
        // String.split drops trailing empty fields, so "1,2,3,4,5,6,m," gives seven parts and is
        // rejected; parts after the eighth are ignored.
        if (split.length > 7) {

            if (isNumeric(split[0].replace(" ", "")) && isNumeric(split[1].replace(" ", ""))
                    && isNumeric(split[2].replace(" ", ""))

                    && isNumeric(split[3].replace(" ", ""))
                    && isNumeric(split[4].replace(" ", ""))
                    && isNumeric(split[5].replace(" ", "")))
            {

                dailyShowCap = Long.parseLong(split[0].replace(" ", ""));
                dailyClickCap = Long.parseLong(split[1].replace(" ", ""));
                delay = Long.parseLong(split[2].replace(" ", ""));
                skippedRequests = Long.parseLong(split[3].replace(" ", ""));
                requestInterval = Long.parseLong(split[4].replace(" ", ""));
                // A parsed 0 or -5 becomes 1, so after a full parse the interval is never below 1.
                if (requestInterval < 1) requestInterval = 1;
                drawCap = Long.parseLong(split[5].replace(" ", ""));
                modeName = split[6].replace(" ", "").toLowerCase();
                unitId = split[7].replace(" ", "");


            }


        }



    }

    /**
     * Rejects values outside the long range as well as non-digits; a leading minus, as in "-3",
     * passes.
     */
    public boolean isNumeric(String s) {
        try {
            Long.parseLong(s);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }


    // ==> General

    long dailyShowCap;

    long dailyClickCap;

    long delay;

    long skippedRequests;

    long requestInterval;

    long drawCap;

    String modeName;

    String unitId;


}
