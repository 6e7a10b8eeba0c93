package com.chad.library.adapter.base.entity;

/**
 * Stand-in for the BaseRecyclerViewAdapterHelper library (see README): an item that names its own
 * view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
