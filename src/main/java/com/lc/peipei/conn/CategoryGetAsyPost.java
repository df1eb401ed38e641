/*
 * Builds a user's category lists from category/get by hand, without Gson. On code "200" it reads
 * data.open into OpenBean entries, placed after three fixed local entries. It reads data.notOpen
 * into NotOpenBean groups, and each group holds its children as ChildBean items. Any other code
 * stores the message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.lc.peipei.bean.CategoryBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("category/get")
public class CategoryGetAsyPost extends BaseAsyPost<CategoryBean> {

    public String user_id;

    @Override
    protected CategoryBean parser(JSONObject jRoot) {
        CategoryBean result = null;
        if (jRoot.optString("code").equals("200")){
            result = new CategoryBean();
            JSONObject jsonObject = jRoot.optJSONObject("data");
            JSONArray openArray = jsonObject.optJSONArray("open");

            // fixed local entries placed before the server's open categories
            result.open.add(new CategoryBean.OpenBean("777","","可能喜欢"));
            result.open.add(new CategoryBean.OpenBean("888","","热门"));
            result.open.add(new CategoryBean.OpenBean("999","","附近"));

            // Server entries are appended after the fixed three. For example, an open array of two
            // items gives five open entries: the three fixed ones first, then the two in server
            // order.
            for (int i = 0; i < openArray.length(); i++) {
                CategoryBean.OpenBean openBean = new CategoryBean.OpenBean();
                openBean.setId(openArray.optJSONObject(i).optString("id"));
                openBean.setCategory_name(openArray.optJSONObject(i).optString("category_name"));
                openBean.setPid(openArray.optJSONObject(i).optString("pid"));
                result.open.add(openBean);
            }
            JSONArray notOpenArray = jsonObject.optJSONArray("notOpen");
            for (int i = 0; i < notOpenArray.length(); i++) {
                CategoryBean.NotOpenBean notOpenBean = new CategoryBean.NotOpenBean();
                notOpenBean.setCategory_name(notOpenArray.optJSONObject(i).optString("category_name"));
                // For a group, setPid receives the server's id key, while each child keeps its own
                // id through setId.
                notOpenBean.setPid(notOpenArray.optJSONObject(i).optString("id"));
                JSONArray childArray = notOpenArray.optJSONObject(i).optJSONArray("child");
                // Children are added in server order. A group whose child array is empty ends up
                // with no children.
                for (int j = 0; j < childArray.length(); j++) {
                    CategoryBean.NotOpenBean.ChildBean childBean = new CategoryBean.NotOpenBean.ChildBean();
                    childBean.setId(childArray.optJSONObject(j).optString("id"));
                    childBean.setCategory_name(childArray.optJSONObject(j).optString("category_name"));
                    notOpenBean.child.add(childBean);
                }
                result.notOpen.add(notOpenBean);
            }
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public CategoryGetAsyPost(String user_id,AsyCallBack<CategoryBean> back) {
        super(back);
        this.user_id = user_id;
    }
}
