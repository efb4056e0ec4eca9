package com.syvelia.anand.restaurentbilingapp.pojoClass;

/**
 * One stored order: its id, grand total, table name and the "dd-MM-yyyy HH:mm:ss" text it was
 * created on
 */

public class Total {


    // variables
    long order_id;
    double order_total;
    String order_table_name;
    String order_created_date;

    // Empty constructor
    public Total() {

    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public double getOrder_total() {
        return order_total;
    }

    public void setOrder_total(double order_total) {
        this.order_total = order_total;
    }

    public String getOrder_table_name() {
        return order_table_name;
    }

    public void setOrder_table_name(String order_table_name) {
        this.order_table_name = order_table_name;
    }

    public String getOrder_created_date() {
        return order_created_date;
    }

    public void setOrder_created_date(String order_created_date) {
        this.order_created_date = order_created_date;
    }

    // getting the day part, "17-12-2026" of "17-12-2026 20:15:00"
    public String getOrder_date() {
        return order_created_date.split(" ")[0];
    }

    // getting the time part, "20:15:00" of "17-12-2026 20:15:00"
    public String getOrder_time() {
        return order_created_date.split(" ")[1];
    }
}
