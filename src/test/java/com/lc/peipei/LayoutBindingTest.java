/*
 * For each file in the layout folder, the test looks up R.layout by the file's name, inflates the
 * layout, and reads the holder class names from the header comment. For each holder that has a
 * generated $$ViewBinder, it binds a constructor-less instance of that class to the inflated view.
 * Errors are collected per layout instead of stopping at the first, so a single assertion at the
 * end reports every broken layout.
 */
package com.lc.peipei;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.ButterKnife;

import static org.junit.Assert.assertEquals;

/** Inflates every layout of src/main/res/layout and binds the classes its header names (those that inflate it)
 *  with their $$ViewBinder: every bound id must be in the layout, of the type the binder casts it to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Layouts whose holders are not bound here, by name, with the reason. */
    private static final Map<String, String> SKIP_BIND = new HashMap<>();

    static {
        // Keys are layout file names without .xml; a skipped layout is still inflated, only not
        // bound.
        SKIP_BIND.put("dialog_first_type", "MajorDialog is abstract: there is no instance of it to bind");
        SKIP_BIND.put("dialog_my_style", "MyStyleDialog is abstract: there is no instance of it to bind");
        SKIP_BIND.put("view_pager_list", "a pager page that LiveListActivity and TrendsHomeActivity inflate; their binders bind their own screens");
        SKIP_BIND.put("recycler_container", "a pager page that LiveRankActivity and ChatRoomContributeActivity inflate; their binders bind their own screens");
        SKIP_BIND.put("pop_reason", "the refund reason popup that JoinDetailActivity inflates; its binder binds its own screen");
        SKIP_BIND.put("view_personal_image", "a photo page that PersonalActivity inflates; its binder binds its own screen");
        SKIP_BIND.put("pop_help", "the help overlay that HomeFragment inflates; its binder binds its own screen");
        SKIP_BIND.put("view_pager_image", "a photo page that AppPreviewActivity inflates; its binder binds its own screen");
        SKIP_BIND.put("item_wallet", "a card page that MyWalletActivity inflates; its binder binds its own screen");
        SKIP_BIND.put("pop_operalist", "a popup that GroupMemeberActivity inflates; its binder binds its own screen");
        SKIP_BIND.put("item_map_avatar", "a map marker that HomeMapOrderActivity inflates; its binder binds its own screen");
        SKIP_BIND.put("pop_map_type", "HomeMapOrderActivity's category popup; its binder binds its own screen");
        SKIP_BIND.put("pop_detail_screen", "AccountDetailActivity's filter popup; its binder binds its own screen");
    }

    /**
     * This captures the comma-and-space list after the prefix, stopping at a space, '(' or ','.
     * For example, "...code: a.B, a.C (x)" gives "a.B, a.C".
     */
    private static final Pattern HOLDERS = Pattern.compile("<!-- generated from the code: ([^ (,]+(?:, [^ (,]+)*)");

    @Test
    public void everyLayoutInflatesAndHoldsWhatItsBinderBinds() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set before create so that inflated views can resolve theme attributes.
        controller.get().setTheme(R.style.AppTheme);
        Activity activity = controller.create().get();
        // Unsafe.allocateInstance creates holder objects without running their constructors, so
        // activities, dialogs and popups can be bound without their usual arguments.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        List<String> failures = new ArrayList<>();
        // The relative path requires the module folder as the working directory; if the folder is
        // missing, listFiles returns null and the loop throws.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            try {
                // A file with no matching R.layout field throws here and is recorded as a failure.
                int id = R.layout.class.getField(name).getInt(null);
                // Passing a parent with attachToRoot false lets the root's layout params resolve
                // without adding the view anywhere.
                View view = LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
                Matcher m = HOLDERS.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                // A layout with no header, or one that is listed in SKIP_BIND, gets an empty
                // array, so only its inflation is checked.
                for (String holder : m.find() && !SKIP_BIND.containsKey(name) ? m.group(1).split(", ") : new String[0]) {
                    Class<?> target = classOf(holder), binder;
                    try {
                        binder = Class.forName(target.getName() + "$$ViewBinder");
                    } catch (ClassNotFoundException e) {
                        // A holder without a generated binder has nothing bound, so there is
                        // nothing to check.
                        continue;
                    }
                    @SuppressWarnings("unchecked")
                    ButterKnife.ViewBinder<Object> b = (ButterKnife.ViewBinder<Object>) binder.newInstance();
                    // Finder.VIEW looks the bound ids up under the inflated view; a missing id or
                    // a view of the wrong type makes the binder throw.
                    b.bind(ButterKnife.Finder.VIEW, allocate.invoke(unsafe, target), view);
                }
            } catch (Throwable e) {
                // The root cause is appended because reflective calls wrap it, for example an
                // InvocationTargetException hiding the binder's own error.
                Throwable c = e;
                while (c.getCause() != null) c = c.getCause();
                failures.add(name + ": " + e + (c != e ? " <- " + c : ""));
            }
        }
        // The message lists every failure; the test passes only when the list is empty.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /**
     * Nested classes are found by turning dots into '$' from the right, one at a time:
     * "a.b.Outer.Inner" is tried, then "a.b.Outer$Inner", then "a.b$Outer$Inner". The last
     * ClassNotFoundException is rethrown once no dot is left.
     */
    private static Class<?> classOf(String n) throws ClassNotFoundException {
        // The update step uses the i that the catch block has just set to the last dot.
        for (int i; ; n = n.substring(0, i) + "$" + n.substring(i + 1)) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                if ((i = n.lastIndexOf('.')) < 0) throw e;
            }
        }
    }
}
