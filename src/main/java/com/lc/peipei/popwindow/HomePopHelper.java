/*
 * Shows a full-screen category editor. Enabled categories sit in a four-column draggable grid and
 * the remaining categories in a grouped list. The two adapters call back into each other through
 * the overridden del and adds hooks. Removing an enabled category adds it back as a child of its
 * parent group, and adding one appends it to the enabled list. Both lists are the ones passed to
 * the constructor and are changed in place. When the window closes, the dismiss listener receives
 * the enabled adapter's category id string, so setOnMyDismissListener has to be called before any
 * dismiss happens.
 */
package com.lc.peipei.popwindow;

import android.app.Activity;
import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.adapter.NotOpenAdapter;
import com.lc.peipei.adapter.OpenAdapter;
import com.lc.peipei.bean.CategoryBean;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppAdaptRecycler;

import java.util.Collections;
import java.util.List;

public class HomePopHelper implements View.OnClickListener {

    private Activity activity;
    private PopupWindow popWindow;
    private View asView;

    private ImageView close;
    private TextView manage;
    private AppAdaptRecycler openList;
    private AppAdaptRecycler notOpenList;

    private List<CategoryBean.OpenBean> openBeanList;
    private List<CategoryBean.NotOpenBean> notOpenBeanList;

    OpenAdapter openAdapter;
    NotOpenAdapter notOpenAdapter;

    /**
     * Manage mode, shared by the manage button and long-press drag. It is kept in step with the
     * button text and the grid adapter's own flag.
     */
    private boolean is_manage = false;

    MyDismissListener myDismissListener;

    public HomePopHelper(View asView, Activity activity, List<CategoryBean.OpenBean> openBeanList, List<CategoryBean.NotOpenBean> notOpenBeanList) {
        this.activity = activity;
        this.asView = asView;
        this.openBeanList = openBeanList;
        this.notOpenBeanList = notOpenBeanList;
        initPopWindow();
    }

    private void initPopWindow() {
        View popView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(R.layout.pop_category, null));
        // Unlike the other panels, this one is MATCH_PARENT in both directions, so it covers the
        // screen from below the anchor.
        popWindow = new PopupWindow(popView, -1, -1, true);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        initView(popView);
        // onDismiss calls myDismissListener directly, so the listener must be set before the
        // window is closed.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                myDismissListener.onFinish(openAdapter.getCategoryID());
            }
        });
    }

    public void show() {
        popWindow.showAsDropDown(asView);
    }

    private void initView(View rootView) {
        close = (ImageView) rootView.findViewById(R.id.close);
        manage = (TextView) rootView.findViewById(R.id.manage);
        openList = (AppAdaptRecycler) rootView.findViewById(R.id.open_list);
        notOpenList = (AppAdaptRecycler) rootView.findViewById(R.id.not_open_list);
        close.setOnClickListener(this);
        manage.setOnClickListener(this);

        openList.setLayoutManager(new GridLayoutManager(activity, 4));
        notOpenList.setLayoutManager(new LinearLayoutManager(activity));
        openList.addItemDecoration(new MyItemDecoration(15, 0, 0, 10));
        // The adapter is assigned inside the argument, so openAdapter is set before either
        // adapter's callback can run.
        openList.setAdapter(openAdapter = new OpenAdapter(activity, openBeanList,is_manage) {
            @Override
            protected void del(String id, String pid, String category_name) {
                // Only the first group whose pid matches receives the removed category, and pid
                // must be non-null. If no group matches, the category vanishes from both lists.
                for(int i = 0 ; i < notOpenBeanList.size();i++){
                    if(pid.equals(notOpenBeanList.get(i).getPid())){
                        notOpenBeanList.get(i).child.add(new CategoryBean.NotOpenBean.ChildBean(id, category_name));
                        notOpenAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
        });
        notOpenList.setAdapter(notOpenAdapter = new NotOpenAdapter(activity, notOpenBeanList) {
            @Override
            protected void adds(String id, String pid, String category_name) {
                // A newly enabled category is appended at the end of the grid, after the fixed
                // leading positions.
                openBeanList.add(new CategoryBean.OpenBean(id, pid, category_name));
                openAdapter.notifyDataSetChanged();
            }
        });

        // Field initializers run before the constructor body, so mCallback already exists here
        // even though it is declared further down.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mCallback);
        itemTouchHelper.attachToRecyclerView(openList);
    }

    /**
     * Dragging is allowed in all four directions and swiping is disabled (swipe flags 0), which is
     * why onSwiped is empty.
     */
    ItemTouchHelper.Callback mCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //得到拖动ViewHolder的position
            int fromPosition = viewHolder.getAdapterPosition();
            //得到目标ViewHolder的position
            int toPosition = target.getAdapterPosition();
            // The adjacent swaps shift every item in between by one, matching the move
            // notification. For example, moving 1 to 4 swaps (1,2), (2,3) and (3,4): the dragged
            // item ends at 4 and items 2–4 move up to 1–3. Moving 5 to 3 swaps (5,4) and then
            // (4,3).
            if (fromPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(openBeanList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(openBeanList, i, i - 1);
                }
            }
            openAdapter.notifyItemMoved(fromPosition, toPosition);
            Log.e("111111", "fromPosition = " + fromPosition);
            Log.e("111111", "toPosition = " + toPosition);

            return true;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            // Any target position of 0, 1 or 2 is refused, so a dragged item can never be dropped
            // into the first three slots. For example, a drag from 5 toward 1 stops at 3.
            int toPostion = target.getAdapterPosition();
            //禁止将ItemView放到前三个位置
            //控制的是拖动过程中ItemView不能放置哪些位置
            return toPostion != 0 && toPostion != 1 && toPostion != 2 ? super.canDropOver(recyclerView, current, target) : false;

        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Each time the touch helper asks whether long-press drag is on, manage mode is
            // switched on if it was off. A long press thus has the same effect as tapping the
            // manage button, and it never switches the mode off.
            if(!is_manage){
                is_manage = true;
                manage.setText("完成");
                openAdapter.setIs_manage(is_manage);
            }
            return true;
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                popWindow.dismiss();
                break;
            case R.id.manage:
                // Toggling updates the flag, the button label ("完成" while managing, "管理"
                // otherwise) and the adapter together, so all three stay consistent.
                is_manage = !is_manage;
                manage.setText(is_manage ? "完成" : "管理");
                openAdapter.setIs_manage(is_manage);
                break;
        }
    }

    public void setOnMyDismissListener(MyDismissListener dismissListener) {
        myDismissListener = dismissListener;
    }

    public interface MyDismissListener {
        void onFinish(String categoryId);
    }

}
