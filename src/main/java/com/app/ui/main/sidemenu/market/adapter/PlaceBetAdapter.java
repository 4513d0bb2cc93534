/*
 * Binds a list of PlaceBetModel entries to rows showing digit, amount and game type, each row with
 * a delete control. The adapter keeps the caller's list by reference, so the owning screen edits
 * that list directly and then calls notifyDataSetChanged. A null list counts as zero rows, and a
 * tap on delete is reported back with the row index through performItemClick.
 */
package com.app.ui.main.sidemenu.market.adapter;

import android.view.View;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.PlaceBetModel;
import com.base.BaseRecycleAdapter;

import java.util.ArrayList;

public class PlaceBetAdapter extends AppBaseRecycleAdapter {
    ArrayList<PlaceBetModel> list;

    public PlaceBetAdapter(ArrayList<PlaceBetModel> list) {
        this.list = list;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_place_bat));
    }


    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        private TextView tv_digit, tv_point, tv_game_type,tv_delete;

        public ViewHolder(View v) {
            super(v);

            tv_digit = (TextView) v.findViewById(R.id.tv_digit);
            tv_point = (TextView) v.findViewById(R.id.tv_point);
            tv_game_type = (TextView) v.findViewById(R.id.tv_game_type);
            tv_delete = (TextView) v.findViewById(R.id.tv_delete);

        }

        @Override
        public void setData(int index) {

            if (list == null) {
                return;
            }
            // The row index is stored as a tag on the delete view so onClick can report which row
            // was tapped. It is set again on every bind because holders are reused for other rows.
            tv_delete.setTag(index);
            tv_delete.setOnClickListener(this);
            PlaceBetModel model = list.get(index);
            tv_digit.setText(model.getDigit());
            tv_point.setText(model.getAmount());
            tv_game_type.setText(model.getGame_type());

        }


        @Override
        public void onClick(View v) {
            // Passes the tagged index and the clicked view to the adapter's item-click handling.
            performItemClick((Integer) v.getTag(), v);
        }
    }
}
