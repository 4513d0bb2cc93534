/*
 * Gives every screen the same start-up and shared helpers. onCreate sets the layout and then calls
 * initializeComponent, so subclasses can look up their views there. Two lazily created objects are
 * kept per activity: one wait dialog, reused by each displayProgressBar call, and one SMS
 * receiver, rebuilt only on the first startSMSListener call. Fragment calls all work on the single
 * container that getFragmentContainerResourceId names. The OTP, fragment-view and click hooks have
 * empty bodies for subclasses to fill.
 */
package com.app.appbase;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.R;
import com.app.model.UserModel;
import com.app.preferences.UserPrefs;
import com.app.ui.MyApplication;
import com.app.uitilites.Validate;
import com.base.BaseFragment;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;
import com.rest.WebRequestConstants;
import com.rest.WebRequestHelper;

import java.io.InputStream;
import java.net.URL;

/**
 * Base of every screen: sets getLayoutResourceId, then runs initializeComponent. It hands every
 * web response to the application's 401/412 check, shows messages and the wait dialog, swaps
 * the fragments of a screen that holds them, and hears one-time codes from SMS.
 */
public abstract class AppBaseActivity extends AppCompatActivity implements View.OnClickListener, WebServiceResponseListener {
    /**
     * Built on the first displayProgressBar call and reused after that, so the style and layout
     * are applied only once per activity.
     */
    private Dialog progressDialog;
    /**
     * Kept so that a later startSMSListener call can unregister it before registering it again.
     */
    private BroadcastReceiver smsReceiver;

    public abstract int getLayoutResourceId();

