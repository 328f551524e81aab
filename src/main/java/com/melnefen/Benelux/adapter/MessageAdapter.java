/*
 * Shows Message items through AdapterBase. bindViewHolder wraps an inflated list_message view in a
 * Holder, and setView fills that Holder with the message content and its formatted creation time.
 * addList appends further messages to the inherited list and refreshes the view.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Message;
import com.melnefen.Benelux.tool.DateTime;

import java.util.List;

public class MessageAdapter extends AdapterBase<Message, MessageAdapter.Holder> {

    @Override
    public Holder bindViewHolder(int position, View view) {
        return new Holder(view);
    }

    @Override
    public int getConvertView(int position) {
        return R.layout.list_message;
    }

    @Override
    public void setView(Holder h, int position, ViewGroup parent) {
        Message message = getItem(position);
        h.content.setText(message.getContent());
        // When a message has no creation time, the date view is left as it was.
        if (message.getCreateTime() != null) {
            h.date.setText(DateTime.getStrTime(message.getCreateTime()));
        }
    }

    public void addList(List<Message> arrayList) {
        // Appends rather than replaces, so a later page of messages keeps the earlier ones;
        // notifyDataSetChanged makes the list redraw with the new items.
        list.addAll(arrayList);
        notifyDataSetChanged();
    }

    class Holder extends ViewHolder {

        private TextView content;
        private TextView date;

        public Holder(View view) {
            super(view);
            content = view.findViewById(R.id.content);
            date = view.findViewById(R.id.date);
        }
    }


}
