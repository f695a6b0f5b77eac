/*
 * Serves as the shared base for the tree library's node view holders: it inflates the common
 * item_treenode_folder row, keeps its child views in protected fields, and leaves subclasses to
 * fill them in setNodeDisplay and to redraw the expand marker in toggle. createNodeView binds
 * every field before calling setNodeDisplay, because the subclass reads them there. Clicking the
 * icon area toggles only nodes with children, through the tree view the base class holds.
 */
package com.dorroren.retain2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorroren.retain2.R;
import com.dorroren.retain2.activity.fragment.NavigationTreeItemFragment;
import com.unnamed.b.atv.model.TreeNode;

public abstract class TreeDefaultAdapter<E> extends TreeNode.BaseNodeViewHolder<E> {
    protected final LayoutInflater lInflater;
    protected TextView tvValue;
    protected E value;
    protected View view;
    protected ImageView iconView;
    protected RelativeLayout iconLayout;
    protected ImageView expandedView;
    protected ImageView arrowIcon;
    protected RelativeLayout arrowLayout;
    Context context;
    protected NavigationTreeItemFragment<E> fragment;

    /**
     * Called once per created view, after all view fields are set; value is the same object passed
     * to createNodeView.
     */
    protected abstract void setNodeDisplay(TreeNode node, E value);

    public TreeDefaultAdapter(Context context, NavigationTreeItemFragment<E> fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        this.lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View createNodeView(TreeNode node, E folder) {

        // Inflated without a parent and with attachToRoot false, so the tree adds the returned
        // view to its own container.
        view = lInflater.inflate(R.layout.item_treenode_folder, null, false);
        tvValue = view.findViewById(R.id.node_value);
        value = folder;
        iconView = view.findViewById(R.id.item_icon);
        iconLayout = view.findViewById(R.id.iconLayout);
        iconLayout.setOnClickListener(v -> {
            if (!node.isLeaf())
                tView.toggleNode(node);
        });
        expandedView = view.findViewById(R.id.expandedView);
        arrowIcon = view.findViewById(R.id.arrow_icon);
        arrowLayout = view.findViewById(R.id.arrowLayout);

        setNodeDisplay(node, folder);

        return view;
    }

    @Override
    public int getContainerStyle() {
        // Style applied to the container that wraps each node's view.
        return R.style.TreeNodeStyleCustom;
    }

    @Override
    public abstract void toggle(boolean active);
}
