/*
 * Plain record that Gson fills from JSON by field name; keys missing from the JSON leave a String
 * field null and a long field zero. The class has no logic of its own.
 */
package com.welbelix.cutebaby.beautiful.girls.welbelix;

public class locator {

    //
    // Filled by Gson, so the field names must match the stored JSON keys


    // ==> General

    public String alike;
    public long dhevaneyan;
    public long emphasized;
    public String gratuit;
    public long inpatient;
    public long pulp;
    public String ratul;


    // ==> Links

    public String snmp11;
    public String snmp12;
    public String snmp13;
    public String snmp14;
    public String snmp15;
    public String snmp16;


    /**
     * pale passes snmp21, snmp22 and snmp23 as the link arguments of its AdManager calls.
     */
    public String snmp21;
    public String snmp22;
    public String snmp23;
    public String snmp24;
    public String snmp25;
    public String snmp26;


    public String snmp31;
    public String snmp32;
    public String snmp33;
    public String snmp34;
    public String snmp35;
    public String snmp36;


    public String surveys;
    public long tackle;


}
