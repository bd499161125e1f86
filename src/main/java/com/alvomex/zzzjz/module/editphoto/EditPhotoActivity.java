/*
 * Lets the user pick one colour version of a photo, or all of them when the spec allows it,
 * preview it and submit an order. onCreate reads the PreviewPhotoListBean from the intent into
 * list, wires a colour row and a horizontal photo row, and marks the first entry selected. list,
 * selectedPhoto and selectAll are the shared state: the click handlers change them and
 * refreshPhotoList reads them. Next sends the chosen photo numbers as JSON text to the presenter,
 * which answers with openPayPage, and a "pay_broadcastreceiver" broadcast closes the screen.
 */
package com.alvomex.zzzjz.module.editphoto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.app.base.BaseActivity;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoListBean;
import com.alvomex.zzzjz.bean.preview.PreviewPrintPhotoBean;
import com.alvomex.zzzjz.config.Constants;
import com.alvomex.zzzjz.dialog.LoadingDialog;
import com.alvomex.zzzjz.module.statistics.PageStatistics;
import com.alvomex.zzzjz.module.camera.CameraActivity;
import com.alvomex.zzzjz.module.pay.PayActivity;
import com.alvomex.zzzjz.module.preview.PreviewActivity;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.PageCallback;
import com.alvomex.zzzjz.view.view.CommonAdapter;
import com.alvomex.zzzjz.view.view.ItemClickListeners;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 编辑照片
 *
 */
public class EditPhotoActivity extends BaseActivity implements View.OnClickListener, EditPhotoContract.EditPhotoView {
    private static final String TAG = "编辑图片";

    public static final String PREVIEW_PHOTO_BEAN_KEY = "previewphotobean";
    public static final String PREVIEW_PRINT_PHOTO_BEAN_KEY = "preview_print_photo_bean";

    private ImageView backButton;
    private TextView nextButton;
    private CommonAdapter colorAdapter;

    private List<PreviewPhotoBean> list;
    private CommonAdapter photoAdapter;
    private RecyclerView colorRecycler, photoRecycler;
    private View selectAllView;
    private PreviewPhotoBean selectedPhoto;
    private boolean selectAll;
    private EditPhotoContract.Presenter presenter;
    private BroadcastReceiver receiver;
    private LoadingDialog loadingDialog;

    @Override
    public void setPresenter(EditPhotoContract.Presenter presenter) {
        bindPresenter(presenter);
    }

    public void bindPresenter(EditPhotoContract.Presenter presenter) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The presenter's constructor calls setPresenter on this view while it is being built; the
        // field itself is set by this assignment.
        presenter = new EditPhotoPresenter(this);
        setContentView(R.layout.activity_edit_photo);

        // initViews must run first, because it fills list and creates colorAdapter, and
        // initSelection uses both.
        initViews();
        initSelection();
        //页面统计
        PageStatistics.onPageEvent("picEditPage");

