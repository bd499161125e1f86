/*
 * Renders one color swatch per list item as a rounded GradientDrawable filled with the item's
 * color string, outlined by a dark stroke, and sized by its checked status. convert is handed the
 * whole list and a position, casts that entry to PreviewPhotoBean, and builds a new background on
 * every bind instead of reusing one.
 */
package com.alvomex.photo.view.view.selectcolor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.utils.DensityUtils;
import com.alvomex.zzzjz.view.view.BaseRecycleAdapter;
import com.alvomex.zzzjz.view.view.ViewHolder;

import java.util.List;

public class ColorSelectAdapter extends BaseRecycleAdapter {

    private Context context;

    public ColorSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_select_color;
    }

    @Override
    public void convert(ViewHolder holder, int position, List list) {
        PreviewPhotoBean previewPhotoBean = (PreviewPhotoBean) list.get(position);
        View  viewCicl=holder.getView(R.id.template_editphoto_color);
        GradientDrawable myGrad = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException when getColorTone is not a parsable
        // color string such as "#RRGGBB", so a bad tone makes the bind fail.
        myGrad.setColor(Color.parseColor(previewPhotoBean.getColorTone()));
        myGrad.setStroke(1, ContextCompat.getColor(context,R.color.text_color_333));
        myGrad.setCornerRadius(DensityUtils.dpToPx(context,30.0F));
        viewCicl.setBackground(myGrad);
        // 选中的颜色显示得更大
        ViewGroup.LayoutParams layoutParams= viewCicl.getLayoutParams();
        // Status 1 gives a 25dp square and any other value gives 20dp, so the selected swatch
        // stands out.
        layoutParams.width= DensityUtils.dpToPx(context,1==previewPhotoBean.getChekedStatus()?25.0F:20.0F);
        layoutParams.height= DensityUtils.dpToPx(context,1==previewPhotoBean.getChekedStatus()?25.0F:20.0F);
        viewCicl.setLayoutParams(layoutParams);
    }
}
