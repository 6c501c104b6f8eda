/*
 * Exercises the Http singleton's asynchronous get and post against an in-process HttpServer bound
 * to a random loopback port. setUp starts a fresh server before every test and tearDown stops it,
 * so base holds a new port each time. Every request goes through call, which blocks on a Cb's
 * latch until onSuccess or onFail fires; the test then reads the value, code or error that the
 * callback stored. The server handler records each request's Content-Type in a shared volatile
 * field, so a test can check what post sent.
 */
package com.http;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.alvatix.degtechlib.tools.models.BaseResponse;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Http against a local server: /n answers "42", /json a JSON object, other paths echo the body. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private HttpServer server;
    private String base;
    /**
     * Volatile because the handler writes it on a server thread and the test thread reads it
     * afterwards.
     */
    private volatile String contentType;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS pick a free port; the chosen port is read back after start to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            // The reply depends only on the path: fixed text for /n and /json, and otherwise the
            // request body copied back. The echo is how the post test sees exactly what was sent.
            byte[] out = path.equals("/n") ? "42".getBytes() : path.equals("/json")
                    ? "{\"result\":3,\"msg\":\"m\"}".getBytes() : IOUtils.toByteArray(ex.getRequestBody());
            // Declaring the exact byte count gives a fixed-length response that the client can
            // read to its end.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Records whichever callback fires and counts down once. The fields are read only after the
     * latch releases, and the latch orders the callback's writes before those reads.
     */
    static class Cb<T> implements HttpCallBack<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T value;
        int code;
        Exception error;

        @Override public void onFail(int code, String message, Exception e) { this.code = code; error = e; done.countDown(); }
        @Override public void onSuccess(T t) { value = t; done.countDown(); }
    }

    private <T> Cb<T> call(String path, Class<T> cls, Object body) throws InterruptedException {
        Cb<T> cb = new Cb<>();
        if (body == null) Http.INSTANCE.get(base + path, cls, cb); else Http.INSTANCE.post(base + path, cls, cb, body);
        // The 10-second bound fails the test instead of hanging when neither callback arrives.
        assertTrue(cb.done.await(10, TimeUnit.SECONDS));
        return cb;
    }

    @Test
    public void get_convertsTheBodyToTheAskedType() throws Exception {
        assertEquals("42", call("/n", String.class, null).value);
        // Asking for int.class still yields a boxed Integer 42, so primitive targets come back as
        // their wrappers.
        assertEquals(Integer.valueOf(42), call("/n", int.class, null).value);
        assertEquals(3, call("/json", BaseResponse.class, null).value.getResult());
    }

    @Test
    public void post_sendsObjectsAsJson_simpleValuesAndBytesAsTheyAre() throws Exception {
        BaseResponse body = new BaseResponse();
        body.setResult(5);
        assertEquals(5, call("/echo", BaseResponse.class, body).value.getResult());
        assertTrue(contentType.startsWith("application/json"));
        // A byte array, a String and an int are all sent as raw text rather than JSON, so the echo
        // returns ab, ab and 7.
        assertEquals("ab", call("/echo", String.class, "ab".getBytes()).value);
        assertEquals("ab", call("/echo", String.class, "ab").value);
        assertEquals("7", call("/echo", String.class, 7).value);
    }

    @Test
    public void failures_reachOnFail() throws Exception {
        // The /json body cannot be parsed as an int, so onFail gets code -1 and the
        // NumberFormatException.
        Cb<Integer> notANumber = call("/json", int.class, null);
        assertEquals(-1, notANumber.code);
        assertTrue(notANumber.error instanceof NumberFormatException);
        // With the server stopped the connection fails, and the failure reaches onFail as an
        // IOException.
        server.stop(0);
        assertTrue(call("/n", String.class, null).error instanceof IOException);
    }
}
