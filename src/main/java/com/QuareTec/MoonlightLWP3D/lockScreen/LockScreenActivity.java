/*
 * Runs a full-screen AndEngine activity as a lock screen drawn over the keyguard. When asked for
 * engine options it reads the display size and then applies the lock state. Normally that disables
 * the keyguard, adds the overlay, starts LockscreenService and listens for incoming calls; a
 * launching intent with kill=1 instead re-enables the keyguard and removes the overlay. The
 * resource callback loads textures, two fonts and the saved user message. The scene callback adds
 * the background, effects, unlock hint and user text, plus a one-second timer that redraws the
 * date and time. Touches unlock, scroll the background or spawn effects chosen by touchMode, and
 * state is shared with other classes through public statics and AppConfig fields.
 */
package com.QuareTec.MoonlightLWP3D.lockScreen;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.QuareTec.MoonlightLWP3D.AppConfig;
import com.QuareTec.MoonlightLWP3D.lockScreen.utils.LockscreenOverlay;
import com.QuareTec.MoonlightLWP3D.lockScreen.utils.LockscreenService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.andengine.engine.Engine;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.a.b.g;
import org.andengine.entity.a.b.h;
import org.andengine.entity.b.e;
import org.andengine.entity.b_2;
import org.andengine.entity.d.f;
import org.andengine.entity.modifier.j;
import org.andengine.opengl.font.d;
import org.andengine.opengl.texture.atlas.a.a_2;

