/*
 * Renders a chat-room ranking as a RecyclerView whose first row is a podium for the top three and
 * whose other rows are single ranked entries. The DataBean at position 0 packs up to three users
 * into comma-separated strings (nickname, avatar, sex, age, level, total), and onBindViewHolder
 * splits these across the podium slots. Every other position holds one user. model is fixed at
 * construction: it selects the score suffix, and it selects dark text with tzb backgrounds for 3
 * and 4 or white text with tlgb backgrounds for other values. clear and addAll change the held
 * list and then redraw every row.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.ChatroomRankBean;
import com.lc.peipei.utils.STRUtils;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored by reference and changed in place by clear and addAll, so those
     * changes also reach the caller's list.
     */
    private List<ChatroomRankBean.DataBean> lists;

    private LayoutInflater layoutInflater;

    private Activity activity;

    /**
     * 1 and 3 get one score suffix and every other value gets the other; 3 and 4 get the dark-text
     * scheme.
     */
    private int model;

    /**
     * Appended directly after the number with no space, e.g. a total of "120" shows as "120"
     * followed by the suffix.
     */
    private String appendString = "";

    public RankAdapter(Activity activity, List<ChatroomRankBean.DataBean> lists, int model){
        this.lists = lists;
        this.activity = activity;
        this.model = model;
        this.layoutInflater = activity.getLayoutInflater();
        if (model == 1 || model == 3) {
            appendString = "魅力值";
        } else {
            appendString = "钻石";
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Type 0 gets the podium layout and type 1 the single-entry layout.
        switch (viewType) {
            case 0:
                view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)layoutInflater.inflate(R.layout.item_live_rank_head, null));
                holder = new RankListHolder(view);
                break;
            case 1:
                view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)layoutInflater.inflate(R.layout.item_live_rank, null));
                holder = new ViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is read before the type check. For position 0 it is the packed top-three entry.
        ChatroomRankBean.DataBean bean = lists.get(position);
        if (getItemViewType(position) == 0){
            RankListHolder listHolder = (RankListHolder) holder;
            // Backgrounds are reassigned on every bind, based on model.
            if (model == 3 || model == 4) {
                listHolder.headbg1.setBackground(activity.getResources().getDrawable(R.mipmap.tzb_color01));
                listHolder.headbg2.setBackground(activity.getResources().getDrawable(R.mipmap.tzb_color02));
                listHolder.headbg3.setBackground(activity.getResources().getDrawable(R.mipmap.tzb_color01));
            } else {
                listHolder.headbg1.setBackground(activity.getResources().getDrawable(R.mipmap.tlgb_background_01));
                listHolder.headbg2.setBackground(activity.getResources().getDrawable(R.mipmap.tlgb_background_02));
                listHolder.headbg3.setBackground(activity.getResources().getDrawable(R.mipmap.tlgb_background_01));
            }
            // All three slots start hidden, so only the slots filled by the switch below become
            // visible.
            listHolder.headbg1.setVisibility(View.INVISIBLE);
            listHolder.headbg2.setVisibility(View.INVISIBLE);
            listHolder.headbg3.setVisibility(View.INVISIBLE);


            // headbg2 holds first place, headbg1 second place, headbg3 third place
            switch(bean.getNickname().split(",").length) {

                // The cases fall through with no break. Three names fill third, then second, then
                // first; two names fill second and first; one name fills only first. E.g. "a,b"
                // puts a in headbg2 and b in headbg1 and leaves headbg3 hidden. A count above
                // three matches no case, so every slot stays hidden. The other packed fields are
                // indexed by the nickname count, so each must split into at least as many parts.
                case 3:
                    listHolder.headbg3.setVisibility(View.VISIBLE);
                    listHolder.thirdName.setText(bean.getNickname().split(",")[2]);
                    listHolder.thirdAvatar.setImageURI(bean.getAvatar().split(",")[2]);
                    // Sex "1" picks the boy background and any other value the girl one. This
                    // view's text is the age.
                    if (bean.getSex().split(",")[2].equals("1")){
                        listHolder.thirdSex.setBackgroundResource(R.mipmap.boy_bg);
                    } else {
                        listHolder.thirdSex.setBackgroundResource(R.mipmap.girl_bg);
                    }
                    listHolder.thirdSex.setText(bean.getAge().split(",")[2]);
                    // The value returned by STRUtils.setLevel is used directly as a background
                    // resource id.
                    listHolder.thirdLevel.setBackgroundResource(STRUtils.setLevel(bean.getLevel().split(",")[2]));
                    // Each packed total is suffixed the same way as single rows.
                    listHolder.thirdNumber.setText(bean.getTotal().split(",")[2]+appendString);

                case 2:
                    // Second place uses index 1 and is shown on headbg1.
                    listHolder.headbg1.setVisibility(View.VISIBLE);
                    listHolder.secondName.setText(bean.getNickname().split(",")[1]);
                    listHolder.secondAvatar.setImageURI(bean.getAvatar().split(",")[1]);
                    if (bean.getSex().split(",")[1].equals("1")){
                        listHolder.secondSex.setBackgroundResource(R.mipmap.boy_bg);
                    } else {
                        listHolder.secondSex.setBackgroundResource(R.mipmap.girl_bg);
                    }
                    listHolder.secondSex.setText(bean.getAge().split(",")[1]);
                    listHolder.secondLevel.setBackgroundResource(STRUtils.setLevel(bean.getLevel().split(",")[1]));
                    listHolder.secondNumber.setText(bean.getTotal().split(",")[1]+appendString);

                case 1:
                    // First place uses index 0 and is shown on headbg2.
                    listHolder.headbg2.setVisibility(View.VISIBLE);
                    listHolder.firstName.setText(bean.getNickname().split(",")[0]);
                    listHolder.firstAvatar.setImageURI(bean.getAvatar().split(",")[0]);
                    if (bean.getSex().split(",")[0].equals("1")){
                        listHolder.firstSex.setBackgroundResource(R.mipmap.boy_bg);
                    } else {
                        listHolder.firstSex.setBackgroundResource(R.mipmap.girl_bg);
                    }
                    listHolder.firstSex.setText(bean.getAge().split(",")[0]);
                    listHolder.firstLevel.setBackgroundResource(STRUtils.setLevel(bean.getLevel().split(",")[0]));
                    listHolder.firstNumber.setText(bean.getTotal().split(",")[0]+appendString);

                default:
                    break;

            }

        }else if (getItemViewType(position) == 1) {

            ViewHolder rankHolder = (ViewHolder) holder;
            // The dark scheme for 3 and 4 uses grey tones; other models use white text.
            if(model == 3 || model == 4) {
                rankHolder.rankText.setTextColor(Color.parseColor("#333333"));
                rankHolder.rankName.setTextColor(Color.parseColor("#666666"));
                rankHolder.rankNumber.setTextColor(Color.parseColor("#333333"));
            } else {
                rankHolder.rankText.setTextColor(Color.parseColor("#ffffff"));
                rankHolder.rankName.setTextColor(Color.parseColor("#ffffff"));
                rankHolder.rankNumber.setTextColor(Color.parseColor("#ffffff"));
            }
            // The podium row covers ranks 1–3 at position 0, so position 1 shows rank 4.
            rankHolder.rankText.setText((position + 3) + "");
            // Single-entry rows use the bean's fields unsplit.
            rankHolder.rankAvatar.setImageURI(bean.getAvatar());
            rankHolder.rankName.setText(bean.getNickname());
            if (bean.getSex().equals("1")) {
                rankHolder.rankSex.setBackgroundResource(R.mipmap.boy_bg);
            } else {
                rankHolder.rankSex.setBackgroundResource(R.mipmap.girl_bg);
            }
            rankHolder.rankSex.setText(bean.getAge());
            rankHolder.rankNumber.setText(bean.getTotal()+appendString);
            rankHolder.rankLevel.setBackgroundResource(STRUtils.setLevel(bean.getLevel()));
        }

    }

    /**
     * Empties the shared list and redraws. Afterwards getItemCount is 0, so not even the podium
     * row is shown.
     */
    public void clear() {
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row per list element. The podium consumes element 0, so n elements give a podium
        // plus n-1 ranked rows.
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the podium, so the packed entry must sit first in the list.
        if (position == 0){
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Appends and redraws everything. After a clear, the first appended element becomes the podium
     * row, so it must be the packed top-three entry.
     */
    public void addAll(List<ChatroomRankBean.DataBean> newList) {
        lists.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Podium holder. Its eighteen fields are filled by the generated binder when ButterKnife.bind
     * runs in the constructor.
     */
    class RankListHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.second_avatar)
        SimpleDraweeView secondAvatar;
        @Bind(R.id.second_name)
        TextView secondName;
        @Bind(R.id.second_sex)
        TextView secondSex;
        @Bind(R.id.second_level)
        ImageView secondLevel;
        @Bind(R.id.second_number)
        TextView secondNumber;
        @Bind(R.id.first_avatar)
        SimpleDraweeView firstAvatar;
        @Bind(R.id.first_name)
        TextView firstName;
        @Bind(R.id.first_sex)
        TextView firstSex;
        @Bind(R.id.first_level)
        ImageView firstLevel;
        @Bind(R.id.first_number)
        TextView firstNumber;
        @Bind(R.id.third_avatar)
        SimpleDraweeView thirdAvatar;
        @Bind(R.id.third_name)
        TextView thirdName;
        @Bind(R.id.third_sex)
        TextView thirdSex;
        @Bind(R.id.third_level)
        ImageView thirdLevel;
        @Bind(R.id.third_number)
        TextView thirdNumber;
        @Bind(R.id.headbg1)
        RelativeLayout headbg1;
        @Bind(R.id.headbg2)
        RelativeLayout headbg2;
        @Bind(R.id.headbg3)
        RelativeLayout headbg3;

        RankListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single-entry holder with six fields, bound the same way as the podium holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.rank_text)
        TextView rankText;
        @Bind(R.id.rank_avatar)
        SimpleDraweeView rankAvatar;
        @Bind(R.id.rank_name)
        TextView rankName;
        @Bind(R.id.rank_sex)
        TextView rankSex;
        @Bind(R.id.rank_level)
        ImageView rankLevel;
        @Bind(R.id.rank_number)
        TextView rankNumber;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
