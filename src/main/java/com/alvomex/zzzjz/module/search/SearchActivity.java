/*
 * Searches specs by keyword, a page at a time: the search button starts at page 1, and onLoadMore
 * asks for the next page, both through search. Each answer replaces the list on page 1 or appends
 * to it on later pages. The server's next cursor becomes the next page number, and a cursor of 0
 * switches load-more off. The rows are SpecAdapter's shared spec rows, so tapping one behaves as
 * it does on the size page.
 */
package com.alvomex.zzzjz.module.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.R;
import com.alvomex.photo.view.view.recycleview.swipetoloadlayout.LoadMoreListener;
import com.alvomex.photo.view.view.recycleview.swipetoloadlayout.SwipeToLoadLayout;
import com.alvomex.zzzjz.bean.size.SelectSizeListBean;
import com.alvomex.zzzjz.module.selectsize.SpecAdapter;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.PageCallback;
import com.alvomex.zzzjz.utils.ToastUtils;
import com.alvomex.zzzjz.view.view.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索规格: specs found by a keyword, a page at a time; choosing one does what the size page does.
 */
public class SearchActivity extends BaseActivity implements LoadMoreListener {
    /**
     * Backing list handed to the adapter; it is changed in place and then notified.
     */
    private final List<SelectSizeListBean.Spec> specs = new ArrayList<>();
    private SwipeToLoadLayout swipeLayout;
    private CommonAdapter adapter;
    /**
     * Trimmed text of the last search. Load-more reuses it, so typing without pressing search
     * changes nothing.
     */
    private String keyword;
    /**
     * The page to ask for next: 1 on a new search, then the server's next cursor.
     */
    private int pageNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.view_search, showPage("搜索规格", ""));
        final EditText keywordEdit = findViewById(R.id.search_keyword);
        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh stays off, and load-more stays off until a page says there is more.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);
        adapter = SpecAdapter.bind(this, findViewById(R.id.swipe_target), specs);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = keywordEdit.getText().toString().trim();
                // Text that is blank or only spaces is empty after trim and sends nothing.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入规格名称");
                    return;
                }
                pageNo = 1;
                search();
            }
        });
    }

    @Override
    public void onLoadMore() {
        search();
    }

    private void search() {
        PageCallback.request(ApiClient.getService().searchSpecs(keyword, pageNo), new PageCallback<SelectSizeListBean>() {
            @Override
            public void onData(SelectSizeListBean bean) {
                // Page 1 means a new keyword, so the old results are cleared.
                if (pageNo == 1) {
                    specs.clear();
                }
                specs.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                swipeLayout.setLoadingMore(false);
                // A cursor of 0 means there is no further page. For example, cursor 3 enables
                // load-more, and the next onLoadMore asks for page 3.
                swipeLayout.setLoadMoreEnabled(bean.getNextCursor() != 0);
                pageNo = bean.getNextCursor();
            }

            @Override
            public void onFailed() {
                // This only ends the load spinner; pageNo is unchanged, so the next load-more asks
                // for the same page again.
                swipeLayout.setLoadingMore(false);
            }
        });
    }
}
