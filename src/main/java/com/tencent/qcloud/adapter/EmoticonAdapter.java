/*
 * Shows a grid of Bitmaps. A tap appends to the bound EditText a SpannableString whose text is the
 * tapped item's index in decimal. An EImageSpan built from that item's bitmap covers the whole of
 * that text.
 */
package com.tencent.qcloud.adapter;

import analysis.xjl.com.nui.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.qcloud.utils.EImageSpan;

import java.util.List;

public class EmoticonAdapter extends EAdapter<Bitmap, EmoticonAdapter.ViewHolder> {
    /**
     * The field that receives each tapped item. It is set once in the constructor.
     */
    protected EditText editText;

    public EmoticonAdapter(Activity activity, List<Bitmap> list, EditText editText) {
        super(activity, list);
        this.editText = editText;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.adapter_emoticon));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        holder.img.setImageBitmap(list.get(position));
        // Only the ImageView takes clicks, so the rest of the row does not respond.
        new Listener(holder.img, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    private class Listener implements View.OnClickListener {
        int       position;
        ImageView img;

        public Listener(ImageView img, int position) {
            this.img = img;
            this.position = position;
            this.img.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // R.id.img is the only case handled. It matches the view the listener was registered
            // on.
            switch (v.getId()) {
                case R.id.img:
                    // For example, position 12 gives the text "12", and the span covers offsets 0
                    // to 2.
                    String content = String.valueOf(position);
                    SpannableString spannableString = new SpannableString(String.valueOf(position));
                    EImageSpan span = new EImageSpan(activity, list.get(position), 1);
                    // With EXCLUSIVE_EXCLUSIVE, text typed right before or after the inserted
                    // index stays outside the span.
                    spannableString.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editText.append(spannableString);
                    break;
            }
        }
    }
}
