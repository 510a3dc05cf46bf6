package com.appsflyer;

/**
 * The game server's base addresses, first one first. None is built in: whoever runs the program sets them.
 */
public class zalbeLio_2 {

    public static String[] bYikNm1_saint = new String[0];
}
