/*
 * Reads telephony, connectivity and package details for the calling app and device. Each method
 * queries a platform service through the given Context and returns an empty string or false when
 * the service or data is missing. getAppSignature hashes the app's first signing certificate and
 * hands the digest to bytesToHex for formatting. The methods share no state and can be called in
 * any order.
 */
package com.telreno.jdoline.utils.device_info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class NetworkInfoUtils {

    /**
     * 获取签名
     */
    @SuppressLint("WrongConstant")
    static String getAppSignature(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();

            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }

            // Only the first signer is used. A missing or empty signature array throws here, and
            // the outer catch turns that into "".
            byte[] cert = packageInfo.signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory certificateFactory;
            try {
                certificateFactory = CertificateFactory.getInstance("X509");
            } catch (CertificateException e) {
                return "";
            }

            X509Certificate certificate;
            try {
                // The raw signature bytes are parsed as an X.509 certificate, and its encoded form
                // is what gets hashed below.
                certificate = (X509Certificate) certificateFactory.generateCertificate(input);
            } catch (CertificateException e) {
                return "";
            }

            String hexString = null;
            try {
                // A SHA-1 digest is 20 bytes, so the result reads like "3A:0F:...:C2": 40 hex
                // digits plus 19 colons, 59 characters in all.
                hexString = bytesToHex(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
            } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
                return "";
            }
            return hexString;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Formats the bytes as uppercase two-digit hex separated by colons, e.g. {0x0A, (byte) 0xFF}
     * gives "0A:FF". An empty array gives "".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(2 * bytes.length);
        int i = 0;
        while (true) {
            if (i >= bytes.length) {
                return builder.toString();
            }
            // toHexString sign-extends negative bytes, so (byte) 0xFF yields "ffffffff" and
            // keeping the last two digits gives "ff". A single digit such as "a" is padded to
            // "0a".
            String hex = Integer.toHexString(bytes[i]);
            int length = hex.length();
            if (length == 1) {
                hex = "0" + hex;
            }
            if (length > 2) {
                hex = hex.substring(length - 2, length);
            }

            builder.append(hex.toUpperCase());
            // A colon follows every byte except the last.
            if (i < -1 + bytes.length) {
                builder.append(':');
            }

            i++;
        }
    }

    /**
     * 当前注册的网络运营商的MCCMNC
     */
    static String getNetworkOperator(Context context) {
        String networkOperator = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the result stays "". The value describes the network the
        // phone is registered on, so it can differ from getSimOperator while roaming.
        if (telephonyManager != null) {
            networkOperator = telephonyManager.getNetworkOperator();
        }

        return networkOperator;
    }

    /**
     * 当前注册的网络运营商国家(ISO国家码)
     */
    static String getNetworkCountryIso(Context context) {
        String networkCountryIso = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            networkCountryIso = telephonyManager.getNetworkCountryIso();
        }

        return networkCountryIso;
    }

    static String getNetworkType(Context context) {
        String networkType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // "" comes back both when the service is missing and when no active network is connected.
        if (connectivityManager == null) {
            return networkType;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (!connected) {
            return networkType;
        }

        // Only mobile and Wi-Fi get their own label. Ethernet, Bluetooth, VPN and every other
        // connection type report "OTHER".
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                networkType = "MOBILE";
                break;
            case ConnectivityManager.TYPE_WIFI:
                networkType = "WIFI";
                break;
            default:
                networkType = "OTHER";
                break;
        }

        return networkType;
    }

    static String getSimCountryIso(Context context) {
        String simCountryIso = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The country code belongs to the SIM's provider, while getNetworkCountryIso gives the
        // country of the network in use. "" is returned without a telephony service.
        if (telephonyManager != null) {
            simCountryIso = telephonyManager.getSimCountryIso();
        }

        return simCountryIso;
    }

    static String getSimOperator(Context context) {
        String simOperator = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Gives the MCC and MNC of the SIM's provider, as opposed to getNetworkOperator, which
        // gives the registered network. The two differ while roaming.
        if (telephonyManager != null) {
            simOperator = telephonyManager.getSimOperator();
        }

        return simOperator;
    }

    /**
     * SIM卡的运营商名字
     */
    static String getSimOperatorName(Context context) {
        String simOperatorName = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            simOperatorName = telephonyManager.getSimOperatorName();
        }

        return simOperatorName;
    }


    /**
     * 是否debug模式
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            // The debuggable manifest setting, which debug builds turn on, sets FLAG_DEBUGGABLE.
            // Any failure reports false.
            debuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }

    /**
     * 是否处于漫游状态
     */
    static boolean isRoaming(Context context) {
        boolean isNetworkRoaming = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return isNetworkRoaming;
            }
            // False is returned both when telephony is unavailable and when the query throws, so
            // false does not prove the device is on its home network.
            isNetworkRoaming = telephonyManager.isNetworkRoaming();
        } catch (Exception e) {
        }
        return isNetworkRoaming;
    }
}
