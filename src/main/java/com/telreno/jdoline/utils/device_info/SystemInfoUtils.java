/*
 * Reads device, storage, memory, camera, sensor, Wi-Fi and network-interface details from Build
 * constants, platform services, /proc and /sys files, shell commands and reflection, for
 * DeviceInfoCollector to copy into a DeviceInfoModel. Each method is independent and keeps no
 * state. Most catch their own failures and fall back to "", 0, null or false. Some have no catch,
 * such as getCameraCount, the screen getters and getContactInfo, and getTotalMemory catches only
 * IOException. Values mostly come back as text, in units that differ from method to method.
 */
package com.telreno.jdoline.utils.device_info;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;

public class SystemInfoUtils {
    /**
     * 获取设备制造商
     */
    static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取手机品牌
     */
    static String getBrand() {
        return Build.BRAND;
    }

    @SuppressLint("MissingPermission")
    static String getSerialNo() {
        String serial = "";
        // Build.SERIAL is read only below Android 8.0 (API 26). From then on the method returns ""
        // without touching it.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                serial = android.os.Build.SERIAL;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return serial;
    }

    static String getTimezone() {
        TimeZone timezone = TimeZone.getDefault();
        timezone.setID("GMT");
        return timezone.getDisplayName(false, TimeZone.SHORT);
    }

    static String getBatteryLevel(Context context) {
        String batteryLevel;
        try {
            // Passing a null receiver registers nothing and returns the last sticky battery
            // broadcast. If none is available the intent is null, and the catch turns that into
            // "".
            Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // EXTRA_LEVEL is the raw level on the device's own scale (EXTRA_SCALE, which is not
            // read), so it equals a percentage only when the scale is 100. A missing extra gives
            // "0".
            batteryLevel = "" + intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        } catch (Exception e) {
            batteryLevel = "";
        }
        return batteryLevel;
    }

