/*
 * Holds one string constant, set once by StringDecoder when the class loads.
 */
package com.appsflyer;

import encoding.StringDecoder;

public class Jaldetia_2
{
    public static final String Vc5OLpr_saint;
    
    static {
        Vc5OLpr_saint = StringDecoder.decode(new byte[0], "");
    }
}
