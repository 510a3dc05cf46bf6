/*
 * Holds an integer constant and a string constant; StringDecoder sets the string once when the
 * class loads.
 */
package com.appsflyer;

import encoding.StringDecoder;

public class Vc5OLpr_saint_2
{
    public static final String Vc5OLpr_saint;
    public static final int almeVo = 1;
    
    static {
        Vc5OLpr_saint = StringDecoder.decode(new byte[0], "");
    }
}
