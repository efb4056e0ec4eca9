package com.syvelia.anand.restaurentbilingapp;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.syvelia.anand.restaurentbilingapp.controller.Print;
import com.syvelia.anand.restaurentbilingapp.fragment.AddFoodItem;
import com.syvelia.anand.restaurentbilingapp.fragment.DashBoard;
import com.syvelia.anand.restaurentbilingapp.fragment.History;
import com.syvelia.anand.restaurentbilingapp.fragment.Setting;
import com.syvelia.anand.restaurentbilingapp.pojoClass.OrderFoodItem;
import com.syvelia.anand.restaurentbilingapp.utilis.AppConstants;
import com.syvelia.anand.restaurentbilingapp.utilis.SharedPref;

import java.io.IOException;
import java.util.List;

import receiptprinter.ReceiptPrinter;

/**
 * Hosts the four screens in fragment_container, switched by the bottom navigation, and prints
 * the bill and the kitchen ticket on the receipt printer.
 */
public class MainActivity extends AppCompatActivity implements Print {

    ReceiptPrinter printer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        printer = new ReceiptPrinter(this);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_dashboard:
                        showFragment(new DashBoard());
                        return true;
                    case R.id.navigation_food_items:
                        showFragment(new AddFoodItem());
                        return true;
                    case R.id.navigation_history:
                        showFragment(new History());
                        return true;
                    case R.id.navigation_setting:
                        showFragment(new Setting());
                        return true;
                    case R.id.navigation_printer:
                        // Not a screen, so the shown entry stays selected.
                        connectPrinter();
                        return false;
                }
                return false;
            }
        });

        // The dashboard is the first screen. After a restart the fragment manager brings back the
        // one that was shown.
        if (savedInstanceState == null) {
            showFragment(new DashBoard());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * The restaurant's name and location, one line per item with its name, quantity, price and
     * line total, then the grand total, the sum of the line totals.
     */
    @Override
    public void printBill(List<OrderFoodItem> orderFoodItems) {
        StringBuilder bill = new StringBuilder();
        bill.append(SharedPref.getInstance().getRestaurantName(this)).append('\n');
        bill.append(SharedPref.getInstance().getRestaurantLocation(this)).append('\n');
        double grandTotal = 0;
        for (OrderFoodItem item : orderFoodItems) {
            bill.append(item.getFoodName()).append("  ").append(item.getFood_qty()).append(" x ")
                    .append(item.getFoodAmount()).append(" = ").append(item.getFood_total()).append('\n');
            grandTotal = grandTotal + item.getFood_total();
        }
        bill.append("Total ").append(grandTotal).append("\n\n");
        print(bill.toString());
    }

    /**
     * The table name, then one line per item with its name and quantity.
     */
    @Override
    public void printKitchen(List<OrderFoodItem> orderFoodItems, String tableName) {
        StringBuilder ticket = new StringBuilder();
        ticket.append(tableName).append('\n');
        for (OrderFoodItem item : orderFoodItems) {
            ticket.append(item.getFoodName()).append(" x ").append(item.getFood_qty()).append('\n');
        }
        ticket.append('\n');
        print(ticket.toString());
    }

    private void print(String text) {
        try {
            printer.print(text);
        } catch (IOException e) {
            AppConstants.showToastMessages(this, "Printing failed");
        }
    }

    @Override
    public boolean checkPrinterConnection() {
        return printer.isConnected();
    }

    @Override
    public void connectPrinter() {
        AppConstants.showToastMessages(this, printer.connect() ? "Printer connected" : "Printer not connected");
    }
}
