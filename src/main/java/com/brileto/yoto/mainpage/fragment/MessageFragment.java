/*
 * Shows the chat list. A locally built customer-service conversation is kept at position 0, and
 * RongIM private conversations are appended after it when the SDK answers. Tapping row 0 opens
 * that chat at once, while other rows first fetch the partner's name through HttpMethods and open
 * the chat only on a success status. datas is shared by the adapter and the callbacks, and
 * onHiddenChanged rebuilds everything when the tab is shown again. loadData switches between the
 * list and the empty placeholder by the size of datas.
 */
package com.brileto.yoto.mainpage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.chat.adapter.ConversationAdapter;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.utils.PreferencesUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述 : 消息界面
 */

public class MessageFragment extends BaseFragment {
    @BindView(R.id.recy_conversations)
    RecyclerView recyConversations;
    @BindView(R.id.image_no_message)
    ImageView imageNoMessage;
    @BindView(R.id.text_no_message)
    TextView textNoMessage;

    Unbinder unbinder;

    //会话类型
    private Conversation.ConversationType[] mConversationsTypes = null;

    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * replaced. Changes to it need notifyDataSetChanged to appear.
     */
    private ArrayList<Conversation> datas = new ArrayList<>();
    private ConversationAdapter adapter;

    private Context context;

    public static MessageFragment newInstance() {
        Bundle bundle = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getContentViewLayoutId() {
        context = getActivity();
        return R.layout.fragment_message_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // A new adapter is made on every call, including each re-show from onHiddenChanged.
        adapter = new ConversationAdapter(context, datas);

        recyConversations.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyConversations.setAdapter(adapter);

        //设置会话类型
        mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};

        //设置官方会话
        Conversation officalConversation = initOfficalConversation();
        // Clearing before the official entry is added keeps repeated calls from stacking copies of
        // it.
        datas.clear();
        datas.add(officalConversation);

        //获取会话列表并显示
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A null or empty result, or onError, leaves only the official entry in the list.
                // The callback arrives later, so SDK rows appear after this method has returned.
                if (conversations != null && conversations.size() > 0) {
                    for (Conversation conversation : conversations) {
                        // 打开过的官方会话也在融云的列表里，它已在第 0 位
                        if (!conversation.getTargetId().equals(officalConversation.getTargetId())) {
                            datas.add(conversation);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, mConversationsTypes);

        adapter.setYotoOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row 0 always holds the local official conversation, so its title is fixed and no
                // name lookup is made.
                if (position == 0) {
                    //官方会话
                    RongIM.getInstance()
                            .startPrivateChat(context, datas.get(position).getTargetId(),
                                    "YOTO");
                } else {
                    //进入聊天界面
                    final String targetId = datas.get(position).getTargetId();

                    // targetId is read from the tapped row before the request, so the chat opens
                    // with that id whatever datas holds when the reply comes.
                    HttpMethods.getInstance().getUserById(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(
                                    new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                                        @Override
                                        public void onNext(HttpResult<LinkedTreeMap> linkedTreeMapHttpResult) {
                                            // Only status "0" opens the chat, titled with the
                                            // returned name; any other status does nothing.
                                            if (linkedTreeMapHttpResult.getStatus().equals("0")) {
                                                RongIM.getInstance()
                                                        .startPrivateChat(context, targetId, linkedTreeMapHttpResult.getData().get("name").toString());
                                            }
                                        }
                                    }, context),
                            targetId);
                }

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切换到消息标签时重新读取会话列表，显示此后开始的聊天
        if (!hidden) {
            // Each re-show also clears datas, builds a new adapter and resets the click listener.
            initViewsAndEvents();
        }
    }

    /**
     * @Description: 设置官方会话
     */
    private Conversation initOfficalConversation() {
        Conversation officalConversation = new Conversation();
        TextMessage officalTextMessage = TextMessage.obtain("Hi，我是客服，欢迎您加入YOTO出行！");
        // Fixed target id, compared in the list callback so that the SDK's own copy of this
        // conversation is dropped.
        officalConversation.setTargetId("111111111111111");

        //虚拟一个注册时间，缓存到本地。
        Long now = new Date().getTime();
        // The first call stores the current time and later calls reuse it, so the greeting keeps
        // one timestamp. If it is first built at time T, it still shows T on every later visit.
        if (PreferencesUtils.getLong("register_time", 0L) == 0L) {
            officalConversation.setReceivedTime(now);
            PreferencesUtils.putLong("register_time", now);
        } else {
            officalConversation.setReceivedTime(PreferencesUtils.getLong("register_time", now));
        }

        // Built locally and never read from the SDK, so it always shows zero unread messages.
        officalConversation.setUnreadMessageCount(0);
        officalConversation.setLatestMessage(officalTextMessage);

        return officalConversation;

    }

    @Override
    protected void loadData() {
        // Once initViewsAndEvents has run, datas holds at least the official entry, so the empty
        // branch is reached only before that.
        if (datas.size() > 0) {
            recyConversations.setVisibility(View.VISIBLE);
            imageNoMessage.setVisibility(View.GONE);
            textNoMessage.setVisibility(View.GONE);
        } else {
            recyConversations.setVisibility(View.GONE);
            imageNoMessage.setVisibility(View.VISIBLE);
            textNoMessage.setVisibility(View.VISIBLE);
        }
    }

}
