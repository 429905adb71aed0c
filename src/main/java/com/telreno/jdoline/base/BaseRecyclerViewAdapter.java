/*
 * Generic adapter base that inflates one layout for every row and leaves binding to subclasses.
 * onCreateViewHolder inflates layoutId and passes the view to createViewHolder, and
 * onBindViewHolder forwards to bindItem. The item count and getItem both read the list given to
 * the constructor.
 */
package com.telreno.jdoline.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, R extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<R> {

    protected Context context;

    private int layoutId;
    private List<T> items;

    /**
     * Only stored here; subclasses decide when to invoke it.
     */
    protected OnItemClickListener itemClickListener;

    public BaseRecyclerViewAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        // The list is kept by reference, not copied, so the caller's later changes show up here
        // once the adapter is notified.
        this.items = items;
    }

    abstract protected void bindItem(@NonNull R holder, int position);

    abstract protected R createViewHolder(@NonNull View view);

    protected T getItem(int position) {
        return items.get(position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull R holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public R onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses layoutId; attachToRoot false lets
        // RecyclerView attach the row itself.
        return createViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public interface OnItemClickListener {
        void itemClick(RecyclerView.ViewHolder holder, int position);
    }
}
