/*
 * Sends requests through HttpRequester to a local server that echoes the method, the X-App header,
 * the body and the query as one line, so each assertion reads what went over the wire. send builds
 * a RequestConfig whose getMethod returns 1 in every call, yet the echo shows GET with no body and
 * POST with one. After the server stops, the callback never sets answer, and send returns null.
 */
package com.brivivia.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    private HttpServer server;
    private String url;
    private byte[] answer;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers "METHOD header body" for whatever it gets.
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                int b;
                while ((b = in.read()) != -1) body.write(b);
            }
            // Fields are joined with single spaces, so an empty body leaves two spaces: "GET
            // brivivia  cmd=1".
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-App")
                    + " " + body + " " + exchange.getRequestURI().getQuery()).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/?cmd=1";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String send(final RequestBody body) {
        // Cleared first, so a call whose callback never runs returns null and not the previous
        // reply.
        answer = null;
        HttpRequester.send(new RequestConfig() {
            public int getMethod() { return 1; }
            public RequestBody getBody() { return body; }
            public String getBaseUrl() { return url; }
            public String getUrl() { return url; }
            public Hashtable<String, String> getHeaders() {
                Hashtable<String, String> headers = new Hashtable<>();
                headers.put("X-App", "brivivia");
                return headers;
            }
            public int getConnectTimeout() { return 5; }
            public int getReadTimeout() { return 5; }
        }, bytes -> answer = bytes);
        // Reading answer as soon as send returns means the callback must already have run by then,
        // as the asserts need.
        return answer == null ? null : new String(answer);
    }

    @Test
    public void getWithoutBodyPostWithOneAndNullWhenNoServer() {
        assertEquals("GET brivivia  cmd=1", send(null));
        assertEquals("POST brivivia a=1&b=2 cmd=1",
                send(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "a=1&b=2")));
        // With the server stopped the connection fails, and send returns null.
        server.stop(0);
        assertNull(send(null));
    }
}
