/*
 * Payment dialog anchored to the bottom of the screen. It shows a price, lets the user choose
 * WeChat Pay or Alipay, and on the pay tap hands the choice to PayDialogPresenterImpl. Order
 * details come from the "price", "productId", "productType" and "orderId" arguments, which
 * initView reads. The chosen method is kept in the type field. The presenter calls back through
 * getMyActivity and payFinsh, and any activity result also closes the dialog.
 */
package com.raldaren.module_common.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_common.R;
import com.raldaren.module_common.util.DecimalFormatUtil;

public class PayDialog extends BaseDialogFragment<PayDialogContract.PayDialogView, PayDialogContract.PayDialogPresenter> implements PayDialogContract.PayDialogView {
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_pay)
    TextView mTvPay;

    /**
     * Filled from the arguments in initView; they stay 0 or null when no arguments were passed.
     */
    double price;
    String productId;
    String productType;
    String orderId;

    //1微信0支付宝
    int type = 1;

    public static PayDialog newInstance(){
        return new PayDialog();
    }

    @Override
    protected PayDialogContract.PayDialogPresenter createPresenter() {
        return new PayDialogPresenterImpl();
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and
            // fits its content height. Gravity 80 is Gravity.BOTTOM.
            window.setLayout(-1, -2);
            window.setGravity(80);
        }
        if (getArguments() != null){
            price = getArguments().getDouble("price");
            productId = getArguments().getString("productId");
            productType = getArguments().getString("productType");
            orderId = getArguments().getString("orderId");
            // When arguments exist but carry no order id, the presenter receives an empty string
            // instead of null.
            if (orderId == null){
                orderId = "";
            }

        }

        mTvPrice.setText("￥" +DecimalFormatUtil.Decimal2(price));

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any id other than radio_weixin switches to Alipay (0), including -1, which the
                // group sends when cleared. Because type starts at 1, WeChat is used if the user
                // never changes the selection.
                if (id == R.id.radio_weixin){
                    type = 1;
                }else type = 0;
            }
        });
    }

    @OnClick(R.id.tv_pay)
    public void onPayClick(){
        // Chooses the presenter call from type; the presenter's callbacks later close the dialog
        // through payFinsh.
        if (type == 1){
            mPresenter.getWeiXinOrder(orderId,productId,productType);
        }else
            mPresenter.getZhiFuBaoOrder(orderId,productId,productType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    public Activity getMyActivity() {
        return getActivity();
    }

    @Override
    public void payFinsh() {
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismiss();
    }
}
