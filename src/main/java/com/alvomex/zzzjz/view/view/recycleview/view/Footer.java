/*
 * Load-more footer view that switches between a text label and a progress bar. While a swipe is
 * not complete, onMove shows the label and hides the bar, and showLoading does the reverse. The
 * other swipe callbacks do nothing. Both child views come from the inflated layout.
 */
package com.alvomex.zzzjz.view.view.recycleview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.photo.view.view.recycleview.swipetoloadlayout.LoadingView;
import com.alvomex.photo.view.view.recycleview.swipetoloadlayout.SwipeTrigger;

/**
 * Description: 底部类
 */

public class Footer extends RelativeLayout implements LoadingView, SwipeTrigger {

    TextView loadMoreText;
    ProgressBar progressBar;

    /**
     * Field initializers run after the super constructor, so getResources is available here; the
     * value is a dimension resource in pixels.
     */
    int footerHeight = getResources().getDimensionPixelOffset(R.dimen.footer_height);

    public Footer(Context context) {
        this(context, null);
    }

    public Footer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Footer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The label and bar are looked up only here, so onMove and showLoading need the view inflated
     * from a layout that holds these ids.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadMoreText = findViewById(R.id.tv_loadmore);
        progressBar = findViewById(R.id.pb);
    }


    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            progressBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
            if (-y >= footerHeight) {
                loadMoreText.setText("加载更多");
            } else {
                loadMoreText.setText("加载更多");
            }
        }
    }

    @Override
    public void showLoading() {
        loadMoreText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {
    }


}
