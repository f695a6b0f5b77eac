/*
 * Signs in against the archive server and checks the lines the console prints while browsing. The
 * checks cover the sorted account list with system icons, the folder tree and its expansion,
 * message lists loaded a page at a time, attachment markers, and the pruning of old log entries.
 * Expected text follows the console's row and node formats exactly; list() reaches the message
 * ListView directly for counts and view recycling.
 */
package com.dorroren.retain2;

import android.view.View;
import android.widget.ListView;

import com.dorroren.retain2.model.LogModel;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing: accounts, folders, messages. */
public class BrowseTest extends AppTestBase {

    @Test
    public void accountsAreSortedByNameWithTheIconOfTheirSystem() {
        signIn("alice", "alice-pw");
        // Each row prints its icon's resource name in angle brackets before the name, and the rows
        // are in alphabetical order of name.
        assertTrue(screen, screen.contains("  row 0: <blackberry64> Adams, Dana |\n"
                + "  row 1: <gw64_new> Baker, Bob |\n"
                + "  row 2: <exchange64> Carter, Alice |\n"
                + "  row 3: <inbox> Dunn, Evan |\n"));
    }

    @Test
    public void aUserWithoutMailboxesSeesNoResult() {
        signIn("carol", "carol-pw");
        // A user with no mailboxes still reaches the accounts screen, showing a text view reading
        // No result.
        assertTrue(screen, screen.startsWith("== AccountsActivity") && screen.contains("TextView \"No result\""));
    }

    @Test
    public void openingTheAccountsPrunesLogsOlderThanAWeek() {
        addLog(8);
        addLog(6);
        signIn("alice", "alice-pw");
        // After sign-in the 8-day entry is gone and two entries remain. The 6-day one comes
        // second, and a log with no event type reads back as defaultError.
        assertEquals(2, logs().size());
        assertEquals("defaultError: 6 days old", logs().get(1));
    }

    @Test
    public void choosingAnAccountIsLoggedAndOpensItsFolderTree() {
        signIn("alice", "alice-pw");
        run("tap row Carter, Alice");
        assertTrue(screen, screen.startsWith("== FoldersActivity \"Carter, Alice\""));
        // The account choice is the first entry in the returned logs, and the application
        // remembers the chosen name.
        assertEquals("accountTypeSelected: Mailbox acarter (exchange) selected", logs().get(0));
        assertEquals("Carter, Alice", DorrorenApplication.get().getMailboxSelected());
        // Each node line shows the folder icon, a plus marker for folders with children, the name,
        // then the arrow.
        assertTrue(screen, screen.contains("  node: <calendar_16> Calendar | <arrow>\n"
                + "  node: <fl_trash> Deleted Items | <arrow>\n"
                + "  node: <fl_mlbx> <plus> Inbox | <arrow>\n"
                + "  node: <fl_outbox> Sent Items | <arrow>\n"));

        // Finds the Expand view inside the Inbox node. A second tap collapses the node and hides
        // its subfolders again.
        run("tap Expand in Inbox");
        assertTrue(screen, screen.contains("  node: <fl_mlbx> <moins> Inbox | <arrow>\n"
                + "  node: <fl_fldr> <plus> Projects | <arrow>\n"
                + "  node: <fl_fldr> Travel | <arrow>\n"));
        run("tap Expand in Inbox");
        assertTrue(screen, screen.contains("<plus> Inbox") && !screen.contains("Travel"));
        // A folder that comes without a type keeps the default icon.
        run("back", "tap row Dunn, Evan");
        assertTrue(screen, screen.contains("  node: <fl_fldr> Inbox | <arrow>\n"));
    }

    @Test
    public void aFolderListsItsMessagesNewestFirstAPageAtATime() {
        signIn("alice", "alice-pw");
        run("tap row Carter, Alice", "tap Open folder in Inbox");
        assertTrue(screen, screen.startsWith("== MessagesActivity \"Inbox\""));
        assertTrue(screen, screen.contains("row 0: <mail_unread> 2024-06-21 08:00 | Ledger Robot | Weekly ledger report 25 |"));
        assertTrue(screen, screen.contains("row 1: <exch_orig_post_unread>"));
        // The first page holds 10 messages. Each scroll to the end loads another page, and the
        // total stops at 25 after the last page of 5.
        assertEquals(10, list().getCount());
        run("scroll");
        assertEquals(20, list().getCount());
        run("scroll", "scroll");
        assertEquals(25, list().getCount());
        // Newest first: the last row holds the oldest report.
        assertTrue(screen, screen.contains("row 24: <mail_unread> 2024-01-05 08:00 | Ledger Robot | Weekly ledger report 1 |"));
        run("tap row Weekly ledger report 2");
        assertTrue(screen, screen.startsWith("== MessageDetailActivity \"Inbox\""));
    }

    @Test
    public void onlyMessagesWithMoreThanTheirBodyHaveTheAttachmentMarker() {
        signIn("alice", "alice-pw");
        run("tap row Carter, Alice", "tap Expand in Inbox", "tap Projects");
        assertTrue(screen, screen.contains("row 0: <exch_orig_message_unread> <attachment_file> 2024-04-15 09:30 | Adams, Dana | Quarterly budget review |"));
        assertTrue(screen, screen.contains("row 1: <mail_unread> 2024-04-10 14:05 | Dunn, Evan | Contract renewal notes |"));
        // The row of the first message, recycled for the second, loses the marker.
        View row = list().getAdapter().getView(1, list().getChildAt(0), list());
        // The reused view must hide the marker once it is bound to a message without attachments.
        assertEquals(View.GONE, row.findViewById(R.id.attachments_icon).getVisibility());
    }

    private ListView list() {
        // Reaches the top activity's list by the platform's list id.
        return (ListView) app.top().findViewById(android.R.id.list);
    }

    private static void addLog(int daysOld) {
        LogModel log = new LogModel();
        log.setDetail(daysOld + " days old");
        // Back-dates the entry by whole days; the 24L literal keeps the product in long
        // arithmetic.
        log.setCreationDate(new Date(System.currentTimeMillis() - daysOld * 24L * 3600 * 1000));
        DorrorenApplication.get().getDorrorenDB().addLog(log);
    }
}
