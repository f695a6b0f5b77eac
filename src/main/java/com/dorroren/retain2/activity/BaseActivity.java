/*
 * Base class for the app's activities, giving them one progress dialog plus shared helpers for
 * navigation, error toasts and untrusted-certificate prompts. onCreate builds the styled progress
 * dialog, which the navigation and error helpers dismiss, so those helpers may only be called
 * after onCreate. The certificate prompt routes the user's button choice to two protected hooks
 * that do nothing here, so subclasses override them to react.
 */
package com.dorroren.retain2.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorroren.retain2.R;

import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity
{
    /**
     * Created in onCreate and null before it.
     */
    protected ProgressDialog progress;

    public ProgressDialog getProgress()
    {
        return progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        progress = new ProgressDialog(this, R.style.StyledDialog);
        progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));
        // A tap outside does not close it; it closes through showError, the one-argument
        // goToNextActivity, or code holding it via getProgress.
        progress.setCanceledOnTouchOutside(false);
    }

    public void goToNextActivity(Class nextActivity, boolean finish)
    {
        Intent intent = new Intent(this, nextActivity);
        startActivity(intent);
        // The progress dialog is dismissed here, but the overload that takes extras leaves it
        // showing.
        progress.dismiss();

        if (finish)
            finish();
    }

    public void goToNextActivity(Class nextActivity, Map<String, Serializable> extras, boolean finish)
    {
        Intent intent = new Intent(this, nextActivity);
        // A null or empty map starts a plain intent. Entries with null values are skipped, so the
        // next activity sees those keys as absent.
        if (extras != null && !extras.isEmpty())
        {
            Iterator<String> it = extras.keySet().iterator();
            while (it.hasNext())
            {
                String key = it.next();
                Serializable value = extras.get(key);
                if (value != null)
                    intent.putExtra(key, value);
            }
        }

        startActivity(intent);

        if (finish)
            finish();
    }

    public void showError(String error)
    {
        progress.dismiss();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    public void showError(int resourceId)
    {
        progress.dismiss();
        Toast.makeText(this, getString(resourceId), Toast.LENGTH_LONG).show();
    }


    // Shows a dialog that lets the user continue with the untrusted certificate or cancel.
    public void showCertificateError(final X509Certificate trustedCertificate)    {
        DialogInterface.OnClickListener certificateErrorListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Only the positive and negative buttons are set. Closing the dialog with back or
                // cancel calls neither hook, because that is not a button click.
                if (which == DialogInterface.BUTTON_POSITIVE)
                    onCertificateErrorAccepted(trustedCertificate);
                else if (which == DialogInterface.BUTTON_NEGATIVE)
                    onCertificateErrorRejected(trustedCertificate);
            }
        };

        AlertDialog errorDlg = new AlertDialog.Builder(this).setTitle(getString(R.string.untrusted_cert))
                .setMessage(getString(R.string.could_not_verify_cert))
                .setPositiveButton(getString(R.string.str_continue), certificateErrorListener)
                .setNegativeButton(R.string.cancel, certificateErrorListener)
                .create();

        errorDlg.show();
    }

    /*** This is called when user accepts the certificate.  ***/
    protected void onCertificateErrorAccepted(final X509Certificate trustedCertificate)   {

    }

    /*** This is called when user rejects the certificate.  ***/
    protected void onCertificateErrorRejected(final X509Certificate trustedCertificate)   {

    }
}
