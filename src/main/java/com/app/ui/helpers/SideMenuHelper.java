/*
 * Drives the dashboard's navigation drawer: it fills the drawer header from the activity's current
 * user, and turns each menu row click into a fragment swap through the activity's changeFragment.
 * Every click, whether matched or not, ends by closing the drawer. The toolbar's menu icon calls
 * handleDrawer to open or close the drawer, and drawerLock can keep it shut. Logout is not
 * immediate: it shows a confirmation dialog, and only the positive button calls the activity's
 * logout. All views are bound in the constructor, so the activity layout must contain the drawer
 * and its rows before this helper is created.
 */
package com.app.ui.helpers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.R;
import com.app.model.UserModel;
import com.app.ui.dialogs.ConfirmationDialog;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.sidemenu.Home.HomeFragment;
import com.app.ui.main.sidemenu.cms.CmsFragment;
import com.app.ui.main.sidemenu.market.MarketFragment;
import com.app.ui.main.sidemenu.market.doublepatti.DoublePannaFragment;
import com.app.ui.main.sidemenu.market.jodi.JodiDigitFragment;
import com.app.ui.main.sidemenu.market.single.SingleDigitFragment;
import com.app.ui.main.sidemenu.market.singlepanna.SinglePannaFragment;
import com.app.ui.main.sidemenu.market.triplepatti.TriplePannaFragment;
import com.app.ui.main.sidemenu.myaccount.changepassword.ChangePasswordFragment;
import com.app.ui.main.sidemenu.myaccount.profile.ProfileFargment;
import com.app.ui.main.sidemenu.rules.RulesFragment;
import com.app.ui.main.sidemenu.wallate.bathistory.BatHistoryFargment;
import com.app.ui.main.sidemenu.wallate.wallatehistory.WallateHistoryFargment;
import com.google.android.material.navigation.NavigationView;
import com.utilities.Utils;

public class SideMenuHelper implements View.OnClickListener {


    private ImageView img_close;
    /**
     * Holds the TextView currently marked selected by setSelectedTextView, so that the previous
     * one can be cleared.
     */
    private TextView sel_text_view;

    NavigationView navigation_view_left;
    ImageView iv_user_image;
    TextView tv_user_name, tv_user_email;
    public TextView tv_logout;
    DrawerLayout drawer_layout;
    LinearLayout ll_home, ll_contactUs, ll_logout, ll_editProfile,ll_profile,ll_wallate,ll_history,ll_bal_enquiry,ll_game_rules,ll_share;
    DashboardActivity mainActivity;

    public SideMenuHelper(DashboardActivity mainActivity) {
        this.mainActivity = mainActivity;
        initializeComponent();
    }


    private void initializeComponent() {

        // initView must run first, because initSetUserData and the drawer listener below both use
        // fields that it assigns.
        initView();
        initSetUserData();
        // Every callback of this listener is empty, so opening, closing or sliding the drawer
        // triggers no extra work here.
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

    }


    private void initView() {
        drawer_layout = (DrawerLayout) mainActivity.findViewById(R.id.drawer_layout);
        navigation_view_left = (NavigationView) mainActivity.findViewById(R.id.navigation_view_left);
        iv_user_image = mainActivity.findViewById(R.id.iv_user_image);
        tv_user_name = (TextView) mainActivity.findViewById(R.id.tv_user_name);
        tv_user_email = (TextView) mainActivity.findViewById(R.id.tv_user_email);
        ll_home = (LinearLayout) mainActivity.findViewById(R.id.ll_home);
        ll_editProfile = (LinearLayout) mainActivity.findViewById(R.id.ll_editProfile);
        ll_contactUs = (LinearLayout) mainActivity.findViewById(R.id.ll_contactUs);
        ll_logout = (LinearLayout) mainActivity.findViewById(R.id.ll_logout);
        img_close = (ImageView) mainActivity.findViewById(R.id.img_close);

        ll_profile=mainActivity.findViewById(R.id.ll_profile);
        ll_wallate=mainActivity.findViewById(R.id.ll_wallate);
        ll_history=mainActivity.findViewById(R.id.ll_history);

        ll_bal_enquiry=mainActivity.findViewById(R.id.ll_bal_enquiry);
        ll_game_rules=mainActivity.findViewById(R.id.ll_game_rules);
        ll_share=mainActivity.findViewById(R.id.ll_share);

        tv_logout=mainActivity.findViewById(R.id.tv_logout);


        ll_home.setOnClickListener(this);
        ll_editProfile.setOnClickListener(this);
        ll_profile.setOnClickListener(this);

        ll_wallate.setOnClickListener(this);
        ll_history.setOnClickListener(this);

        ll_bal_enquiry.setOnClickListener(this);
        ll_game_rules.setOnClickListener(this);
        ll_share.setOnClickListener(this);

        ll_contactUs.setOnClickListener(this);
        ll_logout.setOnClickListener(this);
        img_close.setOnClickListener(this);

    }


    /**
     * With no user, both text lines are cleared but the image is left as it was. With a user, a
     * fixed placeholder drawable is shown, and the second line is filled with the mobile number.
     * The method is public, so it can be called again to refresh the header after the user
     * changes.
     */
    public void initSetUserData() {
        UserModel userModel = mainActivity.getUserModel();
        if (userModel == null) {
            tv_user_name.setText("");
            tv_user_email.setText("");

        } else {
            iv_user_image.setImageResource(R.drawable.user_dummy);
            tv_user_name.setText(userModel.getName());
            tv_user_email.setText(userModel.getMobile());

        }
    }

