/*
 * Builds and removes the wallpaper's animated objects on the scene owned by the WallpaperService
 * it is given. These are touch bursts, orbiting sets, wandering pairs from two texture regions, a
 * ring around a point and four falling-particle columns. Every method reads textures, object
 * arrays, the scene and the screen size from service, and settings from AppConfig. Short-lived
 * objects end in scheduleRemoval, which wraps removeSprite in a Runnable passed to service.d().a.
 * restartScene rebuilds the scene contents in a fixed order using the other methods.
 */
package com.QuareTec.MoonlightLWP3D;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.a_2;
import org.andengine.entity.b_2;
import org.andengine.entity.modifier.j;
import org.andengine.entity.modifier.k;

public class SpriteEffects {
    /**
     * Passed as the third argument of the j modifier in applyScalePulse and shared by every object
     * that method decorates.
     */
    private float scaleFactor = 1.21f;
    public WallpaperService service;

    public SpriteEffects(WallpaperService service) {
        this.service = service;
    }

    public void createFloatingSprites(final float pX, final float pY, boolean swipe) {


        // Each slot of service.touchSprites gets a new object offset 50 px left and up of the
        // given point; a tap at (300, 400) places every one at (250, 350).
        for (int i = 0; i < service.touchSprites.length; i++) {

            service.touchSprites[i] = new org.andengine.entity.d.d(pX - 50, pY - 50, service.snowRegion, service.l());

            service.scene.b(service.touchSprites[i]);
            animateSprite(service.touchSprites[i], pY, swipe);
        }

    }

    public void createOrbitSprites(final float pX, final float pY) {

        // Same layout as createFloatingSprites, but over swipeSprites with timRegion, and each
        // object gets applyScalePulse's modifiers instead of animateSprite's, so nothing here
        // queues its removal.
        for (int i = 0; i < service.swipeSprites.length; i++) {
            service.swipeSprites[i] = new org.andengine.entity.d.d(pX - 50, pY - 50, service.timRegion, service.l());
            service.scene.b(service.swipeSprites[i]);
            this.applyScalePulse(service.swipeSprites[i], pY);
        }

    }

    public void applyScalePulse(final org.andengine.entity.d.d sprite, final float pY) {
        final j scaleModifier = new j(1f, 1f, scaleFactor) {
            @Override
            protected void a(b_2 pItem) {
                super.a(pItem);
            }
        };

        // The colour modifier runs 2 s from AppConfig.fromColor to AppConfig.toColor. It is
        // wrapped in k and paired with the scale modifier in h, and that pair is wrapped in e for
        // a single attach.
        final org.andengine.entity.modifier.b colorModifier = new org.andengine.entity.modifier.b(2f, AppConfig.fromColor, AppConfig.toColor);
        k colorSequence = new k(colorModifier);
        org.andengine.entity.modifier.h parallelModifier = new org.andengine.entity.modifier.h(scaleModifier,colorSequence);
        org.andengine.entity.modifier.e loopModifier = new org.andengine.entity.modifier.e(parallelModifier);
        sprite.a(loopModifier);
    }


    public void animateSprite(final org.andengine.entity.d.d sprite, final float pY, final boolean swipe) {


        // Removes the sprite once this modifier has finished
        final org.andengine.entity.modifier.g moveModifier = new org.andengine.entity.modifier.g(2, pY, pY + AppConfig.randomInt(0, 1)) {
            @Override
            protected void a(b_2 pItem) {
                super.a(pItem);
                // Called after super.a so moveModifier finishes its own handling before the object
                // is queued for removal.
                scheduleRemoval(sprite);

            }
        };
        final org.andengine.entity.modifier.a fadeInModifier = new org.andengine.entity.modifier.a(1.0f, 0, 1);
        final org.andengine.entity.modifier.a fadeOutModifier = new org.andengine.entity.modifier.a(1.0f, 1, 0);


        // rotateModifier (2 s, 0 to 360) is paired with the 1 s fade-in then 1 s fade-out sequence
        // and wrapped in e. moveModifier is attached separately, and only its override schedules
        // removal.
        org.andengine.entity.modifier.i rotateModifier = new org.andengine.entity.modifier.i(2.0f,0f,360f);
        k fadeSequence = new k(fadeInModifier,fadeOutModifier);
        org.andengine.entity.modifier.h parallelModifier = new org.andengine.entity.modifier.h(rotateModifier,fadeSequence);
        org.andengine.entity.modifier.e loopModifier = new org.andengine.entity.modifier.e(parallelModifier);
        sprite.a(loopModifier);
        sprite.a(moveModifier);
    }

