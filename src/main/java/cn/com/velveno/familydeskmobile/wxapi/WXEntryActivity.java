/*
 * Receives WeChat callback intents and passes them to the open API with itself as the handler,
 * then reacts to the responses that come back. The API object is created once in onCreate and
 * reused by onNewIntent, so onNewIntent depends on onCreate having already run. A type 19 response
 * is shown as a centred toast with its openId, extMsg and errStr. A type 2 response closes the
 * activity.
 */
package cn.com.velveno.familydeskmobile.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.velveno.core.utils.ToastMaker;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    /**
     * Incoming requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 19: 拉起小程序的回调
        if (baseResp.getType() == 19) {
            // This cast holds only because the type check above limits it to type 19 responses.
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            ToastMaker.showCenterMsg(String.format("openid=%s\nextMsg=%s\nerrStr=%s",launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr));
        }
        // Both branches finish on type 2, so the activity closes for that type whatever the
        // errCode is, and stays open for every other type.
        if (baseResp.errCode != 0) {
            if (baseResp.getType() == 2) {
                finish();
            }
        } else {
            if (baseResp.getType() == 2) {
                finish();
            }
        }
    }
}
