// Stand-in for RongCloud IMLib's MessageContent (io.rong.imlib): the base of every chat message
// type (TextMessage, the app's RongyunTriplineMessage). Nothing is sent, so nothing is encoded.
package io.rong.imlib.model;

public abstract class MessageContent {
}
