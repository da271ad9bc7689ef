/*
 * Asks the server for a payment order and passes the reply to the matching payment SDK. For
 * Alipay, the order string from alisave is paid on a new thread, and the result map returns
 * through mHandler, which turns it into a PayFinshEvent or a toast. For WeChat, the signed fields
 * from wxsave are copied into a PayReq and sent to the WeChat app. Both paths call the view's
 * payFinsh right after starting the payment.
 */
package com.raldaren.module_common.dialog;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_basic.util.ToastUtils;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.PayFinshEvent;
import com.raldaren.module_common.model.WeiXinPay;
import com.raldaren.module_common.util.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayDialogPresenterImpl extends ExBasePresenterImpl<PayDialogContract.PayDialogView> implements PayDialogContract.PayDialogPresenter {


    /**
     * Handles the Alipay result on the thread that created this presenter. Status "9000" posts a
     * PayFinshEvent to the default EventBus, and "6001" shows a cancellation toast. Any other
     * value, including a missing status, shows a failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            // 同步返回需要验证的信息
            String resultStatus = result.get("resultStatus");
            if (TextUtils.equals(resultStatus, "9000")) {
                EventBus.getDefault().post(new PayFinshEvent());
            } else if (TextUtils.equals(resultStatus, "6001")){
                ToastUtils.show(ExApplication.getInstance().getApplicationContext(),"取消支付");
            }else {
                ToastUtils.show(ExApplication.getInstance().getApplicationContext(),"支付失败");
            }
        }
    };

    @Override
    public void onDestroy() {
        // Drops pending result messages, so a payment that finishes after the presenter is
        // destroyed posts no event or toast.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getZhiFuBaoOrder(String oderId, String productId, String productType) {
        // The form carries the user id from UserInfoUtil under "id" and the product type under
        // "type"; getWeiXinOrder builds the same form.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",UserInfoUtil.getUserId());
        map.put("productId",productId);
        map.put("orderId",oderId);
        map.put("type",productType);
        // Both consumers check isViewAttached, so a response that arrives after the dialog is gone
        // is ignored.
        getZhiFuBaoOrderApi(map )
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseEntity<String>>() {
                    @Override
                    public void accept(BaseEntity<String> stringBaseEntity) throws Exception {
                        if (isViewAttached()){
                            payAli(stringBaseEntity.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()){
                            // Errors only show the exception message as a toast; the dialog stays
                            // open.
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getWeiXinOrder(String oderId, String productId, String productType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",UserInfoUtil.getUserId());
        map.put("productId",productId);
        map.put("orderId",oderId);
        map.put("type",productType);
        getWeiXinOrderApi(map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseEntity<WeiXinPay>>() {
                    @Override
                    public void accept(BaseEntity<WeiXinPay> weiXinPayBaseEntity) throws Exception {
                        if (isViewAttached()){
                            payWeiXin(weiXinPayBaseEntity.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()){
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }

    public void payWeiXin(WeiXinPay pay) {
        // A new WeChat API object is created for each payment and registered with the app id from
        // the server reply before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(getView().getContext(), null);
        api.registerApp(pay.getAppId());
        PayReq req = new PayReq();
        req.appId = pay.getAppId();
        req.partnerId = pay.getPartnerId();
        req.prepayId = pay.getPrepayId();
        req.packageValue= pay.getPackageValue();
        req.nonceStr = pay.getNonceStr();
        req.timeStamp = pay.getTimeStamp();
        req.sign = pay.getSign();
        //调用微信支付sdk支付方法
        api.sendReq(req);
        // The dialog closes as soon as the request is handed to WeChat; the payment outcome is not
        // reported here.
        getView().payFinsh();

    }

    @SuppressLint("CheckResult")
    public void payAli(String orderInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // This runs off the creating thread because payV2 blocks until the Alipay flow
                // ends. It stops early if the view no longer has an activity.
                if (getView().getMyActivity() == null) return;
                PayTask alipay = new PayTask(getView().getMyActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result is sent back through mHandler so that the toast or EventBus post
                // happens on the handler's thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // payFinsh is called right after the thread starts, so the dialog closes while Alipay is
        // still running.
        getView().payFinsh();
    }

    private Observable<BaseEntity<String>> getZhiFuBaoOrderApi(HashMap<String, Object> body){
        return KRetrofitFactory.createService(PayServerApi.class)
                .getZhiFuBaoOrder(ServerUrl.getUrl("/api/alipay/alisave"),body);

    }


    private Observable<BaseEntity<WeiXinPay>> getWeiXinOrderApi(HashMap<String, Object> body){
        return KRetrofitFactory.createService(PayServerApi.class)
                .getWeiXinOrder(ServerUrl.getUrl("/api/wxpay/wxsave"),body);

    }
}
