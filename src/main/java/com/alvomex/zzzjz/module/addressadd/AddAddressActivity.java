/*
 * Fills in a new delivery address or edits the one passed in the intent. onCreate chooses the
 * title by whether an AddressBean arrived, copies its six values into the form and gives the same
 * bean to save on click. save reads the fields back in the order FIELDS and KEYS share, checks
 * them and posts them as one JSON body. The caller learns of success only through RESULT_OK.
 */
package com.alvomex.zzzjz.module.addressadd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.address.AddressBean;
import com.alvomex.zzzjz.bean.login.ResultBean;
import com.alvomex.zzzjz.module.addresslist.AddressActivity;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.PageCallback;
import com.alvomex.zzzjz.utils.ToastUtils;

/**
 * 新增地址, or 编辑地址 for the address it was opened with. 保存 sends it to the server and closes with RESULT_OK.
 */
public class AddAddressActivity extends BaseActivity {
    /**
     * FIELDS and KEYS are parallel: the view at index i is sent under the key at index i. Both
     * arrays, and the values array in onCreate, must keep the same length and order.
     */
    private static final int[] FIELDS = {R.id.add_address_name, R.id.add_address_mobile, R.id.add_address_province,
            R.id.add_address_city, R.id.add_address_district, R.id.add_address_detail};
    private static final String[] KEYS = {"recipientsName", "recipientsMobile", "province", "city", "district",
            "detailedAddress"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AddressBean bean = (AddressBean) getIntent().getSerializableExtra(AddressActivity.EXTRA_ADDRESS_BEAN);
        // The form goes into the content area that showPage returns; a null bean means a new
        // address.
        LayoutInflater.from(this).inflate(R.layout.view_add_address, showPage(bean == null ? "新增地址" : "编辑地址", ""));
        if (bean != null) {
            String[] values = {bean.getRecipientsName(), bean.getRecipientsMobile(), bean.getProvince(), bean.getCity(),
                    bean.getDistrict(), bean.getDetailedAddress()};
            for (int i = 0; i < FIELDS.length; i++) {
                ((EditText) findViewById(FIELDS[i])).setText(values[i]);
            }
        }
        findViewById(R.id.add_address_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(bean);
            }
        });
    }

    /**
     * Every field must be filled and the mobile have 11 digits; an edit sends the address's id with it.
     */
    private void save(AddressBean bean) {
        JSONObject body = new JSONObject();
        // Without an id the body is sent as a new address.
        if (bean != null) {
            body.put("id", bean.getId());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            String value = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
            // The value is trimmed first, so a field holding only spaces also fails. The first
            // empty field stops the save before any request is made.
            if (TextUtils.isEmpty(value)) {
                ToastUtils.showToast("请填写完整的收货信息");
                return;
            }
            body.put(KEYS[i], value);
        }
        // Example: "1380013800" (10 digits) or "+8613800138000" is refused; only exactly 11 digits
        // with nothing else passes.
        if (!body.getString("recipientsMobile").matches("\\d{11}")) {
            ToastUtils.showToast("请输入11位手机号");
            return;
        }
        PageCallback.request(ApiClient.getService().saveAddress(body), new PageCallback<ResultBean>() {
            @Override
            public void onData(ResultBean result) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
