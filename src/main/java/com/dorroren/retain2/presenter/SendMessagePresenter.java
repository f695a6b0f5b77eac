/*
 * Forwards an existing message through the server for SendMessageActivity, showing a progress
 * dialog while the request runs. Success shows a confirmation toast and then calls the activity's
 * onCorrectSending, while failure shows the server's log detail and leaves the activity as it is.
 */
package com.dorroren.retain2.presenter;

import android.widget.Toast;

import com.dorroren.retain2.activity.navigation.SendMessageActivity;
import com.dorroren.retain2.manager.MessageManager;
import com.dorroren.retain2.model.FwdMessageRequestModel;
import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.model.MessageModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Presenter class for SendMessageActivity
 *
 */
public class SendMessagePresenter extends BasePresenter {
    private SendMessageActivity activity;
    private MessageManager manager;

    public SendMessagePresenter(SendMessageActivity activity){
        super(activity);
        this.activity = activity;
        manager = new MessageManager();
    }

    /**
     * Sends and forward message to server
     * @param message
     * @param fwdRequest
     */
    public void sendForwardMessage(MessageModel message,FwdMessageRequestModel fwdRequest){
        startProgressDialog();
        // Only the message ID is taken from the message; everything else about the forward is
        // carried in fwdRequest.
        manager.forwardMessage(message.getMessageId(), fwdRequest, new DorrorenCallBackHandler.OnCallbackListener<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result, Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                Toast.makeText(activity.getApplicationContext(), "MESSAGE SENT", Toast.LENGTH_LONG).show();
                // Reached only through onResult, so the activity's success handling never runs
                // after a failed request.
                activity.onCorrectSending();
            }

            @Override
            public void onError(Call call, Callback callback, LogModel log) {
                stopProgressDialog();
                Toast.makeText(activity.getApplicationContext(), log.getDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
