/*
 * Shows a feed of posts, binding each into a row with the author's avatar, name, age and level,
 * the post text, a place-and-time line, counters, and either an image or a video player chosen
 * from the cover URL. On each bind a new ViewHolderListener captures the position and row views
 * and routes clicks. Those clicks open the post detail or the author's profile, send a follow
 * request, toggle a like through SetLikeHelper, or open a gift dialog. The lists field is shared
 * state that addAll, notifyItem and attentionNotify change in place before refreshing. The
 * isAttention flag, set from outside, hides every follow button on the next bind.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.DynamicDetailActivity;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.DynamicGetBean;
import com.lc.peipei.conn.UserRelationAddAttentionAsyPost;
import com.lc.peipei.dialog.PayGiftDialog;
import com.lc.peipei.utils.STRUtils;
import com.lc.peipei.utils.SetLikeHelper;
import com.lc.peipei.view.PeriscopeLayout;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class TrendsAdapter extends RecyclerView.Adapter<TrendsAdapter.ViewHolder>{
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference from the constructor, so items added or edited here are changes to the
     * caller's own list.
     */
    private List<DynamicGetBean.DataBeanX.DataBean> lists;
    private Activity activity;
    /**
     * When true, every row's follow button is made invisible, whatever its attention_status. It
     * only takes effect on rebinds.
     */
    private boolean isAttention=false;

    public TrendsAdapter(Activity activity, List<DynamicGetBean.DataBeanX.DataBean> lists){
        this.lists = lists;
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
    }
    @Override
    public TrendsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list (so the row takes its width), then passed through the
        // screen-scale helper before the holder looks up its views.
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_trends, parent, false));
        return new TrendsAdapter.ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(TrendsAdapter.ViewHolder holder, int position) {
        holder.itemTrendsAvatar.setImageURI(lists.get(position).getUserInfo().getAvatar());
        holder.itemTrendsName.setText(lists.get(position).getUserInfo().getNickname());
        holder.itemTrendsAge.setText(lists.get(position).getUserInfo().getAge());
        // Sex "1" gets the boy background; any other value, including empty, gets the girl
        // background.
        holder.itemTrendsAge.setBackgroundResource(lists.get(position).getUserInfo().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
        // The value returned by STRUtils.setLevel is used directly as a drawable resource id for
        // the level badge.
        holder.itemTrendsLevel.setBackgroundResource(STRUtils.setLevel(lists.get(position).getUserInfo().getLevel()));
        holder.attention.setVisibility(lists.get(position).getAttention_status().equals("0") ? View.VISIBLE : View.INVISIBLE);
        holder.itemTrendsContent.setText(lists.get(position).getContent());
        // Joins the address and the relative time from setTime with a " | " separator.
        holder.address_time.setText(lists.get(position).getAddress()+" | "+setTime(lists.get(position).getPublish_time(),position));
        holder.commentText.setText(lists.get(position).getComment_total());
        holder.zanText.setText(lists.get(position).getLike_total());
        // like_status "0" shows the unliked icon dy_zan1, and anything else shows dy_zan2.
        // SetLikeHelper receives the same icon and text views to update after a click.
        holder.zanIcon.setImageResource(lists.get(position).getLike_status().equals("0") ? R.mipmap.dy_zan1 : R.mipmap.dy_zan2);
        holder.giftText.setText(lists.get(position).getGift_total());
        //判断是否是播放连接
        if (!lists.get(position).getCover().equals("")){
            // Matching uses contains, not endsWith, and is case-sensitive. So "a/b.jpg?w=100"
            // shows as an image, while "a/b.JPG" or "a/b.mp4" falls to the video branch and is
            // played as a URL.
            if (lists.get(position).getCover().contains(".png")||lists.get(position).getCover().contains(".jpg")||lists.get(position).getCover().contains(".jpeg")){
                holder.item_trends_img.setVisibility(View.VISIBLE);
                holder.jcVideoPlayer.setVisibility(View.GONE);
                holder.item_trends_img.setImageURI(lists.get(position).getCover());
            }else {
                holder.jcVideoPlayer.setVisibility(View.VISIBLE);
                holder.item_trends_img.setVisibility(View.GONE);
                holder.jcVideoPlayer.setUp(lists.get(position).getCover()
                        , 1, "");
                // In the video branch the thumbnail comes from video_cover, not from the cover URL
                // that is handed to the player.
                Glide.with(activity).load(lists.get(position).getVideo_cover()).into(holder.jcVideoPlayer.thumbImageView);
            }
        }else {
            holder.item_trends_img.setVisibility(View.VISIBLE);
            holder.jcVideoPlayer.setVisibility(View.GONE);
            // The cast selects the String overload of setImageURI. Passing null clears any image
            // left on a recycled holder.
            holder.item_trends_img.setImageURI((String) null);
        }

        // Follow-button visibility is settled in three steps, and later steps override earlier
        // ones. Status "0" shows the button, the isAttention flag hides it, and a post by the
        // logged-in user hides it. INVISIBLE keeps the button's layout space.
        holder.attention.setVisibility(lists.get(position).getAttention_status().equals("0")?View.VISIBLE:View.INVISIBLE);
        if (isAttention)holder.attention.setVisibility(View.INVISIBLE);
        if (BaseApplication.basePreferences.getUserID().equals(lists.get(position).getUser_id()))holder.attention.setVisibility(View.INVISIBLE);
        // A listener is built on every bind and re-registers itself on the same views. It also
        // creates a new SetLikeHelper for this post's id.
        new ViewHolderListener(position,holder.itemTrendsAvatar,holder.attention,holder.itemDynamicComment,holder.itemTrendsZan,holder.itemDynamicGift,holder.zanIcon,holder.zanText,holder.gotoDetail,holder.per);

    }

    /**
     * Appends to the shared list and refreshes every row, not just the new range.
     */
    public void addAll(List<DynamicGetBean.DataBeanX.DataBean> beanList){
        lists.addAll(beanList);
        notifyDataSetChanged();
    }

    /**
     * Turns publish_time, parsed as an int, into a label. The label text counts minutes first,
     * then hours. For example, 45 gives "45分钟前", 150 gives 150/60 = 2, so "2小时前", and 1500 gives
     * 25, which is not below 24, so the item's create_time is returned instead. Text that is not a
     * number throws NumberFormatException.
     */
    private String setTime(String publish_time, int position){
        int time=Integer.parseInt(publish_time);
        String last="";
        if (time/60<1){
            last=time+"分钟前";
        }else if (time/60>=1&&time/60<24){
            last=time/60+"小时前";
        }else {
            last=lists.get(position).getCreate_time();
        }
        return last;
    }

    /**
     * Adds one to this post's gift_total string, for example "5" becomes "6", then rebinds only
     * that row. The stored total must parse as an int.
     */
    public void notifyItem(int position){
        int temp=Integer.parseInt(lists.get(position).getGift_total());
        temp++;
        lists.get(position).setGift_total(String.valueOf(temp));
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageView itemTrendsLevel;
        protected TextView itemTrendsName;
        protected SimpleDraweeView itemTrendsAvatar;
        protected TextView itemTrendsAge;
        protected JCVideoPlayerStandard jcVideoPlayer;
        protected TextView itemTrendsContent;
        protected TextView attention;
        protected SimpleDraweeView item_trends_img;
        protected LinearLayout itemDynamicComment;
        protected LinearLayout itemTrendsZan;
        protected LinearLayout itemDynamicGift;
        protected LinearLayout gotoDetail;
        protected PeriscopeLayout per;
        protected TextView address_time;

        protected TextView commentText;
        protected TextView zanText;
        protected TextView giftText;
        protected ImageView zanIcon;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            itemTrendsAvatar = (SimpleDraweeView) rootView
                    .findViewById(R.id.item_trends_avatar);
            itemTrendsName = (TextView) rootView
                    .findViewById(R.id.item_trends_name);
            itemTrendsAge = (TextView) rootView
                    .findViewById(R.id.item_trends_age);
            itemTrendsLevel = (ImageView) rootView
                    .findViewById(R.id.item_trends_level);
            jcVideoPlayer = (JCVideoPlayerStandard) rootView
                    .findViewById(R.id.videocontroller);
            itemTrendsContent = (TextView) rootView
                    .findViewById(R.id.item_trends_content);
            itemDynamicComment = (LinearLayout) rootView
                    .findViewById(R.id.item_dynamic_comment);
            itemTrendsZan = (LinearLayout) rootView
                    .findViewById(R.id.item_trends_zan);
            itemDynamicGift = (LinearLayout) rootView
                    .findViewById(R.id.item_dynamic_gift);
            gotoDetail = (LinearLayout) rootView
                    .findViewById(R.id.goto_detail);
            per = (PeriscopeLayout) rootView
                    .findViewById(R.id.per);
            attention= (TextView) rootView
                    .findViewById(R.id.attention);
            item_trends_img= (SimpleDraweeView) rootView
                    .findViewById(R.id.item_trends_img);
            address_time= (TextView) rootView
                    .findViewById(R.id.address_time);
            commentText= (TextView) rootView
                    .findViewById(R.id.comment_text);
            zanText= (TextView) rootView
                    .findViewById(R.id.zan_text);
            giftText= (TextView) rootView
                    .findViewById(R.id.gift_text);
            zanIcon= (ImageView) rootView
                    .findViewById(R.id.zan_icon);

        }
    }
    /**
     * Only stores the flag and does not call any notify method, so visible rows change only when
     * they are next bound.
     */
    public void isAttention(boolean is_a){
        isAttention=is_a;
    }
    /**
     * Bound to one row's views and to the position captured at bind time. Each onClick reads the
     * list item at that index.
     */
    class ViewHolderListener  implements View.OnClickListener{

        private int position;

        SimpleDraweeView itemTrendsAvatar;
        TextView attention;
        LinearLayout itemDynamicComment;
        LinearLayout itemTrendsZan;
        LinearLayout itemDynamicGift;
        LinearLayout gotoDetail;
        ImageView zanIcon;
        PeriscopeLayout per;
        TextView zanText;

        SetLikeHelper setLikeHelper;
        public ViewHolderListener(int position, SimpleDraweeView itemTrendsAvatar, TextView attention, LinearLayout itemDynamicComment, LinearLayout itemTrendsZan, LinearLayout itemDynamicGift, ImageView zanIcon, TextView zanText, LinearLayout gotoDetail, PeriscopeLayout per){
            this.position = position;
            this.itemTrendsAvatar = itemTrendsAvatar;
            this.attention = attention;
            this.itemDynamicComment = itemDynamicComment;
            this.itemTrendsZan = itemTrendsZan;
            this.itemDynamicGift = itemDynamicGift;
            this.zanIcon = zanIcon;
            this.gotoDetail = gotoDetail;
            this.per = per;
            this.zanText = zanText;
            this.itemTrendsAvatar.setOnClickListener(this);
            this.attention.setOnClickListener(this);
            this.itemDynamicComment.setOnClickListener(this);
            this.itemTrendsZan.setOnClickListener(this);
            this.itemDynamicGift.setOnClickListener(this);
            this.gotoDetail.setOnClickListener(this);
            // The like helper is given this post's id and the row's icon, count text and
            // PeriscopeLayout, so liking updates those views itself.
            this.setLikeHelper=new SetLikeHelper(activity,lists.get(position).getId(),this.zanIcon,this.zanText,this.per);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // Tapping the detail area and tapping the comment button both open
                // DynamicDetailActivity with the post id as "dynamic_id".
                case R.id.goto_detail:
                    activity.startActivity(new Intent(activity,DynamicDetailActivity.class).putExtra("dynamic_id",lists.get(position).getId()));
                    break;
                case R.id.attention:
                    // A follow request is sent only while the status is "0". A row already marked
                    // followed ignores the click.
                    if (lists.get(position).getAttention_status().equals("0")){
                        // Only onSuccess is overridden, so a failed request gets AsyCallBack's
                        // default handling and leaves the status at "0".
                        new UserRelationAddAttentionAsyPost(BaseApplication.basePreferences.getUserID(), lists.get(position).getUser_id(), new AsyCallBack<String>() {
                            @Override
                            public void onSuccess(String toast, int type, String o) throws Exception {
                                super.onSuccess(toast, type, o);
                                UtilToast.show("添加关注成功");

                                // Marks every post by the newly followed user, not only the
                                // clicked one, so the rebind hides all their follow buttons.
                                attentionNotify(lists.get(position).getUser_id());

                            }
                        }).execute(activity);
                    }
                    break;
                case R.id.item_dynamic_comment:
                    activity.startActivity(new Intent(activity,DynamicDetailActivity.class).putExtra("dynamic_id",lists.get(position).getId()));
                    break;
                case R.id.item_trends_zan:
                    if (setLikeHelper!=null){
                        setLikeHelper.setLikes();
                    }
                    break;
                case R.id.item_dynamic_gift:
                    // The dialog gets both the post id and this row's position.
                    new PayGiftDialog(activity,lists.get(position).getId(),position).show();
                    break;
                case R.id.item_trends_avatar:
                    // The author's user id is passed to the profile screen under the "service_id"
                    // key.
                    activity.startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id",lists.get(position).getUser_id()));
                    break;
            }
        }
    }

    /**
     * Scans the whole list and sets attention_status to "1" on each post whose user_id matches,
     * then refreshes all rows. For example, if posts 0 and 3 are by user "7", both get "1" and
     * both lose their follow button.
     */
    private void attentionNotify(String user_id){
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getUser_id().equals(user_id)){
                lists.get(i).setAttention_status("1");
            }
        }
        notifyDataSetChanged();
    }
}
