/*
 * Lists grade levels in a centred dialog, posts a GLEvent carrying the tapped grade's name on the
 * default EventBus, then closes. onCreate registers the click listener on the adapter, and the
 * adapter's row click calls that listener before it dismisses the dialog. GLAdapter is a
 * non-static inner class, so it can call the outer dialog's dismiss directly.
 */
package com.lc.peipei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.CheckInfoBean;
import com.lc.peipei.event.GLEvent;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GradeLevelDialog extends Dialog {
    private Activity activity;
    private RecyclerView recyclerView;
    private List<CheckInfoBean.DataBean.GradeBean> lists;
    GLAdapter adapter;

    /**
     * The list is kept by reference and only given to the adapter in onCreate; an empty list shows
     * no rows, so nothing can be posted.
     */
    public GradeLevelDialog(@NonNull Activity activity, List<CheckInfoBean.DataBean.GradeBean> lists) {
        super(activity, R.style.STDialog);
        this.activity = activity;
        this.lists = lists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grade_level);
        recyclerView = (RecyclerView) findViewById(R.id.grade_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter = new GLAdapter(activity, lists));
        adapter.setOnItemClickedListener(new EAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // This runs before dismiss, because bindView calls the listener first and closes
                // the dialog afterwards.
                EventBus.getDefault().post(new GLEvent(adapter.get(position).getGrade_name()));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog and still hands the key to Dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setContentView(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(layoutResID, null)));
    }

    class GLAdapter extends EAdapter<CheckInfoBean.DataBean.GradeBean, GLAdapter.ViewHolder> {

        public GLAdapter(Activity activity, List<CheckInfoBean.DataBean.GradeBean> list) {
            super(activity, list);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GLAdapter.ViewHolder(uiUtil.loadView(R.layout.item_gl));
        }

        @Override
        public void bindView(GLAdapter.ViewHolder holder, final int position) {
            // Each bind sets a fresh click listener that captures this final position, so a
            // recycled holder always reports the row it currently shows.
            holder.tv.setText(list.get(position).getGrade_name());
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickedListener.onItemClicked(position);
                    dismiss();
                }
            });
        }

        /**
         * Holds the one TextView found by R.id.text_view in item_gl, which both shows the grade
         * name and takes the click.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv;

            ViewHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.text_view);
            }
        }
    }

}
