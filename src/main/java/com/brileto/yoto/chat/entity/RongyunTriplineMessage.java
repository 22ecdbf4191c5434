package com.brileto.yoto.chat.entity;

import io.rong.imlib.model.MessageContent;

/**
 * 行程分享消息: the chat message that carries a trip line card. TriplineMessageItemProvider draws
 * the card from the trip held in AppContext, so the message itself carries no fields.
 */
public class RongyunTriplineMessage extends MessageContent {
}
