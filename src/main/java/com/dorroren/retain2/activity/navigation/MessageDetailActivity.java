/*
 * Shows one message received as the MESSAGE_OBJECT extra. onCreate fills the header views from it,
 * then a MessageDetailPresenter looks up the mailbox name for search results and fetches the
 * attachments; the public set and open methods put the presenter's results into the views. Tapping
 * an attachment downloads it, asking first for the storage permission from Android 6 on, and the
 * forward action shows only for users with the forward right.
 */
package com.dorroren.retain2.activity.navigation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.BaseMenuActivity;
import com.dorroren.retain2.activity.fragment.NavigationItemFragment;
import com.dorroren.retain2.adapter.AttachmentAdapter;
import com.dorroren.retain2.model.AttachmentModel;
import com.dorroren.retain2.model.MessageModel;
import com.dorroren.retain2.model.containers.AttachmentsListModel;
import com.dorroren.retain2.model.containers.MessageRecipientListModel;
import com.dorroren.retain2.presenter.MessageDetailPresenter;
import com.dorroren.retain2.utils.Config;
import com.dorroren.retain2.utils.DateFormatter;

import java.io.File;

/**
 * One message: its headers, its body (text or HTML) and its attachments, which open in a viewer.
 * Users with the forward right can forward it.
 */
public class MessageDetailActivity extends BaseMenuActivity {

    /**
     * Key shared with SendMessageActivity, which reads the same message from it.
     */
    public static final String MESSAGE_OBJECT = "MESSAGE_OBJECT";

    private MessageDetailPresenter presenter;
    private MessageModel message;
    private TextView mailboxField;
    private TextView bodyText;
    private WebView bodyHtml;
    private ListView attachmentsList;
    // Attachment waiting for the storage permission
    private AttachmentModel pendingAttachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        setToolbar(false);
        setNavigationDrawer(true);
        // The title extra is optional; without it the action bar keeps its default title.
        String title = getIntent().getStringExtra(NavigationItemFragment.TITLE);
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }

        // The message extra is required: the lines below read it without a null check.
        message = (MessageModel) getIntent().getSerializableExtra(MESSAGE_OBJECT);
        mailboxField = findViewById(R.id.mailboxField);
        bodyText = findViewById(R.id.bodyText);
        bodyHtml = findViewById(R.id.bodyHtml);
        attachmentsList = findViewById(R.id.attachmentsList);

        ((TextView) findViewById(R.id.fromField)).setText(message.getSenderDisplayName());
        MessageRecipientListModel recipients = message.getRecipients();
        // Without a recipient list the To and Cc views keep their layout text.
        if (recipients != null) {
            ((TextView) findViewById(R.id.toField)).setText(recipients.getToRecipients());
            ((TextView) findViewById(R.id.ccField)).setText(recipients.getCcRecipients());
        }
        ((TextView) findViewById(R.id.subjectField)).setText(message.getSubject());
        ((TextView) findViewById(R.id.dateField)).setText(DateFormatter.formatLongToString(message.getRelevantDate(), true));
        // Tapping a row downloads that attachment through the permission check in
        // downloadAttachment.
        attachmentsList.setOnItemClickListener((parent, view, position, id) ->
                downloadAttachment((AttachmentModel) parent.getItemAtPosition(position)));

        presenter = new MessageDetailPresenter(this);
        // The accounts screen remembers the mailbox; a message found by search names its own.
        if (message.isFromSearch()) {
            presenter.getMailboxForMessage(message.getUid());
        } else {
            setMailboxField(DorrorenApplication.get().getMailboxSelected());
        }
        // Attachments are fetched by message id, whereas the mailbox lookup above uses the uid.
        presenter.getMessageAttachments(message.getMessageId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Boolean right is unboxed here; SessionUserModel starts it at false, so the action
        // stays hidden until it is set.
        if (DorrorenApplication.get().getSessionUser().getCanForward()) {
            menu.add(Menu.NONE, R.id.action_forward, Menu.NONE, R.string.forward)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_forward) {
            startActivity(new Intent(this, SendMessageActivity.class).putExtra(MESSAGE_OBJECT, message));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The file is written to external storage, so the permission is asked for first where needed.
    private void downloadAttachment(AttachmentModel attachment) {
        // Runtime permissions start with Android 6 (API 23); before that the manifest grant is
        // enough and the file is fetched at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only the latest tap is kept; a second tap before the answer replaces the first.
            pendingAttachment = attachment;
            requestPermissions(Config.PERMISSIONS_STORAGE, Config.REQUEST_EXTERNAL_STORAGE);
        } else {
            presenter.getAttachmentFile(attachment);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Another request code, a denial or an empty result, as when the request is interrupted,
        // drops the attachment without a download.
        if (requestCode == Config.REQUEST_EXTERNAL_STORAGE && pendingAttachment != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.getAttachmentFile(pendingAttachment);
        }
        // Cleared on every result so a later grant can't fetch an older tap.
        pendingAttachment = null;
    }

    /**
     * Hands the downloaded file to a viewer through the app's file provider.
     */
    public void openAttachmentFile(File file, String contentType) {
        // The authority, package name plus .provider, must match the app's FileProvider
        // declaration; a file outside its configured paths makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, contentType);
        // Lets the viewer app read the content URI for this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    public void setAttachmentsList(AttachmentsListModel attachments) {
        attachmentsList.setAdapter(new AttachmentAdapter(this, attachments.getAttachments()));
    }

    public void setMessageTextContent(String body, boolean isHtml, String charset) {
        // HTML hides the text view and shows the WebView; plain text leaves both as the layout set
        // them.
        if (isHtml) {
            bodyText.setVisibility(View.GONE);
            bodyHtml.setVisibility(View.VISIBLE);
            // With a null base URL the page loads as about:blank, so relative links in the body
            // don't resolve; charset is the encoding of body.
            bodyHtml.loadDataWithBaseURL(null, body, "text/html", charset, null);
        } else {
            bodyText.setText(body);
        }
    }

    public void setMailboxField(String mailboxName) {
        mailboxField.setText(mailboxName);
    }
}
