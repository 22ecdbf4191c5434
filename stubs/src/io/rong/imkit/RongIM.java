// Stand-in for RongCloud IMKit's RongIM (io.rong.imkit). The chat service is not rebuilt: connect
// always succeeds (the user id is the token itself), message types and providers are only recorded,
// and there is no chat screen. startPrivateChat records the conversation in memory, so that
// getConversationList lists it, newest first; disconnect ends the connection and forgets the list.
package io.rong.imkit;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final List<IContainerItemProvider.MessageProvider> messageTemplates = new ArrayList<>();
    private final List<PrivateConversationProvider> conversationTemplates = new ArrayList<>();
    private final List<Conversation> conversations = new ArrayList<>();
    private String userId;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        messageTemplates.add(provider);
    }

    public void registerConversationTemplate(PrivateConversationProvider provider) {
        conversationTemplates.add(provider);
    }

    /** Signs in; the callback hears onSuccess with the user id. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        INSTANCE.userId = token;
        callback.onSuccess(INSTANCE.userId);
    }

    public void disconnect() {
        userId = null;
        conversations.clear();
    }

    /** Opens no chat screen (there is none); the conversation moves to the top of the list. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Conversation conversation = null;
        for (Conversation c : conversations) {
            if (c.getTargetId().equals(targetId)) {
                conversation = c;
            }
        }
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setTargetId(targetId);
        } else {
            conversations.remove(conversation);
        }
        conversation.setConversationTitle(title);
        conversation.setReceivedTime(System.currentTimeMillis());
        conversations.add(0, conversation);
    }

    /** All recorded conversations are private ones, so the types asked for do not narrow the list. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        callback.onSuccess(new ArrayList<>(conversations));
    }
}
