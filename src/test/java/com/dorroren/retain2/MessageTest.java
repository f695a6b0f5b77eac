/*
 * Opens messages of the signed-in user and checks how the detail screen renders headers, text and
 * HTML bodies, and how attachments become list rows. Tapping an attachment must download it, ask
 * for storage permission and hand a content URI to another app. A name that would leave the
 * download folder must be refused. Forwarding depends on the user's rights: the archive server
 * appends each accepted forward to the forwards file, which the forward test reads back.
 * document() fetches an attachment straight from the server, so the bytes a viewer reads can be
 * compared with the source.
 */
package com.dorroren.retain2;

import android.content.Intent;
import android.os.Environment;


import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reading a message, opening its attachments, forwarding it. */
public class MessageTest extends AppTestBase {

    /**
     * Every test account signs in with its name plus "-pw" as password; the steps then run in
     * order on the signed-in app.
     */
    private void open(String user, String... lines) {
        signIn(user, user + "-pw");
        run(lines);
    }

    @Test
    public void aPlainTextMessageShowsItsHeadersAndText() {
        open("alice", "tap row Carter, Alice", "tap Expand in Inbox", "tap Projects", "tap row Contract renewal notes");
        // A message with no Cc still shows the Cc field, with an empty text. The date is shown as
        // year-month-day hours:minutes.
        assertTrue(screen, screen.contains("[fromField] TextView \"Dunn, Evan\"\n"
                + "  TextView \"To\"\n  [toField] TextView \"Carter, Alice\"\n  TextView \"Cc\"\n  [ccField] TextView \"\"\n"
                + "  TextView \"Subject\"\n  [subjectField] TextView \"Contract renewal notes\"\n"
                + "  TextView \"Date\"\n  [dateField] TextView \"2024-04-10 14:05\"\n"
                + "  TextView \"Mailbox\"\n  [mailboxField] TextView \"Carter, Alice\"\n"
                + "  [bodyText] TextView \"Alice,\n\nThe renewal keeps last year's terms."));
        // No list rows at all means a plain-text message with no attachments shows no attachment
        // list.
        assertFalse(screen, screen.contains("row 0:"));
    }

    @Test
    public void anHtmlMessageShowsItsImagesInline() {
        open("alice", "tap row Carter, Alice", "tap Expand in Inbox", "tap Expand in Projects", "tap Archive 2023", "tap row Site photos");
        assertTrue(screen, screen.contains("[ccField] TextView \"Adams, Dana, Dunn, Evan\""));
        // Everything from the first "html: " to the end of the screen text is checked.
        String html = screen.substring(screen.indexOf("html: "));
        // Splitting on the data-URL prefix and subtracting one counts its occurrences. Two means
        // both images were inlined as base64 PNGs.
        assertEquals(html, 2, html.split("src=\"data:image/png;base64,").length - 1);
        assertFalse(html, html.contains("cid:"));
        // Inlined images still appear as attachment rows, in the order of the message's parts.
        assertTrue(screen, screen.contains("row 0: <attachment_image> before.png |\n  row 1: <attachment_image> after.png |"));
    }

    @Test
    public void theBodyIsTheHtmlPartAndOnlyReferencedImagesAreInlined() {
        open("alice", "tap row Carter, Alice", "tap Expand in Inbox", "tap Travel", "tap row Trip plan");
        String html = screen.substring(screen.indexOf("html: "), screen.indexOf("TextView \"Attachments\""));
        // An image that can't be stored (its name has a folder) is left out of the body, which still shows.
        assertTrue(html, html.contains("<p>Plan: fly Monday, back Friday.</p><img src=\"data:image/png;base64,"));
        // The part without a content type and the plain-text part stay attachments; the HTML body does not.
        assertTrue(screen, screen.contains("row 0: <attachment_file> smime.p7s |\n  row 1: <attachment_file> MessageBody.txt |\n"
                + "  row 2: <attachment_image> map.png |\n  row 3: <attachment_image> logo.png |\n  row 4: <attachment_file> ../escape.txt |"));
        // Only one image is inlined, although two PNG parts are listed below.
        assertEquals(html, 1, html.split("data:image/png").length - 1);
    }

