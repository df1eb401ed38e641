/*
 * Holds four strings for an external account (openid, nickname, sex and headimgurl) with no code
 * or message wrapper, unlike the other beans beside it. Values are stored and returned unchanged.
 */
package com.lc.peipei.bean;

public class WxInfoBean {
    private String openid;
    private String nickname;
    private String sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
