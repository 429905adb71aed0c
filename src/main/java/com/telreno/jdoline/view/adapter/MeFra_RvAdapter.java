/*
 * Binds menu-style rows with a title and an icon from CommonItem beans, shading odd positions with
 * the fill shape and even ones with the empty shape. Taps are forwarded to the base class's
 * itemClickListener with the holder and position, and are ignored when no listener is set.
 */
package com.telreno.jdoline.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseRecyclerViewAdapter;
import com.telreno.jdoline.view.weight.CommonItem;

public class MeFra_RvAdapter extends BaseRecyclerViewAdapter<CommonItem, MeFra_RvAdapter.MeFraViewHolder> {

  @Override
  protected MeFraViewHolder createViewHolder(@NonNull View itemView) {
    return new MeFraViewHolder(itemView);
  }

  @Override
  protected void bindItem(@NonNull MeFraViewHolder vh, int pos) {
    vh.titleView.setText(getItem(pos).getItemTitle());
    vh.iconView.setImageResource(getItem(pos).getIconId());
    if (pos % 2 != 0) {
      vh.rootView.setBackground(context.getResources().getDrawable(R.drawable.common_item_shape_fill));
    } else {
      vh.rootView.setBackground(context.getResources().getDrawable(R.drawable.common_item_shape_empty));
    }
    vh.rootView.setOnClickListener(v -> {
      if (itemClickListener != null) {
        itemClickListener.itemClick(vh, pos);
      }
    });
  }

  /**
   * Gives the base a null context, layout id 0 and a null list; only this package or subclasses
   * can call it.
   */
  protected MeFra_RvAdapter() {
    super(null, 0, null);
  }

  public class MeFraViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    ImageView iconView;
    View rootView;

    public MeFraViewHolder(View v) {
      super(v);
      this.rootView = v;
      titleView = v.findViewById(R.id.common_item_title_tv);
      iconView = v.findViewById(R.id.common_item_icon_iv);
    }
  }
}
