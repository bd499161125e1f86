package com.alvomex.zzzjz.module.search;

import android.os.Bundle;

import com.alvomex.app.base.BaseActivity;

/**
 * 搜索规格
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("搜索规格", "");
    }
}
