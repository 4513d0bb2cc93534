/*
 * Lists notification strings in a recycler, one list_notification row per string. The row count
 * and each row's text both read the current list. Because of this, updateList can swap the
 * reference and call notifyDataSetChanged, and every row changes at once.
 */
package com.app.ui.adaptor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseRecycleAdapter;
import com.base.BaseRecycleAdapter;

import java.util.ArrayList;

public class NotificationAdeptor extends AppBaseRecycleAdapter {
    private Context context;
    ArrayList<String> list;


    public NotificationAdeptor(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.list_notification));
    }

    @Override
    public int getDataCount() {
        return list.size();
    }

    /**
     * The new list replaces the old reference rather than being merged into it.
     * notifyDataSetChanged then rebinds every row.
     */
    public void updateList(ArrayList<String> list){
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {

        /**
         * Field initializers run after super(itemView) returns, so itemView is already assigned
         * when this lookup runs.
         */
        TextView tv_contests_des = itemView.findViewById(R.id.tv_contests_des);


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int pos) {
            // Reads the adapter's list at bind time, so it sees whatever updateList stored last.
            String notification = list.get(pos);
            tv_contests_des.setText(notification);


        }
    }
}
