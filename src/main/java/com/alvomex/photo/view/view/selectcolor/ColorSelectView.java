/*
 * Shows PreviewPhotoBean colors as a horizontal RecyclerView of swatches and keeps at most one of
 * them checked. setColorLists copies the given beans into the view's own list, resets them and
 * checks the first. A tap clears every status, checks the tapped bean, redraws, and reports that
 * bean to the listener. Both paths write the checked status into the caller's own bean objects,
 * which the adapter reads to size each swatch.
 */
package com.alvomex.photo.view.view.selectcolor;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.view.view.CommonAdapter;
import com.alvomex.zzzjz.view.view.ItemClickListeners;

import java.util.ArrayList;
import java.util.List;

public class ColorSelectView extends LinearLayout {

    private Context context;
    private RecyclerView recyclerView;
    private CommonAdapter adapter;
    private OnColorSelectListener listener;
    private List<PreviewPhotoBean> list=new ArrayList<>();

    /**
     * A null list only replaces the listener and leaves the shown colors in place; an empty list
     * clears the strip with nothing checked.
     */
    public void setColorLists(List<PreviewPhotoBean> list, OnColorSelectListener listener) {
        this.listener=listener;
        if(list!=null){
            this.list.clear();
            for(int i=0;i<list.size();i++){
                PreviewPhotoBean bean=list.get(i);
                bean.setChekedStatus(0);
                this.list.add(bean);
            }
            if(this.list.size()>0){
                PreviewPhotoBean previewPhotoBean=this.list.get(0);
                previewPhotoBean.setChekedStatus(1);
            }
            adapter.setList(this.list);
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnColorSelectListener {
        void onColorSelected(PreviewPhotoBean previewPhotoBean);
    }

    public ColorSelectView(Context context) {
        this(context, null);
    }

    public ColorSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 初始化View
        initView();
    }


    /**
     * Runs from the constructor; getAdapter must assign the adapter field before
     * setOnItemClickListener below uses it.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_color_select_layout, this);
        recyclerView = findViewById(R.id.mRecycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        adapter.setOnItemClickListener(new ItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                // getChildAdapterPosition yields RecyclerView.NO_POSITION (-1) for a view not
                // bound to an item, and this bounds check drops it.
                if(position<list.size()&&position>=0){
                    for(int i=0;i<list.size();i++){
                        PreviewPhotoBean previewPhotoBean=list.get(i);
                        previewPhotoBean.setChekedStatus(0);
                    }
                    PreviewPhotoBean previewPhotoBean=list.get(position);
                    previewPhotoBean.setChekedStatus(1);
                    adapter.notifyDataSetChanged();
                    // The listener reported to is the one passed to the latest setColorLists call.
                    listener.onColorSelected(list.get(position));
                }
            }
        });
    }

    /**
     * Lazy creation registers ColorSelectAdapter as the delegate that draws each item, and later
     * calls return the same adapter.
     */
    private CommonAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter(context);
            adapter.addItemViewDelegate(new ColorSelectAdapter(context));
        }
        return adapter;
    }


}
