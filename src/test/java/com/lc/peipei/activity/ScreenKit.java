/*
 * Static helpers shared by several screen tests. Member helpers create users in the server's store
 * with the fixed password "123456" and sign the app in by writing BaseApplication.basePreferences
 * and logging the IM client in. View helpers search the visible view tree for exact texts, lay out
 * RecyclerViews at a fixed width of 1080 so their rows exist, and tap or click what they find.
 * Waits poll through AppRunner.idle for a bounded number of rounds and then assert. post sends a
 * form-encoded POST to the server at the "peipei.server" system property and parses the reply as
 * one JSON object.
 */
package com.lc.peipei.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lc.peipei.AppRunner;
import com.lc.peipei.BaseApplication;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the IM, family and call tests share: members, sign-in, rows, clicks by text, server checks. */
public class ScreenKit {

    public static JsonObject newMember(String phone, String nickname) {
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        fields.put("password", "123456");
        fields.put("nickname", nickname);
        // Every member made here has the password "123456", which tests use to sign in through the
        // screens.
        return AppRunner.server.users.create(fields);
    }

    /**
     * Writes the member's id, nickname, coordinates and city "本地" to the app preferences, then
     * logs the IM client in last as the same user.
     */
    public static void signIn(JsonObject member, String latitude, String longitude) {
        BaseApplication.basePreferences.setUserID(member.get("user_id").getAsString());
        BaseApplication.basePreferences.setNICKNAME(member.get("nickname").getAsString());
        BaseApplication.basePreferences.setLATITUDE(latitude);
        BaseApplication.basePreferences.setLONGITUDE(longitude);
        BaseApplication.basePreferences.setCITY("本地");
        imLogin(member.get("user_id").getAsString());
    }

    /** Signs the IM client in as the user (another device's user, or the app's own). */
    public static void imLogin(String userId) {
        // Logs in with the fixed signature "sig". A reported error is raised as an AssertionError
        // from inside the callback, so a refused login fails the running test.
        ILiveLoginManager.getInstance().iLiveLogin(userId, "sig", new ILiveCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        // Gives the login callback 50 ms on the idle loop to run before the caller goes on.
        AppRunner.idle(50);
    }

    /** The task list PushUtil reads: the given screen on top. */
    public static void topActivity(String className) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, className);
        // Replaces the whole task list with this single entry, so any earlier top screen is
        // forgotten.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The row at position once the list has it, laid out. */
    public static View row(RecyclerView list, int position) {
        // Polls up to 100 × 50 ms = 5 s until the adapter has at least position + 1 items. For
        // position 2, that means an item count of 3 or more.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() <= position); i++) {
            AppRunner.idle(50);
        }
        assertTrue("row " + position, list.getAdapter().getItemCount() > position);
        // Lays the list out 20000 pixels tall so rows far down are bound and
        // findViewHolderForAdapterPosition can return them.
        layout(list, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Whether the view is laid out with a size and shown whole: inside its window, clipped by no parent. */
    public static boolean inWindow(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when nothing of the view is visible. Comparing the
        // visible rectangle's size with the view's size rejects rows that are only partly visible.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    public static String text(View row, int id) {
        // The id must name a TextView in the row. A missing id throws a NullPointerException, and
        // another view type throws a ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void waitFor(Activity activity, String text) {
        // Polls up to 100 × 50 ms = 5 s for the exact text among the visible texts. The assertion
        // then lists what was shown instead.
        for (int i = 0; i < 100 && !AppRunner.visibleTexts(activity).contains(text); i++) {
            AppRunner.idle(50);
        }
        assertTrue(text + " in " + AppRunner.visibleTexts(activity), AppRunner.visibleTexts(activity).contains(text));
    }

    /** Clicks the nearest clickable view around the shown text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** A finger's tap on the view's centre, dispatched to its window as a touch (whatever lies there gets it). */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Uses the centre in window coordinates, the same coordinates the root view's
        // dispatchTouchEvent expects.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share the same down time, and the up comes 50 ms later. The pair counts as a
        // tap, not a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.idle(100);
    }

    /**
     * A depth-first search in child order that returns the first view whose whole text equals the
     * given string. Subtrees that are INVISIBLE or GONE are skipped.
     */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A RecyclerView has no child rows until it is laid out, so it is laid out at
            // 1080×1920 before its children are searched.
            if (group instanceof RecyclerView) layout(group, 1920);
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layout(View view, int height) {
        // Both dimensions are measured EXACTLY, so the view takes 1080 by height whatever its
        // layout parameters ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Asks the stand-in server directly, as a check of its state. */
    public static JsonObject post(String inlet, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            // Reads params as name/value pairs. Values are URL-encoded and names are not, so ("a",
            // "x y") becomes "a=x+y". An odd count throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("peipei.server") + "/index.php/interfaces/" + inlet).openConnection();
            // Turning on output makes HttpURLConnection send a POST with the body written below.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            try (InputStream in = c.getInputStream()) {
                // Reads the whole reply and requires it to be one JSON object; an array or a bare
                // value throws.
                return new JsonParser().parse(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // I/O failures become unchecked, so callers need no throws clause and the test fails
            // at the call.
            throw new IllegalStateException(e);
        }
    }
}
