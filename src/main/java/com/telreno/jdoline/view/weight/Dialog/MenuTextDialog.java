/*
 * Shows a vertical list of strings in a dialog, one row per entry of the list given to the
 * builder, using MenuDia_RvAdapter with the item_pop_text row layout. The Builder collects the
 * context, the data and an optional item-click listener. build() hands the Builder to the private
 * constructor, which copies the values and builds the list at once. Tapping any row forwards the
 * holder and position to the caller's listener, if one is set, and then dismisses the dialog, so
 * every selection closes the menu.
 */
package com.telreno.jdoline.view.weight.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseRecyclerViewAdapter;
import com.telreno.jdoline.view.adapter.MenuDia_RvAdapter;

import java.util.List;

/**
 * 基于RecyclerView的文字菜单弹窗
 */

public class MenuTextDialog extends Dialog {
    private Context mContext;
    private ViewGroup mViewGroup;//组件布局
    private boolean mAttachToRoot;
    private List<String> mDatas;//显示的内容数据
    private BaseRecyclerViewAdapter.OnItemClickListener mOnRvItemClickListener;//recycleview 点击监听
    //自定义一个监听对象，监听对话框中按键事件
    private DialogInterface.OnClickListener onClickListener;

    /**
     * Fields are copied before initView because the adapter is created there from mDatas. A list
     * passed to the builder after build() is not seen by this dialog.
     */
    private MenuTextDialog(Builder builder){
        super(builder.context);
        mContext = builder.context;
        mDatas=builder.datas;
        mViewGroup = builder.viewGroup;
        mAttachToRoot = builder.attachToRoot;
        mOnRvItemClickListener=builder.onRvItemClickListener;
        initView();

    }
    //拿到builder去对外新建弹出窗构建器
    public static Builder builder(Context context){
        return new Builder(context);
    }

    //初始化弹出菜单
    private void initView(){
        View layout= LayoutInflater.from(mContext).inflate(R.layout.popup_menu_textview,null);
        this.setContentView(layout);

        //初始化RecyclerView
        RecyclerView rv=layout.findViewById(R.id.popup_recycleview);
        //设置布局管理器
        LinearLayoutManager llm=new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        //创建Adapter
        MenuDia_RvAdapter menuDia_rvAdapter = new MenuDia_RvAdapter(mContext, R.layout.item_pop_text,mDatas);
        rv.setAdapter(menuDia_rvAdapter);
        //添加点击事件
        menuDia_rvAdapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void itemClick(RecyclerView.ViewHolder holder, int position) {
                //由外部定义
                if(mOnRvItemClickListener!=null){
                    // The holder and position are passed through unchanged from the adapter's
                    // callback.
                    mOnRvItemClickListener.itemClick(holder, position);
                }
                //不管点击那个都要返回的
                MenuTextDialog.this.dismiss();
            }
        });

    }

    public static final class Builder{
        private Context context;
        private ViewGroup viewGroup;
        private boolean attachToRoot = false;
        private List<String> datas;
        private BaseRecyclerViewAdapter.OnItemClickListener onRvItemClickListener;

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

        public MenuTextDialog build() {
            return new MenuTextDialog(this);
        }

        //设置RecyclerView的 Adapter数据
        public Builder datas(List<String> mDatas) {
            // The list reference is stored as given. It becomes the adapter's data only when
            // build() runs.
            this.datas = mDatas;
            return this;
        }

        //recycle点击事件
        public Builder setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener mOnRvItemClickListener){
            // This listener is optional: when it is null, a tap only dismisses the dialog.
            this.onRvItemClickListener=mOnRvItemClickListener;
            return this;
        }

    }

}
