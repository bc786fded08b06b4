/*
 * Each constant carries the name used in role reports; ENTER_GAME logs as "EnterGame".
 */
package com.lanrelor.reunion.core.constant;

/**
 * 游戏角色事件，上报角色信息时传给渠道
 */
public enum RoleEvent {

    ENTER_GAME("EnterGame");

    private final String eventName;

    RoleEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
