/*
 * Runs DatabaseHandler against Robolectric's application context and checks how ordered items and
 * order totals are stored, read back, updated and deleted. The helper order() writes a total first
 * and gives its returned id to each item before the items are written, so an order's items can be
 * fetched by that id. The tests compare item names as a list string, and compare totals by id,
 * table name, amount and created text.
 */
package com.syvelia.anand.restaurentbilingapp.Database;

import android.content.Context;

import com.syvelia.anand.restaurentbilingapp.pojoClass.OrderFoodItem;
import com.syvelia.anand.restaurentbilingapp.pojoClass.Total;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The storage rules that orders and History rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own handler.
     */
    private final DatabaseHandler db = new DatabaseHandler(context);

    /** Stores an order's total, then its items under the total's id, as DashBoard does. */
    private long order(double grandTotal, String tableName, String... foods) {
        Total total = new Total();
        total.setOrder_total(grandTotal);
        total.setOrder_table_name(tableName);
        // The returned id is the key the items are stored under; each item below gets it through
        // setID.
        long orderId = db.addOrderedFoodItemTotal(total);
        List<OrderFoodItem> items = new ArrayList<>();
        for (String food : foods) {
            // Only the names of these items are compared, so every item gets the same second
            // argument.
            OrderFoodItem item = new OrderFoodItem(food, 10);
            item.setID(orderId);
            items.add(item);
        }
        db.addOrderedFoodItem(items, context);
        return orderId;
    }

    /**
     * Renders an order's items as a List's toString, such as "[Dosa, Tea]", in the order
     * getAllOrderedItem returns them.
     */
    private String names(long orderId) {
        List<String> names = new ArrayList<>();
        for (OrderFoodItem item : db.getAllOrderedItem(orderId)) {
            names.add(item.getFoodName());
        }
        return names.toString();
    }

    @Test
    public void itemsComeBackByTheirOrderAndChangeOneRowAtATime() {
        long first = order(20, "Table 1", "Dosa", "Tea");
        long second = order(10, "Table 2", "Vada");
        assertEquals("[Dosa, Tea]", names(first));
        assertEquals("[Vada]", names(second));

        // Edits the first row read back, so the update is expected to change that row and nothing
        // else in the first order.
        OrderFoodItem dosa = db.getAllOrderedItem(first).get(0);
        dosa.setName("Masala Dosa");
        db.updateOrderedItem(dosa);
        assertEquals("[Masala Dosa, Tea]", names(first));

        // Deleting the first order's first item must leave the second order untouched, so deletion
        // is expected to go by the item, not by the order id.
        db.deleteOrderedFoodItem(db.getAllOrderedItem(first).get(0));
        assertEquals("[Tea]", names(first));
        assertEquals("[Vada]", names(second));
    }

    @Test
    public void totalsComeBackNewestFirstWithTheirDayAndTime() {
        // Both orders have no items; only their totals are read back.
        long first = order(20, "Table 1");
        long second = order(10, "Take Away");
        List<Total> totals = db.getAllTotal();
        assertEquals(2, totals.size());
        // The later insert comes back first, so getAllTotal is expected to sort newest first.
        assertEquals(second, totals.get(0).getOrder_id());
        assertEquals("Take Away", totals.get(0).getOrder_table_name());
        assertEquals(10.0, totals.get(0).getOrder_total(), 0);
        assertEquals(first, totals.get(1).getOrder_id());
        // The day part must equal today's date in the same pattern and default locale, so the test
        // expects the handler to stamp the creation time itself.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()),
                totals.get(0).getOrder_date());
        // Only the shape of the time is checked, since the seconds can change between the insert
        // and this line.
        assertTrue(totals.get(0).getOrder_time().matches("\\d\\d:\\d\\d:\\d\\d"));
    }
}
