/*
 * Prints, rather than asserts, what a user meets at start: the labelled buttons of MainActivity's
 * layout, every activity started from launch through a tap on button1, and the wallpaper scene
 * once the engine has a surface and is visible. The two halves share only AppConfig's static
 * state, and its presetName heads the scene listing.
 */
package com.QuareTec.MoonlightLWP3D;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * README's start command: the host's part only. Robolectric launches MainActivity, a tap on "Let's go"
 * hands over to the wallpaper chooser, and the host creates the wallpaper; it prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // the device's shared storage always has its Android folder
        new File(Environment.getExternalStorageDirectory(), "Android").mkdirs();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("MainActivity shows:");
        printButtons(main.get().findViewById(R.id.layout_goc));
        main.get().findViewById(R.id.button1).performClick();
        // getNextStartedActivity removes what it returns, so the loop prints each start once, in
        // order, until the queue is empty.
        for (Intent started; (started = shadowOf(main.get()).getNextStartedActivity()) != null;) {
            System.out.println("started: " + started);
        }
        main.pause().stop();

        // the wallpaper chooser sets it: the service, its engine, the engine's surface, shown
        WallpaperService wallpaper = Robolectric.setupService(WallpaperService.class);
        android.service.wallpaper.WallpaperService.Engine engine = wallpaper.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        // Runs the main looper's queued work so that whatever the engine posted is done before the
        // scene is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("WallpaperService scene (picture " + AppConfig.presetName + "), in order:");
        Map<String, Integer> shown = new LinkedHashMap<String, Integer>();
        for (org.andengine.entity.a_2 child : wallpaper.d().getScene().children) {
            // The butterfly type is tested before the general sprite type d.d, through which its
            // region is read; any other child is taken to be a particle system.
            String shows = child instanceof org.andengine.entity.d.a_2 ? "butterfly " + ((org.andengine.entity.d.d) child).region.source
                    : child instanceof org.andengine.entity.d.d ? "sprite " + ((org.andengine.entity.d.d) child).region.source
                    : "particle system of " + ((org.andengine.entity.a.a_2) child).region.source;
            // Equal labels add up, and the LinkedHashMap keeps the order in which each label first
            // appears.
            shown.merge(shows, 1, Integer::sum);
        }
        shown.forEach((shows, count) -> System.out.println("  " + count + " x " + shows));
    }

    /**
     * Walks the view tree depth first and prints only Buttons; a Button without an id would make
     * getResourceEntryName throw Resources.NotFoundException.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("  button " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
