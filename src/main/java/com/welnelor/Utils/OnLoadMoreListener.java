package com.welnelor.Utils;

/**
 * Asks the list's owner for the next page once the last row is shown.
 */
public interface OnLoadMoreListener {
    /**
     * No page number is passed, so the owner must track which page comes next.
     */
    void onLoadMore();
}
