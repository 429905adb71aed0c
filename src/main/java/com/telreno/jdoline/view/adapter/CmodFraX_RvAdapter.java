/*
 * Binds commodity rows where the user picks an amount and a period, each from a minimum chip and a
 * maximum chip. The picked values are kept on the CommodityBean through setCheckedAmount and
 * setCheckedPeriod, so they survive view recycling, and each chip listener both writes the bean
 * and restyles its pair. Each row's choose button checks login first and then the bean's choose
 * flag, to decide between the login screen, the verify preview screen for that commodity and a
 * message dialog.
 */
package com.telreno.jdoline.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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

import java.util.List;

public class CmodFraX_RvAdapter extends BaseRecyclerViewAdapter<CommodityBean, CmodFraX_RvAdapter.CmodFraXViewHolder> {

  /**
   * Passes the context, item layout and commodity list to the base adapter unchanged.
   */
  public CmodFraX_RvAdapter(Context mContext, int itemResId, List<CommodityBean> datas) {
    super(mContext, itemResId, datas);
  }

  @Override
  protected CmodFraXViewHolder createViewHolder(@NonNull View itemView) {
    return new CmodFraXViewHolder(itemView);
  }

  @Override
  protected void bindItem(@NonNull CmodFraXViewHolder vh, int pos) {
    vh.nameView.setText(getItem(pos).getName());
    // The checked amount starts at the minimum; a choice made before the row was rebound after
    // scrolling is kept.
    vh.minAmountView.setText(context.getResources().getString(R.string.money_symbol) + " " + FormatUtils.formatDecimal(null, getItem(pos).getMinAmount().doubleValue()));
    // A checked amount of 0 counts as not yet picked; for example, a bean with min 500, max 1000
    // and checked 0 leaves here with checked 500, and the min chip is then styled as selected
    // below.
    if (getItem(pos).getCheckedAmount() == 0) {
      getItem(pos).setCheckedAmount(getItem(pos).getMinAmount());
    }
    // When the bounds are equal the max chip is hidden and only the min chip remains, so that
    // amount is the only choice.
    if (getItem(pos).getMinAmount().equals(getItem(pos).getMaxAmount())) {
      vh.maxAmountView.setVisibility(View.GONE);
    } else {
      vh.maxAmountView.setVisibility(View.VISIBLE);
      vh.maxAmountView.setText(context.getResources().getString(R.string.money_symbol) + " " + FormatUtils.formatDecimal(null, getItem(pos).getMaxAmount().doubleValue()));
      // The max chip starts in the unselected style; the chip of the checked value is styled
      // below, once the listeners are set.
      vh.maxAmountView.setBackground(context.getResources().getDrawable(R.drawable.commodity_item_period_amount_unable_shape));
      vh.maxAmountView.setTextColor(context.getResources().getColor(R.color.text_black));
    }
    // Each chip listener stores its bound on the bean, paints itself with a black fill and white
    // text, and resets the other chip to the unselected drawable and black text.
    vh.minAmountView.setOnClickListener(v -> {
      getItem(pos).setCheckedAmount(getItem(pos).getMinAmount());
      vh.minAmountView.setBackgroundColor(context.getResources().getColor(R.color.text_black));
      vh.minAmountView.setTextColor(context.getResources().getColor(R.color.text_white));
      vh.maxAmountView.setBackground(context.getResources().getDrawable(R.drawable.commodity_item_period_amount_unable_shape));
      vh.maxAmountView.setTextColor(context.getResources().getColor(R.color.text_black));
    });
    // Same as the min listener with the roles swapped; callOnClick below also triggers it when the
    // bean already holds the max amount.
    vh.maxAmountView.setOnClickListener(v -> {
      getItem(pos).setCheckedAmount(getItem(pos).getMaxAmount());
      vh.maxAmountView.setBackgroundColor(context.getResources().getColor(R.color.text_black));
      vh.maxAmountView.setTextColor(context.getResources().getColor(R.color.text_white));
      vh.minAmountView.setBackground(context.getResources().getDrawable(R.drawable.commodity_item_period_amount_unable_shape));
      vh.minAmountView.setTextColor(context.getResources().getColor(R.color.text_black));
    });
    // A recycled row may carry another item's chip styles; the checked chip's own listener
    // restyles both.
    (getItem(pos).getCheckedAmount() == getItem(pos).getMinAmount() ? vh.minAmountView : vh.maxAmountView).callOnClick();

    vh.minPeriodView.setText(getItem(pos).getMinPeriod() + " " + context.getResources().getString(R.string.days));
    // Periods follow the same rule: the minimum until another is chosen, max chip hidden when both
    // are equal.
    if (getItem(pos).getCheckedPeriod() == 0) {
      // A period of 0 counts as unpicked, so 0 with bounds 7 and 14 becomes 7.
      getItem(pos).setCheckedPeriod(getItem(pos).getMinPeriod());
    }
    if (getItem(pos).getMinPeriod() == getItem(pos).getMaxPeriod()) {
      vh.maxPeriodView.setVisibility(View.GONE);
    } else {
      vh.maxPeriodView.setVisibility(View.VISIBLE);
      vh.maxPeriodView.setText(getItem(pos).getMaxPeriod() + " " + context.getResources().getString(R.string.days));
      vh.maxPeriodView.setBackground(context.getResources().getDrawable(R.drawable.commodity_item_period_amount_unable_shape));
      vh.maxPeriodView.setTextColor(context.getResources().getColor(R.color.text_black));
    }
    // The period listeners mirror the amount ones: each stores its period on the bean and restyles
    // both period chips, and the selection call after them restyles a recycled row.
    vh.minPeriodView.setOnClickListener(v -> {
      getItem(pos).setCheckedPeriod(getItem(pos).getMinPeriod());
      vh.minPeriodView.setBackgroundColor(context.getResources().getColor(R.color.text_black));
      vh.minPeriodView.setTextColor(context.getResources().getColor(R.color.text_white));
      vh.maxPeriodView.setBackground(context.getResources().getDrawable(R.drawable.commodity_item_period_amount_unable_shape));
      vh.maxPeriodView.setTextColor(context.getResources().getColor(R.color.text_black));
    });
    vh.maxPeriodView.setOnClickListener(v -> {
      getItem(pos).setCheckedPeriod(getItem(pos).getMaxPeriod());
      vh.maxPeriodView.setBackgroundColor(context.getResources().getColor(R.color.text_black));
      vh.maxPeriodView.setTextColor(context.getResources().getColor(R.color.text_white));
      vh.minPeriodView.setBackground(context.getResources().getDrawable(R.drawable.commodity_item_period_amount_unable_shape));
      vh.minPeriodView.setTextColor(context.getResources().getColor(R.color.text_black));
    });
    (getItem(pos).getCheckedPeriod() == getItem(pos).getMinPeriod() ? vh.minPeriodView : vh.maxPeriodView).callOnClick();

    // The mark over the row is shown while the bean's choose flag is false and hidden once it is
    // true, which matches the choose button, since that button only opens verification for chosen
    // beans.
    if (!getItem(pos).isChoose()) {
      vh.selectedMark.setVisibility(View.VISIBLE);
    } else {
      vh.selectedMark.setVisibility(View.GONE);
    }
    // Login is checked first, so a user who is not logged in goes to the login screen whatever the
    // choose flag; a logged-in user with an unchosen commodity sees the uncompleted-info message.
    vh.chooseButton.setOnClickListener(v -> {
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
   * Caches the row's views, looked up once per inflated row, so bindItem can refill them on each
   * rebind.
   */
  public class CmodFraXViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    TextView minAmountView;
    TextView maxAmountView;
    TextView minPeriodView;
    TextView maxPeriodView;
    Button chooseButton;
    RelativeLayout selectedMark;

    public CmodFraXViewHolder(View v) {
      super(v);
      nameView = v.findViewById(R.id.f_commodity_item_name_tv);
      minAmountView = v.findViewById(R.id.f_commodity_item_peramount_min_tv);
      maxAmountView = v.findViewById(R.id.f_commodity_item_peramount_max_tv);
      minPeriodView = v.findViewById(R.id.f_commodity_item_perlimit_min_tv);
      maxPeriodView = v.findViewById(R.id.f_commodity_item_perlimit_max_tv);
      chooseButton = v.findViewById(R.id.f_commodity_item_choose_btn);
      selectedMark = v.findViewById(R.id.f_commodity_item_blur_layout);
    }
  }
}
