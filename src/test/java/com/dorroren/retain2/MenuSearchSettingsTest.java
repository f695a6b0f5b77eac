/*
 * Drives the app with text steps passed to run and checks the screen text that results. Each test
 * signs in first. logOutClearsTheSignIn taps Remember me before signing in, so log-out has a
 * stored login to remove. Search results come from the archive server's search route, which looks
 * through every mailbox the user is given and answers ten messages per page. The paging test
 * therefore has to scroll to bring in the later pages.
 */
package com.dorroren.retain2;

import android.widget.ListView;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search, the navigation drawer, settings, the activity log and the build version. */
public class MenuSearchSettingsTest extends AppTestBase {

    @Test
    public void searchPagesThroughAllMatches() {
        // The server answers search with pages of 10, so 25 matches need three requests, at
        // offsets 0, 10 and 20.
        signIn("alice", "alice-pw");
        // The first "tap Search" opens the search field and the second submits the typed query, so
        // the result screen's title carries the query.
        run("tap Search", "type searchQuery ledger", "tap Search");
        assertTrue(screen, screen.startsWith("== SearchResultsActivity \"ledger\""));
        // The scrolls are what bring in the pages after the first; without them the list would
        // hold only the first 10 matches.
        run("scroll", "scroll", "scroll");
        ListView list = (ListView) app.top().findViewById(android.R.id.list);
        // Subjects go into a set, so a page loaded twice adds nothing and the count below still
        // shows whether every match arrived once.
        Set<Object> subjects = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            subjects.add(((com.dorroren.retain2.model.MessageModel) list.getItemAtPosition(i)).getSubject());
        }
        // 25 distinct subjects means all three pages were loaded, with none skipped.
        assertEquals(25, subjects.size());
    }

    @Test
    public void aMessageFoundBySearchShowsItsOwnMailbox() {
        signIn("alice", "alice-pw");
        // The search starts while Carter, Alice is open, yet it finds a message filed in Adams,
        // Dana's mailbox. The server searches every mailbox given to the user, and the detail
        // screen names the message's own mailbox, not the one that was open.
        run("tap row Carter, Alice", "tap Search", "type searchQuery budget", "tap Search", "tap row Budget call moved");
        assertTrue(screen, screen.contains("[mailboxField] TextView \"Adams, Dana\""));
        // A query with no match shows a "No result" text rather than an empty list.
        run("back", "tap Search", "type searchQuery no such words", "tap Search");
        assertTrue(screen, screen.contains("TextView \"No result\""));
    }

    @Test
    public void theDrawerOpensAccountsAndSettings() {
        signIn("alice", "alice-pw");
        // Before the drawer opens, the toolbar offers Search and the drawer entries are not on
        // screen.
        assertTrue(screen, screen.contains("menu: Search") && !screen.contains("[menuSettings]"));
        run("tap Menu");
        assertTrue(screen, screen.contains("[menuAccounts] TextView \"Accounts\"\n  [menuSettings] TextView \"Settings\"\n  [menuLogout] TextView \"Log out\""));
        run("tap Settings");
        // The Settings screen drops the Search menu item.
        assertTrue(screen, screen.startsWith("== SettingsActivity \"Settings\"") && !screen.contains("menu: Search"));
        run("tap Menu", "tap Accounts");
        assertTrue(screen, screen.startsWith("== AccountsActivity"));
        // Back from Accounts, reached through the drawer, closes the app instead of returning to
        // Settings.
        run("back");
        assertTrue(screen, screen.contains("(the app is closed)"));
    }

    @Test
    public void logOutClearsTheSignIn() {
        // Remember me is ticked first, so a "login" preference exists for log-out to clear.
        run("tap Remember me");
        signIn("alice", "alice-pw");
        run("tap Menu", "tap Log out");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
        // Log-out removes the stored "login" key rather than leaving it set to false.
        assertFalse(DorrorenApplication.getSharedPreferences().contains("login"));
        run("back");
        assertTrue(screen, screen.contains("(the app is closed)"));
        // Because the key is gone, a new launch stops at the sign-in form instead of signing in
        // again as in StartAndSignInTest.
        run("launch");
        assertTrue(screen, screen.startsWith("== LoginActivity"));
    }

    @Test
    public void theActivityLogListsEventsNewestFirstAndDeletesThem() {
        signIn("alice", "alice-pw");
        run("tap row Baker, Bob", "tap Menu", "tap Settings", "tap Activity logs");
        assertTrue(screen, screen.startsWith("== ActivityLogsActivity \"Activity logs\""));
        // (?s) lets ".*" cross line breaks. The selected-mailbox event comes first because it is
        // newer than the sign-in, and the date column accepts only digits, dashes, spaces and
        // colons.
        assertTrue(screen, screen.matches("(?s).*row 0: Delete \\| Account selected \\| Mailbox bbaker \\(gw\\) selected \\| [-0-9 :]+ \\|\n"
                + "  row 1: Delete \\| Login successful \\| User alice signed in \\| .*"));
        run("tap Delete in Account selected");
        assertTrue(screen, screen.contains("row 0: Delete | Login successful") && !screen.contains("Account selected"));
        // Deleting a row also removes the event from the stored log, not only from the list: two
        // events become one.
        assertEquals(1, logs().size());
    }

    @Test
    public void theBuildVersionComesFromTheManifest() {
        signIn("alice", "alice-pw");
        run("tap Menu", "tap Settings", "tap Build version");
        // Both values are read from the manifest, so they change with it.
        assertTrue(screen, screen.contains("[versionName] TextView \"1.0\"") && screen.contains("[versionCode] TextView \"1\""));
    }
}
