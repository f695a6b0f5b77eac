/*
 * Entry screen that waits one second, then either resumes a saved session or opens the sign-in
 * form. When the stored session user is marked as logged in, it signs in again through
 * SessionUserManager. On a result it records the user's forward right, saves the session and opens
 * AccountsActivity. A certificate failure goes to showCertificateError, and the accepted and
 * rejected hooks here either trust the certificate and repeat the wait and check, or fall back to
 * LoginActivity. Other errors take the rejected path directly.
 */
package com.dorroren.retain2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.activity.navigation.AccountsActivity;
import com.dorroren.retain2.exceptions.DorrorenCertificateException;
import com.dorroren.retain2.manager.SessionUserManager;
import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.model.SessionUserModel;
import com.dorroren.retain2.model.UserModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import io.fabric.sdk.android.Fabric;

import java.security.cert.X509Certificate;

import retrofit2.Call;
import retrofit2.Callback;

public class SplashScreenActivity extends BaseActivity {

    /**
     * In milliseconds, as postDelayed takes them, so 1000 is one second.
     */
    private static int SPLASH_TIME_OUT = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fabric.with starts Crashlytics crash reporting before the session check is scheduled.
        Fabric.with(this, new Crashlytics());
        assessAutoLogin();
    }

    private void assessAutoLogin() {
        // The Handler is created on the main thread, so checkSavedSession and the activity starts
        // it makes run there after the delay.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                checkSavedSession();
            }
        }, SPLASH_TIME_OUT);
    }

    final void checkSavedSession(){
        SessionUserModel sessionUser = DorrorenApplication.get().getSavedSessionUser();
        // getLogin returns a Boolean, and the null check keeps a missing value from being unboxed.
        // Only an explicit true tries the silent sign-in.
        if (sessionUser != null && sessionUser.getLogin() != null && sessionUser.getLogin()){
            SessionUserManager manager = new SessionUserManager();
            manager.login(new DorrorenCallBackHandler.OnCallbackListener<UserModel>() {
                @Override
                public void onResult(UserModel result, Call call, Callback handler, LogModel logModel) {
                    // Navigation happens here only for a non-null user.
                    if (result != null) {
                        DorrorenApplication.get().setUserForwardRight(result.hasForwardRight());
                        DorrorenApplication.get().saveSessionUser(true);
                        startActivity(new Intent(SplashScreenActivity.this, AccountsActivity.class));
                        finish();
                    }
                }

                @Override
                public void onError(Call call, Callback handler, LogModel logModel) {
                    if (logModel != null) {
                        Throwable throwable = logModel.getCause();
                        // The certificate failure sits two levels down: it is the cause of the
                        // log's cause. certPath[0], the first certificate in the path, is passed
                        // on to showCertificateError.
                        if (throwable != null && throwable.getCause() != null && throwable.getCause() instanceof DorrorenCertificateException) {
                            DorrorenCertificateException certificateException = (DorrorenCertificateException) throwable.getCause();
                            showCertificateError(certificateException.getCertPath()[0]);
                        } else {
                            // Any other failure ends the automatic sign-in on the sign-in form.
                            onCertificateErrorRejected(null);
                        }
                    }
                }
            });
        }else{
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onCertificateErrorAccepted(X509Certificate trustedCertificate) {
        DorrorenApplication.get().setTrustedCertificate(trustedCertificate);
        // Calling assessAutoLogin again repeats the delay and a fresh sign-in, now with the
        // certificate stored.
        assessAutoLogin();
    }

    @Override
    protected void onCertificateErrorRejected(X509Certificate trustedCertificate) {
        // Also reached with null for non-certificate errors. Finishing keeps the splash screen off
        // the back stack.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
