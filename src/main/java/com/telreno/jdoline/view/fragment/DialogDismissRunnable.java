/*
 * Runnable that dismisses a dialog and then asks the LoanSubmittedFragment to submit its loan, in
 * that order.
 */
package com.telreno.jdoline.view.fragment;

import android.content.DialogInterface;

class DialogDismissRunnable implements Runnable{
    final LoanSubmittedFragment fragment;
    final DialogInterface dialog;

    DialogDismissRunnable(LoanSubmittedFragment f, DialogInterface dialog){
        fragment = f;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.dismiss();
        fragment.submitLoan();
    }
}
