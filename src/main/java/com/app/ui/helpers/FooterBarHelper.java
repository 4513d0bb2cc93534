/*
 * Connects the dashboard's footer tabs to a single click handler that dispatches on the clicked
 * view's id. A click on the home tab asks the activity's toolbar helper to show the home fragment.
 * All views are looked up from the activity in the constructor, so the activity's layout must
 * already be inflated when this helper is built. The per-fragment hooks are meant to run as
 * fragments change; the create hook only hides the soft keyboard.
 */
package com.app.ui.helpers;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.R;
import com.app.ui.main.dashboard.DashboardActivity;
import com.base.BaseFragment;

public class FooterBarHelper implements View.OnClickListener {

    RelativeLayout rl_footer;
    DashboardActivity mainActivity;
    LinearLayout ll_home,ll_adpot,ll_donates,ll_myaccount,ll_setting;

    /**
     * The activity must already hold its content view, because findViewById returns null for a
     * missing id and the setOnClickListener calls that follow would then throw
     * NullPointerException.
     */
    public FooterBarHelper(DashboardActivity mainActivity) {
        this.mainActivity = mainActivity;
        initializeComponent();
    }


    private void initializeComponent() {

        rl_footer = (RelativeLayout) mainActivity.findViewById(R.id.rl_footer);
        ll_home = (LinearLayout)mainActivity.findViewById(R.id.ll_home);
        ll_adpot = (LinearLayout)mainActivity.findViewById(R.id.ll_adpot);
        ll_donates = (LinearLayout)mainActivity.findViewById(R.id.ll_donates);
        ll_myaccount = (LinearLayout)mainActivity.findViewById(R.id.ll_myaccount);
        ll_setting= (LinearLayout)mainActivity.findViewById(R.id.ll_setting);
        ll_home.setOnClickListener(this);
        ll_adpot.setOnClickListener(this);
        ll_donates.setOnClickListener(this);
        ll_myaccount.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        // Runs the create hook once for whatever fragment is current when the helper is built, so
        // the keyboard is hidden from the start.
        onCreateViewFragment(mainActivity.getLatestFragment());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                // Both checks guard against a click arriving before the activity has created its
                // toolbar helper; in that case the click does nothing.
                if (mainActivity!=null && mainActivity.getToolBarHelper()!=null)
                    mainActivity.getToolBarHelper().addHomeFragment();

                break;

            case R.id.ll_donates:
                mainActivity.getLatestFragment();
                if (mainActivity!=null )
                    mainActivity.getToolBarHelper();
                break;

        }
    }


    public void setUserData() {

    }

    private Resources getResources() {
        return mainActivity.getResources();
    }

    /**
     * Views that are null are ignored, and setVisibility is called only when the value actually
     * changes, so repeated calls with the same state do no work.
     */
    public void updateViewVisibility(View view, int visibility) {
        if (view != null) {
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    public void onCreateViewFragment(BaseFragment fragment) {
        mainActivity.hideKeyboard();
    }

    /**
     * Empty hook, kept so the activity can call it symmetrically with onCreateViewFragment.
     */
    public void onDestroyViewFragment(BaseFragment fragment) {

    }


}
