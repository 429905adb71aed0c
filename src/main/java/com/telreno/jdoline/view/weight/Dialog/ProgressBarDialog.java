/*
 * Shows a progress-bar dialog that can close itself after a set time. The Builder sets
 * cancelability and a display period in milliseconds. The constructor inflates the layout and
 * creates a DelayTimer for this dialog. show() starts that timer when the period is positive, and
 * the timer's tick callback calls dismiss(). dismiss() cancels the timer under the same condition,
 * so a period of 0 leaves the dialog open until it is dismissed or cancelled some other way.
 */
package com.telreno.jdoline.view.weight.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telreno.jdoline.R;
import com.telreno.jdoline.timer.DelayTimer;

/**
 * 自定义一个加载进度条
 */
public class ProgressBarDialog extends Dialog {
    private Context mContext;
    private DelayTimer mRxTimer;//自定义的延时计时器
    /**
     * The period is in milliseconds. A value of 0 or less means no timer is used.
     */
    private long mShow_period;//dialog的显示时间
    private ViewGroup mViewGroup;//组件布局
    private boolean mAttachToRoot;
    private boolean bIsCancelable;//设置该对话框是否可取消，就是点击Dialog以外的地方是否Dialog会消失

    private ProgressBarDialog(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        mViewGroup = builder.viewGroup;
        mAttachToRoot = builder.attachToRoot;
        bIsCancelable = builder.isCancelable;
        mShow_period = builder.show_period;
        // There is one timer per dialog, started on each show() and cancelled on each dismiss()
        // when the period is positive.
        mRxTimer = new DelayTimer();
        initView();
    }

    //拿到builder去对外新建弹出窗构建器
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_alertdialog_progressbar, null);//加载进度条的布局

        //设置为自己加载的布局即可
        this.setContentView(view);//显示整个dialog布局
        this.setCancelable(bIsCancelable); //是否在获得焦点的时候 点击外部就取消dialog

    }

    @Override
    public void dismiss() {
        // The timer is cancelled after the window closes. This runs both for a manual dismissal
        // and when the tick callback calls dismiss().
        super.dismiss();
        if (mShow_period > 0) {
            mRxTimer.cancel();//关闭计时器
        }
    }

    @Override
    public void show() {
        super.show();
        if (mShow_period > 0) {
            //通过计时器控制该进度条窗
            mRxTimer.start(mShow_period, new DelayTimer.Listener() {
                @Override
                public void onTick(long number) {
                    dismiss();
                }
            });
        }
    }

    public static final class Builder {
        private Context context;
        private ViewGroup viewGroup;
        private boolean attachToRoot = false;
        private boolean isCancelable = true;//设置该对话框是否可取消
        /**
         * The period is 0 by default, so a dialog closes on its own only if show_period() is given
         * a positive value.
         */
        private long show_period = 0;  //设置dialog显示时间

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder root(ViewGroup viewGroup) {
            // A null argument leaves the root unset and still returns the builder.
            if (viewGroup == null) return this;
            this.viewGroup = viewGroup;
            return this;
        }

        public Builder attatchToRoot(boolean attachToRoot) {
            this.attachToRoot = attachToRoot;
            return this;
        }

        //设置dialog显示的时间
        public Builder show_period(long millis) {
            this.show_period = millis;
            return this;
        }

        //设置该对话框是否可以被取消
        public Builder isCancel(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        //构建一个dialog
        public ProgressBarDialog build() {
            return new ProgressBarDialog(this);
        }


    }
}
