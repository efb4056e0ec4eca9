/*
 * Holds one line of an order: id, name, unit amount, quantity, total and a flag_position value,
 * each reached through a getter and setter. Nothing here derives the total from amount and
 * quantity, so callers must set it themselves.
 */
package com.syvelia.anand.restaurentbilingapp.pojoClass;

/**
 * Ordered food items are defined here
 */

public class OrderFoodItem {


    // variables
 long food__id;
 /**
  * When the constructor that takes only name and amount is used, the id stays 0 until setID is
  * called.
  */
 String food_name;
 int flag_position;

 double food_amount;
 int food_qty;
 /**
  * Only changes through setFood_total and is never recalculated here.
  */
 double food_total;

    public int getFlag_position() {
        return flag_position;
    }

    public void setFlag_position(int flag_position) {
        this.flag_position = flag_position;
    }

    public int getFood_qty() {
        return food_qty;
    }

    public void setFood_qty(int food_qty) {
        this.food_qty = food_qty;
    }

    public double getFood_total() {
        return food_total;
    }

    public void setFood_total(double food_total) {
        this.food_total = food_total;
    }

    // Empty constructor
    public OrderFoodItem() {

    }

    // constructor
    public OrderFoodItem(int id, String name, double food_amount) {
        // The int id is widened to the long field.
        this.food__id = id;
        this.food_name = name;
        this.food_amount = food_amount;
    }

    // constructor
    public OrderFoodItem(String name, int food_amount) {
        this.food_name = name;
        // The int amount is widened to double, so 5 is stored as 5.0.
        this.food_amount = food_amount;
    }

    // getting ID
    public long getID() {
        return this.food__id;
    }

    // setting id
    public void setID(long id) {
        this.food__id = id;
    }

    // getting name
    public String getFoodName() {
        return this.food_name;
    }

    // setting name
    public void setName(String name) {
        this.food_name = name;
    }

    // getting amount
    public double getFoodAmount() {
        return this.food_amount;
    }

    // setting amount
    public void setAmount(double amount) {
        this.food_amount = amount;
    }
}
