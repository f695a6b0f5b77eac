/*
 * Common contract for the navigation fragments, plus the intent extra keys that
 * BaseNavigationActivity reads back.
 */
package com.dorroren.retain2.activity.fragment;

import java.io.Serializable;
import java.util.Map;

public interface NavigationItemFragment<E> {

    String PARENT_ID = "PARENT_ID";
    String TITLE = "TITLE";

    NavigationItemFragment<E> newInstance();

    void setLocalActivityClass(Class activityClass);

    void setLocalActivity();

    void setItemClickActivityRedirect();

    Map<String, Serializable> getItemsClickExtra(E item);
}
