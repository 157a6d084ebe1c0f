/*
 * Launches the launcher activity against whatever feed_url the preferences hold, waits until its
 * match list has rows, then draws the whole window into a bitmap. The bitmap is saved as
 * target/screen.png and each row is printed; native graphics mode makes the drawing produce real
 * pixels.
 */
package com.telbevan.preditionlivescore;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start, not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    View list = AppTest.launch().get().findViewById(R.id.recyclerMatches);
    // No local server is started here, so this fails unless the configured feed answers within
    // about four seconds.
    AppTest.waitFor(() -> !AppTest.rows(list).isEmpty());
    View screen = list.getRootView();
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    AppTest.rows(list).forEach(System.out::println);
  }
}
