/*
 * Fills five text views from the UserIndexBean passed as the serializable "userIndexBean"
 * argument, which the caller must supply when creating the fragment.
 */
package com.lc.peipei.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.UserIndexBean;
import com.zcx.helper.fragment.AppV4Fragment;

/**
 * The profile's "资料" tab: the person's ID, nickname, age and sex, signature and place, from the
 * "userIndexBean" argument.
 */
public class PersonDataFragment extends AppV4Fragment {

    @Override
    protected int layoutId() {
        return R.layout.fragment_person_data;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserIndexBean bean = (UserIndexBean) getArguments().getSerializable("userIndexBean");
        UserIndexBean.DataBean data = bean.getData();
        setText(R.id.data_id, data.getUser_id());
        setText(R.id.data_nickname, data.getNickname());
        // Sex "1" shows 男 and any other value shows 女; for example, age 23 with sex "2" shows "23岁
        // 女".
        setText(R.id.data_age, data.getAge() + "岁 " + (data.getSex().equals("1") ? "男" : "女"));
        setText(R.id.data_sign, data.getSign());
        setText(R.id.data_address, data.getAddress());
    }

    /**
     * Looks each view up in the fragment's root view, so it works only after that view exists.
     */
    private void setText(int id, String text) {
        ((TextView) getView().findViewById(id)).setText(text);
    }
}
