package com.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.appbase.AppBaseActivity;

/**
 * A screen inside an activity: inflates getLayoutResourceId, tells its activity that the view
 * exists, then runs initializeComponent; the activity hears again when the view goes.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutResourceId();

    public void initializeComponent() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) getActivity()).onCreateViewFragment(this);
        }
        initializeComponent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) getActivity()).onDestroyViewFragment(this);
        }
    }

    public int getBackStackEntryCount() {
        return getParentFragmentManager().getBackStackEntryCount();
    }

    /**
     * Called when this screen is on top again after the back stack changed.
     */
    public void viewCreateFromBackStack() {
    }
}
