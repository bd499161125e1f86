/*
 * Shows the user's shipping addresses in a list and lets them add, edit, pick or batch-delete
 * them. The screen builds an AddressPresenter, which hands itself back through setPresenter, then
 * asks it to load; the presenter answers through showAddresses, onDeleteSuccess or
 * onRequestFailed. Row taps come back through the AddressItemListener methods. Ticks collect
 * address ids in selectedIds, which the delete button sends to the presenter. Edit and add open
 * AddAddressActivity and reload the list when it returns, and choosing a row returns that address
 * to the caller and closes.
 */
package com.alvomex.zzzjz.module.addresslist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.address.AddressBean;
import com.alvomex.zzzjz.bean.address.AddressListBean;
import com.alvomex.zzzjz.module.addressadd.AddAddressActivity;
import com.alvomex.zzzjz.utils.ToastUtils;
import com.alvomex.zzzjz.view.view.CommonAdapter;
import com.alvomex.photo.view.view.recycleview.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 地址管理界面
 */
public class AddressActivity extends Activity implements View.OnClickListener, AddressContract.AddressViewContract, AddressAdapter.AddressItemListener {

    private ImageView backButton;
    private TextView manageButton;
    private TextView deleteButton;
    private TextView addButton;
    private RecyclerView recyclerView;
    private AddressContract.AddressPresenterContract presenter;
    private List<AddressBean> list = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private CommonAdapter listAdapter;
    private TextView tipText;
    /**
     * Shared by add and edit, so returning from either screen reloads the list.
     */
    private static final int REQUEST_ADDRESS = 0x08;
    public static final String EXTRA_ADDRESS_BEAN = "addressbean";
    /**
     * Last row position passed to onEdit or onChoose; -1 until one arrives.
     */
    private int selectedIndex = -1;
    private SwipeToLoadLayout swipeLayout;
    /**
     * Ids of rows ticked in manage mode, kept free of duplicates by onSelect and onDeselect; this
     * same list object is what the delete button passes to the presenter.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    @Override
    public void setPresenter(AddressContract.AddressPresenterContract presenter) {
        attachPresenter(presenter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // The presenter is set only through setPresenter, which this constructor calls, and
        // loadData below calls through it, so it must be built first.
        new AddressPresenter(this);
        initViews();
        loadData();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        recyclerView = findViewById(R.id.swipe_target);
        addButton = findViewById(R.id.activity_address_button);
        backButton = findViewById(R.id.activity_address_back);
        manageButton = findViewById(R.id.tv_address_manage);
        deleteButton = findViewById(R.id.tv_address_del);
        tipText = findViewById(R.id.activity_address_tip);
        backButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Pull-to-refresh and load-more are both off, so the list is only reloaded by code.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(getAdapter());
    }

    private void loadData() {
        presenter.loadAddresses();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_address_back:
                finish();
                break;
            case R.id.activity_address_button:
                Intent addIntent = new Intent(this, AddAddressActivity.class);
                startActivityForResult(addIntent, REQUEST_ADDRESS);
                break;
            case R.id.tv_address_del:
                // Sends whatever is ticked, possibly an empty list; rows are removed only once the
                // presenter reports success.
                presenter.deleteAddresses(selectedIds);
                break;
            case R.id.tv_address_manage:
                // Manage mode: rows show a tick toggle instead of the edit icon, and the manage
                // button is swapped for delete.
                addressAdapter.setDelete(true);
                listAdapter.notifyDataSetChanged();
                manageButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the adapter pair only once: addressAdapter renders each row inside listAdapter, and
     * the manage button and showAddresses reach it directly, so they depend on initViews having
     * run this.
     */
    private CommonAdapter getAdapter() {
        if (listAdapter == null) {
            listAdapter = new CommonAdapter(this);
            addressAdapter = new AddressAdapter(this);
            listAdapter.addItemViewDelegate(addressAdapter);
        }
        return listAdapter;
    }

    /**
     * 将P层传到此View中
     *
     * @param presenter Presenter
     */
    public void attachPresenter(AddressContract.AddressPresenterContract presenter) {
        this.presenter = presenter;
    }

    /**
     * P层通过网络得到数据之后回调给V层，显示数据
     *
     * @param bean bean
     */
    @Override
    public void showAddresses(AddressListBean bean) {
        // The fetched data replaces the whole list and leaves manage mode, dropping its ticks. With
        // no addresses only the tip shows; otherwise delete mode is turned off and the manage
        // button returns.
        List<AddressBean> beans = bean.getData();
        if (list != null) {
            list.clear();
            selectedIds.clear();
            list.addAll(beans);
            listAdapter.setList(list);
            listAdapter.notifyDataSetChanged();
            deleteButton.setVisibility(View.GONE);
            if (list.size() == 0) {
                tipText.setVisibility(View.VISIBLE);
                manageButton.setVisibility(View.GONE);
            } else {
                addressAdapter.setDelete(false);
                manageButton.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDeleteSuccess(List<Integer> ids) {
        // Removes every row whose id was deleted; for example, rows with ids 4, 7 and 9 and ids
        // [7] leave 4 and 9. The iterator allows removal during the walk.
        Iterator<AddressBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            AddressBean bean = iterator.next();
            if (ids.contains(bean.getId())) {
                iterator.remove();
            }
        }
        // ids is the selectedIds list passed back through the presenter, so this also clears the
        // ticks.
        ids.clear();
        listAdapter.notifyDataSetChanged();

        // Only when nothing is left does the screen leave manage mode and show the tip; otherwise
        // delete mode and the delete button stay on.
        if (list.isEmpty()) {
            addressAdapter.setDelete(false);
            listAdapter.notifyDataSetChanged();
            tipText.setVisibility(View.VISIBLE);
            manageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFailed() {
        ToastUtils.showToast("网络请求失败，请重新尝试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancelled add or edit.
        if (requestCode == REQUEST_ADDRESS) {
            presenter.loadAddresses();
        }
    }

    @Override
    public void onSelect(int id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        }
    }

    @Override
    public void onDeselect(int id) {
        // Integer.valueOf makes this remove the value, not an index: for [7, 3], removing id 3
        // leaves [7] rather than reading index 3.
        if (selectedIds.contains(id)) {
            selectedIds.remove(Integer.valueOf(id));
        }
    }

    @Override
    public void onEdit(int position) {
        selectedIndex = position;
        // The position is checked against the current list before use, so a stale position does
        // nothing.
        if (selectedIndex < list.size() && selectedIndex >= 0) {
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra(EXTRA_ADDRESS_BEAN, list.get(selectedIndex));
            startActivityForResult(intent, REQUEST_ADDRESS);
        }
    }

    @Override
    public void onChoose(int position) {
        selectedIndex = position;
        if (selectedIndex < list.size() && selectedIndex >= 0) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_ADDRESS_BEAN, list.get(selectedIndex));
            // The caller gets result code 66 with the chosen AddressBean under EXTRA_ADDRESS_BEAN.
            setResult(66, intent);
            finish();
        }
    }

}
