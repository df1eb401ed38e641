/*
 * Holds six on/off grab options as booleans, and each option is drawn as an image row. onCreate
 * binds the layout and paints every image from its flag. Each click on a container flips the
 * matching flag and repaints that one image through setImgState. The flags live only in this
 * instance: nothing here loads or saves them, so every new instance starts with all six off.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

public class FightOrderSettingActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.see_img)
    ImageView seeImg;
    @Bind(R.id.see_container)
    RelativeLayout seeContainer;
    @Bind(R.id.talk_img)
    ImageView talkImg;
    @Bind(R.id.talk_container)
    RelativeLayout talkContainer;
    @Bind(R.id.onlion_img)
    ImageView onlionImg;
    @Bind(R.id.onlion_container)
    RelativeLayout onlionContainer;
    @Bind(R.id.offlion_img)
    ImageView offlionImg;
    @Bind(R.id.offlion_container)
    RelativeLayout offlionContainer;
    @Bind(R.id.nonvoice_img)
    ImageView nonvoiceImg;
    @Bind(R.id.nonvoice_container)
    RelativeLayout nonvoiceContainer;
    @Bind(R.id.shield_img)
    ImageView shieldImg;
    @Bind(R.id.shield_container)
    RelativeLayout shieldContainer;
    /**
     * One flag per row, all starting false. Each pairs with the same-named image and container,
     * and only onViewClicked changes them.
     */
    boolean see = false;
    boolean talk = false;
    boolean onlion = false;
    boolean offlion = false;
    boolean nonvoice = false;
    boolean shield = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_order_setting);
        ButterKnife.bind(this);
        initTitle(title, "抢单设置");
        // Paints every indicator once so the images match the initial flags, before any click
        // occurs.
        setImgState(seeImg, see);
        setImgState(talkImg, talk);
        setImgState(onlionImg, onlion);
        setImgState(offlionImg, offlion);
        setImgState(nonvoiceImg, nonvoice);
        setImgState(shieldImg, shield);

    }

    @OnClick({R.id.see_container, R.id.talk_container, R.id.onlion_container, R.id.offlion_container,
            R.id.nonvoice_container, R.id.shield_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.see_container:
                // Inverts the flag and then redraws only this row's image. The other five cases
                // follow the same pattern for their own flag and image.
                see = see ? false : true;
                setImgState(seeImg, see);
                break;
            case R.id.talk_container:
                talk = talk ? false : true;
                setImgState(talkImg, talk);
                break;
            case R.id.onlion_container:
                onlion = onlion ? false : true;
                setImgState(onlionImg, onlion);
                break;
            case R.id.offlion_container:
                offlion = offlion ? false : true;
                setImgState(offlionImg, offlion);
                break;
            case R.id.nonvoice_container:
                nonvoice = nonvoice ? false : true;
                setImgState(nonvoiceImg, nonvoice);
                break;
            case R.id.shield_container:
                shield = shield ? false : true;
                setImgState(shieldImg, shield);
                break;
        }
    }

    /**
     * Sets the image's background rather than its source drawable: check_open when on, check_close
     * when off.
     */
    private void setImgState(ImageView img, boolean isOn) {
        img.setBackground(getResources().getDrawable(isOn ? R.mipmap.check_open : R.mipmap.check_close));
    }
}