        receiver = new PayResultReceiver();
        // The receiver registered here is unregistered in onDestroy, so it is attached for the
        // life of this activity.
        registerReceiver(receiver, new IntentFilter("pay_broadcastreceiver"));

    }

    // 收到支付广播后关闭当前页面
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the edit screen once payment is reported, so going back from the pay flow
            // does not return here.
            EditPhotoActivity.this.finish();
        }
    }


    private void initSelection() {
        // Requires list to hold at least one photo, since get(0) on an empty list throws.
        list.get(0).setChekedStatus(1);
        selectedPhoto = list.get(0);
        colorAdapter.setList(list);
        colorAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        backButton = findViewById(R.id.editphoto_back);
        nextButton = findViewById(R.id.editphoto_next);

        TextView tvName = findViewById(R.id.mTvName);
        tvName.setText(Constants.Select_Size_Name);
        TextView tvsize = findViewById(R.id.mTv);
        // For a width of 295 and a height of 413, the label reads "(295 x 413 px )".
        tvsize.setText("(" + Constants.Select_Size_width + " x " + Constants.Select_Size_height + " px )");
        colorRecycler = findViewById(R.id.editphoto_color);
        // Opens the camera again without finishing this screen.
        findViewById(R.id.mTvReTakePicture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditPhotoActivity.this, CameraActivity.class);
                startActivity(intent);
            }
        });

        PreviewPhotoListBean photoListBean = (PreviewPhotoListBean) getIntent().getSerializableExtra("previewphotolist");
        list = photoListBean.getPhotoList();
        // The span count equals the number of photos, so all swatches fit in one row; 4 photos
        // give 4 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, list.size());
        colorRecycler.setLayoutManager(layoutManager);
        colorRecycler.setAdapter(getAdapter());

        selectAllView = findViewById(R.id.mTvSelectAll);
        selectAllView.setOnClickListener(this);
        // The select-all button is shown only when the spec allows choosing the whole colour set.
        selectAllView.setVisibility(photoListBean.getSpec().isCanSelectColorMeal() ? View.VISIBLE : View.GONE);

        photoRecycler = findViewById(R.id.mRecyclePhoto);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecycler.setLayoutManager(linearLayoutManager);
        // getPhotoAdapter creates photoAdapter here, before refreshPhotoList and the listener
        // below use it.
        photoRecycler.setAdapter(getPhotoAdapter());
        refreshPhotoList();
        photoAdapter.setOnItemClickListener(new ItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns -1 for a view with no adapter position, and the
                // range check drops that value.
                int position = photoRecycler.getChildAdapterPosition(view);
                if (position >= 0 && position < photoAdapter.getList().size()) {
                    openPreview((PreviewPhotoBean) photoAdapter.getList().get(position));
                }
            }
        });
        colorAdapter.setOnItemClickListener(new ItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = colorRecycler.getChildAdapterPosition(view);
                if (position < list.size() && position >= 0) {

                    // All swatches are cleared and then only the tapped one is checked, so exactly
                    // one stays checked; picking a colour also leaves select-all mode.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChekedStatus(0);
                    }
                    list.get(position).setChekedStatus(1);
                    colorAdapter.notifyDataSetChanged();
                    selectedPhoto = list.get(position);
                    selectAll = false;
                    refreshPhotoList();
                }


            }
        });
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editphoto_back:
                finish();
                break;
            case R.id.editphoto_next:
                // The presenter shows loading, requests the order and calls openPayPage when it
                // succeeds.
                presenter.submitOrder(buildPhotoNumbersJson(), selectAll);
                break;

            case R.id.mTvSelectAll:
                // Toggles the mode, recolours the swatches, then rebuilds the photo row from the
                // new state.
                selectAll = !selectAll;
                updateSelectAll();
                refreshPhotoList();
                break;
        }
    }

    /**
     * Produces "[12]" for a single selected photo, or "[12,13,14]" in select-all mode;
     * OrderRepository splices this text straight into its request JSON.
     */
    private String buildPhotoNumbersJson() {
        List<Integer> photoNumbers = new ArrayList<>();
        if (!selectAll) {
            photoNumbers.add(selectedPhoto.getPhotoNumber());
        } else {
            for (int i = 0; i < list.size(); i++) {
                photoNumbers.add(list.get(i).getPhotoNumber());
            }
        }
        return new JSONArray(photoNumbers).toString();
    }

    /**
     * Turning select-all on checks every swatch. Turning it off clears them all and then re-checks
     * the first, which also becomes selectedPhoto, so the screen falls back to the first colour
     * rather than the one picked earlier.
     */
    private void updateSelectAll() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChekedStatus(selectAll ? 1 : 0);
        }

        // The size check keeps get(0) from running on an empty list.
        if (list.size() > 0) {
            list.get(0).setChekedStatus(1);
            selectedPhoto = list.get(0);
            colorAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Asks the server for the photo's print sheet, then opens the preview with the photo and the sheet.
     */
    private void openPreview(final PreviewPhotoBean photo) {
        // Loading is shown before the request and hidden in both callbacks.
        showLoading();
        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
        body.put("photoNumber", photo.getPhotoNumber());
        PageCallback.request(ApiClient.getService().previewPrint(body), new PageCallback<PreviewPrintPhotoBean>() {
            @Override
            public void onData(PreviewPrintPhotoBean printPhoto) {
                hideLoading();
                Intent intent = new Intent(EditPhotoActivity.this, PreviewActivity.class);
                intent.putExtra(PREVIEW_PHOTO_BEAN_KEY, photo);
                intent.putExtra(PREVIEW_PRINT_PHOTO_BEAN_KEY, printPhoto);
                startActivity(intent);
            }

            @Override
            public void onFailed() {
                hideLoading();
            }
        });
    }

    @Override
    public void openPayPage(Order order) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("order", order);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Both show and hide check the dialog state, so repeated calls from the activity and the
        // presenter do nothing extra.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates the adapter once on first call and returns the same instance afterwards; the colour
     * adapter below works the same way.
     */
    private CommonAdapter getPhotoAdapter() {
        if (photoAdapter == null) {
            photoAdapter = new CommonAdapter(EditPhotoActivity.this);
            photoAdapter.addItemViewDelegate(new PhotoAdapter(EditPhotoActivity.this));
        }
        return photoAdapter;
    }

    private CommonAdapter getAdapter() {
        if (colorAdapter == null) {
            colorAdapter = new CommonAdapter(EditPhotoActivity.this);
            colorAdapter.addItemViewDelegate(new ColorAdapter(EditPhotoActivity.this));
        }
        return colorAdapter;
    }

    /**
     * In select-all mode the photo row shows every photo; otherwise it shows only selectedPhoto,
     * which defaults to the first entry. A fresh ArrayList is built each time, so the photo
     * adapter is never handed list itself.
     */
    private void refreshPhotoList() {
        if (list != null) {
            List<PreviewPhotoBean> photoList = new ArrayList<>();
            if(selectAll){
                photoList.addAll(list);
            }else{
                if (selectedPhoto == null) {
                    selectedPhoto = list.get(0);
                }
                photoList.add(selectedPhoto);
            }

            photoAdapter.setList(photoList);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing under TAG starts here and ends in onPause.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(receiver);

    }
}
