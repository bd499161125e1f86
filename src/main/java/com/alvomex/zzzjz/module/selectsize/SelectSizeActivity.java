package com.alvomex.zzzjz.module.selectsize;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.module.orderdetail.OrderDetailActivity;
import com.alvomex.zzzjz.activity.MainActivity;
import com.alvomex.zzzjz.activity.MyApplication;
import com.alvomex.zzzjz.bean.size.SelectSizeListBean;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.PageCallback;
import com.alvomex.zzzjz.view.view.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择尺寸页: the server's specs; choosing one opens the camera for it. Opened from a pay notification, it goes on
 * to the order's page.
 */
public class SelectSizeActivity extends BaseActivity {
    private final List<SelectSizeListBean.Spec> specs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentSizeActivity = this;
        RecyclerView list = new RecyclerView(this);
        showPage("选择尺寸", "").addView(list);
        final CommonAdapter adapter = SpecAdapter.bind(this, list, specs);
        PageCallback.request(ApiClient.getService().getSelectSizeList(), new PageCallback<SelectSizeListBean>() {
            @Override
            public void onData(SelectSizeListBean bean) {
                specs.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }
        });
        if (TextUtils.equals(getIntent().getStringExtra("key_intent_target"), "target_payactivity")) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order", getIntent().getSerializableExtra("order"));
            startActivity(intent);
        }
    }

    /**
     * Opened by the splash, this is the app's first page: back goes on to the main page instead of leaving the app.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (MyApplication.currentSizeActivity == this) {
            MyApplication.currentSizeActivity = null;
        }
        super.onDestroy();
    }
}
