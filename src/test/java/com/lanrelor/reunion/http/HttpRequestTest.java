/*
 * Runs HttpRequest against a local HttpServer that is started fresh for each test. Its handler
 * replies with the status named in the path and echoes the request back as the body. The tests
 * check how HttpResult splits a reply: body below 400, errorMessage at 400 and above, redirectUrl
 * only on a redirect, and exception instead of a throw.
 */
package com.lanrelor.reunion.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, and base is built from the port actually bound, so tests
        // never clash on a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with the status named in the path, echoing method, content type, header and body.
        server.createContext("/", exchange -> {
            // The path after the slash is the status, so base + 404 replies 404; a path that is
            // not a number throws inside the handler.
            int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("X-Game") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            // Every reply carries a relative Location, even 200 and 404, so the tests show it is
            // read only for a redirect status.
            exchange.getResponseHeaders().add("Location", "next/page");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void bodyBelow400AndErrorStreamFrom400() {
        HttpRequest request = new HttpRequest();
        // The non-ASCII character checks that the text is sent and read back as UTF-8.
        HttpResult text = request.postText(base + "200", "{\"a\":\"中\"}", "application/json",
                Collections.singletonMap("X-Game", "g1"));
        assertEquals(200, text.responseCode);
        assertEquals("POST application/json g1 {\"a\":\"中\"}", text.body);
        assertNull(text.redirectUrl);

        HttpResult bytes = request.postBytes(base + "200", new byte[]{'x', 'y'}, "application/octet-stream", null);
        assertEquals("POST application/octet-stream null xy", bytes.body);

        HttpResult error = request.get(base + "404", null);
        assertEquals(404, error.responseCode);
        // At 404 the body stays null and the echo lands in errorMessage; the trailing space stands
        // for the empty GET body.
        assertNull(error.body);
        assertEquals("GET null null ", error.errorMessage);
    }

    @Test
    public void redirectIsResolvedAgainstTheRequestUrl() {
        HttpResult result = new HttpRequest().get(base + "308", null);
        assertEquals(308, result.responseCode);
        // Location next/page is resolved against base + 308, which replaces the last path segment
        // and gives base + next/page.
        assertEquals(base + "next/page", result.redirectUrl);
    }

    @Test
    public void anExceptionBecomesAResult() throws Exception {
        // With the server stopped, the connection fails, and get is expected to return that
        // exception inside the result rather than throw it.
        server.stop(0);
        HttpResult result = new HttpRequest().get(base + "200", null);
        assertNotNull(result.exception);
        assertEquals(result.exception.getMessage(), result.errorMessage);
        assertNotNull(new HttpRequest().postText("no url", "x", null, null).exception);
    }
}
