/*
 * ButterKnife binder for BaseMenuActivity: bind fills its toolbar and drawerLayout fields and
 * routes clicks on the three drawer entries to openAccounts, openSettings and logout, and unbind
 * clears the fields again.
 */
package com.dorroren.retain2.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorroren.retain2.R;

public class BaseMenuActivity$$ViewBinder<T extends com.dorroren.retain2.activity.BaseMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so every layout used with BaseMenuActivity
    // needs all five of these views.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.menuAccounts, "method 'openAccounts'");
    // The debouncing listener ignores a second quick tap, so one tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openAccounts();
      }
    });
    view = finder.findRequiredView(source, R.id.menuSettings, "method 'openSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.menuLogout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.drawerLayout = null;
  }
}
