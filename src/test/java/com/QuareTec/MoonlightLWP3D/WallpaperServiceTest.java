/*
 * Robolectric tests of the live wallpaper: each test shows a picture through the engine, then
 * reads the scene's flat child list back by type after touches, frame updates, rotations or
 * visibility changes. The picture is the scene's first child and effects are appended after it, so
 * tests compare the list's size before and after an event. AppConfig's static fields, such as
 * fallingMode, touchType and the offsets, choose the behaviour and are set before the event they
 * govern.
 */
package com.QuareTec.MoonlightLWP3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.a_2;
import org.andengine.entity.b.e;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WallpaperServiceTest extends AppTestCase {

    /**
     * Delivers a MotionEvent with zero down and event times and no meta state straight to the
     * engine's onTouchEvent.
     */
    private void touch(int action, float x, float y) {
        wallpaperEngine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Matches by isInstance, so asking for a general type also returns its subclasses; results
     * keep the scene's child order.
     */
    private static List<a_2> all(e scene, Class<?> kind) {
        List<a_2> found = new ArrayList<a_2>();
        for (a_2 child : scene.children) {
            if (kind.isInstance(child)) {
                found.add(child);
            }
        }
        return found;
    }

    @Test
    public void theSceneShowsThePictureParticlesByPatternButterfliesAndRipplesWhileVisible() throws Exception {
        // Set before the wallpaper is shown; with 2, the scene gets four particle systems, snow4
        // and redtim in turn.
        AppConfig.fallingMode = 2;
        WallpaperService service = showWallpaper("p1");
        e scene = service.d().getScene();
        assertEquals("picture/p1", source(scene.children.get(0)));
        List<String> particles = new ArrayList<String>();
        for (a_2 system : all(scene, org.andengine.entity.a.a_2.class)) {
            particles.add(((org.andengine.entity.a.a_2) system).region.source);
        }
        assertEquals(Arrays.asList("picture/snow4.png", "picture/redtim.png", "picture/snow4.png", "picture/redtim.png"), particles);
        assertEquals(10, all(scene, org.andengine.entity.d.a_2.class).size());

        // A single update of 0.1 s is enough to lift rippleTime above zero.
        service.d().onUpdate(0.1f);
        assertTrue(service.rippleTime > 0);

        wallpaperEngine.onVisibilityChanged(false);
        assertFalse(service.d().b());
        wallpaperEngine.onVisibilityChanged(true);
        assertTrue(service.d().b());
    }

    @Test
    public void aPictureAboveP5IsTheDownloadedFileAndAMissingOneFallsBackToP1() throws Exception {
        // p7 is above p5, so the picture comes from the app file p7, which here holds p2's bytes;
        // p8 has no file and falls back to the file p1, which is why p1 is written first.
        write("p1", picture("p1"));
        write("p7", picture("p2"));
        WallpaperService service = showWallpaper("p7");
        assertEquals(appFile("p7").getPath(), source(service.d().getScene().children.get(0)));

        service = showWallpaper("p8");
        assertEquals(appFile("p1").getPath(), source(service.d().getScene().children.get(0)));
    }

    @Test
    public void aRotationRebuildsTheSceneForTheNewShape() throws Exception {
        WallpaperService service = showWallpaper("p1");
        e scene = service.d().getScene();
        a_2 background = service.scroller.background;
        int width = WallpaperService.screenWidth, height = WallpaperService.screenHeight;

        RuntimeEnvironment.setQualifiers("+land");
        service.onConfigurationChanged(service.getResources().getConfiguration());
        // After +land, width and height swap and the scene is scaled horizontally by old width
        // over old height (a 480 x 800 screen gives scaleX 0.6); a new background is built whose
        // C() equals the old height.
        assertEquals(height, WallpaperService.screenWidth);
        assertEquals((float) width / height, scene.scaleX, 0.001f);
        assertNotSame(background, service.scroller.background);
        assertEquals(height, service.scroller.background.C(), 0.001f);

        // a change that is no rotation keeps the shape
        service.onConfigurationChanged(service.getResources().getConfiguration());
        assertEquals(height, WallpaperService.screenWidth);
    }

    @Test
    public void movesMakeTheEffectOfTheTouchType() throws Exception {
        WallpaperService service = showWallpaper("p1");
        List<a_2> children = service.d().getScene().children;
        int before = children.size();
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        // With touchType as setup leaves it, one move appends three children.
        assertEquals(before + 3, children.size());

        AppConfig.touchType = 1;
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        a_2 snow = children.get(children.size() - 1);
        // Touch type 1 appends a snow4 sprite as the last child, and a 6 s update removes it.
        assertEquals("picture/snow4.png", source(snow));
        service.d().onUpdate(6);
        assertFalse(children.contains(snow));

        AppConfig.touchType = 3;
        AppConfig.offsetX = AppConfig.offsetY = 100;
        before = children.size();
        // With type 3 and both offsets at 100, a move to (150, 150) adds nothing and a move to
        // (250, 150) adds two children.
        touch(MotionEvent.ACTION_MOVE, 150, 150);
        assertEquals(before, children.size());
        touch(MotionEvent.ACTION_MOVE, 250, 150);
        assertEquals(before + 2, children.size());
    }

    @Test
    public void aTouchDownMakesACircleOfButterfliesAndStartsTheRipple() throws Exception {
        WallpaperService service = showWallpaper("p1");
        e scene = service.d().getScene();
        int butterflies = all(scene, org.andengine.entity.d.a_2.class).size();
        // rippleTime is made non-zero first so that the touch-down's reset to 0 can be seen; the
        // same touch sets randomX to its x, 160.
        service.rippleTime = 0.5f;
        touch(MotionEvent.ACTION_DOWN, 160, 200);
        assertTrue(all(scene, org.andengine.entity.d.a_2.class).size() > butterflies + 5);
        assertEquals(0, service.rippleTime, 0);
        assertEquals(160, AppConfig.randomX, 0);
    }

    @Test
    public void onlyASwipeWiderThanHalfTheScreenScrollsTheBackground() throws Exception {
        WallpaperService service = showWallpaper("p1");
        a_2 background = service.scroller.background;
        // The threshold is half the screen width: a swipe 10 px short of it leaves background.h()
        // at 0 after 500 ms, and one 10 px past it takes it below -20.
        float half = WallpaperService.screenWidth / 2f;
        touch(MotionEvent.ACTION_DOWN, 300, 200);
        touch(MotionEvent.ACTION_UP, 300 - half + 10, 200);
        idle(500);
        assertEquals(0, background.h(), 0);

        touch(MotionEvent.ACTION_DOWN, 300, 200);
        touch(MotionEvent.ACTION_UP, 300 - half - 10, 200);
        idle(500);
        assertTrue(background.h() < -20);
    }
}
