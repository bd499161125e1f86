/*
 * Supplies the guide ViewPager with one full-page Fresco image per entry of the resource-id array
 * it is given. createPage builds each page, tags it with its position and gives it the shared
 * click listener. The page view itself is returned as the pager's key object, and isViewFromObject
 * and destroyItem rely on that.
 */
package com.alvomex.zzzjz.module.splash;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.utils.fresco.FrescoLoader;

/**
 * 新手引导轮播适配器
 */
public class GuidePagerAdapter extends PagerAdapter {
    private Context     context;
    private int[]       imageIds;
    private View.OnClickListener clickListener;

    public GuidePagerAdapter(Context context,
                             int[] imageIds,
                             View.OnClickListener clickListener) {
        this.context       = context;
        this.imageIds      =imageIds;
        this.clickListener = clickListener;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself, so identity is the whole match test.
        return v == o;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container,position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        // The object is the view createPage returned, so it can be cast and removed directly.
        container.removeView((View)o);
    }

    public View createPage(ViewGroup container, int position){
        SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
        // GuideView.onClick reads this position tag to tell whether the last page was tapped.
        imageView.setTag(R.id.lunbo_postion,position);
        FrescoLoader.getInstance().loadImage(imageView,imageIds[position]);
        if(clickListener != null){
            imageView.setOnClickListener(clickListener);
        }
        container.addView(imageView);
        return imageView;
    }
}
