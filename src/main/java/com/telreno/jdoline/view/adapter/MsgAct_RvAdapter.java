/*
 * Binds message rows that show each message's creation date and body text from MessageBean.
 */
package com.telreno.jdoline.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseRecyclerViewAdapter;
import com.telreno.jdoline.model.bean.MessageBean;
import com.telreno.jdoline.utils.FormatUtils;

import java.util.List;

public class MsgAct_RvAdapter extends BaseRecyclerViewAdapter<MessageBean, MsgAct_RvAdapter.MessagesViewHolder> {

  /**
   * Passes the context, item layout and message list to the base adapter unchanged.
   */
  public MsgAct_RvAdapter(Context mContext, int itemResId, List<MessageBean> datas) {
    super(mContext, itemResId, datas);
  }

  @Override
  protected MessagesViewHolder createViewHolder(@NonNull View itemView) {
    return new MessagesViewHolder(itemView);
  }

  @Override
  protected void bindItem(@NonNull MessagesViewHolder vh, int pos) {
    // A null time or body shows an empty line, not the text of the row this view showed before.
    if (getItem(pos).getCreateTime() != null) {
      // The pattern passed to FormatUtils keeps only the year, month and day.
      vh.createTimeView.setText(FormatUtils.formatDate(getItem(pos).getCreateTime(), "yyyy-MM-dd"));
    } else {
      vh.createTimeView.setText("");
    }
    if (getItem(pos).getMsgBody() != null) {
      vh.bodyView.setText(getItem(pos).getMsgBody());
    } else {
      vh.bodyView.setText("");
    }
  }

  /**
   * Holds the time and body views, looked up once per inflated row, so each rebind only sets text.
   */
  public class MessagesViewHolder extends RecyclerView.ViewHolder {
    TextView createTimeView;
    TextView bodyView;

    public MessagesViewHolder(View v) {
      super(v);
      createTimeView = v.findViewById(R.id.act_messages_item_time_tv);
      bodyView = v.findViewById(R.id.act_messages_item_body_tv);
    }
  }
}
