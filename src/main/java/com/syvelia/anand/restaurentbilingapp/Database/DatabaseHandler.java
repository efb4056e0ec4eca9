/*
 * Stores a restaurant billing app's menu, order lines and order totals in one SQLite database of
 * three tables, which onCreate creates together. Menu items live in food_item. Each ordered line
 * lives in ordered_item under its own autoincrement key_id. Each order's grand total, table name
 * and creation time live in total. Write methods open the writable database on each call and
 * insert, update or delete by id. Read methods map each cursor row to a model object by column
 * position, so those positions must follow the CREATE statements.
 */
package com.syvelia.anand.restaurentbilingapp.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.syvelia.anand.restaurentbilingapp.pojoClass.FoodItem;
import com.syvelia.anand.restaurentbilingapp.pojoClass.OrderFoodItem;
import com.syvelia.anand.restaurentbilingapp.pojoClass.Total;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This is a Database Handle class which maintains all the data related to the database activity
 */

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "food_item_Manager";

    // Table names
    private static final String TABLE_FOOD_ITEM = "food_item";
    private static final String TABLE_ORDERED_ITEM = "ordered_item";
    private static final String TABLE_TOTAL = "total";

    // FoodItem Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_AMOUNT = "amount";

    // FoodItem Ordered Table Columns names
    private static final String KEY_QTY = "qty";
    private static final String KEY_TOTAL = "total";
    /**
     * Column key_id is the autoincrement primary key of ordered_item; reads copy it into the
     * item's flag position, and updates and deletes pair it with id to reach one row.
     */
    private static final String KEY_ID_POSITION = "key_id";

    // Total Table Columns names
    private static final String KEY_GRAND_TOTAL = "grand_total";
    private static final String KEY_TABLE_NAME = "table_name";
    /**
     * Set only at insert time from getDateTime; updateOrderedItemTotal never changes it.
     */
    private static final String KEY_CREATED_DATE = "created_on";


    public DatabaseHandler(Context context) {
        // When DATABASE_VERSION here is higher than the version stored in an existing database
        // file, SQLiteOpenHelper calls onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_FOOD_LIST_TABLE = "CREATE TABLE " + TABLE_FOOD_ITEM + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_AMOUNT + " REAL" + ")";

        // In ordered_item the id column is not unique, so several lines can share one id while
        // key_id keeps rows apart. The column order id, name, amount, qty, total, key_id is what
        // getAllOrderedItem reads as indices 0 to 5.
        String CREATE_ORDERED_TABLE = "CREATE TABLE " + TABLE_ORDERED_ITEM + "("
                + KEY_ID + " INTEGER," + KEY_NAME + " TEXT,"
                + KEY_AMOUNT + " REAL," + KEY_QTY + " INTEGER," + KEY_TOTAL + " REAL," + KEY_ID_POSITION + " INTEGER PRIMARY KEY AUTOINCREMENT" + ")";

        // The total table's id is AUTOINCREMENT, so SQLite assigns it on insert, and
        // addOrderedFoodItemTotal hands it back.
        String CREATE_TOTAL_TABLE = "CREATE TABLE " + TABLE_TOTAL + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_GRAND_TOTAL + " REAL,"
                + KEY_TABLE_NAME + " TEXT," + KEY_CREATED_DATE + " TEXT" + ")";


        db.execSQL(CREATE_FOOD_LIST_TABLE);
        db.execSQL(CREATE_ORDERED_TABLE);
        db.execSQL(CREATE_TOTAL_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOOD_ITEM);
        // All three tables are dropped before being recreated, so every stored menu item, order
        // line and total is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ORDERED_ITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOTAL);
        // Create tables again
        onCreate(db);
    }


    public void addFoodItem(FoodItem foodItem) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The id is not put, so SQLite assigns the INTEGER PRIMARY KEY and the FoodItem's own ID
        // plays no part in the insert.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, foodItem.getFoodName()); // Food Name
        values.put(KEY_AMOUNT, foodItem.getFoodAmount()); // Food Amount

        // Inserting Row
        db.insert(TABLE_FOOD_ITEM, null, values);
        // After this close, the next method call reopens the database through getWritableDatabase
        // or getReadableDatabase.
        db.close(); // Closing database connection
    }

    /**
     * Inserts each line of the list through one open database and closes it only after the loop.
     * An empty list inserts nothing but still shows the toast, and context is used only for that
     * toast.
     */
    public void addOrderedFoodItem(List<OrderFoodItem> foodItem, Context context) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (int i = 0; i < foodItem.size(); i++) {
            ContentValues values = new ContentValues();
            // Each line's ID goes into the non-unique id column, the column getAllOrderedItem
            // filters on. key_id is left out so SQLite numbers the row.
            values.put(KEY_ID, foodItem.get(i).getID()); // Food ID
            values.put(KEY_NAME, foodItem.get(i).getFoodName()); // Food Name
            values.put(KEY_AMOUNT, foodItem.get(i).getFoodAmount()); // Food Amount
            values.put(KEY_QTY, foodItem.get(i).getFood_qty()); // Food Quantity
            values.put(KEY_TOTAL, foodItem.get(i).getFood_total()); // Food Total

            // Inserting Row
            db.insert(TABLE_ORDERED_ITEM, null, values);
        }

        db.close(); // Closing database connection

        Toast.makeText(context, "Order added to the DB successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * db.insert returns the new row's id, or -1 if the insert failed, and that value reaches the
     * caller unchanged.
     */
    public long addOrderedFoodItemTotal(Total total) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_GRAND_TOTAL, total.getOrder_total()); // Food Grand Total
        values.put(KEY_TABLE_NAME, total.getOrder_table_name()); // Table Name
        values.put(KEY_CREATED_DATE, getDateTime()); // Created Date


        // Inserting Row and getting the id of inserted row
        long lastInsertId = db.insert(TABLE_TOTAL, null, values);
        db.close(); // Closing database connection

        return lastInsertId;
    }

    // Getting single food item
    FoodItem getFoodItem(int id) {
        // The id must be present in food_item, since the fields are read from the first row of the
        // result.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_FOOD_ITEM, new String[]{KEY_ID,
                        KEY_NAME, KEY_AMOUNT}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Values come back as strings and are parsed; for example, a REAL amount of 12.5 is read
        // as "12.5" and parsed back to 12.5.
        FoodItem foodItem = new FoodItem(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), Double.parseDouble(cursor.getString(2)));
        cursor.close();
        return foodItem;
    }

    // Getting all food items
    public List<FoodItem> getAllFoodItem() {
        // Rows are added in cursor order, and an empty table returns an empty list because
        // moveToFirst is false.
        List<FoodItem> foodItemList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FOOD_ITEM;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FoodItem foodItem = new FoodItem();
                // Indices 0 to 2 follow the food_item columns id, name and amount.
                foodItem.setID(Integer.parseInt(cursor.getString(0)));
                foodItem.setName(cursor.getString(1));
                foodItem.setAmount(Double.parseDouble(cursor.getString(2)));
                // Adding food item to list
                foodItemList.add(foodItem);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return foodItemList;
    }

    /**
     * Returns every ordered_item row whose id equals orderId, whatever its key_id. Because orderId
     * is a long, it is appended as digits straight into the query text.
     */
    public List<OrderFoodItem> getAllOrderedItem(long orderId) {
        List<OrderFoodItem> foodOrderedList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_ORDERED_ITEM + " WHERE " + KEY_ID + " = " + orderId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                OrderFoodItem orderedItem = new OrderFoodItem();
                orderedItem.setID(Integer.parseInt(cursor.getString(0)));
                orderedItem.setName(cursor.getString(1));
                orderedItem.setAmount(Double.parseDouble(cursor.getString(2)));
                orderedItem.setFood_qty(Integer.parseInt(cursor.getString(3)));
                orderedItem.setFood_total((Double.parseDouble(cursor.getString(4))));
                // Index 5 is key_id, which is kept as the flag position so that updateOrderedItem
                // and deleteOrderedFoodItem can address this exact row.
                orderedItem.setFlag_position(Integer.parseInt(cursor.getString(5)));
                // Adding ordered item to list
                foodOrderedList.add(orderedItem);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return foodOrderedList;
    }

    /**
     * Reads all totals, then reverses the list in memory. No ORDER BY is used, so the result is
     * the cursor's row order turned around.
     */
    public List<Total> getAllTotal() {
        List<Total> foodOrderedTotal = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TOTAL;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Total orderedTotal = new Total();
                // Indices 0 to 3 follow the total columns id, grand_total, table_name and
                // created_on.
                orderedTotal.setOrder_id(Integer.parseInt(cursor.getString(0)));
                orderedTotal.setOrder_total(Double.parseDouble(cursor.getString(1)));
                orderedTotal.setOrder_table_name(cursor.getString(2));
                orderedTotal.setOrder_created_date(cursor.getString(3));
                // Adding total to list
                foodOrderedTotal.add(orderedTotal);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Newest orders first
        Collections.reverse(foodOrderedTotal);

        return foodOrderedTotal;
    }

    // Updating single food
    public int updateFoodItem(FoodItem foodItem) {
        // Unlike the add and delete methods, the update methods leave the database open. Returns
        // the number of rows changed, which is 0 if no food_item has this ID.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, foodItem.getFoodName());
        values.put(KEY_AMOUNT, foodItem.getFoodAmount());

        // updating row
        return db.update(TABLE_FOOD_ITEM, values, KEY_ID + " = ?",
                new String[]{String.valueOf(foodItem.getID())});
    }

    // Updating single ordered food
    public int updateOrderedItem(OrderFoodItem foodItem) {
        // The WHERE below matches on both id and key_id, so only this item's row changes.
        SQLiteDatabase db = this.getWritableDatabase();

        // id and key_id are not in values, so the row keeps its keys and only name, amount, qty
        // and total change.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, foodItem.getFoodName());
        values.put(KEY_AMOUNT, foodItem.getFoodAmount());
        values.put(KEY_QTY, foodItem.getFood_qty());
        values.put(KEY_TOTAL, foodItem.getFood_total());

        // updating row
        return db.update(TABLE_ORDERED_ITEM, values, KEY_ID + " = ? AND " + KEY_ID_POSITION + " = ?",
                new String[]{String.valueOf(foodItem.getID()), String.valueOf(foodItem.getFlag_position())});
    }

    // Updating single order total
    public int updateOrderedItemTotal(Total total) {
        SQLiteDatabase db = this.getWritableDatabase();

        // created_on is not put, so an order keeps its original creation time. Returns 0 if no
        // total row has this order id.
        ContentValues values = new ContentValues();
        values.put(KEY_GRAND_TOTAL, total.getOrder_total());
        values.put(KEY_TABLE_NAME, total.getOrder_table_name());

        // updating row
        return db.update(TABLE_TOTAL, values, KEY_ID + " = ?",
                new String[]{String.valueOf(total.getOrder_id())});
    }


    // Deleting single food
    public void deleteFoodItem(FoodItem foodItem) {
        // Removes at most one row, since id is the primary key; ordered_item lines carrying this
        // food's name and amount are not touched.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FOOD_ITEM, KEY_ID + " = ?",
                new String[]{String.valueOf(foodItem.getID())});
        db.close();
    }

    // Deleting single ordered food
    public void deleteOrderedFoodItem(OrderFoodItem foodItem) {
        // Both the ID and the flag position must match, so other lines sharing the same id stay.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ORDERED_ITEM, KEY_ID + " = ? AND " + KEY_ID_POSITION + " = ?",
                new String[]{String.valueOf(foodItem.getID()), String.valueOf(foodItem.getFlag_position())});
        db.close();
    }

    // Deleting single order total
    public void deleteOrderedFoodItemTotal(Total total) {
        // Runs the same delete as the long overload, keyed on the Total's order id; ordered_item
        // rows are not removed.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TOTAL, KEY_ID + " = ?",
                new String[]{String.valueOf(total.getOrder_id())});
        db.close();
    }

    // Deleting single order total by id
    public void deleteOrderedFoodItemTotal(long Order_id) {
        // Lets a caller delete with only the long id, such as the value addOrderedFoodItemTotal
        // returns.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TOTAL, KEY_ID + " = ?",
                new String[]{String.valueOf(Order_id)});
        db.close();
    }


    // Getting foods Count
    public int getFoodCount() {
        // Counts by loading every row and reading the cursor's row count rather than using SQL
        // COUNT; an empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_FOOD_ITEM;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    //get formatted date
    private String getDateTime() {
        // Gives day-month-year, then 24-hour time with seconds, formatted in the device's default
        // locale at the moment of the call. It is stored as TEXT, so string order puts the day
        // first and does not follow date order.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

}
