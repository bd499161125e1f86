package com.alvomex.zzzjz.module.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.view.view.BaseRecycleAdapter;
import com.alvomex.zzzjz.view.view.ViewHolder;

import java.util.List;

/**
 * One order row. Its button pays an unpaid order (status 10) or confirms receipt of any other;
 * the button carries the row position as its tag for the click listener.
 */
public class OrderItemDelegate extends BaseRecycleAdapter {
  private Context context;
  private View.OnClickListener listener;

  public OrderItemDelegate(Context context, View.OnClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override public int getLayoutId() {
    return R.layout.template_orderlist;
  }

  @Override public void convert(ViewHolder holder, int position, List list) {
    Order order = (Order) list.get(position);
    boolean unpaid = order.getStatus() == 10;
    TextView numberView = holder.getView(R.id.template_orderlist_number);
    TextView amountView = holder.getView(R.id.template_orderlist_amount);
    TextView statusView = holder.getView(R.id.template_orderlist_status);
    TextView button = holder.getView(R.id.template_orderlist_button);
    numberView.setText(context.getString(R.string.order_number, order.getOrderNumber()));
    amountView.setText(context.getString(R.string.order_amount, order.getAmount()));
    statusView.setText(unpaid ? R.string.order_status_unpaid : R.string.order_status_paid);
    button.setText(unpaid ? R.string.order_button_pay : R.string.order_button_confirm_receipt);
    button.setTag(position);
    button.setOnClickListener(listener);
  }
}
