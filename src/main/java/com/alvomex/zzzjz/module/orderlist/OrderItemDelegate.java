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
 * One order row. Its button pays an unpaid order (status 10) or confirms receipt of a paid or shipped one;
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

  /**
   * The order's status in words (10 unpaid, 20 paid, 30 shipped, 40 received) and its button: pay when unpaid,
   * confirm receipt when paid or shipped, none once received.
   */
  public static void showStatus(Order order, TextView statusView, TextView button) {
    int status = order.getStatus();
    statusView.setText(status == 10 ? R.string.order_status_unpaid : status == 30 ? R.string.order_status_shipped
        : status == 40 ? R.string.order_status_received : R.string.order_status_paid);
    button.setText(status == 10 ? R.string.order_button_pay : R.string.order_button_confirm_receipt);
    button.setVisibility(status == 40 ? View.GONE : View.VISIBLE);
  }

  @Override public void convert(ViewHolder holder, int position, List list) {
    Order order = (Order) list.get(position);
    TextView numberView = holder.getView(R.id.template_orderlist_number);
    TextView amountView = holder.getView(R.id.template_orderlist_amount);
    TextView statusView = holder.getView(R.id.template_orderlist_status);
    TextView button = holder.getView(R.id.template_orderlist_button);
    numberView.setText(context.getString(R.string.order_number, order.getOrderNumber()));
    amountView.setText(context.getString(R.string.order_amount, order.getAmount()));
    showStatus(order, statusView, button);
    button.setTag(position);
    button.setOnClickListener(listener);
  }
}
