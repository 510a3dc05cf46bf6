package EvviRo;

import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import mvJMPXr_saint.Vc5OLpr_saint_2;
import mvJMPXr_saint.calteRio_2;

public class CocosJsBridge extends calteRio_2{
    private final String tag = LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, "");

    @Override
    protected boolean fkiZxsb_saint(String functionName, String value) {

        if (!Vc5OLpr_saint_2.FIPoSr0_saint().gv2Ixkc_saint) {
            Log.e(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""));
            return false;
        }

        final  String mValue = LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, "") + functionName + LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, "") + value + LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, "");
        if (Vc5OLpr_saint_2.FIPoSr0_saint().activity instanceof CocosActivity) {
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString(mValue);
                }
            });
            return true;
        }
        return false;
    }
}
