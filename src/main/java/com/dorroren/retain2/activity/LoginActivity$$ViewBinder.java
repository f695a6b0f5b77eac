/*
 * Copies the views of a LoginActivity layout into its @Bind fields and wires the sign-in button,
 * then clears those fields in unbind. bind must run after the layout is set, because each view is
 * looked up by id in the source. unbind drops the references so the activity no longer holds its
 * views.
 */
package com.dorroren.retain2.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorroren.retain2.R;

public class LoginActivity$$ViewBinder<T extends com.dorroren.retain2.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id here must exist in both login layouts. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.serverAddress, "field 'serverAddress'");
    target.serverAddress = finder.castView(view, R.id.serverAddress, "field 'serverAddress'");
    view = finder.findRequiredView(source, R.id.serverAddressText, "field 'serverAddressText'");
    target.serverAddressText = finder.castView(view, R.id.serverAddressText, "field 'serverAddressText'");
    view = finder.findRequiredView(source, R.id.serverAddressLayout, "field 'serverAddressLayout'");
    target.serverAddressLayout = finder.castView(view, R.id.serverAddressLayout, "field 'serverAddressLayout'");
    view = finder.findRequiredView(source, R.id.email_sign_in_button, "field 'signInButton' and method 'submit'");
    target.signInButton = finder.castView(view, R.id.email_sign_in_button, "field 'signInButton'");
    // This listener is what makes a tap on the sign-in button call submit. The debouncing listener
    // drops taps that follow the first within the same frame, so a quick double tap calls submit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.remember_me, "field 'rememberBox'");
    target.rememberBox = finder.castView(view, R.id.remember_me, "field 'rememberBox'");
    view = finder.findRequiredView(source, R.id.imgChangeServer, "field 'imgChangeServer'");
    target.imgChangeServer = finder.castView(view, R.id.imgChangeServer, "field 'imgChangeServer'");
  }

  /**
   * Nulling every bound field after the activity is done releases the views it referenced.
   */
  @Override public void unbind(T target) {
    target.login = null;
    target.password = null;
    target.serverAddress = null;
    target.serverAddressText = null;
    target.serverAddressLayout = null;
    target.signInButton = null;
    target.rememberBox = null;
    target.imgChangeServer = null;
  }
}
