/*
 * Puts a background image on the lock-screen scene and, when AppConfig.autoScroll is on in
 * portrait, pans it left and right. loadBackground takes the image either from a file or from
 * filename, based on AppConfig.canAddFiles. It then builds a d sized to the screen or to a
 * 1280:800 width, hands it to activity.scene.b, and starts or stops scrolling. The scroll callback
 * reads the sprite field and the public interval, scrollingLeft and scrollSpeed fields each time
 * it runs.
 */
package com.QuareTec.MoonlightLWP3D.lockScreen;

import android.content.res.Configuration;
import android.os.Environment;

import com.QuareTec.MoonlightLWP3D.AppConfig;

import java.io.File;

import org.andengine.entity.d.d;
import org.andengine.opengl.texture.atlas.a.a.c;
import org.andengine.opengl.texture.atlas.a.a_2;
import org.andengine.opengl.texture.e;

public class LiveBackground {
    LockScreenActivity activity = null;
    private d sprite = null;
    private org.andengine.engine.handler.c.b spriteHandler;
    private org.andengine.engine.handler.c.b scrollHandler;

    /**
     * First argument of the b built in startScrolling; loadBackground sets it back to 0.051F after
     * each start.
     */
    public float interval = 0.051F;
    public boolean scrollingLeft = true;
    /**
     * Amount subtracted from or added to the sprite's h() on each callback.
     */
    public float scrollSpeed = 1.01F;

    public LiveBackground(LockScreenActivity activity) {
        this.activity = activity;
    }

    public void loadBackground(String filename) {
        if (activity == null)
            return;
        if ((sprite != null) && (spriteHandler != null)) {
            sprite.b(spriteHandler);
        }
        //w 1280 h 800
        org.andengine.opengl.texture.a.d backgroundTextureRegion = null;
        // When canAddFiles is false, the image is read from a file in the app's external-storage
        // data folder, falling back to p1 in that folder if filename does not exist. Otherwise
        // filename is loaded into activity.userPictureAtlas and userPictureRegion.
        if (!AppConfig.canAddFiles) {
            File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/" + filename);
            if (!file.exists()) {
                file = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/p1");
                System.out.println("lumo debug file not exis create new one");
            }
            a_2 backgroundTexture = new a_2(activity.m(), 1280, 800, e.b);

            c backgroundTextureSource = c
                    .a(file);

            activity.m().a(backgroundTexture);
            backgroundTextureRegion = org.andengine.opengl.texture.a.e.a(backgroundTexture, backgroundTextureSource, 0, 0, false);
        } else {
            activity.userPictureAtlas = new a_2(activity.m(), 1280, 800, e.e);
            activity.userPictureRegion = org.andengine.opengl.texture.atlas.a.b.a(activity.userPictureAtlas, activity, filename, 0, 0);
            activity.userPictureAtlas.f();
        }

        float height = LockScreenActivity.screenHeight;
        // Width keeps the 1280:800 ratio against screen height; a height of 1920 gives 3072, and
        // this extra width is what the scroll callback pans across.
        float width = 1280 * height / 800;
        if (activity.configOrientation == Configuration.ORIENTATION_LANDSCAPE)
            AppConfig.isLandscape = true;
        else
            AppConfig.isLandscape = false;
        System.out.println("lumo debug mlivWallpaper.orientation " + activity.configOrientation);
        //if display on portrail mode
        if (activity.configOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // isLandscape was just set from the same configOrientation, so inside this portrait
            // branch it is false and the first arm is taken.
            if (!AppConfig.isLandscape) {
                if (!AppConfig.canAddFiles && (backgroundTextureRegion != null)) {
                    sprite = new d(0, 0, width, height, backgroundTextureRegion, activity.l());
                } else {
                    sprite = new d(0, 0, width, height, activity.userPictureRegion, activity.l());
                }
            } else {
                if (!AppConfig.canAddFiles && (backgroundTextureRegion != null)) {
                    sprite = new d(0, 0, LockScreenActivity.screenWidth, LockScreenActivity.screenHeight, backgroundTextureRegion, activity.l());
                } else {
                    sprite = new d(0, 0, LockScreenActivity.screenWidth, LockScreenActivity.screenHeight, activity.userPictureRegion, activity.l());
                }
            }

        } else {
            if (!AppConfig.canAddFiles && (backgroundTextureRegion != null)) {
                sprite = new d(0, 0, LockScreenActivity.screenWidth, LockScreenActivity.screenHeight, backgroundTextureRegion, activity.l());
            } else {
                sprite = new d(0, 0, LockScreenActivity.screenWidth, LockScreenActivity.screenHeight, activity.userPictureRegion, activity.l());
            }
        }

        activity.scene.b(false);
        activity.scene.b(sprite);
        // Scrolling runs only with autoScroll set and portrait orientation; in every other case
        // any running scroll handler is removed.
        if (AppConfig.autoScroll && activity.configOrientation == Configuration.ORIENTATION_PORTRAIT) {
            startScrolling();
            interval = 0.051F;
        } else {
            stopScrolling();
        }
    }

    /**
     * Removes any existing scroll handler first, so only one is ever registered from here. It
     * moves the sprite to (0, 0) when autoScroll is set, then registers a repeating b on the
     * scene. sprite must already be set, which loadBackground does before calling this.
     */
    public void startScrolling() {
        stopScrolling();
        if (AppConfig.autoScroll) {
            sprite.a_(0, 0);
        }
        scrollHandler = new org.andengine.engine.handler.c.b(interval, true, new org.andengine.engine.handler.c.a() {

            @Override
            public void a(org.andengine.engine.handler.c.b timerHandler) {
                if (scrollingLeft) {
                    sprite.a_(sprite.h() - scrollSpeed, sprite.i());
                    // The turn point is -(sprite.C() - screenWidth). With C() at 3072 and
                    // screenWidth at 1080, the sprite moves left until h() is below -1992, then
                    // moves right until h() reaches 0 or more.
                    if (sprite.h() < -(sprite.C() - LockScreenActivity.screenWidth)) {
                        scrollingLeft = false;
                    }
                } else {
                    sprite.a_(sprite.h() + scrollSpeed, sprite.i());
                    if (sprite.h() >= 0) {
                        scrollingLeft = true;
                    }
                }

            }

        });
        activity.scene.a(scrollHandler);
    }

    /**
     * Does nothing when no handler is set; otherwise it unregisters the handler from the scene and
     * clears the field, so startScrolling can register a new one.
     */
    public void stopScrolling() {
        if (scrollHandler != null) {
            activity.scene.b(scrollHandler);
            scrollHandler = null;
        }
    }

}
