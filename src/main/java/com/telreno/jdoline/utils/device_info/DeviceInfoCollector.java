/*
 * Gathers hardware, system, storage, network, SIM and app-signing details into one
 * DeviceInfoModel, taking each value from the static helpers in SystemInfoUtils and
 * NetworkInfoUtils. collect fills the fields in a fixed order inside one try block, so that order
 * decides which fields are still set when a step throws. Most helpers catch their own errors and
 * return "", null, 0 or false instead, so an exception that reaches collect comes only from the
 * few helpers that do not.
 */
package com.telreno.jdoline.utils.device_info;

import android.content.Context;
import android.net.wifi.WifiInfo;

public class DeviceInfoCollector {

    /**
     * The returned model is never null. Fields whose step was not reached stay null, and isDebug
     * stays false. For example, if getTotalMemory throws on an unexpected /proc/meminfo line,
     * totalMemory and every field assigned after it are left unset.
     */
    public static DeviceInfoModel collect(Context context) {
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();

        // the first failing step stops the collection; fields gathered so far are kept
        try {
            deviceInfoModel.timezone = SystemInfoUtils.getTimezone();
            deviceInfoModel.manufacturer = SystemInfoUtils.getManufacturer();
            deviceInfoModel.brand = SystemInfoUtils.getBrand();
            deviceInfoModel.modelNo = SystemInfoUtils.getDevice();
            deviceInfoModel.osVersion = SystemInfoUtils.getOsVersion();
            deviceInfoModel.kernelVersion = SystemInfoUtils.getKernelVersion();
            deviceInfoModel.fingerPrint = SystemInfoUtils.getFingerprint();
            deviceInfoModel.macAddress = SystemInfoUtils.getMacAddress(context);
            deviceInfoModel.isProxy = SystemInfoUtils.isProxyEnabled();
            deviceInfoModel.serialNo = SystemInfoUtils.getSerialNo();
            deviceInfoModel.upTime = SystemInfoUtils.getUpTime();
            deviceInfoModel.basebandVersion = SystemInfoUtils.getBasebandVersion();
            deviceInfoModel.screenHeight = SystemInfoUtils.getScreenHeight(context);
            deviceInfoModel.screenWidth = SystemInfoUtils.getScreenWidth(context);

            // Only this lookup uses the application context rather than the given one. A null
            // result means Wi-Fi is neither connected nor connecting, and the three Wi-Fi fields
            // then stay null.
            WifiInfo wifiInfo = SystemInfoUtils.getWifiInfo(context.getApplicationContext());
            if (wifiInfo != null) {
                deviceInfoModel.wifiSSID = wifiInfo.getSSID();
                deviceInfoModel.wifiBSSID = wifiInfo.getBSSID();
                // Signal strength is an int in dBm and is turned into text, e.g. -61 becomes
                // "-61".
                deviceInfoModel.wifiRSSI = "" + wifiInfo.getRssi();
            }

            deviceInfoModel.diskSpace = SystemInfoUtils.getDiskSpace(context);
            deviceInfoModel.diskFreeSpace = SystemInfoUtils.getDiskFreeSpace(context);
            deviceInfoModel.totalMemory = SystemInfoUtils.getTotalMemory(context);
            deviceInfoModel.freeMemory = SystemInfoUtils.getFreeMemory(context);
            deviceInfoModel.battery = SystemInfoUtils.getBatteryLevel(context);
            // The counts become text through string concatenation. cameraSize holds the largest
            // picture size in pixels, e.g. 4000 x 3000 gives "12000000", or "0" when the camera
            // could not be opened.
            deviceInfoModel.cameraNum = SystemInfoUtils.getCameraCount() + "";
            deviceInfoModel.cameraSize = SystemInfoUtils.getCameraMaxPixels() + "";
            deviceInfoModel.sensor = SystemInfoUtils.getSensorList(context);
            deviceInfoModel.networkOperator = NetworkInfoUtils.getNetworkOperator(context);
            deviceInfoModel.networkCountryIso = NetworkInfoUtils.getNetworkCountryIso(context);
            deviceInfoModel.networkType = NetworkInfoUtils.getNetworkType(context);
            // Stored as the text "true" or "false", unlike isDebug and isProxy, which stay
            // booleans.
            deviceInfoModel.isNetworkingRoaming = NetworkInfoUtils.isRoaming(context) + "";
            deviceInfoModel.simCountryIso = NetworkInfoUtils.getSimCountryIso(context);
            deviceInfoModel.simOperator = NetworkInfoUtils.getSimOperator(context);
            deviceInfoModel.simOperatorName = NetworkInfoUtils.getSimOperatorName(context);
            deviceInfoModel.appSign = NetworkInfoUtils.getAppSignature(context);
            deviceInfoModel.isDebug = NetworkInfoUtils.isDebuggable(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfoModel;
    }

}
