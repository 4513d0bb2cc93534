/*
 * Shows a list of items as one-line text rows and narrows them by a case-insensitive substring
 * query. The constructor stores the same list as both the full source and the shown list.
 * ItemFilter always searches the full source, and publishResults replaces the shown list with the
 * matches. After that, getDataCount, setData and getFillterList all read the filtered list. A row
 * tap sends its stored position, which indexes the shown list, to performItemClick.
 */
package com.app.ui.dialogs.adapter;

import android.text.Html;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.R;
import com.base.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter<T> extends BaseRecycleAdapter implements Filterable {

    private static final String TAG = DataAdapter.class.getSimpleName();
    /**
     * The complete list that every filter pass searches; nothing here reassigns it after
     * construction.
     */
    private List<T> original;


    private DataAdapter<T>.ItemFilter mFilter = new ItemFilter();


    /**
     * The list currently on screen; it starts as the same instance as original and is replaced by
     * a new ArrayList on each filter result.
     */
    private List<T> dataList;

    public DataAdapter(List<T> dataList) {
        this.original = dataList;
        this.dataList = dataList;
    }

    @Override
    public BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_text_view));
    }

    @Override
    public int getDataCount() {
        // A null list and an empty list both give zero rows.
        if (dataList != null && dataList.size() > 0)
            return dataList.size();

        return 0;

    }

    /**
     * Positions handed to item clicks index into this list, not into original, once a filter has
     * run.
     */
    public List<T> getFillterList() {
        return dataList;
    }

    private class ViewHolder extends BaseViewHolder {

        private TextView tv_name;
        private RelativeLayout rl_view;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_rider_name);
            rl_view = (RelativeLayout) itemView.findViewById(R.id.rl_view);
        }

        @Override
        public void setData(int position) {
            String data = dataList.get(position).toString();

            // Strip HTML markup and collapse whitespace runs
            String text = Html.fromHtml(data).toString().trim();
            // For example "A<br><br>B" renders as "A", two line breaks, "B", and this line turns
            // it into "A B".
            tv_name.setText(text.replaceAll("\\s+", " "));

            // The position rides on the row view so the shared onClick can report which row was
            // tapped.
            rl_view.setTag(position);
            rl_view.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            performItemClick((Integer) rl_view.getTag(), view);
        }

    }


    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-casing both sides makes the query "an" match items whose text is "Ann" or
            // "JOAN".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<T> list = original;
            int count = list.size();
            // Sized to the source count because the matches can never outnumber the source items.
            final ArrayList<T> newlist = new ArrayList<T>(count);

            String filterableString;

            // Case-insensitive substring match against each item's text
            for (int i = 0; i < count; i++) {
                filterableString = (list.get(i)).toString();
                if (filterableString.toLowerCase().contains(filterString)) {
                    newlist.add(list.get(i));
                }
            }

            results.values = newlist;
            results.count = newlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The Filter class calls this on the UI thread, and results.values is always the
            // ArrayList built in performFiltering, so the cast holds.
            dataList = (ArrayList<T>) results.values;
            notifyDataSetChanged();
        }
    }

}
