// Stands in for BaseRecyclerViewAdapterHelper 2.x (not served by the registry):
// com.chad.library.adapter.base.entity.IExpandable, the item that BaseQuickAdapter.expand/collapse work on.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Level in the tree, 0 for top-level items.
     */
    int getLevel();
}
