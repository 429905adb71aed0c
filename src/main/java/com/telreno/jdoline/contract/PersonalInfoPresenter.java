package com.telreno.jdoline.contract;

import com.telreno.jdoline.model.bean.PersonalInfoBean;

/**
 * Loads and saves the personal info, its regions and ID types.
 */
public interface PersonalInfoPresenter {
    void savePersonalInfo(PersonalInfoBean bean);
    /**
     * level and parentId pick the regions one level below that parent.
     */
    void loadRegion(String level, int parentId);
    void loadPersonalInfo();
    void loadSupportCardTypes();
}
