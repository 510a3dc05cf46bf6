// Stand-in for the Cocos Creator engine's Activity.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
