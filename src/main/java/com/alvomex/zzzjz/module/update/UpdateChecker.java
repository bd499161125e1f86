/*
 * Checks the server for a newer build and, if there is one, shows a dialog that opens its download
 * link. from wraps an activity, and checkUpdate sends the build's flavor and application id. On a
 * newer version, offer builds the dialog on that same activity.
 */
package com.alvomex.zzzjz.module.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alvomex.photo.BuildConfig;
import com.alvomex.zzzjz.bean.VersionBean;
import com.alvomex.zzzjz.dialog.TextConfirmDialog;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the newest version of this channel's app and offers its download when it is newer.
 */
public class UpdateChecker {
    /**
     * Used both to show the dialog and to start the download, so the check belongs to this screen.
     */
    private final Activity activity;

    private UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public static UpdateChecker from(Activity activity) {
        return new UpdateChecker(activity);
    }

    public void checkUpdate() {
        // The request runs on an io thread, and its answer returns on the main thread, where the
        // dialog can be shown.
        ApiClient.getService().getVersion(BuildConfig.FLAVOR, BuildConfig.APPLICATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<VersionBean>() {
                    @Override
                    public void onResponse(ApiResponse<VersionBean> response) {
                        VersionBean version = response.getData();
                        // An update is offered only when the server agrees, sends data, and
                        // reports a version code above this build's: 12 against 11 offers, 11
                        // against 11 does not. A finishing activity gets no dialog.
                        if (response.isSucess() && version != null && version.getVersionCode() > BuildConfig.VERSION_CODE
                                && !activity.isFinishing()) {
                            offer(version);
                        }
                    }

                    @Override
                    public void onError(NetException e) {
                    }
                });
    }

    private void offer(final VersionBean version) {
        new TextConfirmDialog.TextDialogBuilder(activity)
                .setContent("发现新版本 " + version.getVersionName() + "\n" + version.getDescription())
                .setConfirmText("立即更新")
                .setCancelText("以后再说")
                .setListener(new TextConfirmDialog.TextDialogListener() {
                    @Override
                    public void confirm() {
                        // ACTION_VIEW hands the download url to the system, which picks the app
                        // that opens it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .create()
                .show();
    }
}
