/*
 * Hands each intent this activity receives to the WeChat open API, using the app id and event
 * handler held as static fields on DeskMobileApp. onCreate and onNewIntent do the same thing:
 * build the API object, dispatch the current intent to the shared handler, then close the
 * activity. If the app id is empty or the handler is null, nothing is dispatched and the activity
 * stays open, so both values must be set before WeChat calls back.
 */
package cn.com.velveno.familydeskmobile.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.velveno.familydeskmobile.app.DeskMobileApp;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseWXPayEntryActivity extends AppCompatActivity{
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!TextUtils.isEmpty(DeskMobileApp.appId) && DeskMobileApp.eventHandler!=null) {
            api = WXAPIFactory.createWXAPI(this, DeskMobileApp.appId);
            api.handleIntent(getIntent(), DeskMobileApp.eventHandler);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent on the dispatch line return this new intent
        // rather than the one that first started the activity.
        setIntent(intent);
        if(!TextUtils.isEmpty(DeskMobileApp.appId) && DeskMobileApp.eventHandler!=null) {
            api = WXAPIFactory.createWXAPI(this, DeskMobileApp.appId);
            api.handleIntent(getIntent(), DeskMobileApp.eventHandler);
            finish();
        }
    }
}
