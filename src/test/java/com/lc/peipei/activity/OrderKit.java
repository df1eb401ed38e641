package com.lc.peipei.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the order tests: members, providers, server calls, pickers. */
class OrderKit {

    /** A new member with the given phone, signed in on the app; returns the user id. */
    static String signIn(String phone) {
        String id = member(phone, phone);
        BaseApplication.basePreferences.setUserID(id);
        // InfoManager keeps the preferences of the application it first met; each test has a new one
        try {
            java.lang.reflect.Field instance = com.mivinia.tim.utils.InfoManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    static String member(String phone, String nickname) {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        fields.put("password", "123456");
        fields.put("nickname", nickname);
        return AppRunner.server.users.create(fields).get("user_id").getAsString();
    }

    /** A provider with one open skill: category 11 王者荣耀 at price and discount (tenths). */
    static String provider(String phone, String nickname, String price, String discount) {
        String id = member(phone, nickname);
        JsonObject k = new JsonObject();
        k.addProperty("user_id", id);
        k.addProperty("qualifications_id", "11");
        k.addProperty("category_id", "11");
        k.addProperty("category_name", "王者荣耀");
        k.addProperty("unit", "局");
        k.addProperty("icon", "");
        k.addProperty("price", price);
        k.addProperty("discount", discount);
        k.addProperty("grade", "王者");
        k.addProperty("label", "技术好");
        k.addProperty("indent_total", "3");
        k.addProperty("hot_total", "0");
        k.addProperty("status", "1");
        for (String media : new String[]{"video", "image", "audio", "content"}) k.addProperty(media, "");
        JsonArray list = new JsonArray();
        list.add(k);
        AppRunner.server.users.find(id).add("user_qualifications", list);
        return id;
    }

    static void setAccount(String userId, String account) {
        AppRunner.server.users.find(userId).addProperty("account", account);
    }

    /** Calls an inlet of the stand-in server as another device would (fields as key, value pairs). */
    static String call(String inlet, String... fields) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        URL url = new URL(System.getProperty("peipei.server") + "/index.php/interfaces/" + inlet + "?" + query);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    static String callQuietly(String inlet, String... fields) {
        try {
            return call(inlet, fields);
        } catch (Exception e) {
            return "";
        }
    }

    /** Clicks 确定 of the latest picker or dialog, or the view showing text. */
    static void clickText(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                v.performClick();
                AppRunner.idle(100);
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The last shown dialog still showing that holds wheels (a picker), or null. */
    static Dialog picker() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                for (View v : views(d.getWindow().getDecorView())) {
                    if (v instanceof NumberPicker) return d;
                }
            }
        }
        return null;
    }

    /** Sets the wheels of the latest picker (as many values as given) and clicks 确定. */
    static void pick(int... values) {
        until(() -> picker() != null, 3000);
        View root = picker().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        }
        for (int i = 0; i < values.length; i++) {
            // as a turn of the wheel, so that the picker fits the next wheels to this one's value
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, values[i]),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        clickText(root, "确定");
    }

    static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Waits until the screen shows the text; fails with what it shows. */
    static void assertShows(android.app.Activity activity, String text) {
        if (!until(() -> AppRunner.visibleTexts(activity).contains(text), 3000)) {
            throw new AssertionError("no " + text + " in " + AppRunner.visibleTexts(activity));
        }
    }

    /** Runs the looper until the check holds or timeoutMs passes. */
    static boolean until(java.util.function.BooleanSupplier check, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (check.getAsBoolean()) return true;
            AppRunner.idle(30);
            // lets the frame clock run, so that lists lay out their rows
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        return check.getAsBoolean();
    }
}
