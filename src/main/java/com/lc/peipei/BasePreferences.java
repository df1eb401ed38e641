/*
 * Wraps one private SharedPreferences file with typed getters and setters for the signed-in user's
 * profile, location, last room and a few switches, plus a search history list. Every string
 * accessor goes through get and put, and every boolean goes through getFlag and putFlag, so each
 * key is the literal name passed there. Writes use apply, which returns before the disk write is
 * done, but later reads on the same object already see the new value. The history is a single
 * string value: putHistory rebuilds it whole, joining the entries with newlines, and getHistory
 * splits it back apart.
 */
package com.lc.peipei;

import android.content.Context;
import android.content.SharedPreferences;

import com.zcx.helper.app.AppApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings and signed-in user, kept in one SharedPreferences file. Unset strings
 * read as "", unset flags as false.
 */
public class BasePreferences {

    /**
     * Key of the single string that holds the whole history list.
     */
    private static final String HISTORY = "History";
    /**
     * Separator between history entries; putHistory turns any newline inside an entry into a
     * space, so splitting the stored string never cuts one entry in two.
     */
    private static final String HISTORY_SPLIT = "\n";

    private SharedPreferences preferences;

    /**
     * The name picks the file; BaseApplication passes "PeiPei", and MODE_PRIVATE keeps the file
     * readable only by this app.
     */
    public BasePreferences(AppApplication context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return preferences.getString(key, "");
    }

    private void put(String key, String value) {
        // A null value is stored as "", so no string getter ever returns null.
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }

    private boolean getFlag(String key) {
        return preferences.getBoolean(key, false);
    }

    private void putFlag(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getUserID() {
        return get("UserID");
    }

    public void setUserID(String userID) {
        put("UserID", userID);
    }

    public String getUserToken() {
        return get("UserToken");
    }

    public void setUserToken(String userToken) {
        put("UserToken", userToken);
    }

    public String getSEX() {
        return get("SEX");
    }

    public void setSEX(String sex) {
        put("SEX", sex);
    }

    public String getAGE() {
        return get("AGE");
    }

    public void setAGE(String age) {
        put("AGE", age);
    }

    public String getVIP() {
        return get("VIP");
    }

    public void setVIP(String vip) {
        put("VIP", vip);
    }

    public String getAVATAR() {
        return get("AVATAR");
    }

    public void setAVATAR(String avatar) {
        put("AVATAR", avatar);
    }

    public String getNICKNAME() {
        return get("NICKNAME");
    }

    public void setNICKNAME(String nickname) {
        put("NICKNAME", nickname);
    }

    public String getPhone() {
        return get("Phone");
    }

    public void setPhone(String phone) {
        put("Phone", phone);
    }

    public String getLATITUDE() {
        return get("LATITUDE");
    }

    public void setLATITUDE(String latitude) {
        put("LATITUDE", latitude);
    }

    public String getLONGITUDE() {
        return get("LONGITUDE");
    }

    public void setLONGITUDE(String longitude) {
        put("LONGITUDE", longitude);
    }

    public String getCITY() {
        return get("CITY");
    }

    public void setCITY(String city) {
        put("CITY", city);
    }

    public String getCurrentCity() {
        return get("CurrentCity");
    }

    public void setCurrentCity(String currentCity) {
        put("CurrentCity", currentCity);
    }

    public String getLAST_ROOMID() {
        return get("LAST_ROOMID");
    }

    public void setLAST_ROOMID(String roomId) {
        put("LAST_ROOMID", roomId);
    }

    public String getInvisible() {
        return get("Invisible");
    }

    public void setInvisible(String invisible) {
        put("Invisible", invisible);
    }

    public String getVideoPlay() {
        return get("VideoPlay");
    }

    public void setVideoPlay(String videoPlay) {
        put("VideoPlay", videoPlay);
    }

    public boolean getSINGER() {
        return getFlag("SINGER");
    }

    public void setSINGER(boolean singer) {
        putFlag("SINGER", singer);
    }

    public boolean getENTERED_CHATROOM() {
        return getFlag("ENTERED_CHATROOM");
    }

    public void setENTERED_CHATROOM(boolean entered) {
        putFlag("ENTERED_CHATROOM", entered);
    }

    public boolean getIsPop() {
        return getFlag("IsPop");
    }

    public void setIsPop(boolean isPop) {
        putFlag("IsPop", isPop);
    }

    /**
     * Search history, oldest first. An entry already stored moves to the end; beyond max entries
     * the oldest go.
     */
    public void putHistory(String text, int max) {
        // Works on a fresh copy of the stored list; nothing is saved until put at the end.
        List<String> history = getHistory();
        // Removes only the first equal entry, so re-adding a term moves it rather than duplicating
        // it: stored [a, b, c] with putHistory("a", 5) gives [b, c, a].
        history.remove(text);
        history.add(text);
        // Trims from the front, so the oldest entries go first: [a, b, c, d] with max 3 becomes
        // [b, c, d]; max 0 leaves the list empty and stores "".
        while (history.size() > max) {
            history.remove(0);
        }
        StringBuilder builder = new StringBuilder();
        for (String item : history) {
            if (builder.length() > 0) {
                builder.append(HISTORY_SPLIT);
            }
            // A term typed as "x\ny" is saved as "x y", so it reads back as one entry.
            builder.append(item.replace(HISTORY_SPLIT, " "));
        }
        put(HISTORY, builder.toString());
    }

    public List<String> getHistory() {
        List<String> history = new ArrayList<String>();
        String stored = get(HISTORY);
        // Without this guard, splitting "" would give one empty entry instead of an empty list.
        if (stored.length() > 0) {
            for (String item : stored.split(HISTORY_SPLIT)) {
                history.add(item);
            }
        }
        return history;
    }

    public void clearHistory() {
        preferences.edit().remove(HISTORY).apply();
    }

    /**
     * Wipes every key in the file, not just the history: user ID, token, profile, flags and
     * history are all gone afterwards.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
