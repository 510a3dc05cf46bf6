/*
 * Shared list of server base addresses; NetworkClient only ever uses index 0.
 */
package com.appsflyer;

/**
 * The game server's base addresses, first one first. None is built in: whoever runs the program sets them.
 */
public class GameServer {

    public static String[] baseUrls = new String[0];
}
