/*
 * Wraps a TIM message whose first element is a custom element holding JSON, and draws it into a
 * chat row. Received messages come through the TIMMessage constructor, which parses the JSON
 * "type" into sysType; outgoing typing-state messages are built by the Type constructor.
 * showMessage re-reads the element bytes and picks a view from the JSON: an "AVRoomID" key hides
 * the row, type "310" inflates a user card, and types "301" to "306" show system text or an
 * accept/decline panel whose state comes from a server request. The wrapped message and the view
 * helpers come from the Message base class.
 */
package com.mivinia.tim.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.mivinia.ntim.R;
import com.mivinia.tim.adapter.ChatAdapter;
import com.mivinia.tim.net.GetStatusPost;
import com.mivinia.tim.net.HandleServicePost;
import com.mivinia.tim.utils.InfoManager;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 */
public class CustomMessage extends Message {
    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * 消息类型
     */
    public enum Type {
        TYPING,//正在输入
        INVALID,//消息不存在
        SYSTEM//系统消息
    }

    /**
     * The same userAction value is written for both the typing and the end-of-typing message.
     */
    private final String TYPE_TYPING = "14";
    /**
     * Neither constructor assigns this, so it stays null until setType is called.
     */
    private Type type;//消息类型
    /**
     * Filled by parse from the JSON "type"; left null for messages built by the Type constructor,
     * which never calls parse.
     */
    private String sysType;//系统消息类型
    private String desc;
    private String data;//内容

    /**
     * Element 0 must be a TIMCustomElem, otherwise the cast throws ClassCastException.
     */
    public CustomMessage(TIMMessage message) {
        this.message = message;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        parse(elem.getData());
    }

