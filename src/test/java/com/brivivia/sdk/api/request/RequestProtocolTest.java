/*
 * Checks how sdk requests are put on the wire and how a token failure is handled. The first test
 * builds a request URL from one param table and takes its query apart. The tables travel as JSON
 * in params, user fields sit beside it, and sign is the MD5 hex of the app key followed by appid,
 * channelid and the plain params JSON. The second test sends a stale token and expects a toast and
 * a failed request.
 */
package com.brivivia.sdk.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestProtocolTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theQueryCarriesTheTablesInParamsAndSignsTheirPlainJson() throws Exception {
        Hashtable<String, Object> table = new Hashtable<String, Object>();
        table.put("cmd", 807);
        table.put("username", "player01");
        // The content mixes &, +, space, non-ASCII text, = and %, so it comes back intact only if
        // the query escapes each of them.
        table.put("content", "a&b+c 中=%");
        ArrayList<Hashtable<String, Object>> tables = new ArrayList<Hashtable<String, Object>>();
        tables.add(table);
        CommonParams request = new PasswordLoginRequest().new UrlProvider();
        request.setParams(tables);

        URI url = URI.create(request.getUrl());
        // Without its query, the URL must be ApiConfig's base URL.
        assertEquals(ApiConfig.getBaseUrl(), url.getScheme() + "://" + url.getRawAuthority() + url.getRawPath());
        Map<String, String> query = new LinkedHashMap<String, String>();
        // Pairs are split at their first '=' and then URL-decoded, so an unescaped & inside a
        // value would break the pair apart here.
        for (String pair : url.getRawQuery().split("&")) {
            query.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        JSONArray params = new JSONArray(query.get("params"));
        assertEquals(1, params.length());
        assertEquals("a&b+c 中=%", params.getJSONObject(0).getString("content"));
        assertEquals("player01", params.getJSONObject(0).getString("username"));
        // The username appears only inside the params JSON, not as a query field of its own.
        assertFalse(query.containsKey("username"));
        assertEquals("10001", query.get("userid"));
        // The token is sent base64-encoded.
        assertEquals(EncodeUtils.base64Encode(UserManager.getToken()), query.get("token"));
        // The signature covers the decoded params text, meaning the plain JSON and not its
        // URL-encoded form.
        String signed = "brivivia-dev-key" + query.get("appid") + query.get("channelid") + query.get("params");
        // "%032x" pads to 32 hex digits, restoring the leading zeros that BigInteger drops.
        assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(signed.getBytes(StandardCharsets.UTF_8)))), query.get("sign"));
        assertEquals("1001", query.get("appid"));
    }

    @Test
    public void aTokenInvalidAnswerIsToastedAndTheRequestFails() {
        RealNameAuth request = new RealNameAuth().requestRealName("player01", "stale");
        // Idling the main looper lets the toast posted by the failure be shown.
        ShadowLooper.idleMainLooper();
        assertFalse(request.isSuccess());
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        // The same request with the current token succeeds, so the failure came from the token
        // alone.
        assertTrue(new RealNameAuth().requestRealName("player01", UserManager.getToken()).isSuccess());
    }
}
