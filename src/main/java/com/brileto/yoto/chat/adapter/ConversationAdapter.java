/*
 * Shows each IM conversation as a row with a title, the latest text message, a received time and
 * an unread badge, reading straight from the list handed to the constructor. onCreateViewHolder
 * inflates item_conversation, and MyViewHolder binds its TextViews. onBindViewHolder fills every
 * view on each bind. Clicks go, with the row's position, to the listener set through
 * setYotoOnItemClickListener.
 */
package com.brileto.yoto.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brileto.yoto.R;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.utils.CalendarUtil;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The conversation list of the message tab. Row 0 is the official YOTO service conversation,
 * which MessageFragment builds locally; the others come from the IM service.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<Conversation> datas;
    private YotoOnItemClickListener yotoOnItemClickListener;

    /**
     * Keeps the given list itself, so the caller changes it in place and then notifies.
     */
    public ConversationAdapter(Context context, ArrayList<Conversation> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setYotoOnItemClickListener(YotoOnItemClickListener yotoOnItemClickListener) {
        this.yotoOnItemClickListener = yotoOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Conversation conversation = datas.get(position);
        // The official conversation has no title of its own; it opens titled "YOTO".
        if (position == 0) {
            holder.textName.setText("YOTO");
        } else if (conversation.getConversationTitle() != null) {
            holder.textName.setText(conversation.getConversationTitle());
        } else {
            holder.textName.setText(conversation.getTargetId());
        }
        Object latestMessage = conversation.getLatestMessage();
        // Only text messages have their content shown; any other message type, or no message,
        // blanks the field, which also clears text left over from a recycled row.
        if (latestMessage instanceof TextMessage) {
            holder.textContent.setText(((TextMessage) latestMessage).getContent());
        } else {
            holder.textContent.setText("");
        }
        long receivedTime = conversation.getReceivedTime();
        // A received time of 0 is treated as no time and shows nothing; any other value goes
        // through a Calendar and is formatted by CalendarUtil.getNoSecond.
        if (receivedTime != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(receivedTime);
            holder.textTime.setText(CalendarUtil.getNoSecond(calendar));
        } else {
            holder.textTime.setText("");
        }
        // An unread count of 3 shows the badge with "3"; a count of 0 hides it with GONE, so it
        // takes no space in the row.
        if (conversation.getUnreadMessageCount() > 0) {
            holder.textUnread.setVisibility(View.VISIBLE);
            holder.textUnread.setText("" + conversation.getUnreadMessageCount());
        } else {
            holder.textUnread.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and is checked for null only at click time, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yotoOnItemClickListener != null)
                    yotoOnItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas != null ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_unread)
        TextView textUnread;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
