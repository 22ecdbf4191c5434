// Stand-in for RongCloud IMLib's Conversation (io.rong.imlib): one chat in the conversation list,
// with the other side's id, the time and text of its latest message and its unread count.
package io.rong.imlib.model;

public class Conversation {
    private String targetId;
    private String conversationTitle;
    private long receivedTime;
    private int unreadMessageCount;
    private MessageContent latestMessage;

    public enum ConversationType {
        PRIVATE
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }
}
