/*
 * Tests SDK init against the JL server that GameTestCase starts. Init succeeds with the shipped
 * config, and it fails when the server refuses the app key or is stopped. The last test checks the
 * values the application copies from the shipped config into static fields.
 */
package cn.pridatra.servicecore.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import cn.pridatra.servicecore.tools.CommonTools;

import com.jl.sdk.common.GameCofig;
import com.jl.sdk.common.JlApplication;
import com.jl.sdk.config.AppConfig;

import org.junit.Test;

public class InitTest extends GameTestCase {

    @Test
    public void initWithShippedConfigKeepsTheServersSession() throws Exception {
        String before = AppConfig.Sessid;
        assertEquals("Success:success", init());
        // The session id must differ from the one before init, which shows that init stored the
        // server's session.
        assertNotEquals(before, AppConfig.Sessid);
        assertFalse(AppConfig.Token.isEmpty());
        assertFalse(AppConfig.initMap.get("qq").isEmpty());
        assertEquals(1001, AppConfig.appId);
        assertEquals("jile-app-key", AppConfig.appKey);
    }

    @Test
    public void initFailsWhenTheServerRefusesOrCannotBeReached() throws Exception {
        // Replaces the SDK params with an empty app key, and the fail:fail result shows the server
        // refuses it. The finally block resets the params to empty so later tests see the default.
        CommonTools.sdkParams = "{\"supplier\":{\"jile\":{\"appid\":\"1001\",\"appkey\":\"\"}}}";
        try {
            assertEquals("fail:fail", init());
        } finally {
            CommonTools.sdkParams = "";
        }
        // With the server stopped, the request cannot connect, and init reports the same
        // fail:fail.
        server.stop();
        assertEquals("fail:fail", init());
    }

    @Test
    public void applicationFillsGameConfigFromTheShippedConfig() {
        assertEquals("jl-product", GameCofig.productCode);
        assertEquals("jl-product-key", GameCofig.ProductKey);
        assertEquals("审批文号", JlApplication.pzwh);
    }
}
