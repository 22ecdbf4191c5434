/*
 * Registers a RongCloud private-conversation list provider that keeps every inherited behaviour
 * and sets only the portrait position.
 */
package com.brileto.yoto.view;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

@ConversationProviderTag(conversationType = "private",         // 会话类型。
        portraitPosition = 2)// 头像位置。
public class YotoPrivateConversationProvider extends PrivateConversationProvider {
}
