package launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): plays Robolectric's host part. Starts the backend stand-in, launches
 * the manifest's launcher activity as Android does (Application, then SplashActivity), lets the main
 * looper run the app's own timers, taps the view ids given in -Dtaps (comma separated) in order, then
 * prints the activity on screen with its visible texts and writes a PNG of the screen (-Dpng).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        long wait = Long.getLong("wait", 4000);
        AppDriver driver = new AppDriver().launch(wait);
        print(driver);
        String taps = System.getProperty("taps", "");
        for (String id : taps.split(",")) {
            if (!id.trim().isEmpty()) {
                System.out.println("[start] tap " + id.trim());
                try {
                    driver.tap(id.trim(), wait);
                } catch (IllegalStateException e) {
                    System.out.println("[start] " + e.getMessage());
                    break;
                }
                print(driver);
            }
        }
        File png = new File(System.getProperty("png", "target/screen.png"));
        driver.screenshot(png);
        System.out.println("[start] screen written to " + png.getAbsolutePath());
    }

    private static void print(AppDriver driver) {
        System.out.println("[start] on screen: " + driver.describe());
        for (String text : driver.texts()) {
            System.out.println("    " + text);
        }
        System.out.println("[start] tappable ids: " + String.join(", ", driver.tappable()));
    }
}
