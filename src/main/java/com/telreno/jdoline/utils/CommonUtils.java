package com.telreno.jdoline.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telreno.jdoline.di.network.NetworkModule;
import com.telreno.jdoline.utils.event.NoInfoEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

/**
 * Static helpers: language, login state and header values, events, input checks, the date
 * picker and photo compression.
 */
public class CommonUtils {

    /**
     * Receives the picked date (midnight, local time) and the picker view.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Returns a context whose resources use the given language.
     */
    public static Context applyLanguage(Context context, String language) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return context.createConfigurationContext(config);
    }

    public static String getReferrer() {
        return SharedPrefsUtils.getString("INSTALL_REFERRER", "");
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(LitePalApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLoginToken() {
        return SharedPrefsUtils.getString("LOGIN_TOKEN", "");
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getLoginToken());
    }

    public static void postEvent(NoInfoEvent.Event event) {
        EventBus.getDefault().post(event);
    }

    /**
     * True if any view's text is empty or only blanks.
     */
    public static boolean anyTextEmpty(TextView... views) {
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any string is null, empty or only blanks.
     */
    public static boolean anyStringEmpty(String... values) {
        for (String value : values) {
            if (value == null || TextUtils.isEmpty(value.trim())) {
                return true;
            }
        }
        return false;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Platform date picker opened on today's date.
     */
    public static void showBirthdayPicker(Activity activity, OnTimeSelectListener listener) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            listener.onTimeSelect(picked.getTime(), view);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static int getCompressQuality(File file) {
        // JPEG quality by file size: above 2 MB 50, above 1 MB 70, above 300 KB 85, else 100.
        long size = file.length();
        if (size > 2 * 1024 * 1024) return 50;
        if (size > 1024 * 1024) return 70;
        if (size > 300 * 1024) return 85;
        return 100;
    }

    /**
     * Writes src to dst as a JPEG of the given quality; false if src can't be decoded or dst
     * written.
     */
    public static boolean compressImage(File src, File dst, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath());
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(dst)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * The loan agreement page on the server.
     */
    public static String buildContractUrl(String contractNo) {
        return NetworkModule.baseUrl() + "/contract?contractNo=" + Uri.encode(contractNo);
    }
}
