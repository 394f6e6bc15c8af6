/*
 * Tests orders as the channel receives them. The channel logs each role update and order under the
 * tag mgxiaomi, and channelLog collects those lines by prefix for the assertions. order builds a
 * PaymentInfoBean with fixed app, role and user fields plus the given amount, bill number and
 * subject. The channel answers each pay as unpaid, and the game's callback then gets "close".
 */
package cn.pridatra.servicecore.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.pridatra.servicecore.callback.PaymentInfoBean;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends GameTestCase {

    private final AtomicReference<Object> result = new AtomicReference<>();

    private static PaymentInfoBean order(String amount, String billno, String subject) {
        PaymentInfoBean bean = new PaymentInfoBean();
        bean.setAppid(1001);
        bean.setAppKey("jile-app-key");
        bean.setAgent("jl");
        bean.setAmount(amount);
        bean.setBillno(billno);
        bean.setExtrainfo("extra");
        bean.setSubject(subject);
        bean.setIstest("1");
        bean.setRoleid("r1");
        bean.setRolename("hero");
        bean.setRolelevel("10");
        bean.setServerid("9");
        bean.setUid("7_alice");
        return bean;
    }

    /** The channel's log lines that start with prefix. */
    private static String channelLog(String prefix) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mgxiaomi")) {
            // startsWith keeps the prefixes apart: a "new role " line does not start with "role ",
            // so createRole and enterServer lines are counted separately.
            if (item.msg.startsWith(prefix)) {
                lines.append(item.msg).append('\n');
            }
        }
        return lines.toString();
    }

    @Test
    public void anOrderReachesTheChannelWithTheRoleFromRoleData() throws Exception {
        init();
        sdk.createRole("r1", "hero", "1", "9", "Zone 9", "0", "0", "guild", "1700000000", "1");
        // The order later carries enterServer's level 10 and vip 3, not createRole's level 1.
        sdk.enterServer("r1", "hero", "10", "9", "Zone 9", "100", "3", "guild", "1700000000", "1");
        assertTrue(channelLog("new role ").contains("serverID=9"));
        assertTrue(channelLog("role ").contains("gameUserLevel=10"));

        sdk.payment(order("6.00", "bill-1", "60 gems"), result::set);
        assertEquals("close", awaitResult(result));
        String pay = channelLog("pay ");
        // The cp order id is JL followed by digits, and the backreference requires the same id as
        // extrasParams. Amount "6.00" becomes count=60, amount=6.0 and goodsID=6.
        assertTrue(pay, Pattern.compile("cpOrderID=(JL\\d+), goodsName=60 gems, goodsDesc=0, count=60, amount=6.0, "
                + "goodsID=6, extrasParams=\\1}").matcher(pay).find());
        assertTrue(pay, pay.contains("serverID=9, serverName=Zone 9, gameRoleName=hero, gameRoleID=r1, gameUserLevel=10, vipLevel=3"));
    }

    @Test
    public void aFractionalAmountCountsTenthsAndACardCountsOne() throws Exception {
        init();
        sdk.payment(order("6.5", "bill-2", "65 gems"), result::set);
        awaitResult(result);
        result.set(null);
        sdk.payment(order("30", "bill-3", "月卡"), result::set);
        awaitResult(result);
        List<String> pays = Arrays.asList(channelLog("pay ").split("\n"));
        // "6.5" gives count=65 (tenths) and goodsID=6.5. The subject 月卡 gives count=1, with "30"
        // shown as amount=30.0 and goodsID=30.
        assertTrue(pays.get(0), pays.get(0).contains("count=65, amount=6.5, goodsID=6.5,"));
        assertTrue(pays.get(1), pays.get(1).contains("count=1, amount=30.0, goodsID=30,"));
    }

    @Test
    public void aRefusedOrderShowsTheServersMessageAndCloses() throws Exception {
        init();
        // The server refuses an empty bill number. Its message is toasted, the callback still gets
        // "close", and no pay line reaches the channel.
        sdk.payment(order("6", "", "60 gems"), result::set);
        assertEquals("close", awaitResult(result));
        assertEquals("billno is empty", ShadowToast.getTextOfLatestToast());
        assertEquals("", channelLog("pay "));
    }

    @Test
    public void theTwelveArgumentPaymentDropsClose() throws Exception {
        init();
        sdk.payment("jl", "6", "bill-4", "extra", "60 gems", "1", "r1", "hero", "10", "9", "7_alice", result::set);
        // The twelve-argument form never calls back, so the test waits for the channel's pay log
        // line instead of the result.
        await(() -> !channelLog("pay ").isEmpty());
        assertTrue(channelLog("pay ").contains("count=60"));
        assertNull(result.get());
    }
}
