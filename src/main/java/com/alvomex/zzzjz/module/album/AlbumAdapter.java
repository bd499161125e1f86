/*
 * Binds album photos into a recycler list. For each position it casts the list entry to ALbumBean
 * and has the shared Fresco loader fetch that photo's image into the template's drawee view.
 */
package com.alvomex.zzzjz.module.album;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.album.ALbumBean;
import com.alvomex.zzzjz.utils.fresco.FrescoLoader;
import com.alvomex.zzzjz.view.view.BaseRecycleAdapter;
import com.alvomex.zzzjz.view.view.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * One album photo per page.
 */
public class AlbumAdapter extends BaseRecycleAdapter {

    @Override
    public int getLayoutId() {
        return R.layout.template_album;
    }

    @Override
    public void convert(ViewHolder holder, int position, List list) {
        // The list is raw, so an entry of any other type fails here with a ClassCastException.
        ALbumBean bean = (ALbumBean) list.get(position);
        SimpleDraweeView imageView = holder.getView(R.id.template_album_image);
        FrescoLoader.getInstance().loadImage(imageView, bean.getImage());
    }
}
