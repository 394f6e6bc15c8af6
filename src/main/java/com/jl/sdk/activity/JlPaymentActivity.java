/*
 * Cashier screen for one order. onCreate reads the order from the "paymentInfo" extra and the
 * channel list from "payChannels", and shows the channel names in a ListView whose clicks go to
 * PaymentItemClickListener. The listener reaches the list through getPayChannels and pays through
 * startPay or startChannelPay. Both call order, which posts the order's fields to JlSDK's pay
 * endpoint. On success, order opens the returned purl either in another app or in
 * JlUserinfoActivity.
 */
package com.jl.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.jl.sdk.bean.PayChannel;
import com.jl.sdk.httpnew.CallBackString;
import com.jl.sdk.model.PaymentInfo;
import com.jl.sdk.sdk.JlSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JL cashier: lists the Intent's "payChannels" for the order in "paymentInfo"; a click goes
 * to PaymentItemClickListener.
 */
public class JlPaymentActivity extends Activity {

    private PaymentInfo paymentInfo;
    private List<PayChannel> payChannels;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentInfo = (PaymentInfo) getIntent().getSerializableExtra("paymentInfo");
        // Both extras must be present, since the loop below reads payChannels directly.
        payChannels = (List<PayChannel>) getIntent().getSerializableExtra("payChannels");
        // Names are added in list order, so row i of the ListView is payChannels.get(i).
        List<String> names = new ArrayList<String>();
        for (PayChannel channel : payChannels) {
            names.add(channel.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new PaymentItemClickListener(this));
        setContentView(listView);
    }

    /**
     * Static so the click listener, holding only the activity, can map a clicked position to its
     * PayChannel.
     */
    public static List<PayChannel> getPayChannels(JlPaymentActivity activity) {
        return activity.payChannels;
    }

    /**
     * Pays on the JL cashier page, shown in the user center.
     */
    public static void startPay(JlPaymentActivity activity, String payType, String code) {
        order(activity, payType, code, false);
    }

    /**
     * Pays through the app that takes the cashier page, such as the SMS or WeChat app.
     */
    public static void startChannelPay(JlPaymentActivity activity, String payType, String code) {
        order(activity, payType, code, true);
    }

    /**
     * payType is sent as "paytype" and code as "channel"; the order's uid is not sent.
     */
    private static void order(final JlPaymentActivity activity, String payType, String code, final boolean bySystem) {
        PaymentInfo info = activity.paymentInfo;
        JlSDK.get().startFusionPay(activity, info.getAppid(), info.getAppKey(), info.getAgent(), payType,
                info.getBillno(), info.getAmount(), info.getExtrainfo(), info.getServerid(), info.getIstest(),
                info.getRolename(), info.getRolelevel(), info.getRoleid(), code, info.getSubject(),
                new CallBackString() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // Receives the HTTP status message or the exception text from JlSDK.post.
                        Toast.makeText(activity, errMsg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // optBoolean treats a missing or non-boolean "result" as false, so
                            // such answers show "msg" and open nothing.
                            if (!object.optBoolean("result")) {
                                Toast.makeText(activity, object.optString("msg"), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // A missing "data" object throws JSONException, caught below; a
                            // missing purl gives "".
                            String purl = object.getJSONObject("data").optString("purl");
                            // With bySystem the system picks an app for purl; otherwise the page
                            // loads in the in-app WebView.
                            Intent intent = bySystem
                                    ? new Intent(Intent.ACTION_VIEW, Uri.parse(purl))
                                    : new Intent(activity, JlUserinfoActivity.class).putExtra("url", purl);
                            activity.startActivity(intent);
                        } catch (JSONException e) {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
