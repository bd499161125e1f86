/*
 * Builds a print order for one photo: the intent's PrintPayBean names the photo, the server's
 * express list fills a radio group, and each change of sheet count or express type asks the server
 * for a new price. expressType stays 0 until the first express button is checked, and updatePrice
 * sends no request while it is 0. Choosing an address goes through AddressActivity and comes back
 * in onActivityResult. submit needs that address; it posts the photo number, count, express type
 * and address id, then hands the returned Order to PayActivity and closes this page.
 */
package com.alvomex.zzzjz.module.printsubmit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.address.AddressBean;
import com.alvomex.zzzjz.bean.express.ExpressListBean;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.pay.PrintOrderPrice;
import com.alvomex.zzzjz.bean.pay.PrintPayBean;
import com.alvomex.zzzjz.module.addresslist.AddressActivity;
import com.alvomex.zzzjz.module.pay.PayActivity;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.PageCallback;
import com.alvomex.zzzjz.utils.ToastUtils;
import com.alvomex.zzzjz.utils.fresco.FrescoLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 冲印: prints of the photo, sent to an address chosen from the address list by one of the server's express types;
 * the server prices each choice. 提交 makes the print order and pays it on the pay page.
 */
public class PrintSubmitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that ties the address list's result back to this page in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 1;
    private PrintPayBean bean;
    private AddressBean address;
    /**
     * Sheets to print; the minus button never takes it below 1.
     */
    private int printCount = 1;
    /**
     * The checked button's id, which is the server's express type; 0 means none has been checked
     * yet.
     */
    private int expressType;
    private TextView addressView, countView, priceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo to print is required: later steps read its name, count per sheet, image url
        // and id number from it.
        bean = (PrintPayBean) getIntent().getSerializableExtra("printpay_bean");
        // showPage returns the container this layout is inflated into; its subtitle is the photo
        // name with the count per sheet on a second line.
        LayoutInflater.from(this).inflate(R.layout.view_print_submit,
                showPage("冲印订单", bean.getPhotoname() + "\n每版 " + bean.getIncludecount() + " 张"));
        FrescoLoader.getInstance().loadImage((SimpleDraweeView) findViewById(R.id.print_photo), bean.getUrl());
        addressView = findViewById(R.id.print_address);
        countView = findViewById(R.id.print_count);
        priceView = findViewById(R.id.print_price);
        // Address, minus, plus and submit all go through onClick, which tells them apart by view
        // id.
        for (int id : new int[]{R.id.print_address, R.id.print_minus, R.id.print_plus, R.id.print_submit}) {
            findViewById(id).setOnClickListener(this);
        }
        // Each express type's button has the type as its id.
        final RadioGroup expressGroup = findViewById(R.id.print_express);
        expressGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A later check replaces the type and reprices at once.
                expressType = checkedId;
                updatePrice();
            }
        });
        // The answer arrives on the main thread after onCreate has returned, so the buttons are
        // added to a group that is already on screen.
        PageCallback.request(ApiClient.getService().getExpressList(), new PageCallback<ExpressListBean>() {
            @Override
            public void onData(ExpressListBean list) {
                for (ExpressListBean.Express express : list.getData()) {
                    RadioButton button = new RadioButton(PrintSubmitActivity.this);
                    // Using the type as the view id lets onCheckedChanged pass checkedId straight
                    // on as expressType.
                    button.setId(express.getExpressType());
                    // Label example: a fee of 10 shows as the name, two spaces, then ￥10.
                    button.setText(express.getName() + "  ￥" + express.getFee());
                    expressGroup.addView(button);
                }
                // The group's own check() would tell its listener twice.
                ((RadioButton) expressGroup.getChildAt(0)).setChecked(true);
            }
        });
        // expressType is still 0 here, so this call only shows the count of 1; the first price
        // comes when the first express button is checked.
        updatePrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.print_address:
                startActivityForResult(new Intent(this, AddressActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.print_minus:
                // At a count of 1, minus does nothing and sends no request.
                if (printCount > 1) {
                    printCount--;
                    updatePrice();
                }
                break;
            case R.id.print_plus:
                // Each step reprices with the new count.
                printCount++;
                updatePrice();
                break;
            case R.id.print_submit:
                submit();
                break;
        }
    }

    /**
     * Shows the sheets and asks the server for the price, once the express types are there.
     */
    private void updatePrice() {
        // The count is shown even before an express type exists, so the number stays current while
        // the price waits.
        countView.setText(String.valueOf(printCount));
        if (expressType == 0) {
            return;
        }
        // The photo's id number is sent as text, and the type and count as ints. Each call is its
        // own request, and its answer overwrites the shown price.
        PageCallback.request(ApiClient.getService().getPrintPriceByNumber(String.valueOf(bean.getIdnumber()), expressType, printCount),
                new PageCallback<PrintOrderPrice>() {
                    @Override
                    public void onData(PrintOrderPrice price) {
                        priceView.setText("￥" + price.getPrice());
                    }
                });
    }

    private void submit() {
        // This is the only check before sending: without an address nothing is posted and a toast
        // asks for one.
        if (address == null) {
            ToastUtils.showToast("请选择收货地址");
            return;
        }
        // These keys are the fields the server reads for a print order.
        JSONObject body = new JSONObject();
        body.put("photoNumber", String.valueOf(bean.getIdnumber()));
        body.put("printCount", printCount);
        body.put("expressType", expressType);
        body.put("addressId", address.getId());
        PageCallback.request(ApiClient.getService().submitPrint(body), new PageCallback<Order>() {
            @Override
            public void onData(Order order) {
                // PayActivity gets the server's Order as the "order" extra, and finish removes
                // this page so back from paying does not return to the form.
                startActivity(new Intent(PrintSubmitActivity.this, PayActivity.class).putExtra("order", order));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address list gives the chosen address back with result 66.
        if (requestCode == REQUEST_ADDRESS && resultCode == 66) {
            // The address is kept for submit, which sends its id. The line shows name and mobile,
            // then province, city, district and street run together.
            address = (AddressBean) data.getSerializableExtra(AddressActivity.EXTRA_ADDRESS_BEAN);
            addressView.setText(address.getRecipientsName() + " " + address.getRecipientsMobile() + "\n" + address.getProvince()
                    + address.getCity() + address.getDistrict() + address.getDetailedAddress());
        }
    }
}
