/*
 * Logs the user in against the server address typed on the login screen and, on success, stores
 * the session and opens the accounts screen. didValidate first stores the user and server URL in
 * the application, then builds a new SessionUserManager and starts the login. The callbacks either
 * save the session and log the success, or show a certificate or general error.
 */
package com.dorroren.retain2.presenter;

import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.LoginActivity;
import com.dorroren.retain2.activity.navigation.AccountsActivity;
import com.dorroren.retain2.exceptions.DorrorenCertificateException;
import com.dorroren.retain2.manager.SessionUserManager;
import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.model.UserModel;
import com.dorroren.retain2.utils.Config;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import retrofit2.Call;
import retrofit2.Callback;

public class LoginPresenter extends BasePresenter {
    private LoginActivity activity;
    private SessionUserManager manager;

    public LoginPresenter(LoginActivity activity) {
        super(activity);
        this.activity = activity;
        // Stays null until didValidate runs; each call replaces it with a fresh manager.
        manager = null;
    }

    public void didValidate(final boolean saveUser) {

        DorrorenApplication.get().setSessionUser(activity.getLoginUser());
        // The address is saved as typed, before the suffix is added below.
        DorrorenApplication.get().saveDisplayedApiServerUrl(activity.getServerAddress());
        String activityServerAddress = activity.getServerAddress();
        // Uses contains, not endsWith: an address holding the suffix anywhere is left as is, while
        // "host" becomes "host" followed by the suffix.
        if (!activityServerAddress.contains(Config.SERVER_ADDRESS_SUFFIX)) {
            activityServerAddress = activityServerAddress + Config.SERVER_ADDRESS_SUFFIX;
        }

        DorrorenApplication.get().setApiServerUrl(activityServerAddress);

        // Runs only after the new API URL is stored, and the manager is created after it.
        DorrorenApplication.get().initNetComponent();
        manager = new SessionUserManager();
        manager.login(new DorrorenCallBackHandler.OnCallbackListener<UserModel>() {
            @Override
            public void onResult(UserModel user, Call call, Callback callback, LogModel log) {
                // A null user ends here, with nothing shown or saved.
                if (user != null) {

                    DorrorenApplication.get().setUserForwardRight(user.hasForwardRight());

                    DorrorenApplication.get().saveSessionUser(saveUser);
                    DorrorenApplication.get().saveApiServerUrl();

                    log.setEventType(LogModel.EventType.loginSuccessfull);
                    // The detail is the login-success string formatted with the user id; the log
                    // is then stored in the local database.
                    log.setDetail(activity.getString(R.string.loginSuccessfulDetail, user.getUserId()));

                    DorrorenApplication.get().getDorrorenDB().addLog(log);
                    activity.goToNextActivity(AccountsActivity.class, true);
                }
            }

            @Override
            public void onError(Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                if (log != null) {
                    // An HTTP error's log has no cause; only a certificate exception nested one
                    // level down shows the certificate error.
                    Throwable t = log.getCause();
                    if (t != null && t.getCause() != null && t.getCause() instanceof DorrorenCertificateException) {
                        DorrorenCertificateException dorrorenCertificateException = (DorrorenCertificateException) t.getCause();
                        // Only the first certificate in the exception's path is shown.
                        activity.showCertificateError(dorrorenCertificateException.getCertPath()[0]);
                    } else {
                        activity.showError(log.getDetail());
                    }
                } else {
                    // Without a log there is no detail, so the generic login error string is
                    // shown.
                    activity.showError(R.string.error_login);
                }
            }
        });
    }
}
