/*
 * Contract for a displayable profile entry: its identity, name, description, avatar as a URL or a
 * resource, and a click action that takes a Context.
 */
package com.mivinia.tim.model;

import android.content.Context;

public interface ProfileSummary {

    String getIdentify();

    String getName();

    String getDescription();

    String getAvatarUrl();

    int getAvatarRes();

    void onClick(Context context);

}
