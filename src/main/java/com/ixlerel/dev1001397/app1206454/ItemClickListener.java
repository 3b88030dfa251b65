/*
 * Callback for a tap on a list or grid item, given the item's position.
 */
package com.ixlerel.dev1001397.app1206454;

public interface ItemClickListener {
    void onItemClick(int position);
}
