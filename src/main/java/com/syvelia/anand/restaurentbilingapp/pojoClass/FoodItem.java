package com.syvelia.anand.restaurentbilingapp.pojoClass;

/**
 * All Food Items  are defined here
 */

public class FoodItem {


    // variables
   int food__id;
   String food_name;
   double food_amount;

    // Empty constructor
    public FoodItem(){

    }
    // constructor
    public FoodItem(int id,String name, double food_amount){
        // Only this constructor or setID sets the id.
        this.food__id = id;
        this.food_name = name;
        this.food_amount = food_amount;
    }

    // constructor
    public FoodItem(String name,double food_amount){
        this.food_name = name;
        this.food_amount = food_amount;
    }

    // getting ID
    public int getID(){
        return this.food__id;
    }

    // setting id
    public void setID(int id){
        this.food__id = id;
    }

    // getting name
    public String getFoodName(){
        return this.food_name;
    }

    // setting name
    public void setName(String name){
        this.food_name = name;
    }

    // getting amount
    public double getFoodAmount(){
        return this.food_amount;
    }

    // setting amount
    public void setAmount(double amount){
        this.food_amount = amount;
    }
}
