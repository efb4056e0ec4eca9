package com.syvelia.anand.restaurentbilingapp;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvelia.anand.restaurentbilingapp.Database.DatabaseHandler;
import com.syvelia.anand.restaurentbilingapp.adapter.CustomSpinnerAdapter;
import com.syvelia.anand.restaurentbilingapp.pojoClass.FoodItem;
import com.syvelia.anand.restaurentbilingapp.utilis.SharedPref;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity for each test and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    MainActivity activity;

    @Before
    public void startApp() {
        // SharedPref keeps its store for the whole process, so settings saved by one test are
        // cleared before the next.
        SharedPref.getPreferenceInstance(RuntimeEnvironment.getApplication()).edit().clear().commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Stores food items, then opens a new dashboard, which reads them. */
    void foods(Object... namesAndPrices) {
        DatabaseHandler db = new DatabaseHandler(activity);
        for (int i = 0; i < namesAndPrices.length; i += 2) {
            db.addFoodItem(new FoodItem((String) namesAndPrices[i], (Double) namesAndPrices[i + 1]));
        }
        click(R.id.navigation_dashboard);
    }

    /**
     * Types a food's first letter, picks the food from the suggestions as a keyboard's completion
     * does, picks the quantity, and taps Add.
     */
    void order(String food, int qty) {
        AutoCompleteTextView name = (AutoCompleteTextView) activity.findViewById(R.id.food_name);
        name.setText(food.substring(0, 1));
        name.showDropDown();
        idle();
        for (int i = 0; i < name.getAdapter().getCount(); i++) {
            if (food.equals(name.getAdapter().getItem(i))) {
                name.onCommitCompletion(new CompletionInfo(i, i, food));
            }
        }
        ((Spinner) activity.findViewById(R.id.food_qty)).setSelection(qty - 1);
        click(R.id.add);
    }

    /** The action bar's table spinner. */
    Spinner tables() {
        return findTables(activity.getWindow().getDecorView());
    }

    private Spinner findTables(View view) {
        if (view instanceof Spinner && ((Spinner) view).getAdapter() instanceof CustomSpinnerAdapter) {
            return (Spinner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = findTables(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Row texts of a list, one string per row with its texts joined by '|'. */
    String rows(int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.append(rowTexts(list.findViewHolderForAdapterPosition(i).itemView)).append('\n');
        }
        return rows.toString();
    }

    private String rowTexts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(rowTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    void clickRow(int listId, int position) {
        ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The sum below History's list. */
    String historySum() {
        ViewGroup root = (ViewGroup) screen().getView();
        return ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString();
    }

    /** What the printer stand-in has printed so far. */
    String printed() throws Exception {
        File paper = new File(activity.getFilesDir(), "printer.txt");
        return paper.exists() ? new String(Files.readAllBytes(paper.toPath()), StandardCharsets.UTF_8) : "";
    }
}
