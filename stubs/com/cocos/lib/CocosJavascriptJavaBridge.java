// Stand-in for the Cocos Creator JS bridge: records each script it is given to evaluate.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.List;

public class CocosJavascriptJavaBridge {

    public static final List<String> evaluated = new ArrayList<>();

    public static int evalString(String value) {
        evaluated.add(value);
        return 0;
    }
}
