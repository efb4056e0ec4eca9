/*
 * Checks three screens through their views and dialogs. Food items are added, refused, edited and
 * deleted through the dialog opened by the add button or by a row tap, and the names left then
 * feed the dashboard's suggestions. History is filled straight through DatabaseHandler, with one
 * order's created text rewritten in SQL so that two days exist; it is then filtered by the
 * calendar menu and reset by the all menu. Setting is checked for its defaults, its refusal of a
 * blank table prefix, and how its values reach the table spinner, the quantity spinner and the
 * printed bill.
 */
package com.syvelia.anand.restaurentbilingapp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvelia.anand.restaurentbilingapp.Database.DatabaseHandler;
import com.syvelia.anand.restaurentbilingapp.pojoClass.Total;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The food items, History and Setting screens.
 */
public class ScreensTest extends AppTest {

    /**
     * A null error means the field passed the dialog's checks.
     */
    private String error(Dialog dialog, int layoutId) {
        CharSequence error = ((TextInputLayout) dialog.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Fills both inputs and taps OK, leaving the dialog to show errors or close.
     */
    private void fill(Dialog dialog, String name, String amount) {
        ((EditText) dialog.findViewById(R.id.dialog_input_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.dialog_input_amount)).setText(amount);
        dialog.findViewById(R.id.dialog_ok).performClick();
        idle();
    }

    @Test
    public void foodItemsAreAddedUpdatedDeletedAndSuggested() {
        click(R.id.navigation_food_items);
        click(R.id.add_item_fab);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two blank fields get one error each, both at the same time.
        fill(dialog, "", "");
        assertEquals("You need to enter a name", error(dialog, R.id.dialog_input_layout_name));
        assertEquals("You need to enter a amount", error(dialog, R.id.dialog_input_layout_amount));
        // A name clears its error, but "0" and "." are both refused as amounts, and nothing is
        // stored.
        fill(dialog, "Dosa", "0");
        assertNull(error(dialog, R.id.dialog_input_layout_name));
        assertEquals("You need to enter a valid amount", error(dialog, R.id.dialog_input_layout_amount));
        fill(dialog, "Dosa", ".");
        assertEquals("You need to enter a valid amount", error(dialog, R.id.dialog_input_layout_amount));
        assertEquals(0, new DatabaseHandler(activity).getFoodCount());
        fill(dialog, "Dosa", "40");
        // A valid name and amount close the dialog.
        assertFalse(dialog.isShowing());
        click(R.id.add_item_fab);
        fill(ShadowDialog.getLatestDialog(), "Tea", "15");
        // Each row shows position, name and the amount as a double, so 40 becomes 40.0.
        assertEquals("1|Dosa|40.0|\n2|Tea|15.0|\n", rows(R.id.add_food_item_recycler_view));

        clickRow(R.id.add_food_item_recycler_view, 0);
        dialog = ShadowDialog.getLatestDialog();
        // A row tap opens the dialog in edit mode: OK reads UPDATE and the fields hold the item's
        // values.
        assertEquals("UPDATE", ((TextView) dialog.findViewById(R.id.dialog_ok)).getText().toString());
        assertEquals("40.0", ((EditText) dialog.findViewById(R.id.dialog_input_amount)).getText().toString());
        fill(dialog, "Masala Dosa", "50");
        assertEquals("1|Masala Dosa|50.0|\n2|Tea|15.0|\n", rows(R.id.add_food_item_recycler_view));

        // Back out of an edit; the next add starts blank and without Delete.
        clickRow(R.id.add_food_item_recycler_view, 1);
        ShadowDialog.getLatestDialog().onBackPressed();
        click(R.id.add_item_fab);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("", ((EditText) dialog.findViewById(R.id.dialog_input_name)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_delete).getVisibility());
        dialog.findViewById(R.id.dialog_cancel).performClick();

        clickRow(R.id.add_food_item_recycler_view, 1);
        // Delete is offered in the edit dialog; it removes Tea and leaves one row.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete).performClick();
        idle();
        assertEquals("1|Masala Dosa|50.0|\n", rows(R.id.add_food_item_recycler_view));

        click(R.id.navigation_dashboard);
        AutoCompleteTextView suggestions = (AutoCompleteTextView) activity.findViewById(R.id.food_name);
        // The dashboard's suggestions come from the stored foods, so only the renamed item is
        // left.
        assertEquals(1, suggestions.getAdapter().getCount());
        assertEquals("Masala Dosa", suggestions.getAdapter().getItem(0));
    }

    @Test
    public void historyListsOrdersNewestFirstAndByDay() {
        DatabaseHandler db = new DatabaseHandler(activity);
        // The same Total object is inserted twice with a new amount, and each insert gets its own
        // id.
        Total total = new Total();
        total.setOrder_total(95);
        long first = db.addOrderedFoodItemTotal(total);
        total.setOrder_total(30);
        db.addOrderedFoodItemTotal(total);
        // Moves the first order to an earlier day by rewriting its created_on text in the same day
        // and time pattern, so the list holds two days.
        db.getWritableDatabase().execSQL("UPDATE total SET created_on = ? WHERE id = ?",
                new Object[]{"01-01-2020 10:00:00", first});
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());

        click(R.id.navigation_history);
        String rows = rows(R.id.history_recycler_view);
        assertTrue(rows, rows.startsWith("2|30.0|" + today + "|"));
        // Newest first: the last insert leads, the back-dated order ends the list, and the sum
        // covers both, 95.0 + 30.0 = 125.0.
        assertTrue(rows, rows.endsWith("\n1|95.0|01-01-2020|10:00:00|\n"));
        assertEquals("125.0", historySum());

        // The calendar menu opens a date picker, whose month is zero-based; picking the back-dated
        // day keeps only that order and its sum.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.calender));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1|95.0|01-01-2020|10:00:00|\n", rows(R.id.history_recycler_view));
        assertEquals("95.0", historySum());

        // The all menu brings back the full list as first shown.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.all));
        idle();
        assertEquals(rows, rows(R.id.history_recycler_view));
        assertEquals("125.0", historySum());
    }

    /**
     * Fills the four Setting fields, then taps save.
     */
    private void settings(String name, String location, String table, String qty) {
        ((EditText) activity.findViewById(R.id.company_name)).setText(name);
        ((EditText) activity.findViewById(R.id.comapny_location)).setText(location);
        ((EditText) activity.findViewById(R.id.table_name)).setText(table);
        ((EditText) activity.findViewById(R.id.qty)).setText(qty);
        click(R.id.save);
    }

    @Test
    public void settingShowsDefaultsRefusesBlanksAndNamesTablesQuantitiesAndBill() throws Exception {
        click(R.id.navigation_setting);
        // These are the values shown when no settings are stored.
        assertEquals("Kavi", text(R.id.company_name));
        assertEquals("Chennai", text(R.id.comapny_location));
        assertEquals("Table", text(R.id.table_name));
        assertEquals("8", text(R.id.qty));

        // A table prefix of one space is refused as blank and nothing is saved, so Setting still
        // shows the default name when it is opened again.
        settings("Anand Bhavan", "Madurai", " ", "3");
        assertEquals("Enter valid data", ShadowToast.getTextOfLatestToast());
        click(R.id.navigation_setting);
        assertEquals("Kavi", text(R.id.company_name));

        settings("Anand Bhavan", "Madurai", "Room", "3");
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        click(R.id.navigation_printer);
        foods("Tea", 15.0);
        // Tables are named prefix, space and number, so position 9 holds "Room 10".
        assertEquals("Room 1", tables().getAdapter().getItem(0));
        assertEquals("Room 10", tables().getAdapter().getItem(9));
        // The quantity spinner lists 1 up to the saved maximum, here 3.
        assertEquals(3, ((Spinner) activity.findViewById(R.id.food_qty)).getAdapter().getCount());
        order("Tea", 3);
        click(R.id.dashboard_fab_ok);
        click(R.id.dashboard_fab_print_bill);
        // The bill starts with the saved name and location lines, then 3 x 15.0 = 45.0.
        assertTrue(printed().startsWith("Anand Bhavan\nMadurai\nTea  3 x 15.0 = 45.0\n"));
    }
}
