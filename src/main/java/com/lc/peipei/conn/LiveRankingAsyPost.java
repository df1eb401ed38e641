/*
 * Fetches a ranking list for one live stream, selected by the type and ranking strings, and maps a
 * successful reply onto LiveRankBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.LiveRankBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 直播贡献榜/人气排行榜
 * */
@HttpInlet("live/ranking")
public class LiveRankingAsyPost extends BaseAsyPost {
    /**
     * type and ranking are passed through untouched; this class does not decide which list they
     * select.
     */
    public String type;
    public String ranking;
    public String live_id;

    public LiveRankingAsyPost(String type, String ranking, String live_id, AsyCallBack<LiveRankBean> back) {
        super(back);
        this.type = type;
        this.ranking = ranking;
        this.live_id = live_id;
    }

    @Override
    protected LiveRankBean parser(JSONObject jsonObject) {
        // The whole response becomes LiveRankBean through Gson on "200"; on failure TOAST takes
        // the message and null is returned.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), LiveRankBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
