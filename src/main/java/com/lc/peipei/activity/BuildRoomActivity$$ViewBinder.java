/*
 * Binds BuildRoomActivity's eleven views to the activity's fields by resource id: the title, the
 * room name and notice inputs, their two clear icons, the password label, two check boxes, two
 * setting rows and the password input. Only the two clear icons get click handling, each through a
 * debouncing listener that passes the view to onViewClicked, which switches on its id. unbind sets
 * all eleven fields back to null. Every one of these ids must be in the layout, since
 * findRequiredView fails on a missing one.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class BuildRoomActivity$$ViewBinder<T extends com.lc.peipei.activity.BuildRoomActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.room_name, "field 'roomName'");
        target.roomName = finder.castView(view, R.id.room_name, "field 'roomName'");
        // The description names both the field and onViewClicked, matching the two bindings this
        // view serves.
        view = finder.findRequiredView(source, R.id.clear_room, "field 'clearRoom' and method 'onViewClicked'");
        target.clearRoom = finder.castView(view, R.id.clear_room, "field 'clearRoom'");
        // The debouncing listener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.room_notice, "field 'roomNotice'");
        target.roomNotice = finder.castView(view, R.id.room_notice, "field 'roomNotice'");
        view = finder.findRequiredView(source, R.id.clear_notice, "field 'clearNotice' and method 'onViewClicked'");
        target.clearNotice = finder.castView(view, R.id.clear_notice, "field 'clearNotice'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.room_pass, "field 'roomPass'");
        target.roomPass = finder.castView(view, R.id.room_pass, "field 'roomPass'");
        // cbPass and cbVisible are bound as plain fields; the activity attaches its own check
        // listener to cbPass.
        view = finder.findRequiredView(source, R.id.cb_pass, "field 'cbPass'");
        target.cbPass = finder.castView(view, R.id.cb_pass, "field 'cbPass'");
        view = finder.findRequiredView(source, R.id.set_pass_layout, "field 'setPassLayout'");
        target.setPassLayout = finder.castView(view, R.id.set_pass_layout, "field 'setPassLayout'");
        view = finder.findRequiredView(source, R.id.cb_visible, "field 'cbVisible'");
        target.cbVisible = finder.castView(view, R.id.cb_visible, "field 'cbVisible'");
        view = finder.findRequiredView(source, R.id.set_room_layout, "field 'setRoomLayout'");
        target.setRoomLayout = finder.castView(view, R.id.set_room_layout, "field 'setRoomLayout'");
        // editPass is bound last, but its visibility is driven by cbPass in the activity.
        view = finder.findRequiredView(source, R.id.edit_pass, "field 'editPass'");
        target.editPass = finder.castView(view, R.id.edit_pass, "field 'editPass'");
    }

    /**
     * Nulls fields only; the click listeners set in bind stay attached to the clear icons.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.roomName = null;
        target.clearRoom = null;
        target.roomNotice = null;
        target.clearNotice = null;
        target.roomPass = null;
        target.cbPass = null;
        target.setPassLayout = null;
        target.cbVisible = null;
        target.setRoomLayout = null;
        target.editPass = null;
    }
}
