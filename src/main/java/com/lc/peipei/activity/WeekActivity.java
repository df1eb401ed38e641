/*
 * Lets the user pick days of the week for a repeat setting and hands the choice back to the
 * caller. getWeek builds seven day rows, all selected at first, and WeekAdapter shows them;
 * tapping a row flips its selection and redraws the list. Saving from the title bar reads the
 * selection through getChose and returns it as a comma-separated string of day codes under result
 * code 77, while going back closes without setting a result.
 */
package com.lc.peipei.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class WeekActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.week_list)
    RecyclerView weekList;
    WeekAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week);
        ButterKnife.bind(this);

        initTitle(titleView, "重复", "保存");

        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // The caller receives codes such as "2,4,6" for Monday, Wednesday and Friday under
                // the week extra.
                setResult(77, new Intent().putExtra("week", adapter.getChose()));
                finish();
            }
        });

        initData();
    }

    private void initData() {
        weekList.setLayoutManager(new LinearLayoutManager(this));
        weekList.setAdapter(adapter = new WeekAdapter(this, getWeek()));
    }

    /**
     * Days run Sunday to Saturday with codes "1" to "7", each starting selected, so saving without
     * changes returns "1,2,3,4,5,6,7".
     */
    public List<WeekBean> getWeek() {
        List<WeekBean> week = new ArrayList<>();
        week.add(new WeekBean("周日", true, "1"));
        week.add(new WeekBean("周一", true, "2"));
        week.add(new WeekBean("周二", true, "3"));
        week.add(new WeekBean("周三", true, "4"));
        week.add(new WeekBean("周四", true, "5"));
        week.add(new WeekBean("周五", true, "6"));
        week.add(new WeekBean("周六", true, "7"));
        return week;
    }

    class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {

        private List<WeekBean> lists;
        private Activity activity;
        private LayoutInflater layoutInflater;

        public WeekAdapter(Activity act, List<WeekBean> arrayList) {
            super();
            this.lists = arrayList;
            this.activity = act;
            layoutInflater = act.getLayoutInflater();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent and then passed through the scale-screen helper
            // before being wrapped.
            View v = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_job, null));
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.itemJobText.setText(lists.get(position).week);
            holder.itemJobChose.setImageResource(lists.get(position).is_chose ? R.mipmap.chose1 : R.mipmap.chose2);
            holder.itemJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the row's own bean in place; notifyDataSetChanged rebinds every row
                    // so the icon follows the new state.
                    lists.get(position).is_chose = !lists.get(position).is_chose;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Joins the codes of selected days in list order, adding a comma only before the second
         * and later ones: with Sunday and Tuesday chosen it builds "1", then "1,3", and with
         * nothing chosen it returns the empty starting string.
         */
        public String getChose() {
            String week = "";
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).is_chose) {
                    if (week.equals("")) {
                        week = lists.get(i).num;
                    } else {
                        week = week + "," + lists.get(i).num;
                    }
                }
            }
            return week;
        }

        @Override
        public int getItemCount() {
            return lists.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_job_text)
            TextView itemJobText;
            @Bind(R.id.item_job_chose)
            ImageView itemJobChose;
            @Bind(R.id.item_job)
            RelativeLayout itemJob;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }

    /**
     * One day row: the label shown, whether it is selected, and the code getChose reports.
     */
    private class WeekBean {
        String week;
        boolean is_chose;
        String num;

        public WeekBean(String w, boolean s, String n) {
            this.week = w;
            this.is_chose = s;
            this.num = n;
        }
    }
}
