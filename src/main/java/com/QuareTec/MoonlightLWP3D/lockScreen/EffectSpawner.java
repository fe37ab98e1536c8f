/*
 * Creates and animates decorative entities on the LockScreenActivity scene, storing them in the
 * activity's touchSprites, pressSprites, leftSprites and rightSprites arrays and passing each to
 * activity.scene.b. spawnAll seeds the scene with four createFallingSprite results, two wandering
 * groups and fifteen random bursts. Each wandering entity holds a repeating b whose callback
 * builds a new f toward a random point, turns the entity to face its direction of travel and
 * spawns a bubble burst from the f's listener. Removal is deferred: removeEntity queues a Runnable
 * on activity.k(), and detachEntity does the work while holding the EngineLock.
 */
package com.QuareTec.MoonlightLWP3D.lockScreen;

import com.QuareTec.MoonlightLWP3D.AppConfig;

import org.andengine.engine.Engine;
import org.andengine.entity.a_2;
import org.andengine.entity.b_2;
import org.andengine.entity.d.d;
import org.andengine.entity.modifier.e;
import org.andengine.entity.modifier.f;
import org.andengine.entity.modifier.g;
import org.andengine.entity.modifier.h;
import org.andengine.entity.modifier.j;
import org.andengine.entity.modifier.k;

public class EffectSpawner {
    /**
     * Static, so it is shared by every instance; when true, applyPulse nests the colour modifier
     * beside the scale modifier.
     */
    private static boolean useScaleModifier = true;
    /**
     * Third argument of the j built in applyPulse, shared by every instance.
     */
    private static float scaleFactor = 1.21f;
    private LockScreenActivity activity = null;

