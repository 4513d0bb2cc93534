/*
 * Shows StateModel items as spinner rows. The same row builder serves the closed spinner and the
 * drop-down. Each row shows the item's name when present, or its city_name otherwise. A row is
 * inflated once from state_layout_spinner, and its TextView is kept in the tag for reuse.
 */
package com.app.ui.adaptor;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.R;
import com.app.model.StateModel;

import java.util.ArrayList;

public class StateListAdapter extends ArrayAdapter<StateModel> {
    private int mLayoutResource = 0;
    private ArrayList<StateModel> list;

    public StateListAdapter(Activity con, int resource, int textViewResourceId,
                            ArrayList<StateModel> objects) {
        super(con, resource, textViewResourceId, objects);
        list = objects;
        mLayoutResource = resource;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    private View rowview(View convertView, final int position) {
        viewHolder holder;
        View rowView = convertView;
        // Indexes the constructor's list directly, so position must be below that list's size.
        final StateModel item = list.get(position);
        if (rowView == null) {
            holder = new viewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.state_layout_spinner, null, false);
            holder.txtTitle = rowView.findViewById(R.id.tv_state_spinner);
            // Applied only to newly inflated rows. Recycled rows already carry it.
            holder.txtTitle.setGravity(Gravity.BOTTOM);
            rowView.setTag(holder);
        } else {
            holder = (StateListAdapter.viewHolder) rowView.getTag();
        }
        // The name wins over city_name: an item with name "X" and city_name "Y" shows "X". If both
        // are null, no text is set, so a recycled row keeps the text of the item it showed last.
        if(item.getName() !=null){
            holder.txtTitle.setText(item.getName());

        }else if(item.getCity_name() !=null){
            holder.txtTitle.setText(item.getCity_name());
        }


        return rowView;
    }

    private class viewHolder {
        TextView txtTitle;
    }
}
