/*
 * Menu page: inflates activity_mine into the page's content area and sends each of its three
 * entries to its own screen through one shared click handler.
 */
package com.alvomex.zzzjz.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.module.addresslist.AddressActivity;
import com.alvomex.zzzjz.module.login.LoginActivity;
import com.alvomex.zzzjz.module.orderlist.OrderListActivity;

/**
 * 我的: login, the orders and the addresses.
 */
public class MineActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.activity_mine, showPage("我的", ""));
        findViewById(R.id.mine_login).setOnClickListener(this);
        findViewById(R.id.mine_orders).setOnClickListener(this);
        findViewById(R.id.mine_address).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case must match an id registered in onCreate; a view with this listener and no case
        // here does nothing.
        switch (v.getId()) {
            case R.id.mine_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.mine_orders:
                startActivity(new Intent(this, OrderListActivity.class));
                break;
            case R.id.mine_address:
                startActivity(new Intent(this, AddressActivity.class));
                break;
        }
    }
}