    public EffectSpawner(LockScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills every slot of activity.touchSprites with a new d placed 50 left of and 50 above (x,
     * y), so a call at (300, 400) puts each at (250, 350); whatever the slot held before is
     * replaced. onlyOnce reaches animateBubble as removeWhenFinished.
     */
    public void spawnBubbles(float x, float y, boolean onlyOnce) {
        for (int i = 0; i < activity.touchSprites.length; i++) {
            activity.touchSprites[i] = new d(x - 50, y - 50, activity.snowRegion, activity.l());
            activity.scene.b(activity.touchSprites[i]);
            animateBubble(activity.touchSprites[i], y, onlyOnce);
        }
    }


    /**
     * Same placement as spawnBubbles, but fills activity.pressSprites from timRegion and gives
     * each d applyPulse.
     */
    public void spawnStars(float x, float y) {
        for (int i = 0; i < activity.pressSprites.length; i++) {
            activity.pressSprites[i] = new d(x - 50, y - 50, activity.timRegion, activity.l());
            activity.scene.b(activity.pressSprites[i]);
            applyPulse(activity.pressSprites[i], y);
        }
    }


    //use for star
    public void applyPulse(d touchSprite, float y) {
        // The anonymous subclass only forwards a(b_2) to super, so it acts as a plain j built with
        // 1.0f, 1.0f and scaleFactor.
        j scaleModifier = new j(1.0f, 1.0f, scaleFactor) {
            protected void a(b_2 pItem) {
                super.a(pItem);
            }
        };

        // With the flag on, the result is e(h(scale, k(colour))), where the colour step is a
        // two-second b from AppConfig.fromColor to AppConfig.toColor; with it off, the k part is
        // left out.
        if (useScaleModifier) {
            org.andengine.entity.modifier.b colorModifier = new org.andengine.entity.modifier.b(2.0f, AppConfig.fromColor, AppConfig.toColor);
            touchSprite.a(new e(
                    new h(scaleModifier,
                            new k(colorModifier))));
        } else
            touchSprite.a(new e(new h(scaleModifier)));
    }

    //for balloon
    public void animateBubble(final d touchSprite, float y, final boolean removeWhenFinished) {
        // After the g's own a(b_2), removeEntity queues this sprite for detaching. The g runs for
        // 2.0f from y to y plus AppConfig.randomInt(0, 1).
        final g moveModifier = new g(2.0f, y, (y + AppConfig.randomInt(0, 1))) {
            protected void a(b_2 pItem) {
                super.a(pItem);
                removeEntity(touchSprite);
            }
        };
        // The two alpha steps run 0 to 1, then 1 to 0, and their durations add up to 2.0f, the
        // same length as rotateModifier and moveModifier.
        org.andengine.entity.modifier.a alphaInModifier = new org.andengine.entity.modifier.a(1.0f, 0.0f, 1.0f);
        org.andengine.entity.modifier.a alphaOutModifier = new org.andengine.entity.modifier.a(1.0f, 1.0f, 0.0f);

        org.andengine.entity.modifier.i rotateModifier = new org.andengine.entity.modifier.i(2.0f, 0.0f, 360.0f);

        touchSprite.a(new e(new h(rotateModifier,
                new k(alphaInModifier, alphaOutModifier))));
        // moveModifier goes to the sprite through its own a call, outside the e wrapper built
        // above.
        touchSprite.a(moveModifier);

    }

    /**
     * Does not detach at once; it posts a Runnable through activity.k().a, so detachEntity runs
     * later from that queue. The null check inside makes a null entity a no-op, and null is
     * returned every time.
     */
    public a_2 removeEntity(final a_2 entity) {
        activity.k().a(new Runnable() {

            @Override
            public void run() {
                if (entity != null) {
                    detachEntity(entity);
                }
            }
        });
        return null;
    }

    /**
     * Takes the EngineLock from activity.k().e(), then calls t, s, r and B on the entity in that
     * order. The finally block releases the lock even if one of them throws, and any exception,
     * including one from getting the lock, is caught and dropped. Always returns null.
     */
    public a_2 detachEntity(a_2 entity) {
        if (entity != null) {
            try {
                final Engine.EngineLock engineLock = activity.k().e();
                engineLock.lock();
                try {
                    entity.t();

                    entity.s();
                    entity.r();
                    entity.B();
                } finally {
                    engineLock.unlock();
                }
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * Creates AppConfig.butterflyCount entities in activity.leftSprites, all starting at (100,
     * screenHeight - 100), so that array needs at least that many slots or an
     * ArrayIndexOutOfBoundsException is thrown. Each gets a(100L), is added to the scene and is
     * passed to moveRandomly.
     */
    public void spawnFloatingSprites() {
        for (int i = 0; i < AppConfig.butterflyCount; i++) {
            if (i >= AppConfig.butterflyCount)
                break;
            activity.leftSprites[i] = new org.andengine.entity.d.a_2(100f, activity.screenHeight - 100,
                    activity.buomaRegion, activity.l());
            activity.leftSprites[i].a(100L);
            activity.scene.b(activity.leftSprites[i]);
            moveRandomly(activity.leftSprites[i]);
        }
    }

    /**
     * Attaches to the sprite a b built with AppConfig.randomInt(2500, 5000) / 500.0f and true; a
     * draw of 3000 gives 6.0f. Each time its callback runs, it attaches another two-second f from
     * the sprite's current h(), i() to a new random point.
     */
    public void moveRandomly(final d sprite) {
        sprite.a(new org.andengine.engine.handler.c.b(AppConfig.randomInt(2500, 5000) / 500.0f, true, new org.andengine.engine.handler.c.a() {

            @Override
            public void a(org.andengine.engine.handler.c.b timerHandler) {
                // Targets are drawn from 0 up to the screen width and height less 100.
                final int randomScreenX = AppConfig.randomInt(0, activity.screenWidth - 100);
                final int randomScreenY = AppConfig.randomInt(0, activity.screenHeight - 100);

                f moveModifier = new f(2.0f, sprite.h(), randomScreenX, sprite.i(), randomScreenY, new org.andengine.entity.modifier.d.a() {

                    @Override
                    public void a(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                        // The listener's a(...) spawns a full bubble burst at the item's current
                        // h(), i(), with onlyOnce true.
                        spawnBubbles(pItem.h(), pItem.i(), true);
                    }

                    @Override
                    public void b(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                    }
                }) {
                    @Override
                    protected void a(float pSecondsElapsed, b_2 pItem) {
                        float oldX = pItem.h();
                        float oldY = pItem.i();

                        // h() and i() are read before and after super.a advances the move, so the
                        // difference is the displacement for this step.
                        super.a(pSecondsElapsed, pItem);
                        // here I get the position of the object after the move
                        float newX = pItem.h();
                        float newY = pItem.i();

                        // atan2 of that step gives the heading in radians, which is converted to
                        // degrees using 3.14 and shifted by -270. Moving along +x (0 rad) gives
                        // -270; moving along +y (about 1.5708 rad) gives about -179.95; a zero
                        // step also gives -270.
                        float angle = (float) Math.atan2(newY - oldY, newX - oldX); //rad
                        angle = (float) (angle * 180 / 3.14 - 270);

                        pItem.c(angle);
                    }

                };

                sprite.a(moveModifier);
            }
        }));
    }

    //for wing
    public void spawnFlyers() {
        // Works like spawnFloatingSprites, but uses activity.rightSprites, buombRegion and a start
        // point of (100, 100); rightSprites also needs AppConfig.butterflyCount slots.
        for (int i = 0; i < AppConfig.butterflyCount; i++) {
            if (i >= AppConfig.butterflyCount)
                break;
            activity.rightSprites[i] = new org.andengine.entity.d.a_2(100f, 100f,
                    activity.buombRegion, activity.l());
            activity.rightSprites[i].a(100L);
            activity.scene.b(activity.rightSprites[i]);
            moveRandomly(activity.rightSprites[i]);
        }
    }

    /**
     * Builds exactly two entities at (x, y): index 0 uses buomaRegion and index 1 uses
     * buombRegion. Each gets a(10L), is added to the scene and is passed to launchSprite.
     */
    public void spawnPair(int x, int y) {
        org.andengine.entity.d.a_2 sprite = null;
        for (int i = 0; i < 2; i++) {
            if (i >= 2)
                break;

            sprite = null;
            if (i == 0) {
                sprite = new org.andengine.entity.d.a_2(x, y, activity.buomaRegion, activity.l());
            }
            if (i == 1) {
                sprite = new org.andengine.entity.d.a_2(x, y, activity.buombRegion, activity.l());
            }
            sprite.a(10L);
            activity.scene.b(sprite);
            if (sprite != null) {
                launchSprite(x, y, i, sprite);
            }
        }
    }

    /**
     * Attaches a b built with 0.5f and false; its callback attaches a 1.5-second f toward a random
     * point. Here the range runs up to screen size plus 100, so the target can be as much as 100
     * past the right or bottom edge. The listener's a(...) sends the sprite to removeEntity.
     */
    public void launchSprite(int x, final int y, int i, final org.andengine.entity.d.a_2 sprite) {
        sprite.a(new org.andengine.engine.handler.c.b(0.5f, false, new org.andengine.engine.handler.c.a() {

            @Override
            public void a(org.andengine.engine.handler.c.b timerHandler) {

                final int randomScreenX = AppConfig.randomInt(0, activity.screenWidth + 100);
                final int randomScreenY = AppConfig.randomInt(0, activity.screenHeight + 100);

                f moveModifier = new f(1.5f, sprite.h(), randomScreenX, sprite.i(), randomScreenY, new org.andengine.entity.modifier.d.a() {

                    @Override
                    public void a(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                        removeEntity(sprite);
                    }

                    @Override
                    public void b(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                    }
                }) {
                    @Override
                    protected void a(float pSecondsElapsed, b_2 pItem) {
                        float oldX = pItem.h();
                        float oldY = pItem.i();

                        super.a(pSecondsElapsed, pItem);
                        // here I get the position of the object after the move
                        float newX = pItem.h();
                        float newY = pItem.i();

                        // Same heading calculation as in moveRandomly: the step direction in
                        // degrees, computed with 3.14, minus 270.
                        float angle = (float) Math.atan2(newY - oldY, newX - oldX); //rad
                        angle = (float) (angle * 180 / 3.14 - 270);

                        pItem.c(angle);
                    }

                };

                sprite.a(moveModifier);
            }
        }));
    }

    /**
     * Adds four createFallingSprite results at 20, 40, 60 and 80 percent of screenWidth (for a
     * width of 1080: 216, 432, 648 and 864), then both wandering groups. It then runs 15 rounds of
     * stars and bubbles at random points kept 50 from each edge. Those bursts go through
     * activity.trailDrawer rather than through this instance.
     */
    public void spawnAll() {
        activity.scene.b(activity.createFallingSprite(activity.particleSystem, (int) (activity.screenWidth * 0.2), activity.redtimRegion));
        activity.scene.b(activity.createFallingSprite(activity.snowParticleSystem, (int) (activity.screenWidth * 0.4), activity.snowRegion));
        activity.scene.b(activity.createFallingSprite(activity.timParticleSystem, (int) (activity.screenWidth * 0.6), activity.snowRegion));
        activity.scene.b(activity.createFallingSprite(activity.glowParticleSystem, (int) (activity.screenWidth * 0.8), activity.redtimRegion));
        spawnFloatingSprites();
        spawnFlyers();

        for (int i = 0; i < 15; i++) {
            activity.trailDrawer.spawnStars((float) AppConfig.randomInt(50, activity.screenWidth - 50), (float) AppConfig.randomInt(50, activity.screenHeight - 50));
            activity.trailDrawer.spawnBubbles(AppConfig.randomInt(50, activity.screenWidth - 50), AppConfig.randomInt(50, activity.screenHeight - 50), true);
        }
    }
}
