/*
 * Binds a list of report reasons to rows that each show a name and a checkbox ticked from the
 * model's selected flag. Taps on the row or on the checkbox go to the base adapter's item-click
 * path with the row position, stored as each view's tag during binding. The adapter keeps the
 * caller's list reference, and getList returns that same list.
 */
package com.app.ui.main.dummy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.webresponsemodel.ReportModel;
import com.base.BaseRecycleAdapter;

import java.util.ArrayList;

public class DummyAdapter extends AppBaseRecycleAdapter {
    private Context context;
     ArrayList<ReportModel> list;

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_reason));
    }

    @Override
    public int getDataCount() {
        // The row count follows the current list, so a list must be set before rows are requested.
        return list.size();
    }

    public DummyAdapter(Context context, ArrayList<ReportModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(ArrayList<ReportModel> list) {
        // Swaps the reference and redraws every row, with no diff of old and new items.
        this.list = list;
        notifyDataSetChanged();
    }


    public ArrayList<ReportModel> getList() {
        return list;
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        LinearLayout ll_main;
        CheckBox checkbox;
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            checkbox = view.findViewById(R.id.checkbox);
            tv_name = view.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(int i) {
            // Rows are reused, so the position tag is reset on every bind; onClick casts it back
            // to int.
            checkbox.setTag(i);
            ll_main.setTag(i);
            ll_main.setOnClickListener(this);
            checkbox.setOnClickListener(this);

            ReportModel model=list.get(i);
            // Both branches set the state, so a reused row never keeps the previous item's tick.
            if (model.isIsselcted())
            {
                checkbox.setChecked(true);
            }else {
                checkbox.setChecked(false);
            }
            tv_name.setText(model.getName());

        }

        @Override
        public void onClick(View v) {
            performItemClick((int) v.getTag(), v);
        }

    }
}
