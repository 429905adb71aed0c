/*
 * Binds a list of plain strings as tappable labels, one per row.
 */
package com.telreno.jdoline.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseRecyclerViewAdapter;

import java.util.List;

public class MenuDia_RvAdapter extends BaseRecyclerViewAdapter<String, MenuDia_RvAdapter.MenuDiaViewHolder> {

  public MenuDia_RvAdapter(Context mContext, int itemResId, List<String> items) {
    super(mContext, itemResId, items);
  }

  @Override
  protected MenuDiaViewHolder createViewHolder(@NonNull View itemView) {
    return new MenuDiaViewHolder(itemView);
  }

  @Override
  protected void bindItem(@NonNull MenuDiaViewHolder vh, int pos) {
    vh.labelView.setText(getItem(pos));
    // The listener sits on the label, so a tap reports this holder and position to
    // itemClickListener; when no listener is set the tap does nothing.
    vh.labelView.setOnClickListener(v -> {
      if (itemClickListener != null) {
        itemClickListener.itemClick(vh, pos);
      }
    });
  }

  /**
   * Holds only the label view, looked up once when the row is inflated.
   */
  public class MenuDiaViewHolder extends RecyclerView.ViewHolder {
    TextView labelView;

    public MenuDiaViewHolder(View v) {
      super(v);
      labelView = v.findViewById(R.id.dia_menu_item_label);
    }
  }
}
