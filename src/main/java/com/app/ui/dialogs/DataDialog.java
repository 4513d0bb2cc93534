/*
 * A generic searchable picker. It shows a title, a search box and a recycler of dataList items,
 * and hands the clicked item to OnItemSelectedListener. Both title and list must be set through
 * their setters before initializeComponent runs, because they are read only there. Typing in the
 * search box filters the DataAdapter, and clicks are resolved against the adapter's filtered list,
 * not against dataList.
 */
package com.app.ui.dialogs;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.R;
import com.app.appbase.AppBaseDialogFragment;
import com.app.ui.dialogs.adapter.DataAdapter;
import com.base.BaseFragment;
import com.customviews.TypefaceTextView;
import com.utilities.ItemClickSupport;

import java.util.List;

/**
 * The listener receives the chosen item as Object, so callers cast it back to T.
 */
public class DataDialog<T extends Object> extends AppBaseDialogFragment {
    private static final String TAG = DataDialog.class.getSimpleName();
    private List<T> dataList;
    private OnItemSelectedListener onItemSelectedListeners;
    private String title;
    private RecyclerView recycler_view;
    DataAdapter dataAdapter;
    private TypefaceTextView tv_title;
    EditText et_search;

    @Override
    public void initializeComponent() {
        recycler_view = getView().findViewById(R.id.recycler_view);
        tv_title = getView().findViewById(R.id.tv_title);
        et_search = getView().findViewById(R.id.et_search);
        if (title != null) {
            tv_title.setText(title);
        }
        // With a null or empty list, no adapter or click handler is installed, and the recycler
        // stays empty.
        if (dataList != null && dataList.size() > 0) {
            initializeRecyclerView();
        }
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // the adapter only exists when there was data to show
                if (dataAdapter != null) {
                    dataAdapter.getFilter().filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Builds the adapter once from the current dataList. Later changes to the field are not shown.
     */
    private void initializeRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        dataAdapter = new DataAdapter(dataList);
        recycler_view.setAdapter(dataAdapter);
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // position indexes the filtered list: after filtering ten items down to three,
                // position 0 is the first match. The listener is called without a check, so it
                // must be set before the user can click.
                onItemSelectedListeners.onItemSelectedListener(dataAdapter.getFillterList().get(position));

            }
        });
    }


    public OnItemSelectedListener getOnItemSelectedListeners() {
        return onItemSelectedListeners;
    }

    public void setOnItemSelectedListeners(OnItemSelectedListener onItemSelectedListeners) {
        this.onItemSelectedListeners = onItemSelectedListeners;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Android requires requestFeature before setContentView, which is why the title feature is
        // dropped first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The superclass setupDialog is not called. This method inflates the layout with no parent
        // and installs it as the dialog content itself.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutResourceId(), null);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width with content height. Subclasses can change these values after calling this
        // method.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setTitle(null);
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return -1;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_country;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Call this before the dialog view is initialized, because the list is read once when the
     * recycler is set up.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Called with an element of the adapter's filtered list at the clicked position.
     */
    public interface OnItemSelectedListener {
        void onItemSelectedListener(Object selectedItem);
    }
}
