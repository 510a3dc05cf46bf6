package EvviRo;

import android.util.Log;

import com.appsflyer.BelteTec_2;
import com.appsflyer.SolreNex_2;
import com.appsflyer.iBcipNe_saint_2;
import com.appsflyer.mDvNW7K_saint_2;

import java.util.List;

import mvJMPXr_saint.Vc5OLpr_saint_2;
import mvJMPXr_saint.calteRio_2;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 在js层接受到事件回掉
 */
public class Cocos2dxJsBridge extends calteRio_2 {
    private final String tag = LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, "");

    @Override
    protected boolean fkiZxsb_saint(String functionName, String value) {

        if (!Vc5OLpr_saint_2.FIPoSr0_saint().gv2Ixkc_saint) {
            Log.e(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""));
            return false;
        }

        final String mValue = LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, "") + functionName + LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, "") + value + LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, "");
        if (Vc5OLpr_saint_2.FIPoSr0_saint().activity instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity) Vc5OLpr_saint_2.FIPoSr0_saint().activity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(mValue);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void W8Q3mTa_saint() {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""));
    }

    @Override
    public void XT8sl8A_saint(String param) {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), "" + param);
    }

    @Override
    public boolean almeVo(boolean param) {
        return  fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), "" + param);
    }

    @Override
    public boolean MlJI9es_saint(String param) {

        return  fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);
    }

    @Override
    public void yVW0J8s_saint(String param) {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);

    }

    @Override
    public void aLSbeZu_saint(String param) {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);

    }

    @Override
    public void izKPsBs_saint(String param) {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);

    }

    @Override
    public void onRewardedVideoAdClosed(String param) {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);
    }

    @Override
    public void Pkcg8GI_saint(String param) {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);
    }

    @Override
    public void onInterstitialAdClicked(String param) {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);
    }

    @Override
    public void cnK0fO0_saint(String param) {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);
    }

    @Override
    public void yixQwYw_saint(String param) {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), "");
    }

    @Override
    public void M8frdhG_saint(String param) {

        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), "");
    }

    @Override
    public void FbUK1gk_saint(String param) {
        fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), "");
    }

    @Override
    public boolean valriRix(List<BelteTec_2> list) {
        return  fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), iBcipNe_saint_2.mDvNW7K_saint().toJson(list));
    }

    @Override
    public boolean ObraLor(List<mDvNW7K_saint_2> list) {
        return  fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), iBcipNe_saint_2.mDvNW7K_saint().toJson(list));
    }

    @Override
    public boolean Frp63NP_saint(List<BelteTec_2> list) {
        return  fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), iBcipNe_saint_2.mDvNW7K_saint().toJson(list));
    }

    @Override
    public boolean FSikoZf_saint(List<SolreNex_2> list) {
        return  fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), iBcipNe_saint_2.mDvNW7K_saint().toJson(list));
    }

    @Override
    public boolean xSAZd2o_saint(String param) {
        return  fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);
    }

    @Override
    public boolean Fx0mMYp_saint(String param) {
        return  fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);
    }

    @Override
    public boolean bLsJ9SA_saint(String param) {
        return  fkiZxsb_saint(LaTsQzq_saint.LaTsQzq_saint_2.zalleNor(new byte[]{}, ""), param);
    }
}
