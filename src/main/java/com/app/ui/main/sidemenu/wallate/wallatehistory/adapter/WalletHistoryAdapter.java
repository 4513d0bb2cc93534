/*
 * Binds wallet history entries to item_wallate_history rows through the base recycler adapter. The
 * row count and the bound values both come from the list field. updateData replaces that field by
 * reference and then triggers a full redraw.
 */
package com.app.ui.main.sidemenu.wallate.wallatehistory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.WalletModel;
import com.base.BaseRecycleAdapter;

import java.util.ArrayList;

public class WalletHistoryAdapter extends AppBaseRecycleAdapter {

    ArrayList<WalletModel> list;
    private Context context;

    public WalletHistoryAdapter(Context context, ArrayList<WalletModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_wallate_history));
    }

    @Override
    public int getDataCount() {
        return list.size();
    }

    /**
     * Stores the caller's list object, not a copy, and notifyDataSetChanged rebinds every visible
     * row.
     */
    public void updateData(ArrayList<WalletModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        TextView tv_date, tv_status, tv_amount_history, tv_message;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_amount_history = (TextView) itemView.findViewById(R.id.tv_amount_history);
            tv_message = (TextView) itemView.findViewById(R.id.tv_message);
        }

        @Override
        public void setData(int position) {
            // Reads from the adapter's current list, so position must be below getDataCount.
            WalletModel model = list.get(position);
            tv_date.setText(model.getCreated_date());
            tv_amount_history.setText(model.getAmount());
            tv_message.setText(model.getMessage());
            tv_status.setText(model.getTransaction_type());
        }

        @Override
        public void onClick(View v) {
            // Needs the view's tag to be an Integer; a non-null tag of another type makes the cast
            // throw ClassCastException.
            performItemClick((Integer) v.getTag(), v);
        }
    }

}