public class LockScreenActivity extends org.andengine.b.a.b implements LockscreenOverlay.LiveWallpaperInterface,
		org.andengine.entity.b.c {

	/**
	 * Assigned only in the resource callback, so it stays null until resources start loading.
	 */
	public static LockScreenActivity instance;
	/**
	 * These defaults are replaced with the real display pixels when engine options are built;
	 * anything that reads them earlier sees 480 by 800.
	 */
	public static int screenWidth = 480, screenHeight = 800;

	/**
	 * Compared against the TOUCH_EFFECT_* constants in the touch handler; the initial 1 equals
	 * TOUCH_EFFECT_SNOW.
	 */
	public static int touchMode = 1;

	public static int selectedPictureIndex = -1;

	/**
	 * Removes the overlay as soon as the phone rings, so the call screen is not covered; every
	 * other call state is ignored.
	 */
	private class CallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumberFromGSM) {
			super.onCallStateChanged(state, incomingNumberFromGSM);
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				stopLock();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		// The window type and the flags are set before super runs: the window shows over the lock
		// screen, dismisses the keyguard, hides the status bar and keeps the screen on.
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onAttachedToWindow();
	}

	/**
	 * Makes a fresh overlay on every call, because startLock and stopLock both dereference
	 * screenLocker. Any exception in the normal branch is swallowed, so a failure partway leaves
	 * the earlier steps in effect, such as a disabled keyguard with no call listener.
	 */
	private void applyLockState() {
		screenLocker = new LockscreenOverlay();
		if (getIntent() != null
				&& getIntent().hasExtra("kill")
				&& getIntent().getExtras().getInt("kill") == 1) {
			reenableKeyguard();
			stopLock();
		} else {
				try{
					disableKeyguard();
					startLock();
					startService(new Intent(this, LockscreenService.class));
					phoneStateListener = new CallStateListener();
					TelephonyManager telephonyManager = (TelephonyManager) this
							.getSystemService(Context.TELEPHONY_SERVICE);
					telephonyManager.listen(phoneStateListener,
							PhoneStateListener.LISTEN_CALL_STATE);
				}catch (Exception e){

				}
		}
	}

	/**
	 * Null until applyLockState runs; onStop calls stopLock, so it must be set before the activity
	 * can stop.
	 */
	private LockscreenOverlay screenLocker;
	/**
	 * Stays null on the kill path, which is why onDestroy checks it before unregistering.
	 */
	private CallStateListener phoneStateListener;
	// The lock that disabled the keyguard; only that one can enable it again.
	private static KeyguardManager.KeyguardLock keyguardLock;
	/**
	 * Empty on purpose, so Back does not finish the lock screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true marks these key presses as handled, so their default actions are not run
		// here; every other key returns false.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				|| (keyCode == KeyEvent.KEYCODE_POWER)
				|| (keyCode == KeyEvent.KEYCODE_CAMERA)
				|| (keyCode == KeyEvent.KEYCODE_HOME)
				|| (keyCode == KeyEvent.KEYCODE_MENU)
				) {
			return true;
		}

		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only HOME is reported as handled. Volume, power and every other key all reach the same
		// false result, and super is never called in any branch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
			return false;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
			return false;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
			return false;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			return true;
		}

		return false;
	}

	/**
	 * Create instance for start.
	 */
	public LockScreenActivity() {
	}

	/**
	 * Shows the lock screen overlay.
	 */
	public void startLock() {
		// Passes this activity as the receiver of overlay state changes; requires applyLockState
		// to have created screenLocker first.
		screenLocker.addOverlay(this);
	}

	/**
	 * Removes the lock screen overlay.
	 */
	public void stopLock() {
		// When the overlay later reports removal through onOverlayStateChanged(false), the
		// activity finishes.
		screenLocker.removeOverlay();
	}

	@Override
	public void onOverlayStateChanged(boolean overlayAdded) {
		// Stop activity when overlay was removed
		if (!overlayAdded)
			finishActivity();
	}

	@Override
	protected void onStop() {
		// The label is saved before the overlay is removed; a failed write is only printed, so
		// stopLock still runs.
		super.onStop();
		try {
			writeTextFile(AppConfig.label, AppConfig.messageFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		stopLock();
	}

	@Override
	protected void onDestroy() {
		try {
			// Saves the label again in case it changed after onStop.
			writeTextFile(AppConfig.label, AppConfig.messageFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// LISTEN_NONE unregisters the call listener so TelephonyManager stops calling back into a
		// destroyed activity.
		if (phoneStateListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
		super.onDestroy();
	}

	// Android special handlings
    @SuppressWarnings("deprecation")
	private void disableKeyguard()
    {
    	KeyguardManager keyguardManager;
    	KeyguardManager.KeyguardLock lock;
	    // Each call creates a new lock tagged "IN" and keeps it in the static field, because
	    // reenableKeyguard needs that same lock to undo the disable.
	    keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
	    lock = keyguardManager.newKeyguardLock("IN");
	    lock.disableKeyguard();
	    keyguardLock = lock;
    }
    
    @SuppressWarnings("deprecation")
	private void reenableKeyguard()
    {
    	KeyguardManager keyguardManager;
    	KeyguardManager.KeyguardLock lock;
	    keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
	    // Falls back to a new lock only when none was stored, for example when a kill intent
	    // arrives before any disable in this process.
	    lock = keyguardLock != null ? keyguardLock : keyguardManager.newKeyguardLock("IN");
	    lock.reenableKeyguard();
    }
    
    private void finishActivity(){
    	finish();
    }
    // AndEngine inherited methods
    @Override
    public org.andengine.engine.options.b a(){    	
        // Read the display size
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the physical display size in pixels; the camera and the render resolution below
        // both use it unchanged.
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        
		wm.getDefaultDisplay().getMetrics(displayMetrics);

        // The static size is overwritten first and then copied into the instance fields
        // displayWidth and displayHeight.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        displayWidth = screenWidth;
        displayHeight = screenHeight;

        // Set up the lock state
        this.applyLockState();
		// The lock state has already been applied before the options are built, so the overlay and
		// keyguard decision happens when the engine is first configured.
		org.andengine.engine.options.b engineOptions;
        // A width greater than height picks landscape: 1280 by 720 gives landscape=1 with
        // LANDSCAPE_SENSOR, while 720 by 1280, and also a square display, gives 0 with
        // PORTRAIT_SENSOR. Both branches build the same full-display camera from 0,0.
        if (displayWidth > displayHeight) {
            this.landscape = 1;
            camera = new org.andengine.engine.a.a_2(0, 0, displayWidth, displayHeight);            			
			engineOptions = new org.andengine.engine.options.b(true, ScreenOrientation.LANDSCAPE_SENSOR, new org.andengine.engine.options.a.c(displayWidth, displayHeight), camera);		
        } else {
            this.landscape = 0;            	
            camera = new org.andengine.engine.a.a_2(0, 0, displayWidth, displayHeight);            			
            engineOptions = new org.andengine.engine.options.b(true, ScreenOrientation.PORTRAIT_SENSOR, new org.andengine.engine.options.a.c(displayWidth, displayHeight), camera);
        }
		return engineOptions;
    }
	
    public org.andengine.engine.a.a_2 camera = null;


	@Override
	public void a(org.andengine.b.a_2.a pOnCreateResourcesCallback) throws Exception{    	
	    // Set here rather than in the constructor, so the static is only available once resources
	    // begin loading.
	    instance = this;
			
		org.andengine.opengl.texture.atlas.a.b.a("picture/");
		redtimAtlas = new a_2(m(), 40, 35, org.andengine.opengl.texture.e.f);
		redtimRegion = org.andengine.opengl.texture.atlas.a.b.a(redtimAtlas, this,
				"redtim.png", 0, 0);
		k().j().a(redtimAtlas);

		buomaAtlas = new org.andengine.opengl.texture.atlas.a.c(m(), 310, 90,
				org.andengine.opengl.texture.e.b);
		buomaRegion = org.andengine.opengl.texture.atlas.a.b.a(buomaAtlas, this,
				"buoma.png", 3, 1);
		buomaAtlas.a(new org.andengine.opengl.texture.atlas.buildable.builder.a(0, 0, 1));
		buomaAtlas.f();

		buombAtlas = new org.andengine.opengl.texture.atlas.a.c(m(), 310, 90,
				org.andengine.opengl.texture.e.b);
		buombRegion = org.andengine.opengl.texture.atlas.a.b.a(buombAtlas, this,
				"buomb.png", 3, 1);
		buombAtlas.a(new org.andengine.opengl.texture.atlas.buildable.builder.a(0, 0, 1));
		buombAtlas.f();

		snowAtlas = new a_2(m(), 40, 45, org.andengine.opengl.texture.e.b);
		snowRegion = org.andengine.opengl.texture.atlas.a.b.a(snowAtlas, this,
				"snow2.png", 0, 0);
		snowAtlas.f();
		// Only the snow and tim atlases are collected in atlases; the redtim, buoma and buomb
		// atlases are not added.
		atlases.add(snowAtlas);
		
		timAtlas = new a_2(m(), 20, 17, org.andengine.opengl.texture.e.b);
		timRegion = org.andengine.opengl.texture.atlas.a.b.a(timAtlas, this,
				"tim2.png", 0, 0);
		
		timAtlas.f();		
		atlases.add(timAtlas);
		
		//font
		org.andengine.opengl.font.b.a("fonts/");
	    largeFont = org.andengine.opengl.font.b.a(R.k(), R.j(), 256, 256, org.andengine.opengl.texture.e.b, this.getAssets(), "HelveticaNeue_Med.ttf", 64, true, Color.YELLOW);
	    largeFont.d();
	    smallFont = org.andengine.opengl.font.b.a(R.k(), R.j(), 256, 256, org.andengine.opengl.texture.e.b, this.getAssets(), "HelveticaNeue_Med.ttf", 30, true, Color.WHITE);
	    smallFont.d();
	    
		// The saved file is read only when no label is in memory, so a label already set wins. A
		// missing or unreadable file yields an empty string, and exceptions from closing the file
		// are swallowed here.
		if(AppConfig.label.equals("")){
			try {
				AppConfig.label = readTextFile(AppConfig.messageFileName);
			} catch (Exception e) {
			}
		}
        
        // Reached only after every load above has finished; an exception from a texture or font
        // load leaves the method before this call.
        pOnCreateResourcesCallback.a();
    }
    
    @Override
    public void a(org.andengine.b.a_2.b pOnCreateSceneCallback)throws Exception{
    	this.scene = new e();           	
    	
    	// The background skin comes from the static defaultSkin, so it must be set before the
    	// scene is built.
    	slideController = new LiveBackground(this);
        slideController.loadBackground(defaultSkin);
    	
    	this.scene.a(this);
    	this.scene.e(true);
    	this.scene.c(true);
    	this.scene.d(true);
    	trailDrawer = new EffectSpawner(this);
    	trailDrawer.spawnAll();    	
    	// The hint is always shown. The user text appears only when the label is non-empty, which
    	// depends on the file read in the resource callback.
    	showUnlockHint();
    	if(!AppConfig.label.equals("")){
    		showUserText();
    	}
    	
    	// timer: redraws the date and time every second
    	org.andengine.engine.handler.c.b spriteTimerHandler = new org.andengine.engine.handler.c.b(1.0f, true, new org.andengine.engine.handler.c.a() {
    		
    		@Override
    		public void a(org.andengine.engine.handler.c.b pTimerHandler) {
    			// The values 1 and 2 are the ones given to the date and time texts in
    			// showTimeText, and these calls run before new texts are created on each tick.
    			scene.b(1);
    			scene.b(2);
    			try {
					// Errors while drawing the time are swallowed so they do not leave this
					// callback.
					showTimeText();
				} catch (Exception e) {
				}
    		}
    	});
    	
    	this.scene.a(spriteTimerHandler);
    	pOnCreateSceneCallback.a(this.scene);
    }
	
    @Override
    public void a(e pScene, org.andengine.b.a_2.c pOnPopulateSceneCallback) throws Exception{    	
    	// Nothing is added at populate time; everything was attached in the scene callback.
    	pOnPopulateSceneCallback.a();
    }
    
		int displayWidth = 0, displayHeight = 0;
		
		/**
		 * Computed once, when the instance is created, from the static screenWidth: 240 if the
		 * default 480 is still in place.
		 */
		final int halfWidth = screenWidth / 2;
		public e scene;

		/**
		 * Passed to LiveBackground.loadBackground when the scene is built.
		 */
		public static String defaultSkin = "p1";	
		
		//Current Object of SkinController
		LiveBackground slideController;
		/**
		 * Filled only with the snow and tim atlases in the resource callback.
		 */
		public ArrayList<a_2> atlases = new ArrayList<a_2>();
		/**
		 * Overwritten with 1 or 0 when engine options are built.
		 */
		int landscape = 1;
		// Engine handling	
		org.andengine.entity.d.d touchSprites[] = new org.andengine.entity.d.d[1];
		org.andengine.entity.d.d pressSprites[] = new org.andengine.entity.d.d[1];
		
		//fragdrawer
		EffectSpawner trailDrawer;
		
		org.andengine.entity.a.a_2 particleSystem;
		org.andengine.entity.a.a_2 snowParticleSystem;
		org.andengine.entity.a.a_2 timParticleSystem;
		org.andengine.entity.a.a_2 glowParticleSystem;

		org.andengine.entity.d.a_2 leftSprites[] = new org.andengine.entity.d.a_2[5];
		org.andengine.entity.d.a_2 rightSprites[] = new org.andengine.entity.d.a_2[5];
		
		/**
		 * Replaced on every createFallingSprite call, so it holds the one from the most recent
		 * call.
		 */
		h<f> velocityInitializer;		
		
		final int startIndex = 0;
		final int layerCount = 2;
		final int spriteCount = 4;
		
		/**
		 * Refreshed from the current configuration on every resume.
		 */
		int configOrientation = -1;
		
		// AE
		org.andengine.opengl.texture.atlas.a.c buomaAtlas;
		org.andengine.opengl.texture.a.c buomaRegion;
		org.andengine.opengl.texture.atlas.a.c buombAtlas;
		org.andengine.opengl.texture.a.c buombRegion;
		a_2 snowAtlas;
		org.andengine.opengl.texture.a.b snowRegion;
		a_2  timAtlas;
		org.andengine.opengl.texture.a.b timRegion;
		a_2  redtimAtlas;
		org.andengine.opengl.texture.a.b redtimRegion;
		a_2 userPictureAtlas;
		org.andengine.opengl.texture.a.b userPictureRegion;

		
		d largeFont;
	    d smallFont;
		
		/**
		 * The value stored in the first case, used in the second case to measure how far a swipe
		 * travelled.
		 */
		float lastTouchX = 0;
		
		@Override
		public boolean a(e pScene,org.andengine.input.a.a_2 pSceneTouchEvent){
			switch (pSceneTouchEvent.e()) {
			case 0:
				// Records the starting point in both lastTouchX and AppConfig offsets; the offsets
				// also serve as the unlock reference and the water-effect spacing.
				AppConfig.offsetX = lastTouchX = pSceneTouchEvent.b();
				AppConfig.offsetY = pSceneTouchEvent.c();
				break;
			case 1:
				// Unlocks when the value passes the start plus AppConfig.sizeLimit: with offsetY
				// 300 and sizeLimit 200 it must exceed 500. In water mode the offsets move during
				// the drag, which moves this reference too.
				if (pSceneTouchEvent.c() > AppConfig.offsetY + AppConfig.sizeLimit) {
					screenLocker.removeOverlay();
				}
				// Manual swipes are honoured only when neither auto scroll nor the scroll lock is
				// on.
				if (!AppConfig.autoScroll && !AppConfig.scrollLocked){
					float curTouchX = pSceneTouchEvent.b();

					// A swipe must cover more than half the screen width, using integer division:
					// 240 on a 480-wide screen. Only this branch resets scrollSpeed to 1.0; the
					// other direction keeps the current speed.
					if (curTouchX - lastTouchX > screenWidth / 2 && curTouchX > lastTouchX) {
						Log.w("dev debug", "keo background");
						slideController.interval = 0.0051f;
						slideController.scrollingLeft = false;
						slideController.scrollSpeed = 1.0f;
						slideController.startScrolling();
						// Scrolling is stopped after screenWidth*2000/800 milliseconds on the main
						// looper: 1200 ms at width 480, 2700 ms at 1080.
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

							@Override
							public void run() {
								slideController.stopScrolling();
							}
						}, screenWidth * 2000 / 800);
					}else if (-1f*(curTouchX - lastTouchX) > screenWidth / 2 && curTouchX <  lastTouchX){
						slideController.interval = 0.0051f;
						slideController.scrollingLeft = true;
						slideController.startScrolling();
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

							@Override
							public void run() {
								slideController.stopScrolling();
							}
						}, screenWidth * 2000 / 800);
					}
				}				
				break;
			case 2:
				float touchX = pSceneTouchEvent.b();
				float touchY = pSceneTouchEvent.c();
				
				// Three bubbles per call, at the touch point and offset by +5,+5 and -5,-5.
				if (touchMode == TOUCH_EFFECT_FRAG) {					
					trailDrawer.spawnBubbles(pSceneTouchEvent.b(), pSceneTouchEvent.c(), true);
					trailDrawer.spawnBubbles(pSceneTouchEvent.b() + 5, pSceneTouchEvent.c()+5, true);
					trailDrawer.spawnBubbles(pSceneTouchEvent.b() -5, pSceneTouchEvent.c()-5, true);
				} else if (touchMode == TOUCH_EFFECT_SNOW)
					spawnFallingSprite(pSceneTouchEvent.b(), pSceneTouchEvent.c(), snowRegion);
				else if(touchMode == TOUCH_EFFECT_TIM)
					spawnFallingSprite(pSceneTouchEvent.b(), pSceneTouchEvent.c(), redtimRegion);
				else if(touchMode == TOUCH_EFFECT_WATER)
				{
					// The differences are signed, so only moves of more than 100 in x or 88 in y
					// past the last spawn point trigger a pair. From 100,100 to 205,110 spawns,
					// since 105 is over 100; moving back toward smaller values never does.
					if(touchX - AppConfig.offsetX > 100 || touchY - AppConfig.offsetY > 88){
					trailDrawer.spawnPair((int)pSceneTouchEvent.b(), (int)pSceneTouchEvent.c());
					AppConfig.offsetX = touchX;
					AppConfig.offsetY = touchY;
					}
				}

				break;
			default:
				break;
			}

			// Always returns false for every case.
			return false;
		}
		
		public void spawnFallingSprite(float fromX, float fromY, org.andengine.opengl.texture.a.b textureRegion)
		{
			final org.andengine.entity.d.d tmpSprite = new org.andengine.entity.d.d(fromX, fromY , textureRegion.i() , l());
			
			this.scene.b(tmpSprite);
			org.andengine.entity.modifier.f tmpMove;
			
			// Each sprite gets its own random duration between 1 and 5 from AppConfig.randomInt
			// and a random end x across the screen width.
			int duration = AppConfig.randomInt(1, 5); 
			int endX = AppConfig.randomInt(0, screenWidth);			
			tmpMove = new org.andengine.entity.modifier.f(duration, fromX, endX, fromY, screenHeight - tmpSprite.D(), new org.andengine.entity.modifier.d.a(){

				@Override
				public void a(
						org.andengine.util.modifier.f<b_2> pModifier,
						b_2 pItem) {		
					tmpSprite.a(false);
				}

				@Override
				public void b(
						org.andengine.util.modifier.f<b_2> pModifier,
						b_2 pItem) {
					
				}}, 
					org.andengine.util.modifier.a.b.a());
			tmpSprite.t();
			tmpSprite.a(true);
			// The wrapping modifier's overridden a(pItem) runs the parent's code and then detaches
			// the sprite with detachSafely.
			tmpSprite.a(new org.andengine.entity.modifier.e(tmpMove){
				@Override
				protected void a(b_2 pItem) {		
					super.a(pItem);
					detachSafely(tmpSprite);
				}
			});
		}
		
		
	@Override
	public Engine a(org.andengine.engine.options.b pEngineOptions){
        return new org.andengine.engine.a_2(pEngineOptions, 30);
    }
	
	// ---------------------------------------------------------
	// Activity Handling
	// ---------------------------------------------------------
	@Override
	protected synchronized void onResume() {
		super.onResume();
		this.configOrientation = this.getResources().getConfiguration().orientation;
        
        // ...and resume
        if(!R.b()) {
        	R.c();
        }
	}
	
	// ---------------------------------------------------------
	// Activity Handling
	// ---------------------------------------------------------
	@Override
	protected void onPause() {
		super.onPause();
		// Pause
		R.d();
		System.gc();
	}
	

		
		//**************************************************************
		//
		//				Support Functions
		//
		//**************************************************************
		public org.andengine.entity.a.a_2 createFallingSprite(org.andengine.entity.a.a_2 curSprite, int x, org.andengine.opengl.texture.a.b textureRegion){
			// The incoming curSprite value is ignored and a new object is built at x with y 0, so
			// callers must use the returned value.
			curSprite =  new org.andengine.entity.a.a_2(new org.andengine.entity.a.a.c(x, 0), 2, 4, AppConfig.snowCount, textureRegion, l());
			curSprite.a(new org.andengine.entity.a.b.d(770, 1));
			
			// Replaces the shared velocityInitializer field on each call.
			velocityInitializer = new h<>(-100f, 100f, 20, 190);
			curSprite.a(velocityInitializer);
			curSprite.a(new org.andengine.entity.a.b.e());
			curSprite.a(new org.andengine.entity.a.b.a(0.0f, -5.0f));
			curSprite.a(new g(0.0f, 90.0f));
			curSprite.a(new org.andengine.entity.a.c.c(8));
			// Four consecutive two-second ranges, 0 to 8, where each range ends on the value the
			// next one starts from: 0 to -180, -180 to 90, 90 to 0, then 0 to -90.
			curSprite.a(new org.andengine.entity.a.c.e(0.0f, 2.0f, 0.0f, -180.0f));
			curSprite.a(new org.andengine.entity.a.c.e(2.0f, 4.0f, -180.0f, 90.0f));
			curSprite.a(new org.andengine.entity.a.c.e(4.0f, 6.0f, 90.0f, 0.0f));
			curSprite.a(new org.andengine.entity.a.c.e(6.0f, 8.0f, 0.0f, -90.0f));
			curSprite.a(new org.andengine.entity.a.c.a(7, 8, 1.0f, 0.0f));
			return curSprite;
		}
		
		/**
		 * Returns null in every case, so callers can assign the result to clear their reference. A
		 * null entity does nothing, and exceptions are swallowed.
		 */
		public org.andengine.entity.a_2 detachSafely(final org.andengine.entity.a_2  pEntity){
			if (pEntity != null){
		        try {
					// Holding the engine lock keeps the detach steps from interleaving with other
					// work guarded by the same lock; the finally block releases it even if a step
					// throws.
					Engine.EngineLock lock = R.e();
					lock.lock();
					try {
						pEntity.t();
						pEntity.s();
						pEntity.r();
						pEntity.B();
					} finally {
						lock.unlock();
					}

					return null;
				}
	            catch (final Exception e) {
				}
			}
			return null;
	    }
			
		/**
		 * Values matched against touchMode in the touch handler.
		 */
		final static int TOUCH_EFFECT_FRAG = 0;
		final static int TOUCH_EFFECT_SNOW = 1;
		final static int TOUCH_EFFECT_TIM = 2;		
		final static int TOUCH_EFFECT_WATER = 3;
		
		private String formatTime(Date date) {
			// Splitting on the only space gives the date and then the time. HH is 24-hour and is
			// followed by a dot and the AM/PM marker, so the second part looks like 13:05:09.PM.
			// Locale.US keeps digits and the marker in English.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.aaa",Locale.US);
			return formatter.format(date);
		}

		private void showTimeText(){
			Date date = new Date();
			String s = formatTime(date);
			String[] parts = s.split(" ");

			// The date text sits at 10% of the height and the time at 20%; on an 800-pixel screen
			// that is 80 and 160.
			org.andengine.entity.text.a_2 dateText = new org.andengine.entity.text.a_2(screenWidth * 0.15f, screenHeight * 0.1f, largeFont, parts[0],
					this.l());
			org.andengine.entity.text.a_2 timeText = new org.andengine.entity.text.a_2(screenWidth * 0.15f, screenHeight * 0.2f, largeFont, parts[1],
					this.l());

			dateText.a_(screenWidth /2 - dateText.C()/2, dateText.i());
			timeText.a_(screenWidth /2 - timeText.C()/2, timeText.i());

			// These values are the ones the timer callback passes before drawing the next pair.
			dateText.a(1);
			timeText.a(2);
			scene.b(dateText);
			scene.b(timeText);
		}
		private void showUserText(){
			// Placed at 40% of the height: 320 on an 800-pixel screen.
			org.andengine.entity.text.a_2 userText = new org.andengine.entity.text.a_2(screenWidth * 0.15f, screenHeight * 0.4f, smallFont, AppConfig.label, this.l());
			userText.a_(screenWidth /2 - userText.C()/2, userText.i());

			// Only a non-zero messageColor is converted with AppConfig.toEngineColor and applied;
			// zero leaves the color unchanged.
			if(AppConfig.messageColor != 0) {
				userText.a(AppConfig.toEngineColor(AppConfig.messageColor));
			}
			scene.b(userText);
		}
		private void showUnlockHint(){
			org.andengine.entity.text.a_2 slideText = new org.andengine.entity.text.a_2(screenWidth * 0.15f, screenHeight * 0.7f,
					smallFont, getResources().getString(com.QuareTec.MoonlightLWP3D.R.string.str_msg_unlock), this.l());

			// The hint keeps 70% of the screen height, 560 on an 800-pixel screen.
			slideText.a_(screenWidth /2 - slideText.C()/2, screenHeight * 0.7f);

			j scaleModifier = new j(2f,1f, 1.1f);

			slideText.a(new org.andengine.entity.modifier.e(scaleModifier));

			scene.b(slideText);
		}

		private void writeTextFile(String plainTextToSave, String nameFile)
				throws IOException {
			// The directory is not created here; if it is missing, FileOutputStream throws an
			// IOException, which the callers print.
			String nameDirectory = Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/";

			File file = new File(nameDirectory + nameFile);
			FileOutputStream stream = new FileOutputStream(file);
			try {
				// Replaces any earlier contents and encodes with the platform default charset.
				stream.write(plainTextToSave.getBytes());
			} finally {
				stream.close();
			}
		}

		// Returns the last line of the file, trimmed
		private String readTextFile(String nameFile) throws IOException {
			// Missing files and read errors are caught inside, so the result is the last line read
			// so far, or an empty string. Only close can throw: lines "hello" and "  bye " give
			// "bye".
			String nameDirectory = Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/";
			String s = "";
			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(nameDirectory + nameFile));
				String line;
				while ((line = br.readLine()) != null) {
					s = line.trim();
				}
			} catch (Exception e) {
				// handle exception
			} finally {
				if (br != null) {
					br.close();
				}
			}
			return s;
		}


}
