/*
 * Shows StateModel names as rows in a spinner. The closed spinner and its drop-down list share one
 * row builder. Each new row inflates state_layout_spinner once and keeps its TextView in the row's
 * tag, so a recycled row only needs its text swapped.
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

public class CityListAdepter extends ArrayAdapter<StateModel> {
    private int mLayoutResource=0;
    private ArrayList<StateModel> list;

    public CityListAdepter(Activity con, int resource, int textViewResourceId,
                                ArrayList<StateModel> objects) {
        super(con, resource, textViewResourceId, objects);
        list = objects;
        mLayoutResource = resource;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The selected view and the drop-down rows come from the same builder, so both look the
        // same.
        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    private View rowview(View convertView, final int position) {
        viewHolder holder;
        View rowView = convertView;
        // Reads the item through getItem, the ArrayAdapter's own data, so position must be below
        // getCount().
        final StateModel item = getItem(position);
        // A null convertView means there is no recycled row. The row is built here, and its holder
        // is stored as the tag that the else branch reads back.
        if (rowView == null) {
            holder=new viewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.state_layout_spinner, null, false);
            holder.txtTitle =  rowView.findViewById(R.id.tv_state_spinner);
            // Gravity is set only when the row is inflated. A recycled row keeps the gravity from
            // its first use.
            holder.txtTitle.setGravity(Gravity.BOTTOM);
            rowView.setTag(holder);
        } else {
            holder = (CityListAdepter.viewHolder) rowView.getTag();
        }
        holder.txtTitle.setText(item.getName());

        return rowView;
    }

    private class viewHolder {
        TextView txtTitle;
    }
}
