/*
 * Declares a callback with one no-argument method, onLoadMore, that returns nothing.
 */
package com.belretra.monajuwitas.suratapl.Utils;

public interface OnLoadMoreListener {
    void onLoadMore();
}