    public a_2 scheduleRemoval(final a_2 sprite) {
        // Puts removeSprite into a Runnable handed to service.d().a instead of running it inside
        // the modifier callback that calls this. The null check happens when the Runnable runs.
        // Always returns null.
        this.service.d().a(new Runnable() {


            @Override
            public void run() {

                if (sprite != null) {
                    removeSprite(sprite);
                }
            }
        });
        return null;


    }

    public a_2 removeSprite(final a_2 sprite) {
        try {
            if (sprite != null) {

                // t, s, r and B run while the engine lock is held, and the lock is released in
                // finally even if one of them throws. Any exception, including one from taking the
                // lock, is swallowed and null is returned.
                Engine.EngineLock pEngineLock = service.d().e();
                pEngineLock.lock();
                try {
                    sprite.t();
                    sprite.s();
                    sprite.r();
                    sprite.B();
                } finally {
                    pEngineLock.unlock();
                }

            }
        } catch (Exception e) {

        }
        return null;
    }

    public void spawnLeftSprites() {

        for (int i = 0; i < AppConfig.butterflyCount; i++) {
            // Every left object starts at the same point, 100 px from the left and 100 px above
            // the bottom, e.g. (100, 1820) on a 1920-pixel-high screen. leftSprites needs at least
            // AppConfig.butterflyCount slots.
            final int posX = 100;
            final int posY = service.screenHeight - 100;
            service.leftSprites[i] = new org.andengine.entity.d.a_2(posX, posY,
                    service.buomaRegion, service.l());
            service.leftSprites[i].a(100L);
            service.scene.b(service.leftSprites[i]);

            startWanderLoop(service.leftSprites[i]);
        }

    }

    public void startWanderLoop(final org.andengine.entity.d.d sprite) {
        // The handler's first value is randomInt(2500, 5000) / 500f, so 5.0 to 10.0, chosen once
        // per object. Each time its a callback runs, the object gets a fresh move to a random
        // point kept 100 px inside the right and bottom edges.
        sprite.a(new org.andengine.engine.handler.c.b(AppConfig.randomInt(2500, 5000) / 500f, true, new org.andengine.engine.handler.c.a() {@Override
        public void a(org.andengine.engine.handler.c.b pTimerHandler) {
            final int newX = AppConfig.randomInt(0, service.screenWidth - 100);
            final int newY = AppConfig.randomInt(0, service.screenHeight - 100);
            final org.andengine.entity.modifier.f moveModifier = new org.andengine.entity.modifier.f(2.0f, sprite.h(), newX,
                    sprite.i(), newY, new org.andengine.entity.modifier.d.a() {
                @Override
                public void a(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                    // The listener's a callback starts a burst of floating objects at the
                    // wandering object's current h()/i() coordinates.
                    createFloatingSprites(pItem.h(), pItem.i(), true);

                }

                @Override
                public void b(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                }
            }) {
                @Override
                protected void a(final float pSecondsElapsed, final b_2 pItem) {
                    float oldX = pItem.h();
                    float oldY = pItem.i();
                    super.a(pSecondsElapsed, pItem); // positions sprite
                    float newX = pItem.h();
                    float newY = pItem.i();
                    // The angle comes from the change in h()/i() across super.a: atan2 gives
                    // radians, multiplied by 180 and divided by 3.14. For example, equal steps
                    // right and down give 0.785 rad, then 45, and -225 is passed to c.
                    double degreesToTurn = (float) Math.atan2(newY - oldY, newX - oldX) * 180f / 3.14;
                    pItem.c((float) (degreesToTurn - 270));
                }
            };
            sprite.a(moveModifier);

        }
        }));
    }

    public void spawnRightSprites() {
        for (int i = 0; i < AppConfig.butterflyCount; i++) {
            final int posX = 100;
            // Right objects all start at (100, 100) with buombRegion and are otherwise set up as
            // in spawnLeftSprites.
            final int posY = 100;

            service.rightSprites[i] = new org.andengine.entity.d.a_2(posX, posY, service.buombRegion, service.l());
            service.rightSprites[i].a(100L);
            service.scene.b(service.rightSprites[i]);


            startWanderLoop(service.rightSprites[i]);
        }
    }


