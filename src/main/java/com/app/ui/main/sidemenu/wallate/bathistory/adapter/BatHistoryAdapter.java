/*
 * Binds bet history rows to item_bat_history views through the base recycler adapter. The row
 * count and each bound row are both read from the list field at bind time. updateData swaps that
 * field for a new reference and then asks for a full redraw.
 */
package com.app.ui.main.sidemenu.wallate.bathistory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.BatHistoryModel;
import com.base.BaseRecycleAdapter;

import java.util.ArrayList;

public class BatHistoryAdapter extends AppBaseRecycleAdapter {

    ArrayList<BatHistoryModel> list;
    private Context context;

    public BatHistoryAdapter(Context context, ArrayList<BatHistoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_bat_history));
    }

    @Override
    public int getDataCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list appear on
     * the next bind; notifyDataSetChanged rebinds every visible row.
     */
    public void updateData(ArrayList<BatHistoryModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        TextView tv_date, tv_market_name, tv_markte_close_open, tv_market_number, tv_amount;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_market_name = (TextView) itemView.findViewById(R.id.tv_market_name);
            tv_markte_close_open = (TextView) itemView.findViewById(R.id.tv_markte_close_open);
            tv_market_number = (TextView) itemView.findViewById(R.id.tv_market_number);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
        }

        @Override
        public void setData(int position) {
            BatHistoryModel model = list.get(position);
            tv_date.setText(model.getDate());
            tv_market_name.setText(model.getMarket_name());
            // Puts the two type values on separate lines, so values A and B show as "A " and then
            // " ( B )".
            tv_markte_close_open.setText(model.getPatti_type()+" \n ( "+model.getBet_type()+" )");
            tv_market_number.setText(model.getSelected_number());
            tv_amount.setText(model.getValue_on_number());
        }

        @Override
        public void onClick(View v) {
            // Expects the clicked view's tag to be an Integer; a non-null tag of any other type
            // makes this cast throw ClassCastException.
            performItemClick((Integer) v.getTag(), v);
        }
    }

}
