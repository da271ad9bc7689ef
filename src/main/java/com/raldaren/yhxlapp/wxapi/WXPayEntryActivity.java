package com.raldaren.yhxlapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.raldaren.module_basic.util.ToastUtils;
import com.raldaren.module_common.model.PayFinshEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen (<package>.wxapi.WXPayEntryActivity) with the result of a payment
 * that PayDialogPresenterImpl.payWeiXin handed to it. The result is reported as the Alipay one is:
 * paid posts PayFinshEvent, cancelled or failed shows a toast; then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created as payWeiXin creates it: the app id comes with each order.
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new PayFinshEvent());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(getApplicationContext(), "取消支付");
            } else {
                ToastUtils.show(getApplicationContext(), "支付失败");
            }
        }
        finish();
    }
}
