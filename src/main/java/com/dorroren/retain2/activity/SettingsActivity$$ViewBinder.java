/*
 * Binds SettingsActivity's two clickable rows by id after the base class binder has filled the
 * fields it handles, and clears them in unbind. Calling super first in both methods keeps the
 * inherited fields handled along with these.
 */
package com.dorroren.retain2.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorroren.retain2.R;

public class SettingsActivity$$ViewBinder<T extends com.dorroren.retain2.activity.SettingsActivity> extends BaseMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // If either id is missing from the layout, findRequiredView fails with an error naming the
    // field.
    view = finder.findRequiredView(source, R.id.activityLogsLayout, "field 'activityLogsLayout'");
    target.activityLogsLayout = finder.castView(view, R.id.activityLogsLayout, "field 'activityLogsLayout'");
    view = finder.findRequiredView(source, R.id.generalLayout, "field 'generalLayout'");
    target.generalLayout = finder.castView(view, R.id.generalLayout, "field 'generalLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityLogsLayout = null;
    target.generalLayout = null;
  }
}
