/*
 * Plays gift animations in the room, both for gifts this user sends and for gift lines received
 * from others. The four named gifts use a full-screen frame animation cut from images loaded from
 * the local database in the constructor; any other gift goes to GiftAnmiHelper. A sent gift is
 * also broadcast to the room as a seven-field ';' text through ChatRoomMessageHelper.postMessage.
 * The receiving side turns it back into a PostGiftEvent whose objectId packs nickname, objectId,
 * userId and title.
 */
package com.lc.peipei.tvioce.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.checkdata_whole.DBOperate;
import com.lc.peipei.tvioce.anmi.GiftAnmiHelper;
import com.lc.peipei.tvioce.event.PostGiftEvent;
import com.lc.peipei.tvioce.utils.FrameAnimation;
import com.mivinia.tim.utils.Constants;

import java.util.ArrayList;

public class PlayAnmitionHelper {
    private final String TAG = PlayAnmitionHelper.class.getSimpleName();
    private final String giftName1 = "流星雨";
    private final String giftName2 = "火车头";
    private final String giftName3 = "三生三世";
    private final String giftName4 = "超级跑车";
    private Activity activity;
    private ViewGroup container;
    private ImageView super_anmi;
    protected GiftAnmiHelper giftAnmiHelper;
    /**
     * Frames of all four special gifts in one list; playSuperGift reads up to index 257, so it
     * needs at least 258 entries.
     */
    private ArrayList<byte[]> imgSet;

    public PlayAnmitionHelper(Activity activity, ViewGroup container, ImageView super_anmi) {
        this.activity = activity;
        this.container = container;
        this.super_anmi = super_anmi;
        giftAnmiHelper = new GiftAnmiHelper(this.activity, this.container);
        imgSet = new DBOperate(this.activity).readImage();
    }

    public void play(PostGiftEvent postGiftEvent) {
        // True for a gift the local user sent: it is broadcast and animated with the local avatar
        // and nickname.
        if (postGiftEvent.postGroupMessage) {
            String GiftName = postGiftEvent.gift.getGift_title();
            boolean isSpecialGift = false;
            if (GiftName.equals(giftName1) || GiftName.equals(giftName2) || GiftName.equals(giftName3) || GiftName.equals(giftName4)) {
                isSpecialGift = true;
            }
            // The field order must match processTextMsg, which requires exactly seven fields with
            // the count fourth and the icon last.
            ChatRoomMessageHelper.getINSTANCE().postMessage("gift" + ";" + BaseApplication.basePreferences.getNICKNAME() + ";" + postGiftEvent.objectId + ";" + postGiftEvent.giftNum + ";" + postGiftEvent.gift.getGift_title() + ";" + BaseApplication.basePreferences.getUserID()+";"+postGiftEvent.gift.getIcon());
            if (!isSpecialGift) {
                giftAnmiHelper.play(BaseApplication.basePreferences.getAVATAR(), BaseApplication.basePreferences.getNICKNAME(), postGiftEvent.objectId, postGiftEvent.giftNum, postGiftEvent.gift.getIcon());
            } else {
                playSuperGift(GiftName);
            }
        } else {
            // Received gifts carry nickname,objectId,userId,title; the -1 limit keeps empty
            // trailing fields, so n,o,u, still yields four parts with an empty title.
            String[] temp = postGiftEvent.objectId.split(",", -1);
            if (temp.length < 4) {
                return;
            }
            String GiftName = temp[3];
            boolean isSpecialGift = false;
            if (GiftName.equals(giftName1) || GiftName.equals(giftName2) || GiftName.equals(giftName3) || GiftName.equals(giftName4)) {
                isSpecialGift = true;
            }
            if (!isSpecialGift) {
                // The sender's avatar is looked up by userId, the third field.
                giftAnmiHelper.play(Constants.getUserAvatr(temp[2]), temp[0], temp[1], postGiftEvent.giftNum,postGiftEvent.gift.getIcon());
            } else {
                playSuperGift(GiftName);
            }
        }


    }

    //流星雨 60张 1-60
    //火车头 88张 61-148
    //三生三世 60张 149-208
    //超级跑车 50张 209-258
    private void playSuperGift(String giftName) {
        // The loops use zero-based indices, so frames 61-148 in the note above are indices 60 to
        // 147; an unknown name leaves the list empty and nothing plays.
        ArrayList<byte[]> temp = new ArrayList<>();
        switch (giftName) {
            case giftName1:
                for (int i = 0; i < 60; i++) {
                    temp.add(imgSet.get(i));
                }
                break;
            case giftName2:
                for (int i = 60; i < 148; i++) {
                    temp.add(imgSet.get(i));
                }
                break;
            case giftName3:
                for (int i = 148; i < 208; i++) {
                    temp.add(imgSet.get(i));
                }
                break;
            case giftName4:
                for (int i = 208; i < 258; i++) {
                    temp.add(imgSet.get(i));
                }
                break;
        }
        if (temp.size() > 0) {
            new FrameAnimation(super_anmi, temp, 50, false).setAnimationListener(new FrameAnimation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    super_anmi.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat() {

                }
            });
        }

    }

    public void onDestory() {
        // Releases the frame bytes held since construction.
        if (imgSet != null && imgSet.size() > 0) imgSet.clear();
    }

}
