/*
 * Binds read-only commodity rows that show the name, the amount range and the period range as
 * text, each collapsed to one value when its bounds are equal. Row backgrounds alternate between
 * two fills by position unless the commodity is chosen. The whole row, not the button, takes the
 * tap that leads to login, the verify preview screen or a message dialog.
 */
package com.telreno.jdoline.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseRecyclerViewAdapter;
import com.telreno.jdoline.model.bean.CommodityBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.FormatUtils;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.view.activity.LoginActivity;
import com.telreno.jdoline.view.activity.VerifyPreviewActivity;

public class CmodFra_RvAdapter extends BaseRecyclerViewAdapter<CommodityBean, CmodFra_RvAdapter.CmodFraViewHolder> {

  @Override
  protected CmodFraViewHolder createViewHolder(@NonNull View itemView) {
    return new CmodFraViewHolder(itemView);
  }

  @Override
  protected void bindItem(@NonNull CmodFraViewHolder vh, int pos) {
    vh.nameView.setText(getItem(pos).getName());

    String amountText;
    // Equal bounds print one formatted amount; otherwise the min and max are formatted, trimmed
    // and joined by a bar, so 500 and 1000 read as the money symbol followed by 500 | 1000 in
    // FormatUtils' number format.
    if (getItem(pos).getMinAmount().equals(getItem(pos).getMaxAmount())) {
      amountText = context.getResources().getString(R.string.money_symbol) + " " + FormatUtils.formatDecimal(null, getItem(pos).getMinAmount());
    } else {
      amountText = context.getResources().getString(R.string.money_symbol) + " " + FormatUtils.formatDecimal(null, getItem(pos).getMinAmount().doubleValue()).trim() + " | " + FormatUtils.formatDecimal(null, getItem(pos).getMaxAmount()).trim();
    }
    vh.amountView.setText(amountText);
    String periodText;
    // Periods follow the same pattern without number formatting; for example, bounds 7 and 14 give
    // 7 | 14 followed by the days string.
    if (getItem(pos).getMinPeriod() == getItem(pos).getMaxPeriod()) {
      periodText = getItem(pos).getMinPeriod() + " " + context.getResources().getString(R.string.days);
    } else {
      periodText = getItem(pos).getMinPeriod() + " | " + getItem(pos).getMaxPeriod() + " " + context.getResources().getString(R.string.days);
    }
    vh.periodView.setText(periodText);

    // Unchosen rows alternate two fills; a chosen row is empty whichever its position.
    if (pos % 2 == 0) {
      // Chosen rows also get the second, lighter button text colour and unchosen rows the first.
      if (!getItem(pos).isChoose()) {
        vh.rootView.setBackground(context.getResources().getDrawable(R.drawable.commodity_item_shape_fill));
        vh.chooseButton.setTextColor(context.getResources().getColor(R.color.text_black_light));
      } else {
        vh.rootView.setBackground(context.getResources().getDrawable(R.drawable.commodity_item_shape_empty));
        vh.chooseButton.setTextColor(context.getResources().getColor(R.color.text_black_light2));
      }
    } else {
      if (getItem(pos).isChoose()) {
        vh.rootView.setBackground(context.getResources().getDrawable(R.drawable.commodity_item_shape_empty));
        vh.chooseButton.setTextColor(context.getResources().getColor(R.color.text_black_light2));
      } else {
        vh.rootView.setBackground(context.getResources().getDrawable(R.drawable.commodity_item_shape_fill_odd));
        vh.chooseButton.setTextColor(context.getResources().getColor(R.color.text_black_light));
      }
    }
    // Login is checked before the choose flag, so users who are not logged in always reach the
    // login screen first.
    vh.rootView.setOnClickListener(v -> {
      if (!CommonUtils.isLoggedIn()) {
        LoginActivity.NormalStart(context);
      } else {
        if (getItem(pos).isChoose()) {
          VerifyPreviewActivity.NormalStart(context, getItem(pos));
        } else {
          DialogHelper.createMessageDialog(context, R.string.uncompleted_info).show();
        }
      }
    });
  }

  /**
   * Only this package or subclasses can call it; it gives the base a null context, layout id 0 and
   * a null list.
   */
  protected CmodFra_RvAdapter() {
    super(null, 0, null);
  }

  /**
   * The root view is kept so bindItem can set the row background and the click listener on it.
   */
  public class CmodFraViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    TextView amountView;
    TextView periodView;
    Button chooseButton;
    View rootView;

    public CmodFraViewHolder(View v) {
      super(v);
      rootView = v;
      nameView = v.findViewById(R.id.f_commodity_item_name_tv);
      amountView = v.findViewById(R.id.f_commodity_item_amount_tv);
      periodView = v.findViewById(R.id.f_commodity_item_period_tv);
      chooseButton = v.findViewById(R.id.f_commodity_item_btn);
    }
  }
}
