/*
 * Builds the three-page new-user guide: createView inflates the layout, and setupViewPager
 * attaches a GuidePagerAdapter, registers this object as page and touch listener, and starts
 * auto-scrolling. AutoScrollHandler moves one page forward every 4 seconds unless a touch is in
 * progress, and it stops on the last page. The pager's viewpage_postion tag carries the current
 * page from onPageSelected to the handler. Tapping the last page hands control back to the hosting
 * SplashActivity, and destroy drops the pending scroll message.
 */
package com.alvomex.zzzjz.module.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alvomex.photo.R;

import java.lang.ref.WeakReference;

/**
 * 新手引导页，自动轮播，点击最后一页结束引导
 */
public class GuideView implements ViewPager.OnPageChangeListener,View.OnClickListener,View.OnTouchListener{
    private ViewPager viewPager;
    private Context mContext;
    private GuidePagerAdapter pageAdapter;
    private int[] guideImages = {R.mipmap.guide_one,R.mipmap.guide_two,R.mipmap.guide_three};
    private View point1,point2,point3;
    private LinearLayout pointLayout;


    private Handler handler;
    private final int autoScrollDelay = 4000;
    /**
     * Set by ACTION_DOWN or ACTION_MOVE and cleared by ACTION_UP or ACTION_CANCEL; the handler
     * skips a scroll while it is true.
     */
    private boolean userTouching = false;

    public GuideView(Context context){
        mContext = context;
        handler = new AutoScrollHandler(this);
    }

    public View createView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.guide_lunbo,null);
        viewPager = view.findViewById(R.id.vp_guide);
        point1 = view.findViewById(R.id.guide_point1);
        point2 = view.findViewById(R.id.guide_point2);
        point3 = view.findViewById(R.id.guide_point3);
        pointLayout = view.findViewById(R.id.guide_point_layout);

        setupViewPager();
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept in the tag so AutoScrollHandler reads the page the user last landed on, including
        // after a manual swipe.
        viewPager.setTag(R.id.viewpage_postion,position);
        // Each case gives the new page's dot the selected drawable and its neighbouring dots the
        // plain one.
        switch (position){
            case 0:
                point1.setBackground(mContext.getResources().getDrawable(R.drawable.guide_point_back_select));
                point2.setBackground(mContext.getResources().getDrawable(R.drawable.guide_point_back));
                break;
            case 1:
                point1.setBackground(mContext.getResources().getDrawable(R.drawable.guide_point_back));
                point2.setBackground(mContext.getResources().getDrawable(R.drawable.guide_point_back_select));
                point3.setBackground(mContext.getResources().getDrawable(R.drawable.guide_point_back));
                break;
            case 2:
                point2.setBackground(mContext.getResources().getDrawable(R.drawable.guide_point_back));
                point3.setBackground(mContext.getResources().getDrawable(R.drawable.guide_point_back_select));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setupViewPager(){
        pageAdapter = new GuidePagerAdapter(mContext,guideImages,this);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        // Set directly so the handler's first read, 4 seconds later, unboxes 0 instead of finding
        // no tag.
        viewPager.setTag(R.id.viewpage_postion,0);
        handler.sendEmptyMessageDelayed(1001, autoScrollDelay);
        viewPager.setOnTouchListener(this);
    }


    @Override
    public void onClick(View view) {
        // GuidePagerAdapter.createPage set this tag. The cast to SplashActivity below requires the
        // guide to be hosted by that activity.
        int position = (int) view.getTag(R.id.lunbo_postion);
        if(position == guideImages.length - 1){
            ((SplashActivity)mContext).finishGuide();
        }
    }

    /**
     * Holds the GuideView weakly and re-posts message 1001 after each step, so scrolling runs as a
     * chain of single delayed messages.
     */
    private class AutoScrollHandler extends Handler {

        WeakReference<GuideView> ownerRef;

        public AutoScrollHandler(GuideView owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GuideView owner = ownerRef.get();
            if(owner == null || owner.viewPager == null){
                return;
            }
            // Returning here sends no follow-up message, so a tick that lands during a touch ends
            // the auto-scroll chain.
            if(owner.userTouching){
                return;
            }
            // With three images, tag 0 gives 3 > 1 and moves to page 1, and tag 1 gives 3 > 2 and
            // moves to page 2. Tag 2 gives 3 > 3, which is false, so the chain stops after two
            // moves.
            if(owner.guideImages.length > (int)owner.viewPager.getTag(R.id.viewpage_postion) + 1){
                owner.viewPager.setCurrentItem(owner.viewPager.getCurrentItem() + 1);
                sendEmptyMessageDelayed(1001, autoScrollDelay);
            }else{
                owner.handler.removeMessages(1001);
            }
        }
    }

    public void destroy(){
        if(viewPager != null){
            handler.removeMessages(1001);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                userTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                userTouching = false;
                break;
        }
        // Returning false leaves the event to the ViewPager, so swiping still works.
        return false;
    }
}
