/*
 * Inflates the subclass layout without a title bar and calls initializeComponent once the view
 * exists, so lookups through getView() work there.
 */
package com.app.appbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.base.BaseFragment;

/**
 * Base of the app's dialogs: a title-less dialog showing getLayoutResourceId, set up by
 * initializeComponent once its view exists.
 */
public abstract class AppBaseDialogFragment extends DialogFragment implements View.OnClickListener {

    public abstract int getLayoutResourceId();

    /**
     * Each subclass must supply a container id for the given fragment.
     */
    public abstract int getFragmentContainerResourceId(BaseFragment fragment);

    public void initializeComponent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default theme for this style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the view itself.
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeComponent();
    }

    @Override
    public void onClick(View v) {
    }

    public void updateViewVisibitity(View view, int visibility) {
        // A null view is ignored, and the visibility is set only when it actually changes.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
