/*
 * Shows a folder hierarchy as an expandable tree and opens the message list for the folder the
 * user taps. The shared tree fragment gives setNodes the activity's first item as the root.
 * setNodes then adds that item's subfolders, sorted, and recurses into each one, so the root
 * folder itself never appears as a node. A tap sends the folder id and name on to
 * MessagesActivity.
 */
package com.dorroren.retain2.activity.fragment;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.dorroren.retain2.activity.navigation.MessagesActivity;
import com.dorroren.retain2.adapter.FolderAdapter;
import com.dorroren.retain2.model.FolderModel;
import com.unnamed.b.atv.model.TreeNode;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FolderFragment extends NavigationTreeItemFragment<FolderModel> {

    @Override
    public FolderFragment newInstance() {
        return new FolderFragment();
    }

    @Override
    public void setItemClickActivityRedirect() {
        itemClickActivityRedirect = MessagesActivity.class;
    }

    @Override
    public Map<String, Serializable> getItemsClickExtra(FolderModel item){
        Map<String, Serializable> extras = Maps.newHashMap();
        // The folder id is turned into a string because the receiving activity reads PARENT_ID as
        // a string extra.
        extras.put(PARENT_ID, item.getFolderId().toString());
        extras.put(TITLE, item.getName());
        return extras;
    }

    @Override
    protected void setNodes(TreeNode root, FolderModel item){
        List<FolderModel> items = Lists.newArrayList();
        // A null item or one with no subfolders adds no children, so an empty list leaves the tree
        // with only its invisible root.
        if(item != null && item.getSubFolders() != null && !item.getSubFolders().isEmpty()) {
            items.addAll(item.getSubFolders());

            // Sorts with the natural ordering of FolderModel, so siblings appear in compareTo
            // order at every level, for example subfolders B, A are shown as A, B.
            Collections.sort(items);
        }

        List<TreeNode> nodesList = Lists.newArrayList();
        for (FolderModel model : items) {
            // Each node gets its own FolderAdapter view holder, with this fragment passed in.
            TreeNode modelNode = new TreeNode(model).setViewHolder(new FolderAdapter(getActivity(), this));
            nodesList.add(modelNode);
            // Recursion stops at folders with no subfolders, so the tree depth equals the deepest
            // nesting in the model.
            if (model.getSubFolders() != null && !model.getSubFolders().isEmpty()) {
                setNodes(modelNode, model);
            }
        }

        root.addChildren(nodesList);
    }
}
