/*
 * A generic tree screen for one navigation level, built on AndroidTreeView. onCreateView binds to
 * the host activity, takes the host's first item as the tree root item and lets the subclass fill
 * the nodes with setNodes. It then adds the configured tree view to the layout container. The
 * fragment itself is the default click listener, so onClick sends the tapped item's extras to the
 * subclass target activity.
 */
package com.dorroren.retain2.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.navigation.BaseNavigationActivity;
import com.dorroren.retain2.adapter.TreeDefaultAdapter;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

public abstract class NavigationTreeItemFragment<E> extends Fragment implements
        TreeNode.TreeNodeClickListener, NavigationItemFragment<E> {

    protected BaseNavigationActivity<E> activity;
    protected Class itemClickActivityRedirect;
    protected Class<BaseNavigationActivity> activityClass;
    protected E treeRootItem = null;

    public void setLocalActivityClass(Class activityClass){
        this.activityClass = activityClass;
    }

    public void setLocalActivity(){
        setLocalActivityClass(getActivity().getClass());
        activity = activityClass.cast(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tree, container, false);
        // Looked up before the view is returned, because the tree view is added to this container
        // further down.
        ViewGroup containerView = rootView.findViewById(R.id.container);
        ButterKnife.bind(this, rootView);

        // Must come before getTreeRootItem, which is read through the bound activity.
        setLocalActivity();

        setItemClickActivityRedirect();

        TreeNode root = TreeNode.root();

        // Null when the host list is empty, and the subclass then decides whether any nodes are
        // added.
        treeRootItem = activity.getTreeRootItem();

        setNodes(root, treeRootItem);

        // Built only after setNodes, so the view starts from the complete node hierarchy.
        final AndroidTreeView tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom, false);
        // TreeDefaultAdapter is used for any node that was not given its own view holder.
        tView.setDefaultViewHolder(TreeDefaultAdapter.class);
        tView.setDefaultNodeClickListener(this);
        containerView.addView(tView.getView());

        // Turns off the view's automatic toggling, so a tap is handled by onClick here rather than
        // by expanding or collapsing the node.
        tView.setUseAutoToggle(false);

        return rootView;
    }

    @Override
    public void onClick(TreeNode node, Object value) {

        // Nodes whose value is null are ignored. The tree root is created with TreeNode.root() and
        // carries no item.
        if(value != null) {
            // Unchecked cast: it relies on setNodes having put only values of type E into the
            // nodes.
            E item = (E) value;
            activity.goToNextActivity(itemClickActivityRedirect, getItemsClickExtra(item), false);
        }
    }

    @Override
    public abstract NavigationTreeItemFragment<E> newInstance();

    protected abstract void setNodes(TreeNode root, E item);
}
