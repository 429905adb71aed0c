package com.telreno.jdoline.utils.event;

/**
 * Event types that carry no extra data; each constant marks one app state change.
 */
public class NoInfoEvent {
public enum Event {
    //登录
    EVENT_LOGIN,
    //退出
    EVENT_LOGOUT,
    //开始申请
    EVENT_START_TO_SUBMIT,
    //申请完成
    EVENT_LOAN_SUBMITTED,
    //审核被取消
    EVENT_LOAN_CANCEL,
    //验证调整完成
    EVENT_VERIFY_CHANGED
}
}
