/*
 * Carries the collected device details as public fields, nearly all text, so the whole snapshot
 * can be serialized as one object. Units differ by field: totalMemory is in bytes, freeMemory,
 * diskSpace and diskFreeSpace are in MiB, and upTime is in milliseconds.
 */
package com.telreno.jdoline.utils.device_info;

import java.io.Serializable;

public class DeviceInfoModel implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
     * so stored forms stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 2189650600342979364L;
    public String timezone;
    public String manufacturer;
    public String brand;
    public String modelNo;
    public String serialNo;
    public String upTime;
    public String basebandVersion;
    public String osVersion;
    public String kernelVersion;
    public String screenHeight;
    public String screenWidth;
    public String freeMemory;
    public String totalMemory;
    public String wifiSSID;
    public String wifiBSSID;
    public String wifiRSSI;
    public String fingerPrint;
    public String macAddress;
    public String diskSpace;
    public String diskFreeSpace;
    public String battery;
    public String sensor;
    public String cameraNum;
    public String cameraSize;
    public String networkOperator;
    public String networkCountryIso;
    public String networkType;
    public String isNetworkingRoaming;
    public String simCountryIso;
    public String simOperator;
    public String simOperatorName;
    public String appSign;
    public boolean isDebug;
    public boolean isProxy;
}
