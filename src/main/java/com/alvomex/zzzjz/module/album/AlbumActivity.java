/*
 * Shows the user's album photos as horizontal pages with an "n/total" counter, loading them from
 * the presenter page by page as the user swipes to the last loaded photo. The current page can be
 * deleted, downloaded or shared to WeChat through the Umeng share SDK, while other buttons open
 * print size selection or the search screen. The import button is hidden, but its handler requests
 * camera permission and opens the image picker. showAlbums fills the list and switches between the
 * empty and content layouts. Umeng analytics records page and button events.
 */
package com.alvomex.zzzjz.module.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.album.ALbumBean;
import com.alvomex.zzzjz.bean.album.AlbumListBean;
import com.alvomex.zzzjz.dialog.TextConfirmDialog;
import com.alvomex.zzzjz.module.camera.PictrueConfirmActivity;
import com.alvomex.zzzjz.module.imagepicker.ImagePickerLauncher;
import com.alvomex.zzzjz.module.search.SearchActivity;
import com.alvomex.zzzjz.module.selectsize.SelectSizeActivity;
import com.alvomex.zzzjz.utils.AppUtils;
import com.alvomex.zzzjz.utils.DialogUtils;
import com.alvomex.zzzjz.utils.PermissionUtils;
import com.alvomex.zzzjz.utils.ToastUtils;
import com.alvomex.zzzjz.view.view.CommonAdapter;
import com.alvomex.zzzjz.view.view.HorizontalPageLayoutManager;
import com.alvomex.zzzjz.view.view.PagingScrollHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener, AlbumContract.AlbumViewContract {

    private ImageView backButton;
    private TextView importButton;
    private TextView pageNumText;
    private RecyclerView recyclerView;
    private List<ALbumBean> list = new ArrayList<>();
    private CommonAdapter albumAdapter;
    private AlbumContract.AlbumPresenterContract presenter;
    private TextView downloadButton;
    private TextView printButton;
    private LinearLayout shareLayout;
    /**
     * Drives page-by-page scrolling on the RecyclerView and reports the page index to the listener
     * set in initViews.
     */
    private PagingScrollHelper pagingHelper = new PagingScrollHelper();
    private HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(1, 1);
    private LinearLayout buttonLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout contentLayout;
    private ImageView selectButton;
    private ImageView deleteButton;
    /**
     * Page index last reported by pagingHelper; the delete confirmation acts on this photo.
     */
    private int currentIndex;
    /**
     * Request codes handed to PermissionUtils for the camera permission and its rationale dialog.
     */
    private final int REQUEST_PERMISSION = 0x0D;
    private final int REQUEST_RATIONALE = 0x0E;
    /**
     * Next page number to request, starting at 1; showAlbums raises it whenever the server reports
     * more data.
     */
    private int pageNo = 1;
    /**
     * True only while an unrequested next page exists; cleared just before loading so the request
     * goes out once.
     */
    private boolean hasMoreData = false;
    private static final String TAG = "相册";

    @Override
    public void setPresenter(AlbumContract.AlbumPresenterContract presenter) {
        attachPresenter(presenter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // presenter is set only through setPresenter, and loadData below calls through it, so the
        // presenter is built before the first load.
        new AlbumPresenter(this);
        initViews();
        loadData();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        emptyLayout = findViewById(R.id.album_empty_layout);
        selectButton = findViewById(R.id.iv_to_select);
        selectButton.setOnClickListener(this);
        backButton = findViewById(R.id.album_back);
        importButton = findViewById(R.id.album_import_photo);
        importButton.setVisibility(View.GONE);
        contentLayout = findViewById(R.id.sub_rl);
        pageNumText = findViewById(R.id.album_pageNum);
        deleteButton = findViewById(R.id.iv_del);
        deleteButton.setOnClickListener(this);
        buttonLayout = findViewById(R.id.album_button_layout);
        recyclerView = findViewById(R.id.album_viewpager);
        downloadButton = findViewById(R.id.album_button_download);
        printButton = findViewById(R.id.album_button_print);
        printButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        importButton.setOnClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAlbumAdapter());
        // showAlbums later only refills list and calls notifyDataSetChanged, never setList again.
        albumAdapter.setList(list);
        pagingHelper.setUpRecycleView(recyclerView);
        pagingHelper.setOnPageChangeListener(new PagingScrollHelper.OnPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                currentIndex = index;
                // For example, the first of 5 loaded photos shows "1/5".
                pageNumText.setText((index + 1) + "/" + list.size());
                // The last photo loaded brings the next page, once.
                if (hasMoreData && index == list.size() - 1) {
                    // Cleared before the request so further page changes on the last photo do not
                    // repeat it; showAlbums sets it again if more remain.
                    hasMoreData = false;
                    loadData();
                }
            }
        });
        shareLayout = findViewById(R.id.album_saveto_wx);
        shareLayout.setOnClickListener(this);
    }

    private void loadData() {
        presenter.loadAlbums(pageNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_back:
                finish();
                break;
            case R.id.album_import_photo:
                MobclickAgent.onEvent(this, " zm_sy_xc_add");
                // When camera permission is granted the picker is launched; when it is denied a
                // dialog explains the need.
                PermissionUtils.requestPermissions(this, new String[]{"android.permission.CAMERA"}, REQUEST_PERMISSION,
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                ImagePickerLauncher.launch(AlbumActivity.this, 1, false);
                            }

                            @Override
                            public void onDenied() {
                                PermissionUtils.showPermissionDialog(AlbumActivity.this,
                                        getString(R.string.need_permission_camera), new PermissionUtils.RationaleCallback() {
                                            @Override
                                            public void onConfirm() {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }, REQUEST_RATIONALE);
                            }
                        });
                break;
            case R.id.iv_del:
                DialogUtils.showDeleteDialog(this, new TextConfirmDialog.TextDialogListener() {
                    @Override
                    public void confirm() {
                        // Guards against an empty list; the index is copied before the list
                        // changes.
                        if (!list.isEmpty()) {
                            int index = currentIndex;
                            // The server delete is fired and the photo is removed locally right
                            // away; deleteImage returns nothing to this screen, so the list does
                            // not wait for it.
                            presenter.deleteImage(list.get(index).getId() + "");
                            albumAdapter.getList().remove(index);
                            albumAdapter.notifyDataSetChanged();
                            // If the last page was removed, scroll back to the new last page: with
                            // 3 photos at index 2, removal leaves size 2, and 2 > 1, so go(1).
                            if (index > albumAdapter.getList().size() - 1) {
                                pagingHelper.go(albumAdapter.getList().size() - 1);
                            }
                            ToastUtils.showToast("删除成功！", false);

                            // With no photos left, the whole content area gives way to the empty
                            // layout.
                            if (albumAdapter.getList().size() == 0) {
                                shareLayout.setVisibility(View.GONE);
                                buttonLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                contentLayout.setVisibility(View.GONE);
                            } else if (currentIndex < list.size())
                                pageNumText.setText((currentIndex + 1) + "/" + list.size());
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.album_button_download:
                // Download and share use pagingHelper's current index, checked against the list
                // size so an out-of-range index does nothing.
                int downloadIndex = pagingHelper.getPageIndex();
                if ((list.size() - 1) >= downloadIndex) {
                    AppUtils.downloadImage(list.get(downloadIndex).getImage(), list.get(downloadIndex).getId() + "",
                            AlbumActivity.this);
                    ToastUtils.showToast(getString(R.string.download_success), false);
                }
                break;
            case R.id.iv_to_select:
                MobclickAgent.onEvent(this, "zm_sy_xc_make");
                Intent searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.putExtra("type", 0);
                startActivity(searchIntent);
                // This screen closes after opening the search screen with type 0.
                finish();
                break;
            case R.id.album_button_print:
                // Print opens size selection without passing the current photo.
                Intent printIntent = new Intent(this, SelectSizeActivity.class);
                startActivity(printIntent);
                break;
            case R.id.album_saveto_wx:
                int shareIndex = pagingHelper.getPageIndex();
                if ((list.size() - 1) >= shareIndex) {
                    // The page's image also serves as its own thumbnail, and the share callbacks
                    // ignore every outcome.
                    UMImage image = new UMImage(this, list.get(shareIndex).getImage());
                    image.setThumb(image);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(image)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                }
                            })
                            .share();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将P层传到此View中
     *
     * @param presenter Presenter
     */
    public void attachPresenter(AlbumContract.AlbumPresenterContract presenter) {
        this.presenter = presenter;
    }

    /**
     * P层通过网络得到数据之后回调给V层，显示数据
     *
     * @param bean bean
     */
    @Override
    public void showAlbums(AlbumListBean bean) {
        // Page 1 replaces the list and later pages append: a first reply clears the list, and a
        // second reply with pageNo 2 adds after the existing photos.
        if (pageNo == 1) {
            list.clear();
        }
        list.addAll(bean.getData());
        albumAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        // A non-zero nextCursor means more photos exist: pageNo moves on, and the last-photo check
        // in the page listener may load it. With zero, hasMoreData stays false and paging stops.
        if (bean.getNextCursor() != 0) {
            pageNo += 1;
            hasMoreData = true;
        }
        // The counter uses pagingHelper's current page, so appending keeps the position; for
        // example, page 4 of 10 becomes "4/20".
        pageNumText.setText((pagingHelper.getPageIndex() + 1) + "/" + list.size());
    }

    /**
     * Built once; AlbumAdapter renders each photo inside this CommonAdapter.
     */
    private CommonAdapter getAlbumAdapter() {
        if (albumAdapter == null) {
            albumAdapter = new CommonAdapter(this);
            albumAdapter.addItemViewDelegate(new AlbumAdapter());
        }
        return albumAdapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to PermissionUtils first, whatever the request code, so it can act on
        // its own codes.
        PermissionUtils.onActivityResult(requestCode, this);
        // 图片选择结果
        if (requestCode == ImagePickerLauncher.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only REQUEST_CODE with RESULT_OK is handled. The first path is forwarded to
            // PictrueConfirmActivity with type 1, provided it is non-empty.
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0 && !TextUtils.isEmpty(paths.get(0))) {
                Intent intent = new Intent(this, PictrueConfirmActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("imagepath", paths.get(0));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);    // 系统调用
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are paired under TAG for Umeng page tracking,
        // and each resume also logs a visit event.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "zm_photo");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
