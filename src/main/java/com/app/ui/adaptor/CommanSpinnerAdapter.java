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
import com.app.model.webresponsemodel.ComonModel;

import java.util.ArrayList;

public class CommanSpinnerAdapter extends ArrayAdapter<ComonModel> {
    private int mLayoutResource = 0;
    private ArrayList<ComonModel> list;

    public CommanSpinnerAdapter(Activity con, int resource, int textViewResourceId,
                         ArrayList<ComonModel> objects) {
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
        // Drop-down rows are built exactly like the selected view.
        return rowview(convertView, position);
    }

    private View rowview(View convertView, final int position) {
        viewHolder holder;
        View rowView = convertView;
        // Reads the list passed to the constructor instead of getItem, so position must be within
        // that list's size.
        ComonModel item = list.get(position);
        // New rows are inflated and tagged with their holder. A recycled convertView is expected
        // to carry that tag.
        if (rowView == null) {
            holder = new viewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.state_layout_spinner, null, false);
            holder.txtTitle = rowView.findViewById(R.id.tv_state_spinner);
            // Set once at inflation. Reused rows keep it, so it is not set again on rebind.
            holder.txtTitle.setGravity(Gravity.BOTTOM);
            rowView.setTag(holder);
        } else {
            holder = (CommanSpinnerAdapter.viewHolder) rowView.getTag();
        }
        holder.txtTitle.setText(item.getName());

        return rowView;
    }

    private class viewHolder {
        TextView txtTitle;
    }
}
