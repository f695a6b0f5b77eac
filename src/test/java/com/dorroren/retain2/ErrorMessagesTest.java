/*
 * Sends HTTP error responses and a network failure straight to the app's callback handler, without
 * the console or the server. The test checks the log entry passed to onError and the entry stored
 * in the database. The listener fails the test on any result and keeps the last reported entry in
 * a field the assertions read.
 */
package com.dorroren.retain2;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.webservice.callbackHandler.DorrorenCallBackHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** HTTP errors and a missing network map to their messages and log entries. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {
    /**
     * Entry passed to the most recent onError call.
     */
    private LogModel reported;
    private final DorrorenCallBackHandler<String> handler = new DorrorenCallBackHandler<>(new DorrorenCallBackHandler.OnCallbackListener<String>() {
        @Override
        public void onResult(String result, Call call, Callback callback, LogModel log) {
            throw new AssertionError("no result expected");
        }

        @Override
        public void onError(Call call, Callback callback, LogModel log) {
            reported = log;
        }
    });

    @Test
    public void eachHttpErrorHasItsMessageAndIsLogged() {
        // Each row gives a status code, the expected event type and the expected detail text. 418
        // has no entry of its own and expects the default.
        String[][] expected = {
                {"400", "loginFailedServerAddressUnreachable", "Bad request: check the server address"},
                {"401", "loginFailedUsernamePasswordIncorrect", "User name or password incorrect"},
                {"403", "forbiddenAccess", "Access forbidden"},
                {"404", "resourceNotFound", "Resource not found"},
                {"500", "internalServerError", "Internal server error"},
                {"503", "serviceUnavailable", "Service unavailable"},
                {"418", "defaultError", "Unknown Error"}};
        for (String[] row : expected) {
            // A null Call is passed; the body text "body <code>" must end up in the stored entry's
            // full message.
            handler.onResponse(null, Response.error(Integer.parseInt(row[0]), ResponseBody.create(MediaType.get("text/plain"), "body " + row[0])));
            assertEquals(row[1] + " " + row[2] + " " + row[0], reported.getEventType() + " " + reported.getDetail() + " " + reported.getCode());
            // The newest stored entry is expected at index 0, because each pass compares get(0)
            // with the current code.
            LogModel stored = DorrorenApplication.get().getDorrorenDB().getLogs().get(0);
            assertEquals(row[1] + " body " + row[0], stored.getEventType() + " " + stored.getFullMessage());
        }
    }

    @Test
    public void aFailureWithoutNetworkSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) DorrorenApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the handler treats the failure as having no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        handler.onFailure(null, new IOException("no route"));
        assertEquals("actionFailedNotConnectedToInternet Not connected to the Internet",
                reported.getEventType() + " " + reported.getDetail());
        // The failure stores exactly one log entry.
        assertEquals(1, DorrorenApplication.get().getDorrorenDB().getLogs().size());
    }
}
