/*
 * Shows a paged list of the user's orders and lets the user pay a pending order (status 10) with
 * WeChat or Alipay, confirm receipt of any other order, or open an order's detail screen. onCreate
 * builds the presenter, which hands itself back through setPresenter, and then loads page pageNo;
 * the presenter answers through showOrderList. A payment runs from the row button through
 * PayTypeDialog, requestPrePay and showPrePayInfo. Then either the Alipay thread or
 * PayResultReceiver sends MSG_PAY_SUCCESS to WeakHandler, which calls payOrder, and the presenter
 * replies with onOrderPaid or onPayError. These callbacks share list, clickedPosition,
 * selectedIndex and payType.
 */
package com.alvomex.zzzjz.module.orderlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alvomex.photo.R;
import com.alvomex.photo.view.view.recycleview.swipetoloadlayout.LoadMoreListener;
import com.alvomex.photo.view.view.recycleview.swipetoloadlayout.SwipeToLoadLayout;
import com.alvomex.app.base.BaseActivity;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.order.OrderListBean;
import com.alvomex.zzzjz.bean.pay.PayResult;
import com.alvomex.zzzjz.bean.pay.PrePayInfoBean;
import com.alvomex.zzzjz.bean.pay.WechatPayParameter;
import com.alvomex.zzzjz.dialog.LoadingDialog;
import com.alvomex.zzzjz.dialog.PayTypeDialog;
import com.alvomex.zzzjz.dialog.TextConfirmDialog;
import com.alvomex.photo.module.orderdetail.OrderDetailActivity;
import com.alvomex.zzzjz.module.pay.PaySuccessActivity;
import com.alvomex.zzzjz.utils.DialogUtils;
import com.alvomex.zzzjz.utils.ToastUtils;
import com.alvomex.zzzjz.view.view.CommonAdapter;
import com.alvomex.zzzjz.view.view.ItemClickListeners;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 历史订单Activity
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener, OrderListContract.OrderListView,
    LoadMoreListener {
  private static final String TAG = "订单列表";

  /**
   * Result code the detail screen returns when its order changed; onActivityResult then replaces
   * row selectedIndex with the order in the "order" extra.
   */
  public static final int RESULT_ORDER_CHANGED = 3;

  private static final int REQUEST_ORDER_DETAIL = 19;
  /**
   * Message code that both the Alipay thread and PayResultReceiver send to WeakHandler;
   * WeakHandler then asks the server for the clicked order's status.
   */
  private static final int MSG_PAY_SUCCESS = 2;
  private List<Order> list = new ArrayList<>();
  private SwipeToLoadLayout swipeToLoadLayout;
  private OrderListContract.Presenter presenter;
  private RecyclerView recyclerView;
  private ImageView backButton;
  /**
   * Next page to request; it starts at 1 and showOrderList increments it after each page, so only
   * the first response clears the list.
   */
  private int pageNo = 1;
  private CommonAdapter adapter;
  private TextView emptyView; // 空view
  private LoadingDialog loadingDialog;
  /**
   * Set when onLoadMore sends a request and cleared when a page arrives in showOrderList, so
   * repeated load-more triggers don't send overlapping requests.
   */
  private boolean loadingMore; // 正在加载更多标志位

  private Handler handler;
  /**
   * Action that OrderStatusReceiver listens for; its "order_status" int is written into row
   * selectedIndex.
   */
  public static final String PAY_RECEIVER_ACTION = "pay_receiver_action";
  /**
   * Action that PayResultReceiver listens for; its "pay_order_status" extra is 0 on success.
   */
  private static final String PAY_RESULT_ACTION = "pay_broadcastreceiver";
  private OrderStatusReceiver payStatusReceiver;
  private PayResultReceiver payResultReceiver;
  /**
   * Row index taken from the button tag in onClick; WeakHandler, onOrderPaid, onOrderUpdated and
   * onPayError all read this row, so it must still point at the order being paid or confirmed.
   */
  private int clickedPosition; // 记录点击的是第几个
  /**
   * Pay type chosen in PayTypeDialog; 1 selects WeChat in showPrePayInfo, any other value selects
   * Alipay, and it is also passed to payOrder.
   */
  private int payType; // 选中的支付类型，1：微信
  /**
   * Row last opened in the detail screen, or -1 until an item is clicked; the status receiver and
   * onActivityResult ignore updates while it is -1.
   */
  private int selectedIndex = -1;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_list);
    // The presenter constructor calls setPresenter on this view, so presenter is assigned here;
    // this must run before loadOrders.
    new OrderListPresenter(this);
    // Created before any payment starts, because the Alipay thread and PayResultReceiver both send
    // to it.
    handler = new WeakHandler(this);
    initViews();
    loadOrders();
  }

  private void initViews() {
    loadingDialog = new LoadingDialog(this);
    backButton = findViewById(R.id.orderlist_back);
    emptyView = findViewById(R.id.order_detail_empty);
    swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
    recyclerView = findViewById(R.id.swipe_target);
    // Pull-to-refresh stays off; load-more starts disabled and showOrderList enables it only when
    // the server reports a non-zero next cursor.
    swipeToLoadLayout.setRefreshEnabled(false);
    swipeToLoadLayout.setLoadMoreEnabled(false);
    swipeToLoadLayout.setOnLoadMoreListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // getAdapter creates the adapter and stores it in the field, so adapter is non-null for the
    // rest of this method.
    recyclerView.setAdapter(getAdapter());
    adapter.setList(list);
    adapter.notifyDataSetChanged();
    adapter.setOnItemClickListener(new ItemClickListeners.OnItemClickListener() {
      @Override public void onItemClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        // The position is read from the clicked view, and positions past the end of list are
        // ignored.
        if (position < list.size()) {
          Order order = list.get(position);
          Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
          intent.putExtra("order", order);
          startActivityForResult(intent, REQUEST_ORDER_DETAIL);
          // Remembers the opened row so a result from the detail screen or an order status
          // broadcast can update it.
          selectedIndex = position;
        }
      }
    });
    backButton.setOnClickListener(this);

    // 订单状态更新广播
    payStatusReceiver = new OrderStatusReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(PAY_RECEIVER_ACTION);
    // Both receivers are unregistered in onDestroy.
    registerReceiver(payStatusReceiver, intentFilter);

    // 支付结果接收广播
    payResultReceiver = new PayResultReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(PAY_RESULT_ACTION);
    registerReceiver(payResultReceiver, filter);
  }

  /**
   * 加载订单列表
   */
  private void loadOrders() {
    presenter.requestOrderList(pageNo);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // Back button closes the screen.
      case R.id.orderlist_back:
        finish();
        break;
      // Row action button; its tag holds the row index. Status 10 opens the pay type dialog, and
      // any other status asks to confirm receipt.
      case R.id.template_orderlist_button:
        clickedPosition = (int) v.getTag();
        if (clickedPosition >= 0 && clickedPosition < list.size()) {
          final Order clickedOrder = list.get(clickedPosition);
          if (clickedOrder.getStatus() == 10) {
            //  选择支付方式弹框
            new PayTypeDialog(this, clickedOrder, new PayTypeDialog.OnPayTypeSelectedListener() {
              @Override public void onPayTypeSelected(String number, final int type) {
                // The type is sent to the server as a string; payType keeps it as an int for
                // showPrePayInfo and payOrder.
                presenter.requestPrePay(number, type + "");
                payType = type;
              }
            });
          } else  { // 确认收货
            DialogUtils.showConfirmReceiptDialog(this, new TextConfirmDialog.TextDialogListener() {
              @Override public void confirm() {
                presenter.confirmReceipt(clickedOrder);
              }

              @Override public void cancel() {

              }
            });
          }
        }
        break;
    }
  }

  @Override public void setPresenter(OrderListContract.Presenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Example: the first response arrives with pageNo 1, so the list is cleared, the page is
   * appended and pageNo becomes 2; the next onLoadMore then requests page 2 and appends it. A next
   * cursor of 0 disables further load-more, and the empty view shows only when the merged list has
   * no orders.
   */
  @Override public void showOrderList(OrderListBean bean) {
    loadingMore = false;
    swipeToLoadLayout.setLoadingMore(false);
    if (pageNo == 1) list.clear();
    if (bean.getNextCursor() != 0) {
      swipeToLoadLayout.setLoadMoreEnabled(true);
    } else {
      swipeToLoadLayout.setLoadMoreEnabled(false);
    }
    list.addAll(bean.getData());
    adapter.notifyDataSetChanged();
    if (list.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
    pageNo++;
  }

  // -------------------------- 支付宝 ----------------------------
  public void startAlipay(final String payInfo) { // 必须异步调用
    Runnable payRunnable = new Runnable() {

      @Override public void run() {
        PayTask alipay = new PayTask(OrderListActivity.this);
        Map<String, String> result = alipay.payV2(payInfo, true);
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals("9000", resultStatus)) {
          Message msg = new Message();
          msg.what = MSG_PAY_SUCCESS;
          msg.obj = result;
          handler.sendMessage(msg);
        } else {
          hideLoading();
          handler.post(new Runnable() {
            @Override public void run() {
              ToastUtils.showToast("支付失败");
            }
          });
        }
      }
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  /**
   * Holds the activity through a WeakReference so queued messages don't keep a finished screen
   * alive. On MSG_PAY_SUCCESS it reads the order at clickedPosition right away, waits 200 ms, then
   * asks the presenter to confirm payment with that order's id, number and payType.
   */
  private static class WeakHandler extends Handler {
    WeakReference<OrderListActivity> activityRef;

    public WeakHandler(OrderListActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      final OrderListActivity activity = activityRef.get();
      if (activity != null) {
        final Order clickedOrder = activity.list.get(activity.clickedPosition);
        switch (msg.what) {
          case MSG_PAY_SUCCESS:
            postDelayed(new Runnable() {
              @Override public void run() {
                activity.presenter.payOrder(clickedOrder.getId(), clickedOrder.getOrderNumber(),activity.payType);
              }
            }, 200);
            break;
        }
      }
    }
  }

  // ------------------------------微信-------------------------

  @Override public void showPrePayInfo(PrePayInfoBean bean) {
    // Builds a PayReq from the server-supplied WeChat parameters and hands it to the WeChat SDK.
    // This screen learns the outcome only through PayResultReceiver.
    if (payType == 1) {  // 微信
      WechatPayParameter wechatBean = bean.getWeixinParameter();
      IWXAPI api = WXAPIFactory.createWXAPI(this, wechatBean.getAppid());
      api.registerApp(wechatBean.getAppid());
      PayReq payRequest = new PayReq();
      payRequest.appId = wechatBean.getAppid();
      payRequest.partnerId = wechatBean.getPartnerid();
      payRequest.prepayId = wechatBean.getPrepayid();
      payRequest.packageValue = wechatBean.getPackage1();
      payRequest.nonceStr = wechatBean.getNoncestr();
      payRequest.timeStamp = wechatBean.getTimestamp();
      payRequest.sign = wechatBean.getSign();
      api.sendReq(payRequest);
    } else {  // 支付宝
      startAlipay(bean.getAlipayParameter());
    }
  }

  @Override public void onPayFailed() {

  }

  /**
   * Replaces the clicked row with the order returned by the server. Status 20 counts as paid: it
   * logs analytics, logs an extra print event when the type is not 1, opens the success screen and
   * closes this one. Any other status shows a failure toast.
   */
  @Override public void onOrderPaid(Order order) {
    list.set(clickedPosition, order);
    adapter.notifyDataSetChanged();
    if (order.getStatus() == 20) {
      MobclickAgent.onEvent(this, "zm_order_success");
      if (order.getType() != 1) MobclickAgent.onEvent(this, "zm_order_print_success"); // 打印专享埋点
      PaySuccessActivity.start(this, order);
      finish();
    } else {
      ToastUtils.showToast("支付失败", true);
    }
  }

  /**
   * Called when the status query after payment fails; confirming the dialog opens the clicked
   * order's detail screen and closes the list.
   */
  @Override public void onPayError(int orderId, @Nullable String orderNumber) {
    DialogUtils.showPayFailedDialog(this, new TextConfirmDialog.TextDialogListener() {
      @Override public void confirm() {
        Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
        intent.putExtra("order", list.get(clickedPosition));
        startActivity(intent);
        finish();
      }

      @Override public void cancel() {

      }
    });
  }

  // 广播接收器
  public class PayResultReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {

      // A missing extra defaults to -3, so only an explicit 0 counts as success and triggers the
      // same MSG_PAY_SUCCESS path as Alipay.
      int extra = intent.getIntExtra("pay_order_status", -3);
      if (extra == 0) {
        Message msg = new Message();
        msg.what = MSG_PAY_SUCCESS;
        handler.sendMessage(msg);
      } else {
        hideLoading();
        ToastUtils.showToast("支付失败");
      }
    }
  }

  @Override public void showLoading() {
    if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
  }

  @Override public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
  }

  /**
   * Receives the order re-fetched after confirming receipt and replaces the clicked row.
   */
  @Override public void onOrderUpdated(Order order) {
    list.set(clickedPosition, order);
    adapter.notifyDataSetChanged();
  }

  private class OrderStatusReceiver extends BroadcastReceiver {

    /**
     * A missing "order_status" extra writes 0 as the status; the row is changed in place rather
     * than replaced.
     */
    @Override public void onReceive(Context context, Intent intent) {
      int orderStatus = intent.getIntExtra("order_status", 0);
      if (adapter != null && selectedIndex != -1) {
        List<Order> list = adapter.getList();
        list.get(selectedIndex).setStatus(orderStatus);
        adapter.notifyDataSetChanged();
      }
    }
  }

  public CommonAdapter getAdapter() {
    if (adapter == null) {
      adapter = new CommonAdapter(this);
      adapter.addItemViewDelegate(new OrderItemDelegate(this, this));
    }
    return adapter;
  }

  @Override public void onLoadMore() {
    // A trigger while a page request is pending only stops the spinner; otherwise the next page is
    // requested and the flag is set until showOrderList clears it.
    if (loadingMore) {
      swipeToLoadLayout.setLoadingMore(false);
    } else {
      presenter.requestOrderList(pageNo);
      loadingMore = true;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Page start and resume here pair with the page end and pause calls in onPause, so the
    // screen's analytics time is tracked.
    MobclickAgent.onPageStart(TAG);
    MobclickAgent.onResume(this);
    MobclickAgent.onEvent(this, "zm_order_list");
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(TAG);
    MobclickAgent.onPause(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (payStatusReceiver != null) unregisterReceiver(payStatusReceiver);
    if (payResultReceiver != null) unregisterReceiver(payResultReceiver);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_ORDER_DETAIL && resultCode == RESULT_ORDER_CHANGED){
      // The detail screen returns the changed order under "order", and it replaces row
      // selectedIndex.
      Order changedOrder = (Order) data.getSerializableExtra("order");
      if (adapter != null && selectedIndex != -1) {
        list.set(selectedIndex, changedOrder);
        adapter.notifyDataSetChanged();
      }
    }
  }
}
