/*
 * Binds loan history rows that show the creation date, amount, period and status, and opens the
 * loan detail screen with the row's bean when a row is tapped.
 */
package com.telreno.jdoline.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseRecyclerViewAdapter;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;
import com.telreno.jdoline.utils.FormatUtils;
import com.telreno.jdoline.view.activity.MyLoans_DetailActivity;

import java.util.List;

public class MyLoansAct_RvAdapter extends BaseRecyclerViewAdapter<LatestLoanStatusBean, MyLoansAct_RvAdapter.MyLoansViewHolder> {

  public MyLoansAct_RvAdapter(Context mContext, int itemResId, List<LatestLoanStatusBean> datas) {
    super(mContext, itemResId, datas);
    // The context field is set again from the argument; the resource lookups and the detail start
    // below use it.
    this.context = mContext;
  }

  @Override
  protected MyLoansViewHolder createViewHolder(@NonNull View itemView) {
    return new MyLoansViewHolder(itemView);
  }

  @Override
  protected void bindItem(@NonNull MyLoansViewHolder vh, int pos) {
    vh.createTimeView.setText(FormatUtils.formatDate(getItem(pos).getCreateTime(), "yyyy-MM-dd"));
    // The money symbol is joined to String.valueOf of the amount with no space, unlike the
    // commodity rows.
    vh.amountView.setText(context.getResources().getString(R.string.money_symbol) + String.valueOf(getItem(pos).getAmount()));
    // Likewise, the period number runs straight into the days string.
    vh.periodView.setText(getItem(pos).getPeriod() + context.getResources().getString(R.string.days));
    vh.statusView.setText(getItem(pos).getStatus());
    vh.rootView.setOnClickListener(v -> {
      MyLoans_DetailActivity.normalStart(context, getItem(pos));
    });
  }

  /**
   * The root view is kept for the click listener; the four text views are looked up once per
   * inflated row.
   */
  public class MyLoansViewHolder extends RecyclerView.ViewHolder {
    TextView createTimeView;
    TextView amountView;
    TextView periodView;
    TextView statusView;
    View rootView;

    public MyLoansViewHolder(View v) {
      super(v);
      rootView = v;
      createTimeView = v.findViewById(R.id.act_myloans_item_createtime_tv);
      amountView = v.findViewById(R.id.act_myloans_item_amount_tv);
      periodView = v.findViewById(R.id.act_myloans_item_period_tv);
      statusView = v.findViewById(R.id.act_myloans_item_status_tv);
    }
  }
}
