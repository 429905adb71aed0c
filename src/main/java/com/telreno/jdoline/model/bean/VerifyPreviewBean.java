/*
 * Exposes five read-only flags: completed plus four section flags. No setter exists and no code
 * here assigns them, so through ordinary calls each reads false; completed is stored separately,
 * not computed from the four.
 */
package com.telreno.jdoline.model.bean;

import java.io.Serializable;

public class VerifyPreviewBean implements Serializable {

    private boolean completed;
    private boolean contactPart;
    private boolean employmentPart;
    private boolean personalInfoPart;
    private boolean filePart;

    public boolean isCompleted() {
        return completed;
    }

    public boolean isContactPart() {
        return contactPart;
    }

    public boolean isEmploymentPart() {
        return employmentPart;
    }

    public boolean isFilePart() {
        return filePart;
    }

    public boolean isPersonalInfoPart() {
        return personalInfoPart;
    }
}
