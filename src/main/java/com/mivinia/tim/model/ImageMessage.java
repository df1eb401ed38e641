/*
 * Image chat message wrapping a TIMMessage whose first element is a TIMImageElem, either received
 * or built from a path. showMessage clears the bubble, adds a square SimpleDraweeView sized
 * through ScaleScreenHelperFactory, loads the path into it and then shows the send status.
 */
package com.mivinia.tim.model;

import android.content.Context;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.mivinia.tim.adapter.ChatAdapter;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.io.File;

/**
 * 图片消息：一个 TIMImageElem，路径为本地文件或网络地址
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds an outgoing message with a single image element pointing at the given path.
     */
    public ImageMessage(String path) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        String path = ((TIMImageElem) message.getElement(0)).getPath();
        SimpleDraweeView image = new SimpleDraweeView(context);
        int size = (int) ScaleScreenHelperFactory.getInstance().getSize(300);
        image.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        // Only element 0 is read. A path starting with "http" is parsed as a URI, and any other
        // path is treated as a local file.
        image.setImageURI(path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        getBubbleView(viewHolder).addView(image);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // Fixed text shown in conversation summaries in place of the image.
        return "[图片]";
    }

    @Override
    public void save() {

    }
}
