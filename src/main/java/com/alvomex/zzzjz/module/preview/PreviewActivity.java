/*
 * Shows the ID photo and print previews that arrive in the intent and drives payment for the photo
 * order. Tapping pay opens a pay type chooser, and the presenter then creates the order
 * (onOrderLoaded) and fetches prepay parameters (onPrePayInfo). Those parameters go either to the
 * WeChat SDK or to Alipay on a worker thread. A success from either path becomes MSG_PAY_SUCCESS
 * on PreviewHandler, which asks the presenter for the order status, and onPayResult settles the
 * outcome. The callbacks share two flags, orderCreated and paySucceeded, which decide whether
 * leaving the screen opens the order detail page.
 */
package com.alvomex.zzzjz.module.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.dialog.LoadingDialog;
import com.alvomex.zzzjz.dialog.PayTypeChooserDialog;
import com.alvomex.zzzjz.dialog.TextConfirmDialog;
import com.alvomex.app.base.BaseActivity;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.pay.PayResult;
import com.alvomex.zzzjz.bean.pay.PrePayInfoBean;
import com.alvomex.zzzjz.bean.pay.PrintPayBean;
import com.alvomex.zzzjz.bean.pay.WechatPayParameter;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.bean.preview.PreviewPrintPhotoBean;
import com.alvomex.photo.module.orderdetail.OrderDetailActivity;
import com.alvomex.zzzjz.module.editphoto.EditPhotoActivity;
import com.alvomex.zzzjz.module.pay.PaySuccessActivity;
import com.alvomex.zzzjz.module.printsubmit.PrintSubmitActivity;
import com.alvomex.zzzjz.utils.DialogUtils;
import com.alvomex.zzzjz.utils.ToastUtils;
import com.alvomex.zzzjz.utils.fresco.FrescoLoader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PreviewActivity extends BaseActivity implements View.OnClickListener, PreviewContract.PreviewView {
    private SimpleDraweeView photoImage;
    private SimpleDraweeView printPhotoImage;
    private ImageView backButton;
    private LinearLayout payButton;
    private LinearLayout printButton;
    /**
     * The what value that both the Alipay worker thread and PayResultReceiver send to the handler
     * to start the order status query.
     */
    private static final int MSG_PAY_SUCCESS = 1;
    /**
     * Stays null until onOrderLoaded sets it and is later replaced by onPayResult. It is read by
     * the status query and by every path that opens order detail.
     */
    private Order order;
    private PreviewPhotoBean photoBean;
    private PreviewPrintPhotoBean printPhotoBean;
    /**
     * Assigned through setPresenter when the PreviewPresenterImpl constructor calls back during
     * onCreate.
     */
    private PreviewContract.PreviewPresenter presenter;
    private LoadingDialog loadingDialog;
    private TextView photoAmountView, printAmountView;
    private PayResultReceiver payReceiver;
    /**
     * Created in onCreate on the main thread, so its messages and posted runnables run on the main
     * thread's looper.
     */
    private Handler handler;

    private static final String TAG = "预览图片";

    // 1 为微信支付，其余为支付宝
    private int payType = 2;
    /**
     * Set only when onPayResult sees status 20. It stops finishWithOrder from opening order detail
     * for a paid order.
     */
    private boolean paySucceeded = false;
    /**
     * Becomes true once onOrderLoaded receives an order; before that there is no order to show
     * when leaving.
     */
    private boolean orderCreated = false;

    @Override
    public void setPresenter(PreviewContract.PreviewPresenter presenter) {
        attachPresenter(presenter);
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        // The handler must exist before any payment starts. The presenter constructor wires itself
        // back through setPresenter, so its reference is not kept here.
        handler = new PreviewHandler(this);
        new PreviewPresenterImpl(this);

        initView();
    }


    /**
     * Holds the activity only through a WeakReference, so a pending message does not keep a
     * destroyed activity alive. If the activity is gone, the message is dropped.
     */
    private static class PreviewHandler extends Handler {
        WeakReference<PreviewActivity> activityRef;

        public PreviewHandler(PreviewActivity activity) {
            activityRef = new WeakReference<PreviewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            PreviewActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case MSG_PAY_SUCCESS:
                    // The status query runs 200 ms later and reads order and payType from the
                    // activity at that moment, so order must already have been set by
                    // onOrderLoaded.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.presenter.checkPayStatus(activity.order.getId(), activity.order.getOrderNumber(), activity.payType);
                        }
                    }, 200);
                    break;
            }
        }
    }

    protected void initView() {
        loadingDialog = new LoadingDialog(this);

        photoImage = findViewById(R.id.preview_photo);
        printPhotoImage = findViewById(R.id.preview_photo_print);
        backButton = findViewById(R.id.preview_back);
        payButton = findViewById(R.id.preview_pay);
        printButton = findViewById(R.id.preview_button_print);
        photoAmountView = findViewById(R.id.preview_amount1);
        printAmountView = findViewById(R.id.preview_amount2);

        // The keys are defined in EditPhotoActivity, and a missing extra gives null, which the
        // checks below handle.
        photoBean = (PreviewPhotoBean) getIntent().getSerializableExtra(EditPhotoActivity.PREVIEW_PHOTO_BEAN_KEY);

        printPhotoBean = (PreviewPrintPhotoBean) getIntent().getSerializableExtra(EditPhotoActivity.PREVIEW_PRINT_PHOTO_BEAN_KEY);

        // Either bean may be absent, and then its preview image and price are left unset. For
        // example, with only photoBean present, only the first image and amount are filled.
        if (printPhotoBean != null) {
            FrescoLoader.getInstance().loadImage(printPhotoImage, printPhotoBean.getPrintPhotoUrl());
            // The price is shown after a ¥ sign exactly as the bean returns it, with no number
            // formatting.
            printAmountView.setText("￥" + printPhotoBean.getPrintPrice());
        }

        if (photoBean != null) {
            FrescoLoader.getInstance().loadImage(photoImage, photoBean.getPhotoUrl());
            photoAmountView.setText("￥" + photoBean.getAmount());
        }

        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        printButton.setOnClickListener(this);

        payReceiver = new PayResultReceiver();
        // Paired with unregisterReceiver in onDestroy. Pay results sent with this action go to
        // PayResultReceiver.
        registerReceiver(payReceiver, new IntentFilter("pay_broadcastreceiver"));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_back:
                // Back leaves through finishWithOrder, so an order that was created but not paid
                // is shown in order detail.
                finishWithOrder();
                break;
            case R.id.submit_pay_success_tomianpage:
                finish();
                break;
            case R.id.submit_pay_success_vieworder:
                // Passes the current order, which is still null if no order has been loaded.
                Intent intent = new Intent(PreviewActivity.this, OrderDetailActivity.class);
                intent.putExtra("order", order);
                startActivity(intent);
                finish();
                break;
            case R.id.preview_pay:
                MobclickAgent.onEvent(this, "zm_submit_order_pay");
                // The order is made for photoBean, so without it there is nothing to pay.
                if (photoBean == null) {
                    break;
                }
                // The chosen type is stored before the order is created because onOrderLoaded and
                // onPrePayInfo read payType later. For example, choosing 1 sends "1" to
                // requestPrePay and takes the WeChat branch.
                new PayTypeChooserDialog(this, new PayTypeChooserDialog.PayTypeListener() {
                    @Override
                    public void onPayTypeSelected(int payType) {
                        PreviewActivity.this.payType = payType;
                        presenter.loadOrder(String.valueOf(photoBean.getPhotoNumber()));
                    }
                });
                break;
            case R.id.preview_button_print:
                // The print flow only starts when a print bean and the photo bean it also reads
                // came with the intent. The analytics event below is logged either way.
                if (printPhotoBean != null && photoBean != null) {
                    // The print bean takes the spec name and include count from printPhotoBean and
                    // the number and URL from photoBean, with type fixed at 2.
                    PrintPayBean printPayBean = new PrintPayBean();
                    if (printPhotoBean != null) {
                        printPayBean.setPhotoname(printPhotoBean.getSpec().getName());
                    }

                    printPayBean.setIdnumber(photoBean.getPhotoNumber());
                    printPayBean.setIncludecount(printPhotoBean.getIncludeCount());
                    printPayBean.setUrl(photoBean.getPhotoUrl());
                    printPayBean.setType(2);
                    Intent printIntent = new Intent(PreviewActivity.this, PrintSubmitActivity.class);
                    printIntent.putExtra("printpay_bean", printPayBean);
                    startActivity(printIntent);
                }

                MobclickAgent.onEvent(this, "zm_preview_pay_printing");
                break;
        }
    }


    public void attachPresenter(PreviewContract.PreviewPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onOrderLoaded(Order order) {
        this.order = order;
        orderCreated = true;
        // Prepay is requested straight away, with payType sent as a string. The loading dialog
        // shown by the presenter stays up on prepay success until a later result hides it.
        presenter.requestPrePay(order.getOrderNumber(), "" + payType);
    }


    @Override
    protected void finishActivity() {

    }

    @Override
    public void onPrePayInfo(PrePayInfoBean payInfoBean) {
        // Only 1 selects WeChat; every other value uses the Alipay parameter string.
        if (payType == 1) {
            WechatPayParameter weixinParameter = payInfoBean.getWeixinParameter();

            // The app id comes from the server's parameters, and the request is filled field by
            // field from them. Nothing waits for a result here; a later broadcast to
            // PayResultReceiver continues the flow.
            final IWXAPI api = WXAPIFactory.createWXAPI(this, weixinParameter.getAppid());
            api.registerApp(weixinParameter.getAppid());
            PayReq request = new PayReq();
            request.appId = weixinParameter.getAppid();
            request.partnerId = weixinParameter.getPartnerid();
            request.prepayId = weixinParameter.getPrepayid();
            request.packageValue = weixinParameter.getPackage1();
            request.nonceStr = weixinParameter.getNoncestr();
            request.timeStamp = weixinParameter.getTimestamp();
            request.sign = weixinParameter.getSign();

            api.sendReq(request);

        } else {
            startAlipay(payInfoBean.getAlipayParameter());
        }
    }


    /**
     * payV2 returns its result directly, so it runs on a new thread rather than the main thread.
     * The result map is wrapped in PayResult, and its status string picks the path.
     */
    public void startAlipay(final String payInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(PreviewActivity.this);
                Map<String, String> result = payTask.payV2(payInfo, true);

                PayResult payResult = new PayResult(result);
                // Only the status 9000 counts as success. The message sent to handler brings the
                // status query back onto the main thread.
                if (TextUtils.equals("9000", payResult.getResultStatus())) {
                    //支付成功，通知查询订单状态
                    Message msg = new Message();
                    msg.what = MSG_PAY_SUCCESS;
                    msg.obj = result;
                    handler.sendMessage(msg);

                } else {
                    //判断resultStatus 为非9000为失败
                    hideLoading();
                    // The toast and finish are posted to the handler so they run on the main
                    // thread, not on this worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("支付失败");

                            finishWithOrder();
                        }
                    });
                }
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onPrePayFailed() {

    }

    @Override
    public void onPayResult(Order order) {
        // The order returned by the status query replaces the stored one, so the next page gets
        // its current status.
        this.order = order;

        // 状态 20 表示已支付
        if (order.getStatus() == 20) {
            paySucceeded = true;

            MobclickAgent.onEvent(this, "zm_order_success");

            PaySuccessActivity.start(PreviewActivity.this, order);

            finish();
        } else {
            // Any status other than 20 is reported as failed. orderCreated is already true at this
            // point, so finishWithOrder opens order detail.
            ToastUtils.showToast("支付失败", true);
            finishWithOrder();
        }
    }

    @Override
    public void onPayError(int orderId, @android.support.annotation.Nullable String orderNumber) {
        // Shown when the status query itself fails. Confirming opens order detail with the stored
        // order, and cancelling leaves the screen as it is.
        DialogUtils.showPayFailedDialog(this, new TextConfirmDialog.TextDialogListener() {
            @Override
            public void confirm() {
                Intent intent = new Intent(PreviewActivity.this, OrderDetailActivity.class);
                intent.putExtra("order", order);
                startActivity(intent);
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void showLoading() {
        // The isShowing checks turn repeated show or hide calls into no-ops.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

        MobclickAgent.onEvent(this, "zm_preview");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;

        // Only a back press with repeat count 0 is handled here, through finishWithOrder, and
        // consumed. Every other key, including repeated back events, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithOrder();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registerReceiver call in initView, so the receiver lives exactly as long as
        // the activity.
        unregisterReceiver(payReceiver);
    }


    /**
     * Opens order detail before finishing only when an order exists and is unpaid. After
     * onOrderLoaded, but before a status of 20, it shows the order; before any order or after
     * success it just finishes.
     */
    private void finishWithOrder() {
        if (!paySucceeded && orderCreated) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order", order);

            startActivity(intent);
        }
        finish();
    }

    /**
     * An inner class, so it can use handler, hideLoading and finishWithOrder. A missing
     * pay_order_status extra defaults to -3, which, like any non-zero value, counts as failure.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int resp = intent.getIntExtra("pay_order_status", -3);

            // A status of 0 starts the same delayed status query as an Alipay success.
            if (resp == 0) {
                Message msg = new Message();
                msg.what = MSG_PAY_SUCCESS;
                handler.sendMessage(msg);

            } else {
                hideLoading();
                ToastUtils.showToast("支付失败");
                finishWithOrder();
            }
        }
    }
}
