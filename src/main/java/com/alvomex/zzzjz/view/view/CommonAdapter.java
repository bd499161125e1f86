/*
 * A RecyclerView adapter that hands row inflation and binding to a single delegate, and counts
 * rows from a list it keeps by reference. The delegate set by addItemViewDelegate must be in place
 * before the first row is created. Each row bound while a listener is set gets the shared click
 * handler, which passes the clicked item view to that listener.
 */
package com.alvomex.zzzjz.view.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a caller's list whose rows are made by one BaseRecycleAdapter delegate.
 */
public class CommonAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List list;
    private BaseRecycleAdapter delegate;
    private ItemClickListeners.OnItemClickListener itemClickListener;
    /**
     * All rows share this one handler, and it reads itemClickListener only at click time, so the
     * listener receives the row's view rather than a position.
     */
    private final View.OnClickListener rowClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(v);
        }
    };

    public CommonAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept, not copied: the caller's later changes show after notifyDataSetChanged.
     */
    public void setList(List list) {
        this.list = list;
    }

    public List getList() {
        return list;
    }

    /**
     * Sets the delegate that inflates and fills every row.
     */
    public void addItemViewDelegate(BaseRecycleAdapter delegate) {
        this.delegate = delegate;
    }

    public void setOnItemClickListener(ItemClickListeners.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(delegate.getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        delegate.convert(holder, position, list);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(rowClick);
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no row is created or bound.
        return list == null ? 0 : list.size();
    }
}
