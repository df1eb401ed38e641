/*
 * Wraps an instant-messaging message that holds a location element, either one that was received
 * or one built here from coordinates and an address. showMessage reads the first element as a
 * TIMLocationElem and inflates a location view showing its description inside the chat bubble. It
 * also makes the bubble clickable so that it opens the map screen with latitude, longitude and
 * address extras. getSummary supplies a fixed label for conversation lists.
 */
package com.mivinia.tim.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;
import com.mivinia.ntim.R;
import com.mivinia.tim.activity.MapViewActivity;
import com.mivinia.tim.adapter.ChatAdapter;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class LocationMessage extends Message {

    public LocationMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds an outgoing message whose only element is the location, so the getElement(0) in
     * showMessage finds it.
     */
    public LocationMessage(double latitude, double longitude, String address) {
        message = new TIMMessage();
        TIMLocationElem elem = new TIMLocationElem();
        elem.setLatitude(latitude);
        elem.setLongitude(longitude);
        elem.setDesc(address);
        message.addElement(elem);
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {

        // Runs first, so the reset happens before the location view is added below.
        clearView(viewHolder);

        // Precondition: the context must be an Activity, because its layout inflater is used
        // below; any other Context fails the cast.
        final Activity activity = (Activity) context;

        // Assumes element 0 is a location element; a message whose first element has another type
        // throws ClassCastException here.
        final TIMLocationElem e = (TIMLocationElem) message.getElement(0);

        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.view_location, null);
        // The inflated group is passed through the screen-scaling helper, and the view it returns
        // is the one that is searched and added.
        View vg = ScaleScreenHelperFactory.getInstance().loadViewGroup(group);
        TextView text = (TextView) vg.findViewById(R.id.address);
        text.setText(e.getDesc());

        RelativeLayout parent = getBubbleView(viewHolder);
        parent.addView(vg);
        // The listener sits on the whole bubble, and the final element e is captured so that the
        // click reads the same coordinates that were shown.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MapViewActivity.class);
                intent.putExtra("latitude", e.getLatitude());
                intent.putExtra("longitude", e.getLongitude());
                intent.putExtra("address", e.getDesc());
                context.startActivity(intent);
            }
        });
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return "位置";
    }

}
