package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.bean.ImageBean;

/**
 * View of the ID photos. It has no fail callbacks.
 */
public interface ImageView2 extends LifecycleView {
    /**
     * Called after a photo upload went through, with the file's name.
     */
    void uploadImageSuccess(String fileName);
    void getImageSuccess(ImageBean bean);
}
