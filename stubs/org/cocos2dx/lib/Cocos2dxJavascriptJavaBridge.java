// Stand-in for the Cocos2d-x JS bridge: records each script it is given to evaluate.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> evaluated = new ArrayList<>();

    public static int evalString(String value) {
        // Records only; Cocos2d-x evaluates the script in JS.
        evaluated.add(value);
        return 0;
    }
}
