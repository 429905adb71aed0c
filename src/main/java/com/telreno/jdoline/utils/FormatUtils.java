package com.telreno.jdoline.utils;

import android.content.Context;
import android.util.Base64;

import com.telreno.jdoline.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text formats for amounts, dates and header values. The server sends times as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class FormatUtils {

    public static String encodeBase64(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }

    /**
     * A null pattern means "#,##0.##", e.g. 12500.5 gives "12,500.5".
     */
    public static String formatDecimal(String pattern, double value) {
        return new DecimalFormat(pattern == null ? "#,##0.##" : pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
    }

    /**
     * A server time in the given pattern; any other text (or null) comes back unchanged.
     */
    public static String formatDate(String serverTime, String pattern) {
        return reformat(serverTime, "yyyy-MM-dd HH:mm:ss", pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * The money symbol, a space and the amount, e.g. "PHP 1,200".
     */
    public static String formatAmount(Context context, double amount) {
        return context.getString(R.string.money_symbol) + " " + formatDecimal(null, amount);
    }

    /**
     * A due date, "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd", in the given pattern; other text comes
     * back unchanged.
     */
    public static String convertDateFormat(String date, String pattern) {
        // Parsing stops after the date part, so both forms read the same.
        return reformat(date, "yyyy-MM-dd", pattern);
    }

    private static String reformat(String text, String from, String to) {
        try {
            return formatDate(new SimpleDateFormat(from, Locale.ENGLISH).parse(text), to);
        } catch (ParseException e) {
            return text;
        }
    }
}
