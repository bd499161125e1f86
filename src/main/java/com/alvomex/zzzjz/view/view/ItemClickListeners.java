package com.alvomex.zzzjz.view.view;

import android.view.View;

/**
 * Listeners of CommonAdapter.
 */
public class ItemClickListeners {

    public interface OnItemClickListener {
        /**
         * @param view the clicked row's item view
         */
        void onItemClick(View view);
    }
}
