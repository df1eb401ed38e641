/*
 * Text chat message made of TIMTextElem text runs and TIMFaceElem emoticon indexes. It can wrap a
 * received TIMMessage or a draft's element list, or build a new message from an input box's
 * Editable by splitting the text around its EImageSpan emoticons. getSummary flattens the elements
 * into one string, and showMessage draws that string into the bubble.
 */
package com.mivinia.tim.model;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;
import com.tencent.qcloud.utils.EImageSpan;
import com.mivinia.tim.adapter.ChatAdapter;
import com.mivinia.tim.utils.EmoticonUtil;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 文本消息：文字段为 TIMTextElem，表情为 TIMFaceElem(表情序号)
 */
public class TextMessage extends Message {

    /**
     * Set only by the draft constructor. In that case message stays null, and getSummary reads
     * these elements instead.
     */
    private List<TIMElem> draftElems;

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    public TextMessage(TIMMessageDraft draft) {
        this.draftElems = draft.getElems();
    }

    /**
     * 由输入框内容生成：EImageSpan 的文字是表情序号(EmoticonAdapter 写入)，变为表情元素
     */
    public TextMessage(Editable s) {
        message = new TIMMessage();
        EImageSpan[] spans = s.getSpans(0, s.length(), EImageSpan.class);
        final Editable text = s;
        // Sorting by start offset lets the loop walk the text from left to right, cutting out the
        // plain text between consecutive spans.
        Arrays.sort(spans, new Comparator<EImageSpan>() {
            @Override
            public int compare(EImageSpan a, EImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        // current is the end of the last consumed span. Example: "ab3c" with a span over "3" at
        // offsets 2 to 3 gives text "ab", then face 3, then text "c".
        int current = 0;
        for (EImageSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            // A text run is added only when non-empty, so adjacent emoticons produce no empty text
            // elements between them.
            if (current < start) {
                addText(s.subSequence(current, start).toString());
            }
            TIMFaceElem face = new TIMFaceElem();
            // The span's text is the emoticon index written as digits. Non-numeric text makes
            // parseInt throw NumberFormatException.
            face.setIndex(Integer.parseInt(s.subSequence(start, end).toString()));
            message.addElement(face);
            current = end;
        }
        if (current < s.length()) {
            addText(s.subSequence(current, s.length()).toString());
        }
    }

    private void addText(String str) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(str);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(message.isSelf() ? Color.WHITE : Color.parseColor("#333333"));
        // The text shown is the summary, so emoticons appear by their names rather than as images.
        tv.setText(getSummary());
        RelativeLayout bubble = getBubbleView(viewHolder);
        bubble.addView(tv);
        showStatus(viewHolder);
    }

    /**
     * 文字原样，表情显示为其名称，如 "[微笑]"
     */
    @Override
    public String getSummary() {
        StringBuilder result = new StringBuilder();
        // message is null only after the draft constructor, which sends this method to the
        // draftElems branch.
        if (message != null) {
            for (int i = 0; i < message.getElementCount(); i++) {
                append(result, message.getElement(i));
            }
        } else {
            for (TIMElem elem : draftElems) {
                append(result, elem);
            }
        }
        return result.toString();
    }

    private static void append(StringBuilder result, TIMElem elem) {
        if (elem.getType() == TIMElemType.Text) {
            result.append(((TIMTextElem) elem).getText());
        } else if (elem.getType() == TIMElemType.Face) {
            int index = ((TIMFaceElem) elem).getIndex();
            // Indexes outside emoticonData add nothing, and element types other than Text and Face
            // are ignored as well.
            if (index >= 0 && index < EmoticonUtil.emoticonData.length) {
                result.append(EmoticonUtil.emoticonData[index]);
            }
        }
    }

    @Override
    public void save() {

    }
}
