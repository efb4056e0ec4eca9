/*
 * Drives the dashboard through AppTest's helpers: connect the printer, store three foods, choose
 * the third table, order, then save with OK and one of the two print buttons. Results are checked
 * in three places: the text the printer appended to the app's files dir, the dashboard's list and
 * total, and History's rows. The first two fields of a History row are the order's id and its
 * grand total. Reopening an order by tapping its History row brings it back to the dashboard for
 * editing.
 */
package com.syvelia.anand.restaurentbilingapp;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.syvelia.anand.restaurentbilingapp.fragment.DashBoard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Taking orders on the dashboard, printing them, and reopening them from History.
 */
public class OrderTest extends AppTest {

    /** Connects the printer and orders two Dosas and a Tea at Table 3. */
    private void takeOrder() {
        click(R.id.navigation_printer);
        foods("Dosa", 40.0, "Tea", 15.0, "Vada", 10.0);
        // Position 2 is the third name, "Table 3" with the default table prefix.
        tables().setSelection(2);
        // 2 x 40.0 plus 1 x 15.0 makes the 95.0 grand total that the later checks expect.
        order("Dosa", 2);
        order("Tea", 1);
    }

    /**
     * The print button is tapped only after OK, which offers it.
     */
    private void save(int printButton) {
        click(R.id.dashboard_fab_ok);
        click(printButton);
    }

    @Test
    public void okRefusesWithoutPrinterAndWithoutItems() {
        // Before the printer entry is tapped, OK asks for the printer; once connected, an empty
        // order is refused instead.
        click(R.id.dashboard_fab_ok);
        assertEquals("Please Connect Printer", ShadowToast.getTextOfLatestToast());
        click(R.id.navigation_printer);
        assertEquals("Printer connected", ShadowToast.getTextOfLatestToast());
        click(R.id.dashboard_fab_ok);
        assertEquals("Add atleast one item", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printsTheBillAndStoresTheOrder() throws Exception {
        takeOrder();
        save(R.id.dashboard_fab_print_bill);

        assertEquals("Kavi\nChennai\nDosa  2 x 40.0 = 80.0\nTea  1 x 15.0 = 15.0\nTotal 95.0\n\n", printed());
        // Saving clears the dashboard for the next order, so the total reads "0".
        assertEquals("0", text(R.id.total_amount));
        click(R.id.navigation_history);
        assertTrue(rows(R.id.history_recycler_view).startsWith("1|95.0|"));
    }

    @Test
    public void printsTheKitchenTicket() throws Exception {
        takeOrder();
        save(R.id.dashboard_fab_print_kitchan);

        assertEquals("Table 3\nDosa x 2\nTea x 1\n\n", printed());
        click(R.id.navigation_history);
        assertTrue(rows(R.id.history_recycler_view).startsWith("1|95.0|"));
    }

    /** Saves the order with its bill, then reopens it from History. */
    private void reopenSavedOrder() {
        takeOrder();
        save(R.id.dashboard_fab_print_bill);
        click(R.id.navigation_history);
        clickRow(R.id.history_recycler_view, 0);
    }

    /** Removes a line of the order after the user confirms. */
    private void remove(int row) {
        // Tapping a row asks for confirmation; the dialog's positive button removes the line.
        clickRow(R.id.dashboard_recycler_view, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void removingALineOfANewOrderKeepsItNew() {
        takeOrder();
        // Each row is position, name, price, quantity and line total.
        assertEquals("1|Dosa|40.0|2|80.0|\n2|Tea|15.0|1|15.0|\n", rows(R.id.dashboard_recycler_view));
        assertEquals("95.0", text(R.id.total_amount));

        // With Dosa removed, Tea is renumbered 1 and the total drops from 95.0 to 15.0.
        remove(0);
        assertEquals("1|Tea|15.0|1|15.0|\n", rows(R.id.dashboard_recycler_view));
        assertEquals("15.0", text(R.id.total_amount));

        save(R.id.dashboard_fab_print_bill);
        click(R.id.navigation_history);
        assertTrue(rows(R.id.history_recycler_view).startsWith("1|15.0|"));
        clickRow(R.id.history_recycler_view, 0);
        assertEquals("1|Tea|15.0|1|15.0|\n", rows(R.id.dashboard_recycler_view));
    }

    @Test
    public void reopenedOrderSendsOnlyItsNewItemsToTheKitchen() throws Exception {
        reopenSavedOrder();
        assertTrue(screen() instanceof DashBoard);
        assertEquals("1|Dosa|40.0|2|80.0|\n2|Tea|15.0|1|15.0|\n", rows(R.id.dashboard_recycler_view));
        // The reopened order brings back its table in the action bar's spinner.
        assertEquals("Table 3", tables().getSelectedItem());
        // The second Tea becomes a separate fourth line at position 3 and is removed again. Only
        // Vada, 3 x 10.0 = 30.0, reaches the kitchen ticket after the earlier bill, and the stored
        // total becomes 95.0 + 30.0 = 125.0.
        order("Vada", 3);
        order("Tea", 1);
        remove(3);
        save(R.id.dashboard_fab_print_kitchan);

        assertTrue(printed().endsWith("Total 95.0\n\nTable 3\nVada x 3\n\n"));
        click(R.id.navigation_history);
        assertTrue(rows(R.id.history_recycler_view).startsWith("1|125.0|"));
        assertEquals("125.0", historySum());
    }

    @Test
    public void afterSavingAReopenedOrderTheNextOrderIsNew() {
        reopenSavedOrder();
        // Saving the reopened order again, unchanged, must not leave the dashboard tied to it.
        save(R.id.dashboard_fab_print_bill);

        // One item, fewer than the reopened order had.
        order("Tea", 2);
        save(R.id.dashboard_fab_print_kitchan);
        click(R.id.navigation_history);
        String rows = rows(R.id.history_recycler_view);
        // The new order gets id 2 and 2 x 15.0 = 30.0, while order 1 keeps its 95.0.
        assertTrue(rows, rows.startsWith("2|30.0|"));
        assertTrue(rows, rows.contains("\n1|95.0|"));
    }

    @Test
    public void removingEveryLineOfAReopenedOrderDropsItAndTheNextSaveIsNew() {
        // Vada joins Dosa and Tea, and three removals from the top empty the reopened order's
        // list.
        reopenSavedOrder();
        order("Vada", 1);
        remove(0);
        remove(0);
        remove(0);

        order("Tea", 2);
        save(R.id.dashboard_fab_print_bill);
        click(R.id.navigation_history);
        // Only the new order is left in History, so the sum is its 30.0 alone.
        assertEquals("2|30.0|", rows(R.id.history_recycler_view).substring(0, 7));
        assertEquals("30.0", historySum());
        clickRow(R.id.history_recycler_view, 0);
        assertEquals("1|Tea|15.0|2|30.0|\n", rows(R.id.dashboard_recycler_view));
    }
}
