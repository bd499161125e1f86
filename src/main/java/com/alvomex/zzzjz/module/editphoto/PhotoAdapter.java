/*
 * Binds each PreviewPhotoBean to a preview tile in the horizontal photo row, loading its URL
 * through Fresco. The tile container is sized from the selected pixel width in Constants:
 * getScaleFactor maps that width to one of three factors, and convert applies the factor to a base
 * size in dp.
 */
package com.alvomex.zzzjz.module.editphoto;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.config.Constants;
import com.alvomex.zzzjz.utils.DensityUtils;
import com.alvomex.zzzjz.utils.fresco.FrescoLoader;
import com.alvomex.zzzjz.view.view.BaseRecycleAdapter;
import com.alvomex.zzzjz.view.view.ViewHolder;

import java.util.List;

public class PhotoAdapter extends BaseRecycleAdapter {

    private Context mContext;

    public PhotoAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_editphoto;
    }

    @Override
    public void convert(ViewHolder holder, int position, List list) {
        PreviewPhotoBean bean = (PreviewPhotoBean) list.get(position);
        SimpleDraweeView draweeView = holder.getView(R.id.preview_photo);
        LinearLayout mLlContainer = holder.getView(R.id.mLlContainer);
        FrescoLoader.getInstance().loadImage(draweeView, bean.getPhotoUrl());
        ViewGroup.LayoutParams layoutParams = mLlContainer.getLayoutParams();
        // The width is 15 dp plus 210 dp times the factor, and the height is 310 dp times the
        // factor; factor 1 gives 225 x 310 dp and factor 0.75 gives 172.5 x 232.5 dp before
        // conversion.
        int width = DensityUtils.dpToPx(mContext, 15 +210* getScaleFactor());
        int height = DensityUtils.dpToPx(mContext, 310 * getScaleFactor());
        layoutParams.width = width;
        layoutParams.height = height;
        mLlContainer.setLayoutParams(layoutParams);
    }

    private float getScaleFactor(){
        // Widths above 260 give 1, widths from 200 to 260 give 0.75, and anything below 200 gives
        // 0.5.
        if (Constants.Select_Size_width > 260) {
            return 1f;
        } else if (Constants.Select_Size_width <= 260 && Constants.Select_Size_width >= 200) {
            return 0.75f;
        }else {
            return 0.5f;
        }
    }
}
