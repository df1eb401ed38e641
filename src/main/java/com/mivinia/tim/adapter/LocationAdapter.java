/*
 * Lists AMap POI results so the user can pick a location. Each row shows the POI title and a line
 * built from city, getAdName and title, with a check image on the row that matches the base
 * adapter's currentPosition. Tapping a row's container passes its position to setCurrentPosition
 * and then to onItemClickedListener.
 */
package com.mivinia.tim.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.PoiItem;
import com.tencent.qcloud.adapter.EAdapter;
import com.mivinia.ntim.R;

import java.util.List;

public class LocationAdapter extends EAdapter<PoiItem, LocationAdapter.ViewHolder> {
    public LocationAdapter(Activity activity, List<PoiItem> list,AMap aMap){
        super(activity, list);
        this.aMap = aMap;
    }
    AMap aMap;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.adapter_location));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        holder.addressTitle.setText(list.get(position).getTitle());
        // The three strings are joined with no separator, so the parts "A", "B" and "C" display as
        // "ABC".
        holder.addressContent.setText(list.get(position).getCityName() + list.get(position).getAdName() + list.get(position).getTitle());
        // Only the row whose position equals currentPosition shows the check. Every other row is
        // set to GONE, so a recycled holder does not keep a stale check.
        holder.location_chosed_img.setVisibility(position == currentPosition ? View.VISIBLE : View.GONE);
        // The Listener attaches itself to addressContainer in its constructor, so creating it is
        // enough to wire the row's click.
        Listener listener = new Listener(holder.addressContainer, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView addressTitle;
        protected TextView addressContent;
        protected ImageView location_chosed_img;
        protected LinearLayout addressContainer;

        public ViewHolder(View itemView) {
            super(itemView);

            addressTitle = (TextView) itemView.findViewById(R.id.address_title);
            addressContent = (TextView) itemView.findViewById(R.id.address_content);
            addressContainer = (LinearLayout) itemView.findViewById(R.id.address_container);
            location_chosed_img = (ImageView) itemView.findViewById(R.id.location_chosed_img);
        }
    }

    private class Listener implements View.OnClickListener {
        ViewGroup viewGroup;
        int position;

        public Listener(ViewGroup viewGroup, int p) {
            this.viewGroup = viewGroup;
            position = p;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The selection is recorded before the outside listener is called, so it is already
            // updated when onItemClicked runs.
            LocationAdapter.this.setCurrentPosition(position);
            if (onItemClickedListener != null)
                onItemClickedListener.onItemClicked(position);
        }
    }
}