    static String getUpTime() {
        // Milliseconds since boot, including time spent in deep sleep, e.g. "86400000" after one
        // day.
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    static String getDiskSpace(Context context) {
        String diskSpace = "";
        try {
            File file = Environment.getDataDirectory();
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();
            // Total size of the data partition in MiB, rounded down. For example, 1,000,000 blocks
            // of 4096 bytes are 4,096,000,000 bytes, which gives "3906". Any failure leaves "".
            diskSpace = (blockCount * blockSize / 1024L / 1024L) + "";
        } catch (Exception e) {
        }

        return diskSpace;
    }

    static String getDiskFreeSpace(Context context) {
        String diskFreeSpace = "";
        try {
            File file = Environment.getDataDirectory();
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            // Uses the same units as getDiskSpace but counts only blocks available to apps. For
            // example, 250,000 blocks of 4096 bytes give "976".
            diskFreeSpace = (blockSize * availableBlocks / 1024L / 1024L) + "";
        } catch (Exception e) {

        }

        return diskFreeSpace;
    }

    static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    static int getCameraMaxPixels() {
        Camera camera = null;
        int maxPixels = 0;
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // there is none. If the call throws, for instance because another user holds the
            // camera, the result is 0.
            camera = Camera.open();
            if (camera != null) {
                Camera.Parameters camParam = camera.getParameters();
                if (camParam != null) {
                    List<Camera.Size> sizeList = camParam.getSupportedPictureSizes();
                    if (sizeList != null && sizeList.size() > 0) {
                        for (Camera.Size size : sizeList) {
                            // Each supported picture size gives width times height, and the
                            // largest wins, e.g. 4000 x 3000 beats 1920 x 1080 with 12,000,000.
                            int pixels = size.width * size.height;
                            if (pixels > maxPixels) {
                                maxPixels = pixels;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // Releasing in finally frees the camera for other users even when reading its
            // parameters fails.
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception e) {

                }
            }
        }
        return maxPixels;
    }

    static String getTotalMemory(Context context) {
        long totalMemoryKb = 0L;
        try (FileReader fr = new FileReader("/proc/meminfo");
             BufferedReader br = new BufferedReader(fr, 8192)) {
            // Reads only the first line, expected as "MemTotal:  3809640 kB". Cutting the last two
            // characters drops "kB", and the kB figure times 1024 gives bytes, e.g. 3,901,071,360.
            // Only IOException is caught, so a malformed line throws to the caller; the reader is
            // closed either way.
            String[] parts = br.readLine().split(":");
            String str = parts[1].substring(0, parts[1].length() - 2);
            totalMemoryKb = Long.valueOf(str.trim()).longValue();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The result is in bytes, unlike getFreeMemory's MiB. An IOException leaves the count at 0
        // and returns "0".
        return "" + totalMemoryKb * 1024;
    }

    static String getFreeMemory(Context context) {
        String freeMemory = "";
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long availBytes = memoryInfo.availMem;

            // availMem is in bytes and is reported in MiB, rounded down, e.g. 1,610,612,736 bytes
            // give "1536". Any failure leaves "".
            freeMemory = "" + availBytes / 1024L / 1024L;
        } catch (Exception e) {
        }

        return freeMemory;
    }

    /**
     * Reads the MAC address of wlan0 from sysfs and falls back to eth0. It uses two shell
     * commands, and both are started before either output is read.
     */
    private static String getWlanMacAddress() {
        try {
            Process wlan0Process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            Process eth0Process = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
            InputStreamReader ir = new InputStreamReader(wlan0Process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String macAddress = input.readLine();
            // A well-formed address such as "aa:bb:cc:dd:ee:ff" is six two-digit pairs and five
            // colons, 17 characters. Anything null, without a colon or of another length triggers
            // the eth0 fallback.
            if ((macAddress == null) || !macAddress.contains(":") || macAddress.length() != 17) {
                InputStreamReader ir1 = new InputStreamReader(eth0Process.getInputStream());
                LineNumberReader input1 = new LineNumberReader(ir1);
                macAddress = input1.readLine();
                // The eth0 value must pass the same checks, otherwise "" is returned rather than a
                // malformed string.
                if ((macAddress == null) || !macAddress.contains(":")) {
                    return "";
                }
                if (macAddress.length() != 17)
                    return "";
            }

            return macAddress;
        } catch (IOException e) {
            return "";
        }
    }

    static WifiInfo getWifiInfo(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return null;
            }

            // A device that does not support the Wi-Fi network type gives null here. The resulting
            // exception is caught and reported as null.
            NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // CONNECTING counts as connected, so the returned info may describe a link that is
            // still being set up.
            boolean wifiConnect = wifiNetwork.getState() == NetworkInfo.State.CONNECTED || wifiNetwork.getState() == NetworkInfo.State.CONNECTING;
            if (!wifiConnect) {
                return null;
            }

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
                return null;
            }
            return wifiManager.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    static String getMacAddress(Context context) {
        try {
            // Below Android 5.1 (API 22) the MAC address comes from WifiManager, and from 5.1 on
            // it is read from sysfs. A null WifiInfo throws and is caught as "".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    return "";
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                return wifiInfo.getMacAddress();
            } else {
                return getWlanMacAddress();
            }
        } catch (Exception e) {
            return "";
        }
    }

    static String getKernelVersion() {
        String kernelVersion = "";
        try {
            // Lines are appended without separators, and a read error keeps whatever was read up
            // to that point.
            FileInputStream is = new FileInputStream("/proc/version");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader read = new BufferedReader(isr, 8192);
            StringBuilder buffer = new StringBuilder();
            String line;
            try {
                while ((line = read.readLine()) != null) {
                    buffer.append(line);
                }
            } catch (IOException e) {

            } finally {
                try {
                    read.close();
                    is.close();
                } catch (IOException e) {
                }
            }

            try {
                if (!"".equals(buffer.toString())) {
                    // /proc/version reads like "Linux version 4.14.116 (...)", so this yields
                    // "4.14.116". If no space follows, substring throws and kernelVersion stays "".
                    int startIndex = buffer.indexOf("version ") + "version ".length();
                    String afterVersion = buffer.substring(startIndex);
                    int endIndex = afterVersion.indexOf(" ");
                    kernelVersion = afterVersion.substring(0, endIndex);
                }
            } catch (IndexOutOfBoundsException e1) {

            }
        } catch (Exception e2) {

        }

        return kernelVersion;
    }

    static String getSensorList(Context context) {
        try {
            // Builds JSON array text of sensor names in the order the platform lists them. Unlike
            // the other getters it returns null, not "", when anything fails, including a missing
            // sensor service.
            JSONArray sensorArray = new JSONArray();
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
            for (Sensor sensor : sensorList) {
                sensorArray.put(sensor.getName());
            }
            return sensorArray.toString();
        } catch (Exception e) {
            return null;
        }
    }

    static String getBasebandVersion() {
        String basebandVersion = "";
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection.
            // get(key, default) returns "no message" when the baseband property is unset, and any
            // reflection failure leaves "".
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Object object = systemPropertiesClass.newInstance();
            Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            Object[] params = new Object[]{"gsm.version.baseband", "no message"};
            basebandVersion = (String) getMethod.invoke(object, params);
        } catch (Exception e) {

        }
        return basebandVersion;
    }

    static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取用户设备名
     */
    static String getDevice() {
        return Build.DEVICE;
    }

    static String getScreenHeight(Context context) {
        // Pixel sizes follow the display metrics of the context's resources, which track the
        // current orientation, so height and width swap on rotation.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels + "";
    }

    static String getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels + "";
    }


    static boolean isProxyEnabled() {
        boolean isProxy = false;
        try {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return isProxy;
            }
            Iterator iterator = Collections.list(interfaces).iterator();
            while (iterator.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) iterator.next();
                // The device counts as proxied when an interface named tun0 or ppp0 is up and has
                // at least one address. The scan does not stop at the first match, and any failure
                // reports false.
                if ((networkInterface.isUp()) && (networkInterface.getInterfaceAddresses().size() != 0) && ("tun0".equals(networkInterface.getName()) || ("ppp0".equals(networkInterface.getName())))) {

                    isProxy = true;
                }
            }
        } catch (Exception e) {

        }
        return isProxy;
    }

    /**
     * Name and number of a phone picked from the phone book: [0] display name, [1] number; null
     * when the uri finds no row.
     */
    public static String[] getContactInfo(Context context, Uri uri) {
        // Exceptions from the query are not caught and reach the caller. A null cursor is allowed,
        // because try-with-resources skips closing a null resource, and the cursor is closed on
        // every path. Only the first row is read, and indexes 0 and 1 follow the projection order.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return new String[]{cursor.getString(0), cursor.getString(1)};
        }
    }
}
