/*
 * Checks that the dashboard is the first screen, draws the whole window into a bitmap saved as a
 * PNG, then taps each navigation entry and checks which fragment fills the container. The bitmap
 * is sized from the decor view after setup, so the window must already be laid out at that point.
 */
package com.syvelia.anand.restaurentbilingapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syvelia.anand.restaurentbilingapp.fragment.AddFoodItem;
import com.syvelia.anand.restaurentbilingapp.fragment.DashBoard;
import com.syvelia.anand.restaurentbilingapp.fragment.History;
import com.syvelia.anand.restaurentbilingapp.fragment.Setting;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app as Android does and leaves a picture of its first screen in
 * target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void startsOnTheDashboardAndEachEntryShowsItsScreen() throws Exception {
        assertTrue(screen() instanceof DashBoard);
        View decor = activity.getWindow().getDecorView();
        // Drawing the decor view paints its whole view tree onto the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream png = new FileOutputStream("target/start-screen.png");
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();

        // The dashboard is tapped last, after the other three screens, to show it can be reached
        // again.
        click(R.id.navigation_food_items);
        assertTrue(screen() instanceof AddFoodItem);
        click(R.id.navigation_history);
        assertTrue(screen() instanceof History);
        click(R.id.navigation_setting);
        assertTrue(screen() instanceof Setting);
        click(R.id.navigation_dashboard);
        assertTrue(screen() instanceof DashBoard);
    }
}
