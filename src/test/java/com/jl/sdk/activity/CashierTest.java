/*
 * Tests the cashier activity JlPaymentActivity. click builds an order of amount 30 with three pay
 * channels, passes both as intent extras, clicks one list row, and waits until an activity is
 * started or a toast appears. Alipay opens JlUserinfoActivity with paytype=5 and platform coins
 * with paytype=2. SMS hands its url to the system as an ACTION_VIEW intent. A refused order only
 * shows a toast.
 */
package com.jl.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.pridatra.servicecore.sdk.GameTestCase;

import com.jl.sdk.bean.PayChannel;
import com.jl.sdk.model.PaymentInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CashierTest extends GameTestCase {

    /** Opens the cashier for the order, clicks the channel at position and returns what it starts. */
    private Intent click(String billno, int position) throws Exception {
        PaymentInfo info = new PaymentInfo();
        info.setAppid(1001);
        info.setAppKey("jile-app-key");
        info.setAgent("jl");
        info.setAmount("30");
        info.setBillno(billno);
        info.setSubject("300 gems");
        ArrayList<PayChannel> channels = new ArrayList<>(Arrays.asList(new PayChannel("alipay", "Alipay"),
                new PayChannel("platform", "Platform coins"), new PayChannel("smspay", "SMS")));
        Intent intent = new Intent(activity, JlPaymentActivity.class).putExtra("paymentInfo", info)
                .putExtra("payChannels", channels);
        JlPaymentActivity cashier = Robolectric.buildActivity(JlPaymentActivity.class, intent).setup().get();
        ListView list = (ListView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);
        // The list shows each channel's display name, so the second channel sits at position 1.
        assertEquals("Platform coins", list.getAdapter().getItem(1));
        // The row view is null, and position serves as both the position and the row id.
        list.performItemClick(null, position, position);
        AtomicReference<Intent> started = new AtomicReference<>();
        // Robolectric's getNextStartedActivity removes the intent it returns, so the first one
        // seen is kept in started across polls.
        await(() -> {
            Intent next = shadowOf(cashier).getNextStartedActivity();
            if (next != null) {
                started.set(next);
            }
            return started.get() != null || ShadowToast.getLatestToast() != null;
        });
        // Null when the click only showed a toast, as in the refusal test.
        return started.get();
    }

    @Test
    public void aWebChannelOpensTheCashierPageForPayTypeFive() throws Exception {
        Intent page = click("bill-5", 0);
        assertEquals(JlUserinfoActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("&paytype=5&channel=alipay"));
    }

    @Test
    public void platformCoinsPayWithTypeTwo() throws Exception {
        assertTrue(click("bill-6", 1).getStringExtra("url").endsWith("&paytype=2&channel=platform"));
    }

    @Test
    public void smsPayHandsThePageToTheSystem() throws Exception {
        Intent view = click("bill-7", 2);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().endsWith("&paytype=5&channel=smspay"));
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        // An empty bill number makes the server refuse, so no activity starts and only the toast
        // remains.
        click("", 0);
        assertEquals("billno is empty", ShadowToast.getTextOfLatestToast());
    }
}
