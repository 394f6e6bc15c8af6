/*
 * Starts a payment on the owning JlPaymentActivity when a row of the payment-channel list is
 * tapped. The channel code picks between two start methods and a type string.
 */
package com.jl.sdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jl.sdk.bean.PayChannel;

public class PaymentItemClickListener implements AdapterView.OnItemClickListener{
    public final JlPaymentActivity paymentActivity;


    public PaymentItemClickListener(JlPaymentActivity jlPaymentActivity) {
        this.paymentActivity = jlPaymentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int location,
                            long id) {
        // The tapped position indexes the activity's channel list directly, so the adapter rows
        // must be in the same order as that list. A position past its end throws.
        PayChannel channel = JlPaymentActivity.getPayChannels(paymentActivity).get(location);

        //支付渠道
        if (!channel.getCode().equals("platform")) {//不是平台币
            // "smspay" and "wechatxcx" go through startChannelPay and every other non-platform
            // code goes through startPay. All three of these pass "5", while the "platform" code
            // passes "2".
            if (channel.getCode().equals("smspay")) {//短信支付

                JlPaymentActivity.startChannelPay(paymentActivity,"5",channel.getCode());//第三方短信支付
            }
            else if (channel.getCode().equals("wechatxcx"))
            {
                JlPaymentActivity.startChannelPay(paymentActivity,"5",channel.getCode());//微信小程序支付
            }
            else
            {
                JlPaymentActivity.startPay(paymentActivity,"5",channel.getCode());//其他第三方支付
            }

        } else {
            JlPaymentActivity.startPay(paymentActivity,"2",channel.getCode());//平台币支付
        }
    }
}
