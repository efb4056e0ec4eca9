/*
 * Callback for a tap on a food list row, giving the FoodItem and its position.
 */
package com.syvelia.anand.restaurentbilingapp.controller;

import com.syvelia.anand.restaurentbilingapp.pojoClass.FoodItem;

public interface FoodItemToFragment {
    void AcceptClick(FoodItem mData,int position);
}
