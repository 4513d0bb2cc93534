/*
 * Base for list adapters where the subclass gives the row count and a holder that fills itself for
 * a position. onCreateViewHolder keeps the parent so inflateLayout can build row views,
 * onBindViewHolder tags each row's view with its position, and a click reads that tag back before
 * it reaches the list's ItemClickSupport listener.
 */
package com.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.utilities.ItemClickSupport;

/**
 * A RecyclerView adapter whose rows bind themselves by position. A row click, or a click on any
 * view a row listens to, goes through performItemClick to the listener that ItemClickSupport set
 * on the RecyclerView.
 */
public abstract class BaseRecycleAdapter extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {
    private ViewGroup parent;
    private RecyclerView recyclerView;

    public abstract BaseViewHolder getViewHolder();

    public abstract int getDataCount();

    /**
     * Works only inside getViewHolder, because onCreateViewHolder stores parent just before
     * calling it; before the first onCreateViewHolder, parent is still null.
     */
    public View inflateLayout(int layoutResourceId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        return getViewHolder();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // onClick casts this tag back to Integer, so it has to be set before any click on the row.
        holder.itemView.setTag(position);
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void performItemClick(int position, View view) {
        if (recyclerView != null) {
            // If no listener was ever set on this list, addTo makes an empty support and the click
            // is dropped.
            ItemClickSupport.addTo(recyclerView).onItemClick(position, view);
        }
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public abstract void setData(int position);

        @Override
        public void onClick(View v) {
            performItemClick((Integer) v.getTag(), v);
        }
    }
}
