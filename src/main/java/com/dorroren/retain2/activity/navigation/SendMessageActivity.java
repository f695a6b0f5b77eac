/*
 * Forward screen: it shows the subject of the message passed under MessageDetailActivity's
 * MESSAGE_OBJECT key, and the send button hands that message and a request built from the typed
 * recipient to a SendMessagePresenter; onCorrectSending closes the screen.
 */
package com.dorroren.retain2.activity.navigation;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.BaseActivity;
import com.dorroren.retain2.model.FwdMessageRequestModel;
import com.dorroren.retain2.model.MessageModel;
import com.dorroren.retain2.model.RecipientListModel;
import com.dorroren.retain2.presenter.SendMessagePresenter;

/**
 * Forwards the message it was given to the address the user types.
 */
public class SendMessageActivity extends BaseActivity {

    private SendMessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        setTitle(R.string.forward);

        // The message is required: its subject is read just below without a null check.
        final MessageModel message = (MessageModel) getIntent().getSerializableExtra(MessageDetailActivity.MESSAGE_OBJECT);
        final EditText recipientField = findViewById(R.id.recipientField);
        ((TextView) findViewById(R.id.subjectField)).setText(message.getSubject());

        presenter = new SendMessagePresenter(this);
        // The recipient text is read at the tap, not when the screen opens, and goes over as one
        // untrimmed string.
        findViewById(R.id.sendButton).setOnClickListener(view -> presenter.sendForwardMessage(message,
                new FwdMessageRequestModel(new RecipientListModel(recipientField.getText().toString()))));
    }

    /**
     * The server took the forward: the screen closes.
     */
    public void onCorrectSending() {
        finish();
    }
}
