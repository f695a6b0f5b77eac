/*
 * Folders screen: with the toolbar, search included, and the drawer set up, a FolderPresenter
 * takes the parent id from the intent and loads the folders into a FolderFragment.
 */
package com.dorroren.retain2.activity.navigation;

import android.os.Bundle;

import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.fragment.FolderFragment;
import com.dorroren.retain2.model.FolderModel;
import com.dorroren.retain2.presenter.FolderPresenter;

/**
 * Folder tree of the mailbox whose uid was passed as parent id.
 */
public class FoldersActivity extends BaseNavigationActivity<FolderModel> {

    protected FolderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbar(true);
        setNavigationDrawer(true);
        setTitle();

        presenter = new FolderPresenter(this);
        // Set before getItemsFromParent so the presenter has the mailbox id when loading starts.
        presenter.setParentId(getExtraId());
        presenter.getItemsFromParent(new FolderFragment(), null);
    }

    @Override
    public FolderPresenter getPresenter() {
        return presenter;
    }
}
