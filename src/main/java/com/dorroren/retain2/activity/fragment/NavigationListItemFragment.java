/*
 * A generic list screen for one navigation level that also loads further pages as the user
 * scrolls. onCreateView binds to the host BaseNavigationActivity, copies its current items into
 * displayedItemsList and attaches the subclass adapter. The scroll listener asks the host's
 * presenter for the next page once the last loaded row is visible and the host's total is not yet
 * reached. On a tap, clickAction runs and the host then moves to the subclass target activity with
 * the subclass extras.
 */
package com.dorroren.retain2.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.navigation.BaseNavigationActivity;
import com.dorroren.retain2.model.LogModel;

import java.util.List;

/**
 * Fragment to list the selected item's parent's children.
 * The children types must be provided by subclasses.
 */
public abstract class NavigationListItemFragment<E> extends ListFragment implements
        NavigationItemFragment<E> {

    protected BaseNavigationActivity<E> activity;
    protected ArrayAdapter<E> adapter;
    protected LogModel log;
    protected Class itemClickActivityRedirect;
    protected Class<BaseNavigationActivity> activityClass;
    /**
     * Backing list for the adapter, so row positions in onListItemClick index straight into it.
     */
    protected List<E> displayedItemsList = Lists.newArrayList();

    protected abstract void setAdapter();

    @Override
    public abstract NavigationListItemFragment<E> newInstance();

    public void setLocalActivityClass(Class activityClass){
        this.activityClass = activityClass;
    }

    /**
     * Uses the runtime class of the host to cast it, so any BaseNavigationActivity subclass can
     * host the fragment.
     */
    public void setLocalActivity(){
        setLocalActivityClass(getActivity().getClass());
        activity = activityClass.cast(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_items, container, false);
        ButterKnife.bind(this, view);

        // The host must be bound before the redirect is chosen and before its items are read,
        // because both steps below go through activity.
        setLocalActivity();
        setItemClickActivityRedirect();

        List<E> itemsList = activity.getItemsList();

        displayedItemsList.addAll(itemsList);

        // Built only after displayedItemsList is filled, because the subclass adapters are built
        // over that list.
        setAdapter();
        setListAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            ListView myListView = this.getListView();

            myListView.setDivider(null);

            // Restores the scroll position to the host's offset when one was set. It stays null
            // until setOffset is called.
            if(activity.getOffset()!=null) {
                myListView.setSelection(activity.getOffset());
            }

            myListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                private boolean endReached = false;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {

                    // Worked example: first visible 12, visible 8, gives 20 loaded rows. With
                    // total 50 and results 20, the next page is requested starting at 20.
                    int lastItem = firstVisibleItem + visibleItemCount;
                    if (lastItem == totalItemCount
                            && lastItem < activity.getTotal()
                            && activity.getResults() < activity.getTotal()
                            && !endReached) {

                        // Set before the request, so further onScroll calls while the bottom stays
                        // visible do not request the same page again.
                        endReached = true;

                        // A fresh fragment instance is passed, and the host's result count serves
                        // as the offset of the next page.
                        activity.getPresenter().getItemsFromParent(newInstance(), activity.getResults());
                    }

                    // If user scrolled back up and the end was reached, allow loading more items again
                    if(lastItem < totalItemCount && endReached){
                        endReached = false;
                    }
                }
            });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        E item = displayedItemsList.get(position);

        if(item != null){

            // Runs before navigating, so a subclass's side effects, such as logging, take place
            // while this screen is still current.
            clickAction(item);

            activity.goToNextActivity(itemClickActivityRedirect, getItemsClickExtra(item), false);
        }
    }

    /**
     * Additional action to perform when an item is selected
     */
    public void clickAction(E item){}

    public void setLog(LogModel log){
        this.log = log;
    }
}
