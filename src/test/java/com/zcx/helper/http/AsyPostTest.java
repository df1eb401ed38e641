package com.zcx.helper.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lc.peipei.conn.VersionPost;
import com.sun.net.httpserver.HttpServer;
import com.zcx.helper.app.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Runs the app's VersionPost through the http stand-in against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class AsyPostTest {

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestURI().getPath() + "?" + form);
            String answer = form.equals("version=1")
                    ? "{\"code\":\"200\",\"message\":\"有新版本\",\"info\":\"2.0\",\"url\":\"http://server.example/files/app.apk\",\"constraint\":\"0\"}"
                    : "{\"code\":\"400\",\"message\":\"已是最新版本\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        previousServer = System.getProperty("peipei.server");
        System.setProperty("peipei.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The address other tests in this JVM point at (AppRunner's server), given back afterwards. */
    private String previousServer;

    @After
    public void stopServer() {
        if (previousServer == null) {
            System.clearProperty("peipei.server");
        } else {
            System.setProperty("peipei.server", previousServer);
        }
        server.stop(0);
    }

    private void run(String version) throws InterruptedException {
        events.clear();
        new VersionPost(version, new AsyCallBack<VersionPost.Info>() {
            @Override
            public void onStart(int type) {
                events.add("start");
            }

            @Override
            public void onSuccess(String toast, int type, VersionPost.Info info) {
                events.add("success " + info.info + " " + info.url + " " + info.constraint);
            }

            @Override
            public void onFail(String toast, int type) {
                events.add("fail " + toast);
            }

            @Override
            public void onEnd(String toast, int type) {
                events.add("end");
            }
        }).execute(false);
        long deadline = System.currentTimeMillis() + 10000;
        while (!events.contains("end") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void postsFieldsAndDeliversResult() throws Exception {
        run("1");
        assertEquals("[start, success 2.0 http://server.example/files/app.apk 0, end]", events.toString());
        run("9");
        assertEquals("[start, fail 已是最新版本, end]", events.toString());
        assertEquals("[/index.php/interfaces/sundry/version?version=1, /index.php/interfaces/sundry/version?version=9]",
                requests.toString());
    }
}
