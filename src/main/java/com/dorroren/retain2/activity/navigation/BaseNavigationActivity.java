/*
 * Holds the state of one navigation level that its fragment reads. This covers the id and title
 * passed in the intent, the loaded items, and the paging counters total, offset and results. A
 * presenter fills this state through addItemsList and the setters. Then createItemFragment or
 * createNoResultFragment places the matching fragment in the itemsList container. The list
 * fragments read the paging counters to decide when to ask getPresenter for another page.
 */
package com.dorroren.retain2.activity.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.common.collect.Lists;
import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.BaseMenuActivity;
import com.dorroren.retain2.activity.fragment.NavigationItemFragment;
import com.dorroren.retain2.activity.fragment.NoResultFragment;
import com.dorroren.retain2.model.LogModel;
import com.dorroren.retain2.presenter.BaseNavigationPresenter;

import java.util.Date;
import java.util.List;

public abstract class BaseNavigationActivity<E> extends BaseMenuActivity {

    protected String extraId;
    protected String title;
    protected List<E> itemsList = Lists.newArrayList();
    /**
     * Starts at 0, while offset and results stay null until their setters are called.
     */
    protected Integer total = 0;
    protected Integer offset;
    protected Integer results;

    /**
     * Item to use as the tree root.
     * The first item in the itemsList is considered the root item.
     * Null if list is empty since there's no rootItem.
     */
    public E getTreeRootItem(){
        return itemsList.isEmpty() ? null : itemsList.get(0);
    }

    public void setTreeRootItem(E treeRootItem) {
        // Appends instead of replacing, so the value becomes the root only when the list was empty
        // beforehand.
        this.itemsList.add(treeRootItem);
    }

    public abstract BaseNavigationPresenter<E> getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Both extras are null when the intent lacks them, as for the first screen.
        extraId = getIntent().getStringExtra(NavigationItemFragment.PARENT_ID);

        title = getIntent().getStringExtra(NavigationItemFragment.TITLE);
    }

    public String getActivityTitle() {
        return title;
    }

    protected void setTitle(){
        // If a title was passed, set it
        if(title != null && !title.isEmpty()){
            getSupportActionBar().setTitle(title);
        }
    }

    protected String getExtraId() {
        return extraId;
    }

    public List<E> getItemsList() {
        return itemsList;
    }

    /**
     * Adds on to the items already loaded, so paged results build up in order of arrival.
     */
    public void addItemsList(List<E> itemsList) {
        this.itemsList.addAll(itemsList);
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Integer getTotal() {
        return total;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setResults(int results) {
        this.results = results;
    }

    public Integer getResults() {
        return this.results;
    }

    public void createItemFragment(Fragment itemFragment){
        // A null fragment is ignored and the container keeps its current content.
        if(getSupportFragmentManager() != null &&  itemFragment != null){
            try {
                // Replacing under the "VISIBLE_FRAGMENT" tag keeps at most one fragment from this
                // method in the itemsList container.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.itemsList, itemFragment, "VISIBLE_FRAGMENT").commit();
            }catch (IllegalStateException e){
                // Thrown when the transaction is committed after the activity's state was saved
                Log.e("Context Loss", e.getMessage());

                // Stores the failure as a log entry with an empty code and then restarts
                // navigation from AccountsActivity.
                LogModel log = new LogModel();
                log.setCreationDate(new Date());
                log.setDetail("ERROR: Context loss");
                log.setFullMessage(e.getMessage());
                log.setCode("");

                DorrorenApplication.get().getDorrorenDB().addLog(log);

                goToNextActivity(AccountsActivity.class, true);
            }
        }
    }

    public void createNoResultFragment(){
        Fragment fragment = new NoResultFragment();
        createItemFragment(fragment);
    }
}
