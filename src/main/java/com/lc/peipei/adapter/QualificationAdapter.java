/*
 * Shows a qualifications screen as a RecyclerView with one header row followed by one row per
 * not-open qualification group. Position 0 is the header, which lists the open qualifications in a
 * four-column grid through a nested ItemQualificationAdapter of type "1". Each later position p
 * shows not-open group p-1 and its child items through a nested adapter of type "2". getItemCount
 * and getItemViewType together fix this layout, so the header row exists even when there are no
 * not-open groups. The bean is kept as given and read again on every bind.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.bean.QualificationsBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppAdaptRecycler;

public class QualificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private QualificationsBean bean;
    private LayoutInflater layoutInflater;
    private Activity activity;
    /**
     * The activity supplies the inflater here, and later the context for the nested adapters and
     * the grid layout managers.
     */
    public QualificationAdapter(Activity activity, QualificationsBean bean){

        this.bean = bean;
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder myViewHolder = null;
        View view;
        switch (viewType) {
            case 0:
                // Inflating with a null parent means the root's layout_ attributes get no parent
                // to apply to; the inflated group is passed through the scale helper before it is
                // wrapped in a holder.
                view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)layoutInflater.inflate(R.layout.item_qualifi_my_head, null));
                myViewHolder = new MyQualViewHolder(view);
                break;
            // Every type other than 0 lands here, which from getItemViewType means type 1.
            default:
                view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)layoutInflater.inflate(R.layout.item_qualifi_not_open, null));
                myViewHolder = new NotOpenViewHolder(view);
                break;
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0){
            MyQualViewHolder myViewHolder = (MyQualViewHolder) holder;
            // An empty open list hides the whole open section instead of attaching an empty
            // adapter.
            if (bean.getData().getOpen().size() > 0){
                ItemQualificationAdapter itemAdapter = new ItemQualificationAdapter(activity,bean.getData().getOpen(),null,"1");
                myViewHolder.myList.setAdapter(itemAdapter);
            }else{
                myViewHolder.openLayout.setVisibility(View.GONE);
            }
        }else{
            NotOpenViewHolder notViewHolder = (NotOpenViewHolder) holder;
            // Only the first not-open row shows the section title. Holders are recycled, so both
            // branches must set the visibility explicitly.
            if (position == 1){
                notViewHolder.itemTitle.setVisibility(View.VISIBLE);
            }else{
                notViewHolder.itemTitle.setVisibility(View.GONE);
            }
            // position-1 turns the adapter position into a not-open index, e.g. position 3 reads
            // notOpen.get(2).
            notViewHolder.itemNotTitle.setText(bean.getData().getNotOpen().get(position-1).getQualifications_name());
            // A fresh nested adapter is built on every bind, using the group's children and type
            // "2".
            ItemQualificationAdapter notAdapter = new ItemQualificationAdapter(activity, null, bean.getData().getNotOpen().get(position-1).getChild(),"2");
            notViewHolder.itemNotList.setAdapter(notAdapter);


        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, e.g. two not-open groups give three rows.
        return bean.getData().getNotOpen().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Looks up its views with findViewById instead of binding annotations, then gives the inner
     * list a four-column grid.
     */
    class MyQualViewHolder extends RecyclerView.ViewHolder{

        protected AppAdaptRecycler myList;

        protected LinearLayout openLayout;

        MyQualViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            myList = (AppAdaptRecycler) rootView.findViewById(R.id.my_list);
            openLayout = (LinearLayout) rootView.findViewById(R.id.open_layout);
            myList.setLayoutManager(new GridLayoutManager(activity, 4));
        }
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through the generated binder. The grid
     * manager can only be set after that call, because itemNotList is null until then.
     */
    class NotOpenViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_title)
        LinearLayout itemTitle;
        @Bind(R.id.item_not_title)
        TextView itemNotTitle;
        @Bind(R.id.item_not_list)
        AppAdaptRecycler itemNotList;

        NotOpenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemNotList.setLayoutManager(new GridLayoutManager(activity, 4));
        }
    }
}
