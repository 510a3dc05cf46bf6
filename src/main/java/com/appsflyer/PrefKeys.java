package com.appsflyer;

public class PrefKeys {
    public static final String URLS_WEIGHT = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String IDFA = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String FILE_CONF = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String FILE_IAP_CONSUMED_ORDER_SET = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String FILE_GAME_SETTINGS = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String FILE_MSG_IAP_VERIFY_TOKEN = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String FILE_MSG_IAP_VERIFY_TOKEN_MM2 = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String USER_STUFF_TURN = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String EMPTY = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String IP_COUNTRY = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String MM2_FILE_CONF = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String FIRST_LAUNCHER = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String APP_LAUNCH_TIME = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
    public static final String INSTALL_REFERRER = h8fPxmx_saint.h8fPxmx_saint_2.cBARt5x_saint(new byte[]{}, "");
}
