package com.dorroren.retain2.presenter;

import com.dorroren.retain2.activity.BaseActivity;

/**
 * Base presenter that drives the activity's shared progress dialog.
 */
public abstract class BasePresenter {
    protected final BaseActivity activity;

    public BasePresenter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Close the progress dialog.
     */
    protected void stopProgressDialog() {
        // Dismisses the dialog whether or not it is showing.
        activity.getProgress().dismiss();
    }

    /**
     * Display the progress dialog with message.
     *
     * @param messageResId message displayed.
     */
    protected void startProgressDialog(Integer messageResId) {
        // With null the dialog keeps its current message.
        if (messageResId != null) {
            activity.getProgress().setMessage(activity.getString(messageResId));
        }
        startProgressDialog();
    }

    /**
     * Display the progress dialog.
     */
    protected void startProgressDialog() {
        activity.getProgress().show();
    }
}
