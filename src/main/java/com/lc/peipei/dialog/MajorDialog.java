/*
 * Offers a single-choice list of major categories in a centred dialog. Tapping a row marks only
 * that row as chosen and remembers its id and name; confirm passes them to the subclass's
 * onConfirm and closes. ButterKnife.bind must follow setContentView, because firstList and confirm
 * are found in the window content that setContentView installs.
 */
package com.lc.peipei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.lc.peipei.adapter.MajorAdapter;
import com.lc.peipei.bean.MajorBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public abstract class MajorDialog extends Dialog {
    private Activity activity;
    MajorAdapter adapter;
    /**
     * Both start as "" and are overwritten on each row tap, so they always hold the most recently
     * tapped choice.
     */
    String category_id = "";
    String category_name = "";
    @Bind(R.id.first_list)
    ListView firstList;
    @Bind(R.id.confirm)
    Button confirm;
    private List<MajorBean> lists;

    public MajorDialog(@NonNull Activity activity, List<MajorBean> lists) {
        super(activity, R.style.STDialog);
        this.activity = activity;
        this.lists = lists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_type);
        ButterKnife.bind(this);
        firstList.setDivider(null);
        firstList.setSelector(activity.getResources().getDrawable(R.color.transparent));
        firstList.setAdapter(adapter = new MajorAdapter(activity, lists));
        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every bean first makes the choice exclusive, and the toggle below then
                // always yields true because the tapped row was just set to false. Example:
                // tapping row 2 after row 0 leaves only row 2 chosen.
                for (MajorBean bean: lists){
                    bean.is_chose = false;
                }
                lists.get(position).is_chose = !lists.get(position).is_chose;
                category_id = lists.get(position).category_id;
                category_name = lists.get(position).category_name;
                adapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // adapter.check decides whether confirm may go ahead; when it fails, a toast asks for a
        // main category and the dialog stays open.
        if (!adapter.check()){
            UtilToast.show("请设置主接单品类");
        }else {
            onConfirm(category_id,category_name);
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog and still passes the key on to Dialog.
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

    protected abstract void onConfirm(String id,String name);
}
