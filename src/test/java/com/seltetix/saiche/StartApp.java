package com.seltetix.saiche;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileOutputStream;

/**
 * The README's start: launches the two main screens under Robolectric, waits for their pages,
 * prints each screen's visible texts and writes a screenshot of each to target/.
 * Run with: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        show(Robolectric.setupActivity(MainActivity.class), "main");
        show(Robolectric.setupActivity(JsscMainActivity.class), "jsscmain");
    }

    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Waits until the loaded pages show more than the tab titles.
        waitUntil(() -> texts(root).size() > 8);
        // Lets the pictures, decoded off the main thread, reach their views.
        Thread.sleep(1000);
        waitUntil(() -> true);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/" + name + ".png");
    }
}