    @Test
    public void anAttachmentIsDownloadedAndHandedToAViewer() throws IOException {
        open("alice", "tap row Carter, Alice", "tap Expand in Inbox", "tap Projects", "tap row Quarterly budget review", "tap report.txt");
        // Opening an attachment first asks for both storage permissions.
        assertTrue(screen, screen.contains("permission granted: android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE"));
        // The first intent sent to another app is the one that opens the downloaded file.
        Intent view = app.sentToOtherApps.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.dorroren.retain2.provider/external_files/report.txt", view.getData().toString());
        assertEquals("text/plain", view.getType());
        // Masking with the flag checks that the read grant is set, whatever other flags the intent
        // also carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        InputStream viewer = app.top().getContentResolver().openInputStream(view.getData());
        // The bytes read through the content URI must equal attachment 5003 fetched straight from
        // the server, so the download neither drops nor changes bytes.
        assertArrayEquals(document(5003), IOUtils.toByteArray(viewer));
    }

    @Test
    public void anAttachmentNameThatLeavesItsFolderIsRefused() {
        open("alice", "tap row Carter, Alice", "tap Expand in Inbox", "tap Travel", "tap row Trip plan", "tap ../escape.txt");
        // The refusal is logged under this tag. The message names the file without its "../"
        // prefix.
        assertTrue(ShadowLog.getLogsForTag("Attachment Download:").stream()
                .anyMatch(log -> log.msg.contains("Invalid attachment file name: escape.txt")));
        assertTrue(screen, screen.contains("toast: Invalid attachment file name: escape.txt") && !screen.contains("(busy)"));
        // Nothing was handed to a viewer, and no file was written one level above external
        // storage.
        assertTrue(app.sentToOtherApps.isEmpty());
        assertFalse(new File(Environment.getExternalStorageDirectory().getParentFile(), "escape.txt").exists());
    }

    @Test
    public void aUserWithTheForwardRightForwardsTheMessage() throws IOException {
        open("alice", "tap row Carter, Alice", "tap Expand in Inbox", "tap Projects", "tap row Quarterly budget review");
        assertTrue(screen, screen.contains("menu: Forward"));
        // After sending, the app returns to the message with a confirmation toast.
        run("tap Forward", "type recipientField boss@example.com", "tap sendButton");
        assertTrue(screen, screen.startsWith("== MessageDetailActivity") && screen.contains("toast: MESSAGE SENT"));
        // The server's forward route appends a line naming the message id, the user and the
        // recipients, so this proves the request reached it with the typed address.
        assertTrue(new String(Files.readAllBytes(forwards), UTF_8).contains("message 1001 forwarded by alice to boss@example.com"));
    }

    @Test
    public void aUserWithoutTheForwardRightCannotForward() {
        open("bob", "tap row Baker, Bob", "tap Mailbox", "tap row Invoice 7781");
        // Bob's rights lack the forward right, so the Forward item is absent from the whole
        // screen, not just hidden from the menu.
        assertTrue(screen, screen.startsWith("== MessageDetailActivity") && !screen.contains("Forward"));
    }

    /**
     * Calls the server's attachments/<id>/document route, which answers the stored part as raw
     * bytes. appKey and appSecret must be present in the query but any value passes.
     */
    private byte[] document(long attachmentId) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(http() + "RestAPI/v1/attachments/" + attachmentId
                + "/document?appKey=k&appSecret=s").openConnection();
        // The server expects Basic credentials in the form "user/<name>:<password>".
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("user/alice:alice-pw".getBytes(UTF_8)));
        return IOUtils.toByteArray(connection.getInputStream());
    }
}
