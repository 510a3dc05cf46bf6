/*
 * Holds one string constant, decoded once at class load.
 */
package com.appsflyer;

import codec.StringCodec;

public class NGi7Uld_saint_2 {
	public static final String eOGmiun_saint;

	static {
		eOGmiun_saint = StringCodec.decode(new byte[]{}, "");
	}
}
