/*
 * Fills the tree row built by TreeDefaultAdapter for a FolderModel: folder name, optional
 * folder-type icon, and a plus or minus marker shown only on non-leaf nodes. Tapping the icon area
 * expands or collapses a node that has children, tapping the arrow hands the node and folder to
 * the navigation fragment, and toggle keeps the marker in step with the expanded state.
 */
package com.dorroren.retain2.adapter;

import android.content.Context;
import android.view.View;

import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.fragment.NavigationTreeItemFragment;
import com.dorroren.retain2.model.FolderModel;
import com.unnamed.b.atv.model.TreeNode;

public class FolderAdapter extends TreeDefaultAdapter<FolderModel> {


    public FolderAdapter(Context context, NavigationTreeItemFragment<FolderModel> fragment) {
        super(context, fragment);
    }

    @Override
    protected void setNodeDisplay(TreeNode node, FolderModel value) {

        tvValue.setText(value.getName());
        if(value.getFolderType() != null){
            iconView.setImageResource(value.getFolderType().getIcon());
        }

        // Replaces the listener createNodeView set on the same view, with the same rule that
        // leaves are never toggled.
        iconLayout.setOnClickListener(v -> {
            if (!node.isLeaf())
                tView.toggleNode(node);
        });
        arrowIcon.setOnClickListener(v -> fragment.onClick(node, value));

        // Leaves get INVISIBLE rather than GONE, so the marker's space is still kept in the row.
        if(!node.isLeaf()) {
            expandedView.setVisibility(View.VISIBLE);
            expandedView.bringToFront();
            if(node.isExpanded())
                expandedView.setImageResource(R.drawable.moins);
            else
                expandedView.setImageResource(R.drawable.plus);
        } else
            expandedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void toggle(boolean active) {
        // moins stands for an expanded node and plus for a collapsed one, the same pairing
        // setNodeDisplay uses.
        if(active)
            expandedView.setImageResource(R.drawable.moins);
        else
            expandedView.setImageResource(R.drawable.plus);
    }
}
