// Stand-in for RongCloud IMKit's UIMessage (io.rong.imkit): a message as a chat screen shows it.
// There is no chat screen here, so it carries nothing.
package io.rong.imkit.model;

public class UIMessage {
}
