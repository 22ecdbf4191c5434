// Stand-in for RongCloud IMKit's PrivateConversationProvider (io.rong.imkit): draws a private chat
// in the conversation list. There is no IMKit list here; the class only needs to exist and be
// registrable.
package io.rong.imkit.widget.provider;

public class PrivateConversationProvider {
}
