package com.dorroren.retain2.presenter;

import android.support.v4.app.Fragment;

import com.dorroren.retain2.activity.navigation.BaseNavigationActivity;

import java.util.List;

/**
 * Presenter for a navigation screen that lists or trees items of type E below a parent.
 */
public abstract class BaseNavigationPresenter<E> extends BasePresenter {
    protected final BaseNavigationActivity<E> activity;
    /**
     * Set by the caller before loading; subclasses read it as the uid of the parent item.
     */
    protected String parentId;

    public BaseNavigationPresenter(BaseNavigationActivity<E> activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Must end with a list, tree or no-result fragment, and stop any progress dialog it started.
     */
    public abstract void getItemsFromParent(Fragment fragment, Integer offset);

    /**
     * Create the fragment list with the items received.
     *
     * @param items    list of items loaded
     * @param fragment {@link Fragment} container of the list
     */
    protected void createItemFragment(List<E> items, Fragment fragment) {
        // Items go to the activity before the fragment is created, so the fragment finds them at
        // creation.
        activity.addItemsList(items);
        activity.createItemFragment(fragment);
    }

    /**
     * Create the fragment tree with the treeRootItem.
     *
     * @param item     root item of the tree
     * @param fragment {@link Fragment} container of the tree
     */
    protected void createTreeFragment(E item, Fragment fragment) {
        // The root is set before the fragment is created, for the same reason.
        activity.setTreeRootItem(item);
        activity.createItemFragment(fragment);
    }

    /**
     * Create the fragment 'no result' found when items loaded is empty.
     */
    protected void createNoResultFragment() {
        activity.createNoResultFragment();
    }

    /**
     * define the parent id of the loaded items.
     *
     * @param parentId {@link String} uid representation of the parent
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * get the parent id of the loaded items.
     */
    public String getParentId() {
        return this.parentId;
    }
}
