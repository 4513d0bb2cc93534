package com.app.ui.splash;

import com.R;
import com.app.appbase.AppBaseActivity;
import com.app.ui.login.LoginActivity;
import com.app.ui.main.dashboard.DashboardActivity;

/**
 * The launcher: opens the dashboard when a user is stored, else login.
 */
public class SplashActivity extends AppBaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        sendActivity(this, getUserModel() != null ? DashboardActivity.class : LoginActivity.class);
        finish();
    }
}
