/*
 * Builds Android dialogs for the activities: plain message dialogs, a titled message dialog, an
 * accept/cancel confirmation and a list menu. Each factory returns the dialog without showing it,
 * so callers chain show() themselves. The AlertDialog variants share the accept button text, and
 * all but the titled one share the default title. The menu variant passes its list and item
 * listener to MenuTextDialog's builder.
 */
package com.telreno.jdoline.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseRecyclerViewAdapter;
import com.telreno.jdoline.view.weight.Dialog.MenuTextDialog;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class DialogHelper {

    /**
     * These marker subtypes of DialogInterface.OnClickListener add no methods. They let
     * createConfirmDialog's signature show which listener belongs to which button, so a variable
     * typed for one button cannot be passed for the other.
     */
    public interface NegativeClickListener extends DialogInterface.OnClickListener {
    }

    public interface PositiveClickListener extends DialogInterface.OnClickListener {
    }

    /**
     * The int overload takes a string resource id. A null listener still lets the accept button
     * close the dialog, because AlertDialog buttons dismiss by default.
     */
    public static Dialog createMessageDialog(Context context, int message) {
        return new AlertDialog.Builder(context)
            .setTitle(R.string.dialog_title_default)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_accept, null)
            .create();
    }

    public static Dialog createConfirmDialog(Context context,
                                             int message,
                                             @Nullable DialogHelper.PositiveClickListener positiveClickListener,
                                             @Nullable DialogHelper.NegativeClickListener negativeClickListener) {
        // Either listener may be null, and its button then only dismisses the dialog.
        return new AlertDialog.Builder(context)
            .setTitle(R.string.dialog_title_default)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_accept, positiveClickListener)
            .setNegativeButton(R.string.dialog_cancel, negativeClickListener)
            .create();
    }

    public static Dialog createMessageDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
            .setTitle(R.string.dialog_title_default)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_accept, null)
            .create();
    }

    public static Dialog createTitledDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_accept, null)
                .create();
    }

    /**
     * Callers in this document treat the position given to listener as an index into their own
     * list, which they build in the same order as data.
     */
    public static Dialog createMenuDialog(Context context, List<String> data, BaseRecyclerViewAdapter.OnItemClickListener listener) {
        return new MenuTextDialog.Builder(context)
                .datas(data)
                .setOnItemClickListener(listener)
                .build();
    }
}
