/*
 * EventBus message carrying one int code, which lets receivers decide whether to reload their
 * number list.
 */
package com.weldavel.archive.event;

/**
 * 刷新号码列表的事件
 */
public class RefreshPhoneNumberEvent {
    private int reCode;

    public RefreshPhoneNumberEvent(int reCode) {
        this.reCode = reCode;
    }

    public int getReCode() {
        return reCode;
    }
}
