/*
 * Declares the album screen's two sides: the view shows a loaded page of photos, and the presenter
 * loads a page and deletes one image.
 */
package com.alvomex.zzzjz.module.album;

import com.alvomex.app.base.ResultCallback;
import com.alvomex.app.base.Startable;
import com.alvomex.zzzjz.bean.album.AlbumListBean;

/**
 * 相册契约类
 */
public class AlbumContract {
    /**
     * V层脱离Presenter的控制
     */
    interface AlbumViewContract extends ResultCallback<AlbumPresenterContract> {
        /**
         * P层通过网络得到数据之后回调给V层，显示数据
         *
         * @param bean bean
         */
        void showAlbums(AlbumListBean bean);
    }

    /**
     * Presenter脱离View的控制，让其只专注于网络请求获取数据
     */
    interface AlbumPresenterContract extends Startable {

        /**
         * AlbumActivity passes 1-based page numbers, starting at 1.
         */
        void loadAlbums(int pageNo);

        /**
         * Takes the image id as a decimal string.
         */
        void deleteImage(String id);
    }
}
