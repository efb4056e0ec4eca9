/*
 * Callback for a tap on a history row, giving the order id and table name.
 */
package com.syvelia.anand.restaurentbilingapp.controller;

public interface HistoryAdapterToFragment {
    void onHistoryItemClick(long orderId, String tableName);
}
