/*
 * Shows specs as rows of name and pixel size and turns a tap into the chosen spec. bind builds a
 * CommonAdapter over the caller's list, with this class as its row delegate, and puts it on the
 * RecyclerView with a vertical LinearLayoutManager. A tap writes the spec's name, width and height
 * into static fields of Constants and then starts CameraActivity, so those fields hold the last
 * spec chosen on any page that uses bind.
 */
package com.alvomex.zzzjz.module.selectsize;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.size.SelectSizeListBean;
import com.alvomex.zzzjz.config.Constants;
import com.alvomex.zzzjz.module.camera.CameraActivity;
import com.alvomex.zzzjz.view.view.BaseRecycleAdapter;
import com.alvomex.zzzjz.view.view.CommonAdapter;
import com.alvomex.zzzjz.view.view.ItemClickListeners;
import com.alvomex.zzzjz.view.view.ViewHolder;

import java.util.List;

/**
 * One spec row: its name and size. Tapping a spec makes it the one in use and opens the camera.
 */
public class SpecAdapter extends BaseRecycleAdapter {

    /**
     * Shows the list of specs in the view; the caller fills the list and notifies the adapter returned.
     */
    public static CommonAdapter bind(final Activity activity, final RecyclerView view, final List<SelectSizeListBean.Spec> specs) {
        CommonAdapter adapter = new CommonAdapter(activity);
        adapter.addItemViewDelegate(new SpecAdapter());
        adapter.setList(specs);
        adapter.setOnItemClickListener(new ItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View row) {
                // The row's position in the adapter is -1 when the row is no longer bound, and the
                // range check below turns that into no action.
                int position = view.getChildAdapterPosition(row);
                if (position >= 0 && position < specs.size()) {
                    SelectSizeListBean.Spec spec = specs.get(position);
                    // All three fields are set before the camera is started, so they already hold
                    // this spec when it opens.
                    Constants.Select_Size_Name = spec.getName();
                    Constants.Select_Size_width = spec.getWidth();
                    Constants.Select_Size_height = spec.getHeight();
                    activity.startActivity(new Intent(activity, CameraActivity.class));
                }
            }
        });
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_spec;
    }

    @Override
    public void convert(ViewHolder holder, int position, List list) {
        SelectSizeListBean.Spec spec = (SelectSizeListBean.Spec) list.get(position);
        TextView name = holder.getView(R.id.template_spec_name);
        // Example: width 295 and height 413 show as the name followed by "  (295 x 413 px)".
        name.setText(spec.getName() + "  (" + spec.getWidth() + " x " + spec.getHeight() + " px)");
    }
}
