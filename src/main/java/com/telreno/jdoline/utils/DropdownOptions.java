package com.telreno.jdoline.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menus of the verify forms: each key (sent to the server) has one label (shown). A key or
 * label that is not in the list passes through unchanged.
 */
public class DropdownOptions {

    private static final Options MARITAL_STATUS = new Options(
            "SINGLE", "Single",
            "MARRIED", "Married",
            "WIDOWED", "Widowed",
            "SEPARATED", "Separated");

    private static final Options OCCUPATION = new Options(
            "EMPLOYEE", "Employee",
            "SELF_EMPLOYED", "Self-employed",
            "GOVERNMENT", "Government employee",
            "STUDENT", "Student",
            "OTHER", "Other");

    private static final Options INCOME_RANGE = new Options(
            "BELOW_10K", "Below 10,000",
            "10K_TO_20K", "10,000 - 20,000",
            "20K_TO_50K", "20,000 - 50,000",
            "ABOVE_50K", "Above 50,000");

    /**
     * Keys and labels in menu order.
     */
    public static class Options {
        private final List<String> keys = new ArrayList<>();
        private final List<String> labels = new ArrayList<>();

        /**
         * Takes key, label, key, label, ...
         */
        Options(String... keysAndLabels) {
            for (int i = 0; i < keysAndLabels.length; i += 2) {
                keys.add(keysAndLabels[i]);
                labels.add(keysAndLabels[i + 1]);
            }
        }

        public List<String> getLabels() {
            return labels;
        }

        public List<String> getAllLabels() {
            return labels;
        }

        String label(String key) {
            int i = keys.indexOf(key);
            return i < 0 ? key : labels.get(i);
        }

        String key(String label) {
            int i = labels.indexOf(label);
            return i < 0 ? label : keys.get(i);
        }
    }

    public static Options getMaritalStatusOptions(Context context) {
        return MARITAL_STATUS;
    }

    public static String getMaritalStatusLabel(Context context, String key) {
        return MARITAL_STATUS.label(key);
    }

    public static String getMaritalStatusKey(Context context, String label) {
        return MARITAL_STATUS.key(label);
    }

    public static Options getOccupationOptions(Context context) {
        return OCCUPATION;
    }

    public static String getOccupationLabel(Context context, String key) {
        return OCCUPATION.label(key);
    }

    public static String getOccupationKey(Context context, String label) {
        return OCCUPATION.key(label);
    }

    public static Options getIncomeRangeOptions(Context context) {
        return INCOME_RANGE;
    }

    public static String getIncomeRangeLabel(Context context, String key) {
        return INCOME_RANGE.label(key);
    }

    public static String getIncomeRangeKey(Context context, String label) {
        return INCOME_RANGE.key(label);
    }
}
