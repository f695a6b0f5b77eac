/*
 * Covers the path from launch to the accounts screen, driven by run steps and checked against the
 * screen text. It checks the splash screen and the form's field checks. It checks that typed
 * values survive leaving the app, and which failures give which toast and log entry. It checks the
 * self-signed HTTPS certificate prompt, the pencil that reopens the server field, and device
 * restrictions that fill the form read-only. Whether the app signs in again on launch depends on
 * Remember me: only then is the user name kept in shared preferences.
 */
package com.dorroren.retain2;

import android.content.SharedPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start, sign in, untrusted certificate, change of server, managed configuration. */
public class StartAndSignInTest extends AppTestBase {

    @Test
    public void splashOpensTheSignInForm() {
        // The screen text starts with the splash and also carries the sign-in form the splash
        // opened.
        assertTrue(screen, screen.startsWith("== SplashScreenActivity"));
        assertTrue(screen, screen.contains("== LoginActivity \"Sign in\""));
        assertTrue(screen, screen.contains("[email_sign_in_button] Button \"Sign in\""));
    }

    @Test
    public void signInOpensTheAccountsAndLogsIt() {
        signIn("alice", "alice-pw");
        assertTrue(screen, screen.startsWith("== AccountsActivity"));
        assertEquals("loginSuccessfull: User alice signed in", logs().get(0));
        // The API address is the typed server address plus "RestAPI/v1/", the prefix every archive
        // server route sits under. The displayed address stays as typed.
        assertEquals(http() + "RestAPI/v1/", DorrorenApplication.get().getApiServerUrl());
        assertEquals(http(), DorrorenApplication.get().getDisplayedServerUrl());
    }

    @Test
    public void aRememberedUserIsSignedInAgainFromTheSplash() {
        run("tap Remember me");
        signIn("alice", "alice-pw");
        // With Remember me ticked, the user name is stored in shared preferences.
        assertEquals("alice", prefs().getString("username", null));
        run("back", "launch");
        assertTrue(screen, screen.startsWith("== AccountsActivity"));
    }

    @Test
    public void withoutRememberMeTheUserIsForgotten() {
        signIn("alice", "alice-pw");
        assertNull(prefs().getString("username", null));
        assertFalse(prefs().getBoolean("login", false));
        // "back" closes the app and "launch" starts it again. Nothing was stored, so the form
        // comes back empty.
        run("back", "launch");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        assertTrue(screen, screen.contains("[login] EditText \"\""));
    }

    @Test
    public void theFormChecksItsFields() {
        run("tap Sign in");
        assertTrue(screen, screen.contains("[login] EditText \"\" (User name) error: Field required"));
        // "abc" is three characters and fails the "more than 3" rule. "not a url" fails the URL
        // check.
        run("type login alice", "type password abc", "type serverAddress not a url", "tap Sign in");
        assertTrue(screen, screen.contains("[login] EditText \"alice\"\n"));
        // All failing fields show their errors at once, and the typed login is kept.
        assertTrue(screen, screen.contains("error: Field should have more than 3 characters"));
        assertTrue(screen, screen.contains("error: Invalid URL"));
        assertTrue(screen, screen.startsWith("== LoginActivity"));
    }

    @Test
    public void whatWasTypedStaysWhenTheUserLeavesAndComesBack() {
        // "leave" sends the app away and back. The typed values must still be there, so the
        // following Sign in needs no retyping.
        run("type login alice", "type password alice-pw", "type serverAddress " + http(), "leave");
        assertTrue(screen, screen.contains("[login] EditText \"alice\"\n"));
        assertTrue(screen, screen.contains("[serverAddress] EditText \"" + http() + "\""));
        // Sign in works from the restored values alone.
        run("tap Sign in");
        assertTrue(screen, screen.startsWith("== AccountsActivity"));
    }

    @Test
    public void aWrongPasswordShowsTheMessageAndIsLogged() {
        // The server answers a wrong password with 401. The app shows its own wording and logs it
        // under the loginFailedUsernamePasswordIncorrect key.
        signIn("alice", "wrong-password");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        assertTrue(screen, screen.contains("toast: User name or password incorrect"));
        assertEquals("loginFailedUsernamePasswordIncorrect: User name or password incorrect", logs().get(0));
    }

    @Test
    public void anUnreachableServerShowsAnErrorAndIsLogged() {
        // No server answers at this address, so the failure falls to the generic error and the
        // defaultError log key.
        run("type login alice", "type password alice-pw", "type serverAddress http://127.0.0.1:9/", "tap Sign in");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        assertTrue(screen, screen.contains("toast: Unknown Error"));
        assertEquals("defaultError: Unknown Error", logs().get(0));
    }

    @Test
    public void anUntrustedCertificateIsAskedAbout() {
        // The HTTPS server presents a self-signed certificate made when it starts, so the app must
        // ask before trusting it.
        run("type login alice", "type password alice-pw", "type serverAddress " + https(), "tap Sign in");
        assertTrue(screen, screen.contains("dialog: Untrusted certificate"));
        run("tap Cancel");
        assertTrue(screen, screen.startsWith("== LoginActivity") && !screen.contains("dialog:"));
        // Cancel leaves no certificate trusted.
        assertNull(DorrorenApplication.get().getTrustedCertificate());
        // Signing in again asks again; Continue accepts the certificate and sign-in goes through.
        run("tap Sign in", "tap Continue");
        assertTrue(screen, screen.startsWith("== AccountsActivity"));
    }

    @Test
    public void thePencilReopensTheServerAddress() {
        signIn("alice", "alice-pw");
        run("tap Menu", "tap Log out");
        assertTrue(screen, screen.contains("[serverAddressText] TextView \"" + http() + "\""));
        // After log-out the address is shown as plain text, and there is no editable field.
        assertFalse(screen, screen.contains("[serverAddress] "));
        // The pencil swaps the text for an editable field holding the same address, and the pencil
        // itself disappears.
        run("tap Change server");
        assertTrue(screen, screen.contains("[serverAddress] EditText \"" + http() + "\""));
        assertFalse(screen, screen.contains("[imgChangeServer]"));
        run("type serverAddress " + https(), "leave");
        assertTrue(screen, screen.contains("[serverAddress] EditText \"" + https() + "\""));
    }

    @Test
    public void aDevicePolicyFillsTheFormReadOnly() {
        // "restrict" with key=value pairs sets a managed configuration while the app is closed.
        // The next launch fills the form from it.
        run("back", "restrict username=bob password=bob-pw apiServerUrl=" + http(), "launch");
        assertTrue(screen, screen.contains("[login] EditText \"bob\" read-only"));
        // The password is masked and, like the user name, cannot be edited. The pencil is hidden,
        // so the server cannot be changed either.
        assertTrue(screen, screen.contains("[password] EditText \"******\" read-only"));
        assertTrue(screen, screen.contains("[serverAddressText] TextView \"" + http() + "\""));
        assertFalse(screen, screen.contains("[imgChangeServer]"));
        run("tap Sign in");
        assertTrue(screen, screen.contains("row 0: <gw64_new> Baker, Bob"));
        // "restrict" with no values clears the configuration, so after log-out the form is empty
        // and editable and the pencil returns.
        run("tap Menu", "tap Log out", "restrict");
        assertTrue(screen, screen.contains("[login] EditText \"\" (User name)\n"));
        assertTrue(screen, screen.contains("[imgChangeServer] image pencil"));
    }

    /**
     * Reads the same shared preferences the app writes.
     */
    private static SharedPreferences prefs() {
        return DorrorenApplication.getSharedPreferences();
    }
}
