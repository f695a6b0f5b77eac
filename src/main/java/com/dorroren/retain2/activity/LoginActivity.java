/*
 * Shows the sign-in form, validates it and passes a valid submit to a LoginPresenter, while
 * managed-configuration restrictions can lock the username, password or server address. On API 21
 * and up, resolveRestrictions reads the restrictions and writes read-only flags and values into
 * the application's shared preferences. prepareUI then reads only those preferences to lock, fill
 * or release each field and to restore remembered values. Both run on create, on every resume and,
 * on API 21 and up, whenever the system broadcasts a restrictions change while the activity is
 * started. A sign-in tap runs the Saripaar validator, whose success callback normalises the server
 * address and records the remember choice before the presenter takes over; an accepted certificate
 * error reruns the same validation.
 */
package com.dorroren.retain2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionEntry;
import android.content.RestrictionsManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.R;
import com.dorroren.retain2.model.SessionUserModel;
import com.dorroren.retain2.presenter.LoginPresenter;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Url;

import java.security.cert.X509Certificate;
import java.util.List;

/* Login Activity
*  Manage the Sign in of the user and preform the MDM if setup
*  Use the Simple Presenter design pattern to manage the server logic.
*/
public class LoginActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * Saripaar reads these annotations when validate runs: login must be non-empty, password
     * non-empty and at least 4 characters, and serverAddress non-empty and a URL.
     */
    @Bind(R.id.login)
    @NotEmpty(message = "Field required")
    EditText login;
    @Bind(R.id.password)
    @Password(message = "Field should have more than 3 characters",min = 4)
    @NotEmpty(message = "Field required")
    EditText password;
    @Bind(R.id.serverAddress)
    @Url
    @NotEmpty(message = "Field required")
    EditText serverAddress;
    /**
     * serverAddressText and serverAddressLayout show the server address as plain text while the
     * editable field is hidden; imgChangeServer is the pencil that switches back to editing.
     */
    @Bind(R.id.serverAddressText)
    TextView serverAddressText;
    @Bind(R.id.serverAddressLayout)
    RelativeLayout serverAddressLayout;
    @Bind(R.id.email_sign_in_button)
    Button signInButton;
    @Bind(R.id.remember_me)
    CheckBox rememberBox;
    @Bind(R.id.imgChangeServer)
    ImageView imgChangeServer;
    /**
     * presenter is created in onCreate. validator is built over this activity's annotated fields
     * and reports back through the ValidationListener methods.
     */
    private LoginPresenter presenter;
    Validator validator;
    /**
     * Non-null only between onStart and onStop on API 21 and up; onStop uses the null check so it
     * unregisters at most once.
     */
    private BroadcastReceiver mRestrictionsBroadcastReceiver;


    /*
    * MDM Preference keys
    */
    public static final String KEY_USERNAME = "username";

    /**
     * The KEY_ names are the restriction keys matched in resolveRestrictions, so they must equal
     * the keys this package declares.
     */
    public static final String KEY_PASSWORD = "password";

    public static final String KEY_API_SERVER_URL = "apiServerUrl";

    /**
     * The PREF_ keys hold restriction results in shared preferences. The three READONLY flags
     * store the strings "TRUE" or "FALSE", not booleans, and prepareUI treats an absent flag as
     * "FALSE".
     */
    public static final String PREF_USERNAME = "mdm_username";
    public static final String PREF_PASSWORD = "mdm_password";
    public static final String PREF_API_SERVER = "mdm_apiServer";
    public static final String PREF_DISPLAYED_API_SERVER = "mdm_displayedApiServer";
    public static final String PREF_API_USERNAME_READONLY = "prefUserNameReadOnly";
    public static final String PREF_API_PASSWORD_READONLY = "prefPasswordReadOnly";
    public static final String PREF_API_SERVER_URL_READONLY = "prefServerUrlReadOnly";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen height under 900 picks the compact layout. Both layouts must contain every
        // bound id, or ButterKnife.bind fails.
        if (DorrorenApplication.getScreenHeight(this)<900){
            setContentView(R.layout.activity_login_small);
        }else {
            setContentView(R.layout.activity_login);
        }
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        //    Create Presenter object to managed all the logic process.
        presenter = new LoginPresenter(this);
        setTitle(R.string.login_button);

        validator = new Validator(this);
        validator.setValidationListener(this);

        /*
        // Check API 21 if we set MDM configuration setup.
        */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Restrictions are stored before prepareUI so the form shows the current policy on
            // first display. onResume repeats both steps, so a first start runs them twice.
            resolveRestrictions();
        }
        this.prepareUI();

    }

    /*
    // Prepare the UI using the MDM configuration
    */
    private void prepareUI() {
        // Each flag stays true unless the policy locks that field. A true flag lets the
        // remembered-credentials step below change that field.
        boolean processDefaultUserSettings = true;
        boolean processDefaultPasswordSettings = true;
        boolean processDefaultServerUrlSettings = true;

        // DorrorenApplication.getSharedPreferences() will contain data if we had success with any MDM configuration
        if (DorrorenApplication.getSharedPreferences().getString(PREF_API_USERNAME_READONLY, "FALSE").equalsIgnoreCase("TRUE")){
            this.login.setVisibility(View.GONE);
            this.login.setText(DorrorenApplication.getSharedPreferences().getString(PREF_USERNAME, null));
            this.login.setEnabled(false);
            this.login.setVisibility(View.VISIBLE);
            processDefaultUserSettings = false;
        }else{
            // Only a value the policy had filled in is cleared; what the user typed stays.
            if (!this.login.isEnabled())
                this.login.setText("");
            this.login.setEnabled(true);
        }

        if (DorrorenApplication.getSharedPreferences().getString(PREF_API_PASSWORD_READONLY, "FALSE").equalsIgnoreCase("TRUE")){
            this.password.setVisibility(View.GONE);
            this.password.setText(DorrorenApplication.getSharedPreferences().getString(PREF_PASSWORD, null));
            this.password.setEnabled(false);
            this.password.setVisibility(View.VISIBLE);
            processDefaultPasswordSettings = false;
        }else{
            if (!this.password.isEnabled())
                this.password.setText("");
            this.password.setEnabled(true);
        }

        // A locked address hides the editable field but still puts the policy URL in it, because
        // getServerAddress and the validator read that field, not the text view.
        if (DorrorenApplication.getSharedPreferences().getString(PREF_API_SERVER_URL_READONLY, "FALSE").equalsIgnoreCase("TRUE")){
            this.serverAddress.setVisibility(View.GONE);
            this.serverAddress.setText(DorrorenApplication.getSharedPreferences().getString(PREF_API_SERVER, null));
            this.serverAddressText.setText(DorrorenApplication.getSharedPreferences().getString(PREF_DISPLAYED_API_SERVER, null));
            // Show the read only server url information
            this.serverAddressText.setVisibility(View.VISIBLE);
            this.serverAddressLayout.setVisibility(View.VISIBLE);
            // Hide the pencil to change the server address.
            this.serverAddress.setEnabled(false);
            this.imgChangeServer.setVisibility(View.GONE);
            processDefaultServerUrlSettings = false;
        }else {
            // On release, the policy address is wiped from both views so the default handling
            // below can fill them again.
            if (!this.serverAddress.isEnabled()) {
                this.serverAddressText.setText("");
                this.serverAddress.setText("");
            }
            this.serverAddress.setEnabled(true);
            this.imgChangeServer.setVisibility(View.VISIBLE);
        }


        // This block is skipped when all three fields are locked, so the removals of remembered
        // values below happen only while at least one field is still free.
        if (processDefaultPasswordSettings || processDefaultUserSettings || processDefaultServerUrlSettings ){

            // remember is the checkbox state saved by the last successful validation.
            boolean remember = DorrorenApplication.getSharedPreferences().getBoolean("remember", false);

            if (processDefaultUserSettings){
                if (remember) {
                    // Example: remember is true and the saved "username" is "user1", so login is
                    // filled with "user1". A locked login instead deletes the saved "username", so
                    // a remembered user does not outlive the policy.
                    rememberBox.setChecked(remember);

                    if (DorrorenApplication.getSharedPreferences().getString("username", null) != null) {
                        login.setText(DorrorenApplication.getSharedPreferences().getString("username", null));
                    }
                }
            }else{
                DorrorenApplication.getSharedPreferences().edit().remove("username").commit();
            }

            // Unlike the username, a saved password is also deleted when remember is off, so a
            // sign-in with the box unticked forgets it at the next display.
            if (processDefaultPasswordSettings){
                if (remember) {
                    rememberBox.setChecked(remember);
                    if (DorrorenApplication.getSharedPreferences().getString("password", null) != null) {
                        password.setText(DorrorenApplication.getSharedPreferences().getString("password", null));
                    }
                }else{
                    DorrorenApplication.getSharedPreferences().edit().remove("password").commit();
                }
            }else{
                DorrorenApplication.getSharedPreferences().edit().remove("password").commit();
            }

            if (processDefaultServerUrlSettings){
                // With a server already configured in the application, the address is shown
                // read-only with the pencil. Without one, the editable field is shown.
                if (DorrorenApplication.get().getApiServerUrl() != null) {
                    // An address being typed, after the pencil or a failed sign-in, is left as it is.
                    if (serverAddress.getText().length() == 0) {
                        serverAddress.setText(DorrorenApplication.get().getDisplayedServerUrl());
                        serverAddress.setVisibility(View.GONE);
                        serverAddressText.setText(DorrorenApplication.get().getDisplayedServerUrl());
                        serverAddressText.setVisibility(View.VISIBLE);
                        serverAddressLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    serverAddress.setVisibility(View.VISIBLE);
                    serverAddressText.setVisibility(View.GONE);
                    serverAddressLayout.setVisibility(View.GONE);
                }
            }else{
                // Removes a saved "apiServer" entry while the policy owns the address.
                DorrorenApplication.getSharedPreferences().edit().remove("apiServer").commit();
            }
        }

    }

    /**
     * Builds a fresh model from the current field text on each call; nothing is cached.
     */
    public SessionUserModel getLoginUser() {
        SessionUserModel user = new SessionUserModel();
        user.setPassword(password.getText().toString());
        user.setUsername(login.getText().toString());
        return user;
    }

    /**
     * Returns the raw field text, which onValidationSucceeded has already given a trailing slash
     * before the presenter is called.
     */
    public String getServerAddress() {
        return serverAddress.getText().toString();
    }

    @OnClick(R.id.email_sign_in_button)
    void submit() {
        // validate checks the annotated fields and answers through onValidationSucceeded or
        // onValidationFailed.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        progress.show();
        if (!serverAddress.getText().toString().endsWith("/")) {
            serverAddress.setText(serverAddress.getText().toString() + "/");
        }
        boolean saveUser = rememberBox.isChecked();
        // The remember choice is stored before the presenter runs, so the next prepareUI restores
        // or forgets credentials to match it.
        DorrorenApplication.getSharedPreferences().edit().putBoolean("remember", saveUser).apply();
        presenter.didValidate(saveUser);

    }

    /**
     * Switches from the read-only text back to the editable field, prefilled with the
     * application's displayed URL, so a new address can be typed.
     */
    public void changeServerAddress(View view){
        // Change the Editext to show all the server Address.
        serverAddress.setText(DorrorenApplication.get().getDisplayedServerUrl());
        serverAddress.setVisibility(View.VISIBLE);
        serverAddressText.setText(DorrorenApplication.get().getDisplayedServerUrl());
        serverAddressText.setVisibility(View.GONE);
        serverAddressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // An error on an EditText appears inline on that field, and any other view gets a long
        // toast. A null list is ignored.
        if (errors != null) {
            for (ValidationError error : errors) {
                View view = error.getView();
                String message = error.getCollatedErrorMessage(this);
                if (view instanceof EditText) {
                    ((EditText) view).setError(message);
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onCertificateErrorAccepted(X509Certificate trustedCertificate) {
        // The accepted certificate is stored with the application before validating again, so the
        // retry goes through onValidationSucceeded and the presenter once more.
        DorrorenApplication.get().setTrustedCertificate(trustedCertificate);
        validator.validate();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Re-reading the policy on each resume picks up changes made while the activity was
        // stopped, when no receiver was registered.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            resolveRestrictions();
        }
        this.prepareUI();
    }

    // Register a BroadcastReceiver that listens for changes to the application
    // restrictions while the activity is started.
    @Override
    protected void onStart() {
        super.onStart();
        // Managed configurations are only available on API levels 21 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Create a BroadcastReceiver to listen for changes to application restrictions.
            mRestrictionsBroadcastReceiver = new BroadcastReceiver() {
                // Define the system's response to getting the new restrictions from MDM.
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Get the application restrictions and show them on the form.
                    resolveRestrictions();
                    prepareUI();
                }
            };

            IntentFilter restrictionsFilter =
                    new IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED);
            // Registered on each start and unregistered in onStop, so broadcasts sent while the
            // activity is stopped are missed; onResume covers them.
            registerReceiver(mRestrictionsBroadcastReceiver, restrictionsFilter);
        }
    }

    @Override
    protected void onStop(){
        if(mRestrictionsBroadcastReceiver != null){
            unregisterReceiver(mRestrictionsBroadcastReceiver);
            mRestrictionsBroadcastReceiver = null;
        }
        super.onStop();
    }

    /*
  * Use this method to read the restrictions that are set by the MDM
  */
    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    private void resolveRestrictions() {
        RestrictionsManager manager = (RestrictionsManager) getSystemService(Context.RESTRICTIONS_SERVICE);

        // The Bundle holds the values currently pushed by the policy. It may lack a key, in which
        // case the updaters fall back to the declared entry's selected value.
        Bundle appRestrictions = manager.getApplicationRestrictions();

        String packageName = getApplicationContext().getPackageName();
        List<RestrictionEntry> restrictions = manager.getManifestRestrictions(packageName);

        // Only keys declared for this package are visited. A declared key's updater always
        // rewrites its READONLY flag, while the flags of undeclared keys keep whatever was stored
        // before.
        for (RestrictionEntry restriction : restrictions) {
            String key = restriction.getKey();

            if (key.equals(KEY_USERNAME)) {
                updateUsername(restriction, appRestrictions);
            } else if (key.equals(KEY_PASSWORD)) {
                updatePassword(restriction, appRestrictions);
            } else if (key.equals(KEY_API_SERVER_URL)) {
                updateApiServerUrl(restriction, appRestrictions);
            }
        }
    }

    private void updateApiServerUrl(RestrictionEntry restriction, Bundle restrictions) {

        String updatedRestrictionValue = null;

        //If there is new value available, use that value.
        if (restrictions != null && restrictions.containsKey(KEY_API_SERVER_URL)) {
            updatedRestrictionValue = restrictions.getString(KEY_API_SERVER_URL);
        } else {
            updatedRestrictionValue = restriction.getSelectedString();
        }

        if (updatedRestrictionValue != null && updatedRestrictionValue.trim().length() > 0 ) {
            if (!updatedRestrictionValue.endsWith("/")) {
                updatedRestrictionValue = updatedRestrictionValue + "/";
            }

            // Each commit writes synchronously on its own, so the flag is stored before the
            // values.
            DorrorenApplication.getSharedPreferences().edit().putString(PREF_API_SERVER_URL_READONLY, "TRUE").commit();
            DorrorenApplication.getSharedPreferences().edit().putString(PREF_API_SERVER, updatedRestrictionValue).commit();
            DorrorenApplication.getSharedPreferences().edit().putString(PREF_DISPLAYED_API_SERVER, updatedRestrictionValue).commit();
          } else {
            DorrorenApplication.getSharedPreferences().edit().putString(PREF_API_SERVER_URL_READONLY, "FALSE").commit();
            DorrorenApplication.getSharedPreferences().edit().remove(PREF_API_SERVER).commit();
            DorrorenApplication.getSharedPreferences().edit().remove(PREF_DISPLAYED_API_SERVER).commit();
       }
    }

    /**
     * Uses the same fallback and blank rule as updateApiServerUrl but adds no trailing slash. A
     * non-blank value makes prepareUI lock the login field.
     */
    private void updateUsername(RestrictionEntry restriction, Bundle restrictions) {

        String updatedRestrictionValue = null;

        //if there is new value available, use that value.
        if (restrictions != null && restrictions.containsKey(KEY_USERNAME)) {
            updatedRestrictionValue = restrictions.getString(KEY_USERNAME);
        } else {
            updatedRestrictionValue = restriction.getSelectedString();
        }

        if (updatedRestrictionValue != null && updatedRestrictionValue.trim().length() > 0) {
            DorrorenApplication.getSharedPreferences().edit().putString(PREF_API_USERNAME_READONLY, "TRUE").commit();
            DorrorenApplication.getSharedPreferences().edit().putString(PREF_USERNAME, updatedRestrictionValue).commit();
        } else {
            DorrorenApplication.getSharedPreferences().edit().putString(PREF_API_USERNAME_READONLY, "FALSE").commit();
            DorrorenApplication.getSharedPreferences().edit().remove(PREF_USERNAME).commit();
        }
    }

    /**
     * Applies the same rule as updateUsername, to the password and its READONLY flag.
     */
    private void updatePassword(RestrictionEntry restriction, Bundle restrictions) {

        String updatedRestrictionValue = null;

        //if there is new value available, use that value.
        if (restrictions != null && restrictions.containsKey(KEY_PASSWORD)) {
            updatedRestrictionValue = restrictions.getString(KEY_PASSWORD);
        } else {
            updatedRestrictionValue = restriction.getSelectedString();
        }

        if (updatedRestrictionValue != null && updatedRestrictionValue.trim().length() > 0) {
            DorrorenApplication.getSharedPreferences().edit().putString(PREF_API_PASSWORD_READONLY, "TRUE").commit();
            DorrorenApplication.getSharedPreferences().edit().putString(PREF_PASSWORD, updatedRestrictionValue).commit();
        } else {
            DorrorenApplication.getSharedPreferences().edit().putString(PREF_API_PASSWORD_READONLY, "FALSE").commit();
            DorrorenApplication.getSharedPreferences().edit().remove(PREF_PASSWORD).commit();
        }
    }
}
