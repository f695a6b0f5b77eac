/*
 * Holds process-wide state for the app in one Application instance, which onCreate publishes as a
 * static singleton for get() and getSharedPreferences(). State lives in memory or in the private
 * "DORROREN_PREF" preferences: the session user, the API server URL, the displayed URL and the
 * login flag. onCreate sets the default fonts, opens the preferences, builds the Dagger components
 * and the database, and rebuilds the network component when a server URL is already known. A
 * server URL is changed in two steps: setApiServerUrl keeps the new URL pending in memory, and
 * saveApiServerUrl writes it to preferences.
 */
package com.dorroren.retain2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dorroren.retain2.model.SessionUserModel;
import com.dorroren.retain2.utils.FontsOverride;
import com.dorroren.retain2.utils.DorrorenSQLiteDB;
import com.dorroren.retain2.webservice.AppComponent;
import com.dorroren.retain2.webservice.AppModule;
import com.dorroren.retain2.webservice.DaggerAppComponent;
import com.dorroren.retain2.webservice.DaggerNetComponent;
import com.dorroren.retain2.webservice.NetComponent;
import com.dorroren.retain2.webservice.NetModule;
import com.dorroren.retain2.webservice.RetrofitBuilder;

import java.security.cert.X509Certificate;

public class DorrorenApplication extends Application {
    private DorrorenSQLiteDB db;

    /**
     * Set only in onCreate, so get() returns null and getSharedPreferences() throws a
     * NullPointerException if either is called before the application is created.
     */
    private static DorrorenApplication instance;

    private SessionUserModel sessionUser;
    private SharedPreferences sharedPreferences;
    private String apiServer;
    private String displayedURL;
    private String selectedMailbox = "";//current loged in mailbox

    private NetComponent netComponent;
    private AppComponent mAppComponent;

    /**
     * True while a URL from setApiServerUrl has not been saved yet; while it is set,
     * getApiServerUrl returns the pending in-memory value instead of the stored one.
     */
    private Boolean addressInSettings = false;

    private X509Certificate trustedCertificate;    // Certificate the user chose to trust although it could not be verified

    public static DorrorenApplication get()
    {
        return instance;
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned before the rest of setup, so code reached from the calls below can already use
        // the static accessors.
        instance = this;

        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/OpenSans-Regular.ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/OpenSans-Regular.ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "fonts/OpenSans-Regular.ttf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "fonts/OpenSans-Regular.ttf");

        sharedPreferences = getSharedPreferences("DORROREN_PREF", MODE_PRIVATE);
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        netComponent = DaggerNetComponent.builder().netModule(new NetModule()).build();
        db = new DorrorenSQLiteDB(this);



        // The component built just above is replaced here, after a RetrofitBuilder reload, but
        // only when a server URL is stored or pending.
        if (getApiServerUrl() != null)
            initNetComponent();
    }

    public DorrorenSQLiteDB getDorrorenDB(){
        return db;
    }



    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public NetComponent getNetComponent() {
        return netComponent;
    }

    public void initNetComponent()
    {
        // The reload runs before the new NetModule is created, so the rebuilt component is built
        // after the reload and not before it.
        RetrofitBuilder.reload();
        netComponent = DaggerNetComponent.builder().netModule(new NetModule()).build();
    }

    public void setSessionUser(SessionUserModel user)
    {
        this.sessionUser = user;
    }


    public void setUserForwardRight(Boolean forwardRight)
    {
        if (sessionUser != null)
            sessionUser.setCanForward(forwardRight);
    }

    /**
     * When true and a user exists, stores the credentials and forward right, sets the login flag
     * and marks the user logged in. When false, removes those keys. When true with no user,
     * nothing is written, but apply still runs.
     */
    public void saveSessionUser(boolean shouldBeSave)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (sessionUser != null && shouldBeSave) {
            editor.putString("username", sessionUser.getUsername());
            editor.putString("password", sessionUser.getPassword());
            editor.putBoolean("canForward", sessionUser.getCanForward());
            editor.putBoolean("login", true);
            sessionUser.setLogin(true);
        }
        else if (!shouldBeSave)
        {
            editor.remove("username");
            editor.remove("password");
            editor.remove("canForward");
            editor.remove("login");
        }

        editor.apply();
    }

    public SessionUserModel getSessionUser()
    {
        return sessionUser;
    }

    public SessionUserModel getSavedSessionUser()
    {
        // Restores from preferences only when no user is in memory and both username and password
        // are stored; otherwise returns the current user, which may be null. Missing login or
        // canForward values default to false.
        if (sessionUser == null && sharedPreferences.getString("username", null) != null && sharedPreferences.getString("password", null) != null)
        {
            sessionUser = new SessionUserModel();
            sessionUser.setPassword(sharedPreferences.getString("password", null));
            sessionUser.setUsername(sharedPreferences.getString("username", null));
            sessionUser.setLogin(sharedPreferences.getBoolean("login", false));
            sessionUser.setCanForward(sharedPreferences.getBoolean("canForward", false));
        }

        return sessionUser;
    }

    public void setApiServerUrl(String apiServerAddress)
    {
        // Don't save that URL, user could cancel the action !
        apiServer = apiServerAddress;
        if (!apiServerAddress.endsWith("/"))
            apiServer += "/";

        addressInSettings = true;
    }

    public void saveApiServerUrl()
    {
        // Clearing the flag makes getApiServerUrl read the stored value, which now equals
        // apiServer.
        addressInSettings = false;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("apiServer", apiServer);
        editor.apply();
    }

    public String getApiServerUrl()
    {
        String url = sharedPreferences.getString("apiServer", null);
        // With "a/" stored and "b/" pending, this returns "b/" until it is saved. With nothing
        // stored and nothing set, it returns null.
        return (url == null || addressInSettings) ? apiServer : url;
    }

    public void saveDisplayedApiServerUrl(String url)
    {
        displayedURL = url;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("displayedApiServer", displayedURL);
        editor.apply();
    }

    public String getDisplayedServerUrl()
    {
        String url = sharedPreferences.getString("displayedApiServer", null);
        // The stored value wins; the in-memory value is used only when the key is absent.
        return (url == null) ? displayedURL : url;
    }

    // Logout
    public void logout()
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the login flag is removed, so getSavedSessionUser can still restore the username
        // and password, with login read as false.
        editor.remove("login");
        editor.apply();
        if (sessionUser != null)
            sessionUser.setLogin(false);
    }

    public static SharedPreferences getSharedPreferences()
    {
        return instance.sharedPreferences;
    }

    //set mailbox name selected
    public void setAccountSelected(String accountName)
    {
        instance.selectedMailbox = accountName;
    }

    //get mailbox name selected
    public String getMailboxSelected(){
        return selectedMailbox;
    }

    // Get screen height
    public static int getScreenHeight(Context ctx)
    {
        // Returns pixel sizes of the default display as filled in by Display.getMetrics; the width
        // method below does the same.
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics.heightPixels;
    }

    // Get screen width
    public static int getScreenWidth(Context ctx)
    {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics.widthPixels;
    }

    public X509Certificate getTrustedCertificate() {
        return trustedCertificate;
    }

    /**
     * Stores the certificate the user accepted; passing null clears it.
     */
    public synchronized void setTrustedCertificate(X509Certificate trustedCertificate) {
        this.trustedCertificate = trustedCertificate;
    }
}
