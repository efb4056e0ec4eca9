/*
 * Callback for a tap on a bill row, giving the ordered item and its list position.
 */
package com.syvelia.anand.restaurentbilingapp.controller;

import com.syvelia.anand.restaurentbilingapp.pojoClass.OrderFoodItem;

public interface BillItemToFragment {
    void AcceptClick(OrderFoodItem mData,int position);
}
