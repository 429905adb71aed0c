/*
 * Carries the values for an id request in two groups: device and app details (android id, source,
 * version, device type and brand, system version, package name) and loan terms (amount, period,
 * product id and three need values held as strings). The class offers only setters, so these
 * private fields can be read back only by reflection, as a field-based serializer does. Unset
 * strings stay null and unset ints stay 0.
 */
package com.telreno.jdoline.model.Structure;

/*
* 获取id接口结构体
* */

public class ST_idHandle {
    private String androidId;
    private String appSource;
    private String sourceType;
    private String appVersion;
    /**
     * Field names mix underscores (device_type, device_brand, system_version) with camel case;
     * anything reading the fields by name sees them exactly as spelled, so renaming one changes
     * that name.
     */
    private String device_type;

    private String device_brand;
    private String system_version;
    /**
     * amount, period and productId are primitive ints, so a value that was never set cannot be
     * told apart from an explicit 0.
     */
    private int amount;
    private int period;
    private int productId;
    private String needEmployPhoto;
    private String needIdBackPhoto;
    private String needEmployInfo;
    private String appPackageName;

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setNeedEmployPhoto(String needEmployPhoto) {
        this.needEmployPhoto = needEmployPhoto;
    }

    public void setNeedIdBackPhoto(String needIdBackPhoto) {
        this.needIdBackPhoto = needIdBackPhoto;
    }

    public void setNeedEmployInfo(String needEmployInfo) {
        this.needEmployInfo = needEmployInfo;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
