package com.welbelix.cutebaby.beautiful.girls.welbelix;

/**
 * Fields in order: six checked numbers, a mode name and a label.
 */
public class rugged {

    //
    // Parses a comma-separated record
    //



    // ==> Publics

    public rugged (String cocktailData)
    {

        // Start with defaults
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
        fourthValue = 0;
        fifthValue = 0;
        sixthValue = 0;
        modeName = "";
        label = "";


        // Parse the values
        String[] split = cocktailData.split(",");
        // Fewer than eight fields leaves every default. String.split also drops trailing empty
        // fields, so "1,2,3,4,5,6,a," counts as seven.
        if (split.length > 7) {

            // Spaces are removed everywhere, not only at the ends, so "1 2" parses as 12.
            if (isNumeric(split[0].replace(" ", "")) && isNumeric(split[1].replace(" ", ""))
                    && isNumeric(split[2].replace(" ", ""))

                    && isNumeric(split[3].replace(" ", ""))
                    && isNumeric(split[4].replace(" ", ""))
                    && isNumeric(split[5].replace(" ", "")))
            {

                firstValue = Long.parseLong(split[0].replace(" ", ""));
                secondValue = Long.parseLong(split[1].replace(" ", ""));
                thirdValue = Long.parseLong(split[2].replace(" ", ""));
                fourthValue = Long.parseLong(split[3].replace(" ", ""));
                fifthValue = Long.parseLong(split[4].replace(" ", ""));
                // The floor is 1, so 0 or -3 becomes 1.
                if (fifthValue < 1) fifthValue = 1;
                sixthValue = Long.parseLong(split[5].replace(" ", ""));
                // The mode is lowercased; fields after the eighth are ignored.
                modeName = split[6].replace(" ", "").toLowerCase();
                label = split[7].replace(" ", "");


            }


        }



    }

    /**
     * Accepts an optional sign within long range. Values past that range, such as
     * 9999999999999999999, return false.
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

    long firstValue;

    long secondValue;

    long thirdValue;

    long fourthValue;

    long fifthValue;

    long sixthValue;

    String modeName;

    String label;


}
