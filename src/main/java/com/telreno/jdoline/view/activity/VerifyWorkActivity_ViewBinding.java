/*
 * Links VerifyWorkActivity's five text fields to their layout views and sends clicks on the two
 * picker rows and the save button to the activity's onRlClick and onBtnClick. Each required lookup
 * fails when the view is missing. The three clickable views are kept in fields so that unbind can
 * detach their listeners after clearing the activity's fields. After unbind the binding is spent,
 * and a second call throws.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

public class VerifyWorkActivity_ViewBinding implements Unbinder {
    private VerifyWorkActivity target;

    /**
     * These references exist only so that unbind can remove the listeners; each anonymous listener
     * holds the activity as target.
     */
    private View jobTypeRlView;
    private View incomeRlView;
    private View saveBtnView;

    @UiThread
    public VerifyWorkActivity_ViewBinding(final VerifyWorkActivity target, View source) {
        this.target = target;

        View view;
        target.mBannerTv = Utils.findRequiredViewAsType(source, R.id.activity_verify_work_banner_tv, "field 'mBannerTv'", TextView.class);
        target.mJobTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_verify_work_jobType_tv, "field 'mJobTypeTv'", TextView.class);
        target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.activity_verify_work_month_income_tv, "field 'mIncomeTv'", TextView.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.activity_verify_work_name_et, "field 'mNameEt'", TextView.class);
        target.mTelEt = Utils.findRequiredViewAsType(source, R.id.activity_verify_work_tel_et, "field 'mTelEt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_verify_work_job_type_rl, "method 'onRlClick'");
        jobTypeRlView = view;
        // Butter Knife's debouncing listener ignores a rapid repeated click, so a double tap opens
        // one menu or starts one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRlClick(v);
            }
        });
        // Both rows call the same onRlClick, which tells them apart by the ID of the clicked view.
        view = Utils.findRequiredView(source, R.id.activity_verify_work_month_income_rl, "method 'onRlClick'");
        incomeRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRlClick(v);
            }
            });
        view = Utils.findRequiredView(source, R.id.activity_verify_work_save_btn, "method 'onBtnClick'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyWorkActivity target = this.target;
        // Calling unbind twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerTv = null;
        target.mJobTypeTv = null;
        target.mIncomeTv = null;
        target.mNameEt = null;
        target.mTelEt = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // keeps the released activity reachable through the listener.
        jobTypeRlView.setOnClickListener(null);
        jobTypeRlView = null;
        incomeRlView.setOnClickListener(null);
        incomeRlView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
