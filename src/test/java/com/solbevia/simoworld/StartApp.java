package com.solbevia.simoworld;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.solbevia.simoworld.datamodel.SimoServerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: launches SplashActivity against the video stand-in (started by the surefire
 * listener), follows it into HomeScreenActivity, prints the home screen's visible texts and saves a
 * screenshot to target/home.png. Run with {@code mvn -B -q test -Dtest=StartApp}; not part of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // startHome goes through the splash and returns the Home screen it leads to.
        HomeScreenActivity screen = AppTestSupport.startHome();
        View root = screen.getWindow().getDecorView();
        // Waits until no ProgressBar is shown, so the texts and the screenshot are taken after the
        // images have loaded.
        AppTestSupport.waitUntil("the home images", () -> !isLoading(root));
        AppTestSupport.visibleTexts(root).forEach(System.out::println);
        for (SimoServerInterface.SimoVideo item : screen.spotlightData) {
            System.out.println("Spotlight: " + item.movie_name);
        }
        for (SimoServerInterface.SimoVideo item : screen.whatsHotData) {
            System.out.println("What's hot: " + item.movie_name);
        }
        // NATIVE graphics mode is what makes draw() put real pixels into this bitmap.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the working directory of the test run.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Searches the whole tree and returns true as soon as one ProgressBar is shown; isShown is
     * also false when an ancestor is hidden.
     */
    private static boolean isLoading(View view) {
        if (view instanceof android.widget.ProgressBar) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (isLoading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