    /**
     * Builds a new message with one custom element: TYPING sends actionParam
     * "EIMAMSG_InputStatus_Ing", INVALID sends "EIMAMSG_InputStatus_End", and SYSTEM matches no
     * case, so data stays "" and the element carries zero bytes.
     */
    public CustomMessage(Type type) {
        this.message = new TIMMessage();
        String data = "";
        JSONObject dataJson = new JSONObject();
        Log.e("JSONObject_custom",  "CustomMessage = "+ dataJson.toString());
        try {
            switch (type) {
                case TYPING:
                    dataJson.put("userAction", TYPE_TYPING);
                    dataJson.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = dataJson.toString();
                    break;
                case INVALID:
                    dataJson.put("userAction", TYPE_TYPING);
                    dataJson.put("actionParam", "EIMAMSG_InputStatus_End");
                    data = dataJson.toString();
                    break;
            }
        } catch (JSONException e) {
            // Both puts run before data is assigned, so a failure here leaves data as "" and an
            // empty element is still added.
            Log.e(TAG, "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        //将elem添加到消息
        message.addElement(elem);
    }

    /**
     * Decodes the bytes as UTF-8 and reads "type" with optString, which gives "" when the key is
     * absent; on either error sysType keeps its previous value.
     */
    private void parse(byte[] data) {
        try {
            String str = new String(data, "UTF-8");
            JSONObject json = new JSONObject(str);
            sysType = json.optString("type");

        } catch (IOException e) {
            Log.e(TAG, "parse json error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // The context must be an Activity, since the card and panel need its inflater and
        // startActivity.
        final Activity activity = (Activity)context;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        String data = new String(elem.getData());
        // The current user's id decides which side of a system notice is shown: equal to
        // service_id means the service side.
        final String uid = InfoManager.getInstance().getUID();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Messages with an "AVRoomID" key get a hidden row and no content; showStatus still
            // runs below.
            if(jsonObject.has("AVRoomID")){
                getGoneView(viewHolder);
            }else {

                if (jsonObject.optString("type").equals("310")) {
                    // Gson maps the whole JSON onto the card bean; the age is shown inside the sex
                    // badge, and a sex of "1" picks the boy background while any other value, null
                    // included, picks the girl one.
                    final CardMessageBean cardMessageBean = new Gson().fromJson(data,CardMessageBean.class);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View bubbleView = inflater.inflate(R.layout.view_card,null);
                    // The inflated layout is passed through the screen-scaling helper and the
                    // scaled view is the one searched and added.
                    View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) bubbleView);
                    SimpleDraweeView userAvatar = (SimpleDraweeView) view.findViewById(R.id.user_avatar);
                    TextView userName = (TextView) view.findViewById(R.id.user_name);
                    TextView userSex = (TextView) view.findViewById(R.id.user_sex);
                    userAvatar.setImageURI(cardMessageBean.avatar);
                    userName.setText(cardMessageBean.nick_name);
                    userSex.setText(cardMessageBean.age);
                    userSex.setBackgroundResource("1".equals(cardMessageBean.sex) ? R.mipmap.boy_bg:R.mipmap.girl_bg);
                    RelativeLayout relativeLayout = getBubbleView(viewHolder);
                    relativeLayout.addView(view);
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The profile screen is looked up by class name at run time; if it
                                // does not exist the exception is printed and the click does
                                // nothing.
                                Intent intent = new Intent(activity,Class.forName("com.lc.peipei.activity.PersonalActivity"));
                                intent.putExtra("service_id",cardMessageBean.user_id);
                                activity.startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    final CustomMessageBean bean = new Gson().fromJson(data, CustomMessageBean.class);
                    // A null type is mapped to "" so the string switch cannot throw; types outside
                    // "301" to "306" draw nothing.
                    switch (bean.type == null ? "" : bean.type) {
                        case "301":
                            // Type "301": the service side sees plain text, anyone else gets an
                            // accept/decline panel.
                            if(uid.equals(bean.service_id)){
                                getSystemTextView(viewHolder).setText(bean.service_message);
                            } else {
                                LayoutInflater inflater = activity.getLayoutInflater();
                                View bubbleView = inflater.inflate(R.layout.view_handle,null);
                                View view_frame = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) bubbleView);
                                final LinearLayout yesContainer = (LinearLayout) view_frame.findViewById(R.id.yes_container);
                                final LinearLayout statusContainer = (LinearLayout) view_frame.findViewById(R.id.status_container);
                                TextView yes = (TextView) view_frame.findViewById(R.id.yes);
                                TextView no = (TextView) view_frame.findViewById(R.id.no);
                                ImageView view = (ImageView) view_frame.findViewById(R.id.handle_icon);
                                final TextView handleText = (TextView) view_frame.findViewById(R.id.handle_text);
                                // Asks the server for the order status by indent_id; the reply "1"
                                // shows the yes/no buttons, "2" shows accepted, "3" shows
                                // declined, and any other reply changes nothing. The panel is
                                // added to the bubble before this answer arrives, so these
                                // captured views are updated later.
                                new GetStatusPost(uid, bean.indent_id, new AsyCallBack<String>() {
                                    @Override
                                    public void onSuccess(String toast, int type, String s) throws Exception {
                                        super.onSuccess(toast, type, s);
                                        switch (s){
                                            case "1":
                                                yesContainer.setVisibility(View.VISIBLE);
                                                yes.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Accept posts status "2" and decline posts "3", the
                                                        // same codes the status request reports; the
                                                        // callbacks do not touch the panel, so it changes
                                                        // only when the row is drawn again.
                                                        new HandleServicePost(uid, bean.indent_id, "2", new AsyCallBack<String>() {
                                                            @Override
                                                            public void onSuccess(String toast, int type, String s) throws Exception {
                                                                super.onSuccess(toast, type, s);
                                                            }
                                                        }).execute();
                                                    }
                                                });
                                                no.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        new HandleServicePost(uid, bean.indent_id, "3", new AsyCallBack<String>() {
                                                            @Override
                                                            public void onSuccess(String toast, int type, String s) throws Exception {
                                                                super.onSuccess(toast, type, s);
                                                            }
                                                        }).execute();
                                                    }
                                                });
                                                break;
                                            case "2":
                                                statusContainer.setVisibility(View.VISIBLE);
                                                handleText.setText("您已同意");
                                                handleText.setTextColor(Color.parseColor("#1c9afd"));
                                                break;
                                            case "3":
                                                statusContainer.setVisibility(View.VISIBLE);
                                                handleText.setText("您已拒绝");
                                                handleText.setTextColor(Color.parseColor("#ff5151"));
                                                break;
                                        }

                                    }

                                    @Override
                                    public void onFail(String toast, int type) throws Exception {
                                        super.onFail(toast, type);
                                        // A failed status request shows an error line in place of
                                        // the buttons.
                                        statusContainer.setVisibility(View.VISIBLE);
                                        handleText.setText("订单状态错误或已删除");
                                        handleText.setTextColor(Color.parseColor("#1c9afd"));
                                    }
                                }).execute(false);
                                RelativeLayout relativeLayout = getBubbleView(viewHolder);
                                relativeLayout.addView(view_frame);
                            }
                            break;
                        case "302":
                            // Types "302", "304", "305" and "306" differ only in which text field
                            // is shown to each side.
                            if(uid.equals(bean.service_id)){
                                getSystemTextView(viewHolder).setText(bean.service_message);
                            } else {
                                getSystemTextView(viewHolder).setText(bean.message);
                            }
                            break;
                        case "303":
                            if(uid.equals(bean.service_id)){
                                // The service side gets its text plus a four-character link; the
                                // span covers ss.length()-4 to ss.length(), so for a 10-character
                                // service_message the text is 14 long and the link spans 10 to 14.
                                // A null service_message is concatenated as "null".
                                SpannableString ss = new SpannableString(bean.service_message+"立即查看");
                                ss.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        try {
                                            Intent intent = new Intent(activity,Class.forName("com.lc.peipei.activity.JoinDetailActivity"));
                                            intent.putExtra("indent_id",bean.indent_id);
                                            activity.startActivity(intent);
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, ss.length()-4, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                TextView tv = getSystemTextView(viewHolder);
                                tv.setText(ss);
                                // Without LinkMovementMethod the TextView would not pass taps to
                                // the ClickableSpan.
                                tv.setMovementMethod(LinkMovementMethod.getInstance());
                            } else {
                                getSystemTextView(viewHolder).setText(bean.message);
                            }
                            break;
                        case "304":
                            if(uid.equals(bean.service_id)){
                                getSystemTextView(viewHolder).setText(bean.service_message);
                            } else {
                                getSystemTextView(viewHolder).setText(bean.message);
                            }
                            break;
                        case "305":
                            if(uid.equals(bean.service_id)){
                                getSystemTextView(viewHolder).setText(bean.service_message);
                            } else {
                                getSystemTextView(viewHolder).setText(bean.message);
                            }
                            break;
                        case "306":
                            if(uid.equals(bean.service_id)){
                                getSystemTextView(viewHolder).setText(bean.service_message);
                            } else {
                                getSystemTextView(viewHolder).setText(bean.message);
                            }
                            break;
                   }
                }
            }
            // Runs for every branch once the JSON has parsed.
            showStatus(viewHolder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public void save() {

    }
}
