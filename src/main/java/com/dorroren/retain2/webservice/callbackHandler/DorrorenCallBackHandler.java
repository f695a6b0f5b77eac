/*
 * Turns each Retrofit call outcome into a LogModel and hands it to an OnCallbackListener.
 * Successful responses with a body go straight to onResult. HTTP errors and transport failures go
 * through errorLog, which sets an event type and detail from the status code or network state and
 * stores the log in the application database before onError runs. The listener is fixed at
 * construction and receives this handler with every result or error.
 */
package com.dorroren.retain2.webservice.callbackHandler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.R;
import com.dorroren.retain2.model.LogModel;

import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * E is the response body type, shared with the listener.
 */
public class DorrorenCallBackHandler<E> implements Callback<E> {

    protected final OnCallbackListener<E> onCallbackListener;

    public DorrorenCallBackHandler(OnCallbackListener<E> onCallbackListener){
        this.onCallbackListener = onCallbackListener;
    }

    @Override
    public void onResponse(Call<E> call, Response<E> response) {
        // The status is kept as a string, so 401 becomes "401" for errorLog's switch; it is never
        // null on this path.
        LogModel log = new LogModel();
        log.setCode(response.code() + "");
        log.setCreationDate(new Date());

        // A successful response without a body also takes the else branch, where Retrofit supplies
        // no error body, so the read throws and onFailure takes over.
        if (response.isSuccessful() && response.body() != null) {
            E result = response.body();

            Log.d(result.getClass() + ": ", response.code() + ":" + response.body().toString());

            log.setFullMessage(response.message());
            onCallbackListener.onResult(result, call, this, log);
        } else {
            ResponseBody errorBody = response.errorBody();

            // Any exception while reading the error body or classifying it is rerouted to
            // onFailure, which builds a fresh log that carries no status code.
            try {
                log.setFullMessage(errorBody.string());
                errorLog(log);
                onCallbackListener.onError(call, this, log);
            } catch (Exception e) {
                this.onFailure(call, e);
            }
        }
    }

    @Override
    public void onFailure(Call<E> call, Throwable t) {
        LogModel log = new LogModel();

        log.setCreationDate(new Date());
        log.setCause(t);
        // Placeholder only; every branch of errorLog overwrites the detail.
        log.setDetail("ERROR");

        if(t!=null){
            Log.e("ERROR : ", String.valueOf(t.getMessage()));
            log.setFullMessage(t.getMessage());
        }
        else {
            Log.e("ERROR : ", "NO THROWABLE EXIST");
            log.setFullMessage("NO THROWABLE EXIST");
        }
        // Switching on a null String throws NullPointerException, so a missing code becomes "",
        // which lands in errorLog's default branch.
        if (log.getCode() == null)
            log.setCode("");
        errorLog(log);
        onCallbackListener.onError(call, this, log);
    }

    private void errorLog(LogModel log) {
        // For example, "503" maps to serviceUnavailable, while "", "502" or any other unlisted
        // code is classified by connectivity instead.
        switch(log.getCode()) {
            case "400" :
                log.setEventType(LogModel.EventType.loginFailedServerAddressUnreachable);
                log.setDetail(DorrorenApplication.get().getString(R.string.loginFailedServerAddressUnreachable));
                break;
            case "401" :
                log.setEventType(LogModel.EventType.loginFailedUsernamePasswordIncorrect);
                log.setDetail(DorrorenApplication.get().getString(R.string.loginFailedUsernamePasswordIncorrect));
                break;
            case "403" :
                log.setEventType(LogModel.EventType.forbiddenAccess);
                log.setDetail(DorrorenApplication.get().getString(R.string.forbiddenAccess));
                break;
            case "404" :
                log.setEventType(LogModel.EventType.resourceNotFound);
                log.setDetail(DorrorenApplication.get().getString(R.string.resourceNotFound));
                break;
            case "500" :
                log.setEventType(LogModel.EventType.internalServerError);
                log.setDetail(DorrorenApplication.get().getString(R.string.internalServerError));
                break;
            case "503" :
                log.setEventType(LogModel.EventType.serviceUnavailable);
                log.setDetail(DorrorenApplication.get().getString(R.string.serviceUnavailable));
                break;
            default :
                ConnectivityManager cm = (ConnectivityManager) DorrorenApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE);
                // No active network is recorded as being offline; otherwise the error is recorded
                // as unknown.
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if(ni==null) {
                    log.setEventType(LogModel.EventType.actionFailedNotConnectedToInternet);
                    log.setDetail(DorrorenApplication.get().getString(R.string.actionFailedNotConnectedToInternet));
                }
                else {
                    log.setEventType(LogModel.EventType.defaultError);
                    log.setDetail("Unknown Error");
                }
                break;
        }
        // Each classified log is stored, whichever branch ran.
        DorrorenApplication.get().getDorrorenDB().addLog(log);
    }

    /**
     * Logs passed to onError have already gone through errorLog and been stored; logs passed to
     * onResult are not stored here.
     */
    public interface OnCallbackListener<E> {
        public void onResult(E result, Call call, Callback callback, LogModel log);
        public void onError(Call call, Callback callback, LogModel log);
    }
}
