/*
 * Manages the dashboard's top bar: the menu and back icons, the title, the wallet amount, and the
 * refresh and notification views. onCreateViewFragment sets which of these are visible according
 * to the type of the fragment being shown, and it refreshes the wallet text every time. The helper
 * also registers with UserPrefs, so logging in or updating the user rewrites the wallet amount.
 * The menu icon toggles the drawer through SideMenuHelper, and the back icon forwards to the
 * activity's onBackPressed.
 */
package com.app.ui.helpers;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.R;
import com.app.model.NotificationModel;
import com.app.model.UserModel;
import com.app.preferences.UserPrefs;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.sidemenu.Home.HomeFragment;
import com.app.ui.main.sidemenu.cms.CmsFragment;
import com.base.BaseFragment;

import java.util.List;

public class ToolBarHelper implements View.OnClickListener, UserPrefs.UserPrefsListener {


    RelativeLayout rl_tool_bar,rl_notification;
    DashboardActivity mainActivity;
    ImageView iv_menu_left,iv_back;
    TextView tv_title;
    TextView tv_wallet_amount;
    LinearLayout ll_refersh;

    public ToolBarHelper(DashboardActivity mainActivity) {
        this.mainActivity = mainActivity;
        initializeComponent();
    }


    /**
     * All views must be bound before onCreateViewFragment runs below, since it reads
     * tv_wallet_amount, tv_title and the icons.
     */
    private void initializeComponent() {

        rl_tool_bar = (RelativeLayout) mainActivity.findViewById(R.id.rl_tool_bar);
        iv_menu_left = (ImageView) mainActivity.findViewById(R.id.iv_menu);
        iv_back = (ImageView) mainActivity.findViewById(R.id.iv_back);

        tv_title = (TextView) mainActivity.findViewById(R.id.tv_header_name);
        tv_wallet_amount = (TextView) mainActivity.findViewById(R.id.tv_wallet_amount);
        ll_refersh = (LinearLayout) mainActivity.findViewById(R.id.ll_refersh);
        rl_notification=mainActivity.findViewById(R.id.rl_notification);
        updateViewVisibility(tv_title,View.VISIBLE);
        // The back arrow starts hidden; onCreateViewFragment shows it for fragments that need it.
        iv_back.setVisibility(View.GONE);
        iv_menu_left.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_notification.setOnClickListener(this);

        onCreateViewFragment(mainActivity.getLatestFragment());

        // The listener is registered only when the application already has a UserPrefs instance;
        // otherwise wallet updates arrive only through onCreateViewFragment.
        if (MyApplication.getInstance().getUserPrefs() != null) {
            MyApplication.getInstance().getUserPrefs().addListener(this);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_menu:
                // The activity's SideMenuHelper must already exist when the menu icon is tapped,
                // or this call throws.
                mainActivity.getSideMenuHelper().handleDrawer();
                break;

            case R.id.iv_back:
                mainActivity.onBackPressed();
                break;

        }
    }


    public void addHomeFragment() {
        HomeFragment fragment = new HomeFragment();
        mainActivity.changeFragment(fragment, false, true, 0, false);
    }



    private Resources getResources() {
        return mainActivity.getResources();
    }

    public void updateViewVisibility(View view, int visibility) {
        if (view != null) {
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Each call hides the keyboard and refreshes the wallet amount first. A null fragment is
     * treated the same as HomeFragment: menu icon, notifications and refresh are shown, and the
     * back arrow is hidden. The last branch changes only the refresh view, so any other view keeps
     * its previous state. For example, going from a CmsFragment to a ProfileFargment leaves the
     * back arrow visible, the menu icon hidden and the title unchanged.
     */
    public void onCreateViewFragment(BaseFragment fragment) {
        mainActivity.hideKeyboard();
        setUserData();
        if (fragment == null) {
            updateViewVisibility(iv_back,View.GONE);
            updateViewVisibility(tv_title,View.VISIBLE);
            updateViewVisibility(iv_menu_left,View.VISIBLE);
            updateViewVisibility(rl_notification,View.VISIBLE);
            updateViewVisibility(ll_refersh,View.VISIBLE);
            tv_title.setText("HOME");
        } else {
           if (fragment instanceof  HomeFragment)
            {
                updateViewVisibility(iv_back,View.GONE);
                updateViewVisibility(tv_title,View.VISIBLE);
                updateViewVisibility(rl_notification,View.VISIBLE);
                updateViewVisibility(iv_menu_left,View.VISIBLE);
                updateViewVisibility(ll_refersh,View.VISIBLE);
               tv_title.setText("HOME");

            } else if (fragment instanceof CmsFragment)
           {
               updateViewVisibility(iv_menu_left,View.GONE);
               updateViewVisibility(iv_back,View.VISIBLE);
               updateViewVisibility(rl_notification,View.VISIBLE);
                updateViewVisibility(tv_title,View.VISIBLE);
                updateViewVisibility(ll_refersh,View.GONE);
                // The title is taken from the app_name string resource rather than from the
                // fragment.
                tv_title.setText(getResources().getString(R.string.app_name));

           }
           else
           {
               updateViewVisibility(ll_refersh,View.GONE);
           }

        }
    }

    /**
     * Login and user updates both re-read the user from the activity, so the wallet text follows
     * the latest model.
     */
    @Override
    public void userLoggedIn(UserModel userModel) {
        setUserData();
    }

    @Override
    public void loggedInUserUpdate(UserModel userModel) {
        setUserData();
    }

    /**
     * Nothing is reset here, so the wallet text keeps its last value until setUserData runs again.
     */
    @Override
    public void loggedInUserClear() {

    }

    /**
     * With no user, the wallet text shows "0"; otherwise it shows the user's wallet value.
     */
    public void setUserData() {
        UserModel userModel = mainActivity.getUserModel();
        if (userModel == null) {
            tv_wallet_amount.setText("0");

        } else {
            tv_wallet_amount.setText(userModel.getWallet());

        }
    }

    @Override
    public void notificationListUpdate(List<NotificationModel> notificationModelList) {

    }


    /**
     * The title stays until the next call to this method or to onCreateViewFragment for a home or
     * CMS fragment, either of which replaces it.
     */
    public void setTitile(String title) {
        tv_title.setText(title);
    }

    public void onDestroyViewFragment(BaseFragment fragment) {

    }




}
