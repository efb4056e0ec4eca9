package com.syvelia.anand.restaurentbilingapp;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.syvelia.anand.restaurentbilingapp.utilis.SharedPref;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
