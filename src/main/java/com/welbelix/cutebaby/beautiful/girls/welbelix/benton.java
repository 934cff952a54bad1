/*
 * Pairs a long timestamp with a locator record of links.
 */
package com.welbelix.cutebaby.beautiful.girls.welbelix;

public class benton {

    // ==> General

    public long timestamp;
    public locator links;

}