    public void initializeComponent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initializeComponent; otherwise the views that initializeComponent looks
        // up do not exist yet.
        setContentView(getLayoutResourceId());
        initializeComponent();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Subclasses that override this should call super so that every answer still reaches this
        // check, as JodiDigitFragment does.
        MyApplication.getInstance().checkUnAuthCode(webRequest);
    }

    public WebRequestHelper getWebRequestHelper() {
        return MyApplication.getInstance().getWebRequestHelper();
    }

    public UserPrefs getUserPrefs() {
        return MyApplication.getInstance().getUserPrefs();
    }

    public UserModel getUserModel() {
        // Asks the prefs on every call, so it returns what was last stored there, for example by
        // BalanceHelperUser.
        return getUserPrefs().getLoggedInUser();
    }

    public Validate getValidate() {
        // Returns a new Validate on each call.
        return new Validate(this);
    }

    public boolean isValidString(String text) {
        return getWebRequestHelper().isValidString(text);
    }

    public void printLog(String tag, String msg) {
        MyApplication.getInstance().printLog(tag, msg);
    }

    public void showErrorMsg(String msg) {
        showCustomToast(msg);
    }

    public void showCustomToast(String msg) {
        // Null or invalid text, as WebRequestHelper judges it, shows no toast at all.
        if (isValidString(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void displayProgressBar(boolean cancelable) {
        displayProgressBar(cancelable, "");
    }

    public void displayProgressBar(boolean cancelable, String msg) {
        // Showing a dialog for an activity that is finishing can throw, so the call does nothing
        // then.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.DialogWait);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.dialog_wait);
        }
        TextView tv_loader_msg = progressDialog.findViewById(R.id.tv_loader_msg);
        tv_loader_msg.setText(msg);
        // The one-argument overload passes "", which hides the message line and leaves only the
        // spinner.
        tv_loader_msg.setVisibility(isValidString(msg) ? View.VISIBLE : View.GONE);
        // Set again on every call because the same dialog is reused with possibly different flags.
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void dismissProgressBar() {
        // Does nothing if the dialog was never built or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void sendActivity(Activity activity, Class<?> activityClass) {
        // Starts from the activity that is passed in, which need not be this one.
        sendActivitywithArgs(activity, activityClass, null);
    }

    public void sendActivitywithArgs(Activity activity, Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(activity, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public FragmentManager getFm() {
        return getSupportFragmentManager();
    }

    /**
     * The view that holds this screen's fragments; 0 for a screen without any.
     */
    public int getFragmentContainerResourceId() {
        return 0;
    }

    /**
     * Shows fragment in the container. addToBackStack lets back return to the screen before;
     * replace swaps out the shown fragment, where false lays the new one over it; animate fades
     * between the two; animationType is kept for other transitions and 0 means none.
     */
    public void changeFragment(BaseFragment fragment, boolean addToBackStack, boolean replace, int animationType, boolean animate) {
        // The tag is the fragment's simple class name, so two fragments of one class share a tag
        // and a back-stack entry name.
        FragmentTransaction transaction = getFm().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.enter_alpha, R.anim.exit_alpha, R.anim.enter_alpha, R.anim.exit_alpha);
        }
        String tag = fragment.getClass().getSimpleName();
        if (replace) {
            // With the default container id of 0 there is no real container, so screens that swap
            // fragments must override getFragmentContainerResourceId.
            transaction.replace(getFragmentContainerResourceId(), fragment, tag);
        } else {
            transaction.add(getFragmentContainerResourceId(), fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Commits even after the state has been saved, where commit() would throw; such a change
        // can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public BaseFragment getLatestFragment() {
        // Returns whatever fragment now fills the container, which is the latest one added or
        // replaced, or null if there is none or it is not a BaseFragment.
        Fragment fragment = getFm().findFragmentById(getFragmentContainerResourceId());
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    public void clearFragmentBackStack() {
        if (getFm().getBackStackEntryCount() > 0) {
            // Popping with a null name and INCLUSIVE removes every entry at once; fragments that
            // were added without the back stack stay.
            getFm().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void onCreateViewFragment(BaseFragment fragment) {
    }

    public void onDestroyViewFragment(BaseFragment fragment) {
    }

    /**
     * There is no logout request: the stored user is cleared and login opens as a new task.
     */
    public void callLogout() {
        // The user is cleared first so that the login screen does not find the old user.
        getUserPrefs().clearLoggedInUser();
        MyApplication.getInstance().moveToLoginActivity(null);
    }

    /**
     * Opens a WhatsApp chat with number.
     */
    public void callWhatsapp(String number) {
        // Every non-digit is stripped, so "+1 (555) 010-2000" becomes "15550102000".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number.replaceAll("[^0-9]", "")));
        startActivity(intent);
    }

    /**
     * Shows placeholder, then the picture at url once it has been read; size is its edge in dp.
     */
    public void loadImage(Context context, final ImageView imageView, final ProgressBar progressBar, final String url, int placeholder, int size) {
        // The placeholder is shown first, so the view never shows an empty or earlier picture
        // while loading.
        imageView.setImageResource(placeholder);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (!isValidString(url)) {
            return;
        }
        // Converts dp to pixels: a size of 48 at density 2.0 gives an edge of 96.
        final int edge = Math.round(size * context.getResources().getDisplayMetrics().density);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // The try-with-resources block closes the stream; any failure is logged and leaves
                // bitmap null.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    printLog("loadImage", e.toString());
                }
                // The picture is scaled to an edge by edge square, so its aspect ratio is not
                // kept; this runs off the UI thread.
                final Bitmap picture = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, edge, edge, true);
                // Views may only be touched on the UI thread; if loading failed, the spinner is
                // hidden and the placeholder stays.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (picture != null) {
                            imageView.setImageBitmap(picture);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Listens for the text of an SMS, broadcast locally under WebRequestConstants.OTP with the
     * text as WebRequestConstants.MESSAGE, and hands it to onOTPReceived.
     */
    public void startSMSListener() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        // The first call builds the receiver; later calls unregister it so that it is never
        // registered twice.
        if (smsReceiver == null) {
            smsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String message = intent.getStringExtra(WebRequestConstants.MESSAGE);
                    // A broadcast without the message extra goes to onOTPReceivedError with "No
                    // message".
                    if (message == null) {
                        onOTPReceivedError("No message");
                    } else {
                        onOTPReceived(message);
                    }
                }
            };
        } else {
            manager.unregisterReceiver(smsReceiver);
        }
        manager.registerReceiver(smsReceiver, new IntentFilter(WebRequestConstants.OTP));
    }

    public BroadcastReceiver getSmsReceiver() {
        return smsReceiver;
    }

    public void onOTPReceived(String otp) {
    }

    public void onOTPTimeOut() {
    }

    public void onOTPReceivedError(String error) {
    }
}