    public void spawnTimedSprite(final float targetX, final float targetY, final int startX, final int startY) {
        final org.andengine.entity.d.a_2 sprite = new org.andengine.entity.d.a_2(startX, startY, service.buomaRegion, service.l());
        sprite.a(10L);
        service.scene.b(sprite);
        // The delay value is randomInt(2500, 5000) / 5000f, 0.5 to 1.0, so the objects of one ring
        // start at staggered moments.
        sprite.a(new org.andengine.engine.handler.c.b(AppConfig.randomInt(2500, 5000) / 5000f, false, new org.andengine.engine.handler.c.a() {
            @Override
            public void a(org.andengine.engine.handler.c.b pTimerHandler) {

                // Three stages are chained through the listeners' a callbacks. First a 2 s f from
                // the current position to (targetX, targetY), then a 1 s i from 0 to 360, then a 1
                // s f back to (startX, startY).
                final org.andengine.entity.modifier.f moveModifier = new org.andengine.entity.modifier.f(2.0f, sprite.h(), targetX, sprite.i(), targetY, new org.andengine.entity.modifier.d.a() {
                    @Override
                    public void a(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {


                        sprite.a(new org.andengine.entity.modifier.i(1.0f, 0, 360, new org.andengine.entity.modifier.d.a() {
                            @Override
                            public void a(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {

                                sprite.a(new org.andengine.entity.modifier.f(1f, sprite.h(), startX, sprite.i(), startY, new org.andengine.entity.modifier.d.a() {
                                    @Override
                                    public void a(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                                        scheduleRemoval(sprite);
                                        // The last stage queues the object for removal and clears
                                        // AppConfig.circleShown, which spawnCircle set; with
                                        // several objects per ring, the first one back clears it.
                                        AppConfig.circleShown = false;
                                    }

                                    @Override
                                    public void b(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                                    }
                                }) {
                                });
                            }

                            @Override
                            public void b(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                            }
                        }) {
                        });
                    }

                    @Override
                    public void b(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                    }
                }) {
                };
                sprite.a(moveModifier);
            }
        }));

    }

    public void spawnCircle(int startX, int startY) {
        int r = AppConfig.circleRadius;
        int left = startX - r;
        int frame = 0;
        int x = 0;
        float sampleTime = 0;
        do {
            // sampleTime is the x step: the ring's width, circleRadius * 2, split by circleSteps.
            // frame counts objects spawned so far, so x moves one step per object.
            sampleTime = AppConfig.circleRadius * 2 / AppConfig.circleSteps;
            x = (int) ((sampleTime) * frame + left);
            // Clamping x to the right edge makes the last pass land exactly on left + 2r, which is
            // also the loop's exit condition.
            if (x > left + r * 2) {
                x = left + 2 * r;

            }
            // Solve the circle equation around (startX, startY) for y at this x
            int u = startX * startX + startY * startY - r * r + x * x - 2 * startX * x;
            // Rewrites (x - startX)^2 + (y - startY)^2 = r^2 as y^2 + bx*y + u = 0 and solves for
            // y. For centre (100, 100), r = 50 and x = 100: u = 7500, delta = 10000, so y1 = 150
            // and y2 = 50.
            float bx = -2 * startY;
            float delta = bx * bx - 4 * u;
            int y1 = (int) ((-bx + Math.sqrt(delta)) / (2));
            int y2 = (int) ((-bx - Math.sqrt(delta)) / (2));

            if (y1 != y2 && delta >= 0) {
                spawnTimedSprite(x, y1, startX, startY);
                spawnTimedSprite(x, y2, startX, startY);
                frame += 2;
            } else if (y1 == y2 && delta == 0) {
                spawnTimedSprite(x, y2, startX, startY);
                frame += 1;
            }
            AppConfig.circleShown = true;


        } while (x < left + 2 * r);

    }

    public void spawnPair(int startX, int startY) {

        // i = 0 uses buomaRegion and i = 1 uses buombRegion, so each call makes one object of
        // each.
        for (int i = 0; i < 2; i++) {
            org.andengine.entity.d.a_2 sprite = null;
            if (i == 0)
                sprite = new org.andengine.entity.d.a_2(startX, startY, service.buomaRegion, service.l());
            if (i == 1)
                sprite = new org.andengine.entity.d.a_2(startX, startY, service.buombRegion, service.l());

            sprite.a(10L);
            service.scene.b(sprite);

            if (sprite != null) {
                moveRandomly(startX, startY, i, sprite);
            }
        }
    }

    public void moveRandomly(final int startX, final int startY, final int i, final org.andengine.entity.d.a_2 sprite) {
        final org.andengine.engine.handler.c.b timer = new org.andengine.engine.handler.c.b(0.5f, false, new org.andengine.engine.handler.c.a() {
            @Override
            public void a(org.andengine.engine.handler.c.b pTimerHandler) {

                // Targets reach up to 100 px past the right and bottom edges, so an object can end
                // its 1.5 s move partly off-screen before its a callback queues removal.
                final int newX = AppConfig.randomInt(0, service.screenWidth + 100);
                final int newY = AppConfig.randomInt(0, service.screenHeight + 100);
                final org.andengine.entity.modifier.f moveModifier = new org.andengine.entity.modifier.f(1.5f, sprite.h(), newX, sprite.i(), newY, new org.andengine.entity.modifier.d.a() {
                    @Override
                    public void a(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {

                        scheduleRemoval(sprite);

                    }

                    @Override
                    public void b(org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem) {
                    }
                }) {
                    @Override
                    protected void a(final float pSecondsElapsed, final b_2 pItem) {
                        float oldX = pItem.h();
                        float oldY = pItem.i();
                        super.a(pSecondsElapsed, pItem); // positions sprite
                        float newX = pItem.h();
                        float newY = pItem.i();
                        double degreesToTurn = (float) Math.atan2(newY - oldY, newX - oldX) * 180f / 3.14;
                        pItem.c((float) (degreesToTurn - 270));
                    }
                };
                sprite.a(moveModifier);

            }
        });
        sprite.a(timer);

    }

    public void attachTexture(int index, int posX, org.andengine.entity.a.a_2 sprite) {
        // Index 0 uses snowRegion and 1 uses redTimRegion; any other value attaches nothing for
        // that column.
        switch (index) {
            case 0:
                service.scene.b(service.createFallingSprite(sprite, posX, service.snowRegion));

                break;
            case 1:
                service.scene.b(service.createFallingSprite(sprite, posX, service.redTimRegion));

                break;

        }

    }

    public void loadTypeSprites() {
        // AppConfig.patternMap must hold at least four indexes for the current fallingMode, one
        // per column. Columns sit at 20, 40, 60 and 80 percent of the width, e.g. 216, 432, 648
        // and 864 on a 1080-pixel screen.
        ArrayList<Integer> startWith = AppConfig.patternMap.get(AppConfig.fallingMode);
        System.out.println("get data with current type" + AppConfig.fallingMode);
        attachTexture(startWith.get(0), (int) (service.screenWidth * 0.2f), service.particleSystem);
        attachTexture(startWith.get(1), (int) (service.screenWidth * 0.4f), service.secondParticleSystem);
        attachTexture(startWith.get(2), (int) (service.screenWidth * 0.6f), service.thirdParticleSystem);
        attachTexture(startWith.get(3), (int) (service.screenWidth * 0.8f), service.fourthParticleSystem);

    }
    public void restartScene() {
        // Clears sceneInitialized and calls scene.s() before the background for
        // AppConfig.presetName and the falling columns are loaded again.
        service.sceneInitialized = false;
        service.scene.s();
        service.scroller.loadBackground(AppConfig.presetName);
        loadTypeSprites();
        for (int i = 0; i < AppConfig.butterflyCount; i++) {
            // The null checks cover slots not yet filled, since the arrays are only populated once
            // spawnLeftSprites or spawnRightSprites has run.
            if (service.leftSprites[i] != null) {
                service.leftSprites[i].t();
                service.leftSprites[i].s();
            }
            if (service.rightSprites[i] != null) {
                service.rightSprites[i].t();
                service.rightSprites[i].s();
            }

        }

        // The wandering objects come back only when AppConfig.checkBoxMode is 1.
        if(AppConfig.checkBoxMode==1){
            spawnLeftSprites();
            spawnRightSprites();
        }


        int amount = 15;
        // Each of the 15 passes makes a full orbit set and a full floating set at separate random
        // points kept 50 px inside every edge. The array slots keep only the last pass's objects.
        for (int k = 0; k < amount; k++) {
            float x = (float) AppConfig.randomInt(50, service.screenWidth-50);
            float y = (float) AppConfig.randomInt(50, service.screenHeight-50);
            service.effects.createOrbitSprites(x, y);
            service.effects.createFloatingSprites(AppConfig.randomInt(50, service.screenWidth-50),AppConfig.randomInt(50, service.screenHeight - 50),true);
        }
        if(AppConfig.rippleOn){
        service.scene.a(new org.andengine.engine.handler.c.b(0.08f, true, new org.andengine.engine.handler.c.a() {

            // pulse is picked once, between 3 and 8, when the handler object is created.
            int pulse=AppConfig.randomInt(3, 8);
            @Override
            public void a(org.andengine.engine.handler.c.b pTimerHandler) {
                // Both the step (pulse/500) and the limit (pulse/10) scale with pulse, so
                // rippleTime passes the limit after about 50 calls whatever pulse is. With pulse 5
                // it grows by 0.01 per call past 0.5, then resets to 0 and
                // AppConfig.randomizePositions runs.
                service.rippleTime += pulse/500f;
                if (service.rippleTime > pulse/10f) {
                    service.rippleTime = 0f;
                    AppConfig.randomizePositions();

                }
            }
        }));
        }

    }

}