    /**
     * Toggles the drawer. closeDrawer reports whether the drawer was open: if it was, it has just
     * been closed and nothing more happens; if it was not, the drawer is opened.
     */
    public void handleDrawer() {
        if (!closeDrawer()) {
            drawer_layout.openDrawer(navigation_view_left);
        }
    }

    /**
     * Returns true only if the drawer was open before this call. closeDrawers closes all drawers,
     * not just the left one.
     */
    public boolean closeDrawer() {
        boolean isDrawerOpen = drawer_layout.isDrawerOpen(navigation_view_left);
        if (isDrawerOpen) {
            drawer_layout.closeDrawers();
        }
        return isDrawerOpen;
    }

    /**
     * true switches to LOCK_MODE_LOCKED_CLOSED, which keeps the drawer shut and ignores swipe
     * gestures; false restores normal behaviour.
     */
    public void drawerLock(boolean lock) {
        drawer_layout.setDrawerLockMode(lock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_home:

                // If the home fragment is already showing, it is not added again, so no duplicate
                // instance is stacked.
                if (mainActivity.getLatestFragment() instanceof HomeFragment) {
                    break;
                } else {
                    addHomeFragment();
                }

                break;

            case R.id.img_close:
                // If the drawer is open, handleDrawer closes it here, and the closeDrawer call
                // after the switch then finds it closed and does nothing.
                handleDrawer();

                break;

            case R.id.ll_logout:
                logout();

                break;

            case R.id.ll_profile:
                addViewProfileFragment();
                break;

            case R.id.ll_wallate:
                addWallateHistoryFargment();
                break;

            case R.id.ll_history:
                addBatHistoryFargment();
                break;


            case R.id.ll_game_rules:
                addRulesFragment();
                break;

            case R.id.ll_share:
                // Sharing is delegated to Utils with the activity as context; no fragment is
                // changed.
                Utils.shareWithFriends(mainActivity);
                break;

        }
        // This runs after every case, including ids that have no case, so any menu click leaves
        // the drawer closed.
        closeDrawer();
    }


    /**
     * Clears the selected state of the previous view before marking the new one, so at most one
     * view tracked here is selected. tv must not be null, or setSelected below throws.
     */
    public void setSelectedTextView(TextView tv) {

        if (sel_text_view != null) {
            sel_text_view.setSelected(false);
        }
        sel_text_view = tv;
        sel_text_view.setSelected(true);
    }

    /**
     * Home passes false for the first and last changeFragment flags, unlike the other screens
     * below, which pass true for both.
     */
    public void addHomeFragment() {
        HomeFragment fragment = new HomeFragment();
        mainActivity.changeFragment(fragment, false, true, 0, false);
    }

    public void addViewProfileFragment() {
        ProfileFargment fragment = new ProfileFargment();
        // Profile and most screens that follow share the flag set (true, true, 0, true), so they
        // are switched in the same way as one another.
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }



    public void addViewMarketFragmentgment() {
        MarketFragment fragment = new MarketFragment();
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }

    public void addBatHistoryFargment() {
        BatHistoryFargment fragment = new BatHistoryFargment();
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }

    public void addWallateHistoryFargment() {
        WallateHistoryFargment fragment = new WallateHistoryFargment();
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }

    public void addSingleDigitFargment() {
        SingleDigitFragment fragment = new SingleDigitFragment();
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }

    public void addDoublePannaFargment() {
        DoublePannaFragment fragment = new DoublePannaFragment();
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }


    public void addTriplePannaFragment() {
        TriplePannaFragment fragment = new TriplePannaFragment();
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }

    public void addJodiDigitFragment() {
        JodiDigitFragment fragment = new JodiDigitFragment();
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }

    public void addRulesFragment() {
        RulesFragment fragment = new RulesFragment();
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }

    public void addSinglePannaFragment() {
        SinglePannaFragment fragment = new SinglePannaFragment();
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }


    public void addChangePasswordFragment() {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        // This is the only screen here that passes false as the third flag; the others pass true.
        mainActivity.changeFragment(fragment, true, false, 0, true);
    }

    /**
     * type is set before changeFragment, so the fragment already has it when it is attached.
     */
    public void addAboutFragment(String type) {
        CmsFragment fragment = new CmsFragment();
        fragment.setType(type);
        mainActivity.changeFragment(fragment, true, true, 0, true);
    }


    /**
     * The question text is passed in a Bundle under the key "message" for ConfirmationDialog to
     * read.
     */
    private void logout() {
        Bundle bundle = new Bundle();
        bundle.putString("message", "Are you sure want to logout?");
        ConfirmationDialog confirmationDialog = ConfirmationDialog.getInstance(bundle);
        confirmationDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // callLogout runs only for the positive button; any button, including the negative
                // one, still dismisses the dialog on the next line.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mainActivity.callLogout();
                }
                dialog.dismiss();
            }
        });
        // Shown through the activity's fragment manager with the tag "Confirm Logout".
        confirmationDialog.show(mainActivity.getFm(), "Confirm Logout");
    }


}
