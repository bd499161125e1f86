/*
 * Binds one colour swatch per PreviewPhotoBean in the edit screen's colour row, as an item
 * delegate inside a CommonAdapter. convert fills the swatch with the bean's colour tone and uses
 * its checked status to pick the overlay and the border.
 */
package com.alvomex.zzzjz.module.editphoto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.utils.DensityUtils;
import com.alvomex.zzzjz.view.view.BaseRecycleAdapter;
import com.alvomex.zzzjz.view.view.ViewHolder;

import java.util.List;

public class ColorAdapter extends BaseRecycleAdapter {

    private Context context;
    public ColorAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_editphoto_color;
    }

    @Override
    public void convert(ViewHolder holder, int position, List list) {
        PreviewPhotoBean bean = (PreviewPhotoBean) list.get(position);
        View view = holder.getView(R.id.template_editphoto_color);
        RelativeLayout mRlSelect = holder.getView(R.id.mRlSelect);
        // A status of 0 means unselected and hides the overlay; any other value shows it.
        mRlSelect.setVisibility(bean.getChekedStatus()==0?View.GONE:View.VISIBLE);
        if (bean.getChekedStatus() == 0) {
            GradientDrawable drawable = new GradientDrawable();
            // The unselected border is 3 raw pixels wide, not 3 dp, in the search-selected colour.
            drawable.setStroke(3, context.getResources().getColor(R.color.template_search_selected_backgroud));
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for text it cannot parse.
            drawable.setColor(Color.parseColor(bean.getColorTone()));
            drawable.setCornerRadius(DensityUtils.dpToPx(context, 2.131099816E9f));
            view.setBackground(drawable);

        } else {
            GradientDrawable drawable = new GradientDrawable();
            // The selected border is 3 dp converted to pixels, in the editphoto stroke colour.
            drawable.setStroke(DensityUtils.dpToPx(context,3), context.getResources().getColor(R.color.template_editphoto_color_stroke));
            drawable.setColor(Color.parseColor(bean.getColorTone()));
            drawable.setCornerRadius(DensityUtils.dpToPx(context, 2.131099816E9f));
            view.setBackground(drawable);
        }
    }

}
