/*
 * Declares bill printing, kitchen printing for a named table, and methods to check and make the
 * printer connection.
 */
package com.syvelia.anand.restaurentbilingapp.controller;

import com.syvelia.anand.restaurentbilingapp.pojoClass.OrderFoodItem;

import java.util.List;

public interface Print {

    void printBill(List<OrderFoodItem> orderFoodItems);

    void printKitchen(List<OrderFoodItem> orderFoodItems, String tableName);

    boolean checkPrinterConnection();

    void connectPrinter();
}
