package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.MessageBean;

import java.util.List;

/**
 * View of the message list.
 */
public interface MessageView extends LifecycleView {
    void getAllMessageFail(ST_httpError error);
    /**
     * Each message carries the time it was written and its text.
     */
    void getAllMessageSuccess(List<MessageBean> messages);
}
