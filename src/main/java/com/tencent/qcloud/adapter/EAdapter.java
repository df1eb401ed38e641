/*
 * Generic RecyclerView adapter base that keeps the hosting Activity, its inflater, a UIUtil and
 * the item list. A subclass supplies bindView, which onBindViewHolder forwards to, and must
 * override onCreateViewHolder. It keeps one selection index, where -1 means no selection. The
 * mutators edit the list and then notify RecyclerView, most of them with a full refresh. There are
 * also helpers for toasts, starting activities and reading resources.
 */
package com.tencent.qcloud.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.qcloud.utils.UIUtil;

import java.util.List;

public abstract class EAdapter<T, A extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<A> {
    protected Activity         activity;
    protected LayoutInflater   inflater;
    protected List<T>          list;
    /**
     * The selection index is -1 when nothing is selected. clear and replace reset it, and
     * removeItem(int) moves it so it stays on the same item.
     */
    protected int              currentPosition = -1;
    protected UIUtil           uiUtil;
    Toast toast;
    public OnItemClickedListener onItemClickedListener;

    /**
     * Called for every bind. The subclass fills the holder from list.get(position).
     */
    public abstract void bindView(A holder, int position);

    public EAdapter(Activity aty, List<T> l) {
        activity = aty;
        // activity must be non-null, since it is used right away.
        inflater = activity.getLayoutInflater();
        // The caller's list object is kept and not copied, so every mutator below changes the
        // caller's list too. A null list counts as empty, but a mutator would then throw.
        list = l;
        uiUtil = new UIUtil(aty);
    }

    @Override
    public A onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subclasses must override this, because RecyclerView cannot use a null holder.
        return null;
    }

    @Override
    public void onBindViewHolder(A holder, int position) {
        bindView(holder, position);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // A full refresh redraws both the old and the new selected rows.
        notifyDataSetChanged();
    }

    public T getCurrentItem() {
        // Any value of -1 or less gives null. A value at or past the list size throws from
        // list.get.
        return currentPosition > -1 ? list.get(currentPosition) : null;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public List<T> getData() {
        return list;
    }

    public void add(T itemData) {
        list.add(itemData);
        notifyDataSetChanged();
    }

    public T get(int position) {
        return list.get(position);
    }

    public void clear() {
        currentPosition = -1;
        list.clear();
        notifyDataSetChanged();
    }

    public void replace(List<T> t) {
        currentPosition = -1;
        list.clear();
        // The new items are copied into the same list object. If t is that same list, clear
        // empties it first and nothing is copied back.
        list.addAll(t);
        notifyDataSetChanged();
    }

    public void addAll(List<T> t) {
        list.addAll(t);
        notifyDataSetChanged();
    }

    public void addAll(int location, List<T> t) {
        if (t != null) {
            // location must be between 0 and the list size inclusive.
            list.addAll(location, t);
            // A null t is ignored. Unlike the other mutators, this one notifies only the inserted
            // range.
            notifyItemRangeInserted(location, t.size());
        }
    }

    public void removeItem(int position) {
        list.remove(position);
        // The selection stays on its item, or clears when that item goes.
        if (position < currentPosition) {
            // For example, with the selection at 5, removing item 2 moves it to 4. Removing item 7
            // leaves it at 5, and removing item 5 clears it.
            currentPosition--;
        } else if (position == currentPosition) {
            currentPosition = -1;
        }
        notifyDataSetChanged();
    }

    public void removeItem(T o) {
        // Only the first element that equals o is removed. currentPosition is not changed, and the
        // adapter refreshes even if nothing matched.
        list.remove(o);
        notifyDataSetChanged();
    }

    public void onlyAppendItem(T itemData) {
        // RecyclerView is not told about the new item. A later notify call is needed before it
        // shows.
        list.add(itemData);
    }

    public void appendItem(T itemData) {
        list.add(itemData);
        notifyDataSetChanged();
    }

    public void insertItem(int position, T itemData) {
        list.add(position, itemData);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }

    protected void showToast(String str) {
        // One Toast is made on first use and reused. A new message replaces the one on screen
        // instead of waiting in a queue.
        if (toast == null) {
            toast = Toast.makeText(activity, str, Toast.LENGTH_SHORT);
        }
        toast.setText(str);
        toast.show();
    }

    protected void startActivity(Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    protected void startActivity(Intent it) {
        activity.startActivity(it);
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    protected Drawable getDrawable(int resId) {
        return activity.getResources().getDrawable(resId);
    }

    protected int getColor(int resId) {
        return activity.getResources().getColor(resId);
    }

    protected String getString(int resId) {
        return activity.getResources().getString(resId);
    }
}
