/*
 * Builds a modal dialog that places a caller-supplied layout inside the shared dialog_input frame,
 * which has confirm and cancel buttons. Callers get a Builder from builder(context), set the
 * layout id, cancelability and optional listeners, then call build(). The private constructor
 * copies those values and at once inflates and wires the view. Each button first calls its
 * listener, if one was set, passing this dialog, and then dismisses it.
 */
package com.telreno.jdoline.view.weight.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.telreno.jdoline.R;

public class CustomViewDialog extends Dialog {
    private Context mContext;
    private int mCustomViewId;//需要加载的弹窗自定义布局，参数传递
    private boolean bIsCancelable;//设置该对话框是否可取消，就是点击DIalog以外的地方是否Dialog会消失
    //监听回调的对象
    private PositiveListener mPositiveListener;
    private NegativeListener mNegativeListener;
    //初始化弹窗
    private CustomViewDialog(Builder builder) {
        super(builder.context);
        mContext =builder.context;
        bIsCancelable=builder.isCancelable;
        mCustomViewId=builder.customViewId;
        mPositiveListener=builder.positiveListener;
        mNegativeListener=builder.negativeListener;
        initView();

    }
    //对外调用，创建dialog的建造者
    public static Builder builder(Context context){
        return new Builder(context);
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        // mCustomViewId comes straight from the builder and is 0 unless customViewId() was called,
        // so callers need to set it before build().
        View customView = LayoutInflater.from(mContext).inflate(mCustomViewId, null);


        RelativeLayout contentView= rootView.findViewById(R.id.dialog_content_view);
        contentView.addView(customView);//装载要显示的自定义布局




        Button positiveButton = rootView.findViewById(R.id.dialog_button_confirm);
        // Inside the lambda, this is the dialog, so the listener receives it as the
        // DialogInterface. The listener runs before dismiss, so it can still read the dialog's
        // views.
        positiveButton.setOnClickListener(v -> {
            if (mPositiveListener != null) mPositiveListener.onClick(this);
            dismiss();//关闭的是该dialog
        });


        Button negativeButton = rootView.findViewById(R.id.dialog_button_cancel);
        negativeButton.setOnClickListener(v -> {
            if (mNegativeListener != null) mNegativeListener.onClick(this);
            dismiss();
        });


        //设置为自己加载的布局即可
        this.setContentView(rootView);//显示整个dialog布局
        // With the builder default of true, the back key can close the dialog without either
        // listener being called, since the listeners are attached only to the two buttons.
        this.setCancelable(bIsCancelable); //是否在获得焦点的时候 点击外部就取消dialog

    }

//确定按钮事件
    public interface PositiveListener{public void onClick(DialogInterface dialog);}
//取消按钮事件
    public interface NegativeListener{public void onClick(DialogInterface dialog);}





    //内部静态类，主要是为了构筑自定义的dialog
    public static final class Builder{
        private Context context;//本质上是个上下文
        private int customViewId;//自定义的布局
        private boolean isCancelable=true;//设置该对话框是否可取消
        private PositiveListener positiveListener;//确定按钮回调
        private NegativeListener negativeListener;//取消按钮回调

        public Builder(@NonNull Context context){
            this.context = context;
        }

        //创建一个自定义弹窗
        public CustomViewDialog build(){
            // The builder passes itself so the constructor can read all its fields at once. Each
            // call creates a new dialog with its own inflated views.
            return new CustomViewDialog(this);//传递当前类，获取构造器里的对象
        }
        //配置自定义弹窗布局
        public Builder customViewId(int customViewId){
            this.customViewId = customViewId;
            return this;//构造器再传递回来
        }
        //设置该对话框是否可取消
        public Builder isCancelable(boolean isCancelable){
            this.isCancelable = isCancelable;
            return this;//构造器再传递回来
        }
        //弹出弹窗后的取消事件回调方法
        public Builder negativeListener(NegativeListener negativeListener){
            this.negativeListener = negativeListener;
            return this;//构造器再传递回来
        }
        //弹出弹窗后的确定事件回调方法
        public Builder positiveListener(PositiveListener positiveListener){
            this.positiveListener = positiveListener;
            return this;//构造器再传递回来
        }
        
    }
}
