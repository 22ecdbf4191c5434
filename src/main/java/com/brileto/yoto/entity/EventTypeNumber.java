/*
 * Immutable event carrying a single int code fixed at construction.
 */
package com.brileto.yoto.entity;

/**
 * EventBus 事件，number 表示事件类型。
 */
public class EventTypeNumber {

    private int number;

    public EventTypeNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
