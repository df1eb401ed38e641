package com.lc.peipei.activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the gods' and wallet tests: members, other clients' requests, lists, toasts. */
class Jobs {

    private static int next = 0;

    /** A member of the stand-in server with these fields (phone prefix for the issue). */
    static JsonObject member(String phonePrefix, String... fields) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phonePrefix + (1000 + next++));
        map.put("password", "123456");
        for (int i = 0; i < fields.length; i += 2) map.put(fields[i], fields[i + 1]);
        return AppRunner.server.users.create(map);
    }

    static String id(JsonObject u) {
        return u.get("user_id").getAsString();
    }

    static void signIn(JsonObject u) {
        BaseApplication.basePreferences.setUserID(id(u));
    }

    static String field(JsonObject u, String key) {
        return u.get(key).getAsString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Posts a form to the stand-in server as another client would; the answer. */
    static JsonObject post(String inlet, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRunner.server.port()
                + "/index.php/interfaces/" + inlet).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
        }
    }

    /** Waits for the list to hold count rows and lays them out. */
    static void waitFor(RecyclerView list, int count) {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() != count); i++) {
            AppRunner.idle(30);
        }
        assertEquals(count, list.getAdapter() == null ? -1 : list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Taps the view as a finger does, the main looper run before and after; toasts shown before the
     * tap are forgotten. Butter Knife's click
     * listeners take one tap until the main looper runs; their flag is static, so a test that ends
     * right after a tap would leave the next test's first tap dropped: AppRunner.enableTaps() sets it again.
     */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until ok holds, or 5 s pass. */
    static void until(BooleanSupplier ok) {
        for (int i = 0; i < 250 && !ok.getAsBoolean(); i++) AppRunner.idle(20);
    }

    static void assertToast(String expected) {
        until(() -> expected.equals(toast()));
        assertEquals(expected, toast());
    }

    /** Waits for the server's state to reach the expected value. */
    static void eventually(String expected, Callable<String> actual) throws Exception {
        for (int i = 0; i < 50 && !expected.equals(actual.call()); i++) AppRunner.idle(100);
        assertEquals(expected, actual.call());
    }

    /** The dialog shown last, once one is shown. */
    static Dialog dialog() {
        until(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Clicks the first view under root that shows this text. */
    static void clickText(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Forgets the screens started so far, so the next look finds only new ones. */
    static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }
}
