/*
 * Runs an AndEngine live wallpaper: it sizes the camera from the display, loads textures, builds
 * the scene with a scrolling background and sprite effects, and reacts to touches. On startup, the
 * resources callback reads the preset name from info.txt first; the scene callback then creates a
 * BackgroundScroller that loads that preset, followed by SpriteEffects. While rippleTime is
 * strictly between 0 and 100000, the engine renders the scene into an offscreen texture and draws
 * it back through RippleShader, centred on the last touch-down point. The static screen size and
 * the sceneInitialized flag are shared state: lifecycle, surface and configuration changes update
 * them, and clearing the flag forces the offscreen target to be rebuilt.
 */
package com.QuareTec.MoonlightLWP3D;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.opengl.GLES20;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.b_2;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.texture.PixelFormat;

public class WallpaperService extends org.andengine.a.b.a.a implements org.andengine.entity.b.c
{
	/**
	 * Set in the resources callback to the running service, so other classes can reach it
	 * statically.
	 */
	public static WallpaperService instance;
	/**
	 * These defaults hold only until the options callback reads the display metrics. After that,
	 * surface and configuration changes keep both fields current.
	 */
	public static int screenHeight = 800;
	public static int screenWidth = 480;
	public static int selectedPictureIndex = -1;
	/**
	 * When false, the next ripple frame rebuilds the offscreen texture and sprite at the current
	 * size. Lifecycle, surface and configuration callbacks clear it.
	 */
	public static boolean sceneInitialized = false;

	public org.andengine.entity.b.e scene;

	// ---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	// ---------------------------------------------

	private org.andengine.engine.a.a_2 camera;
	private org.andengine.opengl.texture.atlas.a.a_2 pictureAtlas;
	private org.andengine.opengl.texture.atlas.a.c buomaAtlas;
	org.andengine.opengl.texture.atlas.a.c buombAtlas;
	org.andengine.opengl.texture.atlas.a.a_2 timAtlas;
	org.andengine.opengl.texture.a.b redTimRegion;
	org.andengine.opengl.texture.a.c buomaRegion;
	org.andengine.opengl.texture.a.c buombRegion;
	org.andengine.opengl.texture.a.b userPictureRegion;
	org.andengine.opengl.texture.a.b snowRegion;
	org.andengine.opengl.texture.a.b timRegion;
	org.andengine.opengl.texture.atlas.a.a_2 userPictureAtlas;
	private org.andengine.entity.a.b.h<org.andengine.entity.d.f> velocityInitializer;
	org.andengine.opengl.texture.atlas.a.a_2 snowAtlas;

	// particle systems
	org.andengine.entity.a.a_2 particleSystem;
	org.andengine.entity.a.a_2 secondParticleSystem;
	org.andengine.entity.a.a_2 thirdParticleSystem;
	org.andengine.entity.a.a_2 fourthParticleSystem;

	private final int firstIndex = 0;
	private final int secondIndex = 2;
	private final int thirdIndex = 4;

	// 1 when the display starts wider than tall, 0 otherwise
	private int screenOrientation = 1;

	// controllers

	org.andengine.entity.d.a_2[] leftSprites = new org.andengine.entity.d.a_2[5];
	org.andengine.entity.d.a_2[] rightSprites = new org.andengine.entity.d.a_2[5];
	org.andengine.entity.d.d[] touchSprites = new org.andengine.entity.d.d[1];
	org.andengine.entity.d.d[] swipeSprites = new org.andengine.entity.d.d[1];
	BackgroundScroller scroller;
	SpriteEffects effects;

	/**
	 * Holds the snow and tim atlases added in the resources callback.
	 */
	private ArrayList<org.andengine.opengl.texture.atlas.a.a_2> atlases = new ArrayList<org.andengine.opengl.texture.atlas.a.a_2>();

	// ripple effect
	public float rippleTime = 0;

	// ---------------------------------------------
	// INIT
	// ---------------------------------------------
	@Override
	public org.andengine.engine.options.b a()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		AppConfig.init();

		org.andengine.engine.options.b engineOptions;
		// The camera always covers the full display. Only the requested sensor orientation and the
		// screenOrientation flag depend on which side is longer.
		if (screenWidth > screenHeight)
		{
			screenOrientation = 1;
			camera = new org.andengine.engine.a.a_2(0, 0, screenWidth, screenHeight);
			engineOptions = new org.andengine.engine.options.b(true, ScreenOrientation.LANDSCAPE_SENSOR,
					new org.andengine.engine.options.a.c(screenWidth, screenHeight), camera);
		} else
		{
			screenOrientation = 0;
			camera = new org.andengine.engine.a.a_2(0, 0, screenWidth, screenHeight);
			engineOptions = new org.andengine.engine.options.b(true, ScreenOrientation.PORTRAIT_SENSOR,
					new org.andengine.engine.options.a.c(screenWidth, screenHeight), camera);
		}
		return engineOptions;
	}

	@Override
	public org.andengine.engine.Engine a(org.andengine.engine.options.b pEngineOptions)
	{

		// Overrides the frame draw so that the ripple can post-process the whole scene.
		org.andengine.engine.Engine mEngine = new org.andengine.engine.a_2(pEngineOptions, 30)
		{
			private org.andengine.opengl.texture.b.a offscreenTexture;
			private org.andengine.entity.d.f offscreenSprite;

			@SuppressLint("WrongCall")
			@Override
			public void a(org.andengine.opengl.util.b glState) throws InterruptedException
			{
				if (rippleTime > 0 && rippleTime < 100000)
				{

					// The offscreen target is built lazily here on the GL thread, using the GL
					// state of the current frame.
					if (!sceneInitialized)
					{
						initOffscreen(glState);
						sceneInitialized = true;
					}

					// The scene is drawn between the offscreen texture's a and i calls, then
					// offscreenSprite is drawn with the ripple shader on its own between q and r.
					offscreenTexture.a(glState, false, true,
							org.andengine.util.c.a.i);
					super.a(glState);
					offscreenTexture.i(glState);

					glState.q();
					glState.a(0, screenWidth, 0,
							screenHeight, -1, 1);
					offscreenSprite.a(glState, b_3);
					glState.r();
				} else
				{
					super.a(glState);
				}
			}

			private void initOffscreen(org.andengine.opengl.util.b glState)
			{
				this.offscreenTexture = new org.andengine.opengl.texture.b.a(this.j(),
						b_3.l(), b_3.m(), PixelFormat.RGB_565);
				offscreenTexture.f(glState);

				this.offscreenSprite = new org.andengine.entity.d.f(0, 0,
						org.andengine.opengl.texture.a.e
								.a(offscreenTexture),
						i())
				{

					@Override
					protected void a_(
							org.andengine.opengl.util.b glState, org.andengine.engine.a.a_2 pCamera)
					{
						super.a_(glState, pCamera);

						// Passes the touch point as a 0..1 centre with y flipped. For example, a
						// touch at (240, 200) on a 480x800 screen gives center (0.5, 0.75).
						if (rippleTime > 0 && rippleTime < 100000)
						{
							GLES20.glUniform1f(RippleShader.timeLocation,
									rippleTime);
							GLES20.glUniform2f(RippleShader.centerLocation,
									AppConfig.randomX / screenWidth, 1
											- (AppConfig.randomY / screenHeight));

						}

					}
				};

				// only for ripple effect
				offscreenSprite
						.a(RippleShader.getInstance());
			}

		};

		return mEngine;
	}

	public static class RippleShader extends org.andengine.opengl.shader.g

	{
		/**
		 * A single lazily created instance shared by registration and by offscreenSprite.
		 * getInstance is not synchronized.
		 */
		private static RippleShader instance;

		/**
		 * Remain -1 until the program is linked in a(glState). The offscreen sprite reads
		 * centerLocation and timeLocation from here each frame.
		 */
		public static int mvpLocation = -1, textureLocation = -1,
				centerLocation = -1, timeLocation = -1;

		public static RippleShader getInstance()
		{
			if (instance == null)
			{
				instance = new RippleShader();
			}
			return instance;
		}

		private RippleShader()
		{

			// The fragment shader moves a texel only when its distance d from center lies within
			// time ± 0.02, pushing it along the direction away from center by (d - time) * (1 -
			// |10 * (d - time)|^0.8). All other texels are sampled unchanged.
			super(
					"uniform mat4 u_modelViewProjectionMatrix;\n"
							+ "attribute vec4 a_position;\n"
							+ "attribute vec2 a_textureCoordinates;\n"
							+ "varying vec2 v_textureCoordinates;\n"
							+ "void main() {\n"
							+ "\tv_textureCoordinates = a_textureCoordinates;\n"
							+ "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n"
							+ "}",

					"precision lowp float;\n"
							+ "uniform lowp sampler2D u_texture_0;\n"
							+ "varying mediump vec2 v_textureCoordinates;\n"
							+ "uniform vec2 center;\n"
							+ "uniform float time;\n"
							+ "const vec3 params = vec3(10.0, 0.8, 0.02);\n"
							+ "void main()    \n"
							+ "{              \n"
							+ "   mediump vec2 texCoord = v_textureCoordinates;\n"
							+ "   float distance = distance(texCoord, center);\n"
							+ "   if ( (distance <= (time + params.z)) && (distance >= (time - params.z)) )\n"
							+ "   {\n"
							+ "       float diff = (distance - time);\n"
							+ "       float powDiff = 1.0 - pow(abs(diff*params.x), params.y);\n"
							+ "       float diffTime = diff  * powDiff;\n"
							+ "       vec2 diffUV = normalize(texCoord - center);\n"
							+ "       texCoord = texCoord + (diffUV * diffTime);\n"
							+ "   }\n"
							+ "   gl_FragColor = texture2D(u_texture_0, texCoord);\n"
							+ "}      \n");
		}

		@Override
		protected void a(org.andengine.opengl.util.b glState)
				throws ShaderProgramLinkException
		{
			// Attribute locations must be bound before the program links for GL to use them, so
			// these calls precede the super call.
			GLES20.glBindAttribLocation(h, 0,
					"a_position");
			GLES20.glBindAttribLocation(h,
					3, "a_textureCoordinates");

			super.a(glState);

			// Uniform locations can be queried only after the link, which is why they are fetched
			// after super.a.
			mvpLocation = a("u_modelViewProjectionMatrix");
			textureLocation = a("u_texture_0");
			centerLocation = a("center");
			timeLocation = a("time");
		}

		@Override
		public void a(
				org.andengine.opengl.util.b glState, org.andengine.opengl.vbo.a.c pVertexBufferObjectAttributes)
		{
			// Attribute array 1 is turned off while this shader is bound, since the shader
			// declares no attribute there. b re-enables it so other shaders get it back.
			GLES20.glDisableVertexAttribArray(1);
			super.a(glState,
					pVertexBufferObjectAttributes);

			GLES20.glUniformMatrix4fv(mvpLocation, 1, false,
					glState.t(), 0);
			GLES20.glUniform1i(textureLocation, 0);
		}

		@Override
		public void b(org.andengine.opengl.util.b glState)
				throws ShaderProgramException
		{
			GLES20.glEnableVertexAttribArray(1);
			super.b(glState);
		}
	}

	// ---------------------------------------------
	// PARTICLES
	// ---------------------------------------------
	public org.andengine.entity.a.a_2 createFallingSprite(org.andengine.entity.a.a_2 particleSystem, int x,
			org.andengine.opengl.texture.a.b region)
	{
		// Builds a particle system from a point emitter at (x, 0); each call replaces the stored
		// velocityInitializer.
		org.andengine.entity.a.a_2 particles = new org.andengine.entity.a.a_2(
				new org.andengine.entity.a.a.c(x, 0), 2, 4,
				AppConfig.starCount, region, l());

		// With GL_SRC_ALPHA and GL_ONE as blend factors, particles add their colour onto what lies
		// beneath them.
		particles.a(new org.andengine.entity.a.b.d(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));

		velocityInitializer = new org.andengine.entity.a.b.h<org.andengine.entity.d.f>(-100,
				100, 20, 190);
		particles.a(velocityInitializer);
		particles.a(new org.andengine.entity.a.b.e());
		particles.a(new org.andengine.entity.a.b.a(0, -5));
		particles.a(new org.andengine.entity.a.b.g(0, 90));
		particles.a(new org.andengine.entity.a.c.c(8));
		particles.a(new org.andengine.entity.a.c.e(0, 2, 0, -180));
		particles.a(new org.andengine.entity.a.c.e(2, 4, -180, 90));
		particles.a(new org.andengine.entity.a.c.e(4, 6, 90, 0));
		particles.a(new org.andengine.entity.a.c.e(6, 8, 0, -90));
		particles.a(new org.andengine.entity.a.c.a(7, 8, 1, 0));

		return particles;
	}

	// ---------------------------------------------
	// SCENE
	// ---------------------------------------------
	@Override
	public void a(org.andengine.b.a_2.b pOnCreateSceneCallback)
			throws Exception
	{
		// The order matters: the scroller needs the scene field to exist, and the preset name read
		// by the resources callback decides which background loads.
		scene = new org.andengine.entity.b.e();
		scroller = new BackgroundScroller(this);
		scroller.loadBackground(AppConfig.presetName);

		scene.a(this);

		scene.e(true);
		scene.c(true);
		scene.d(true);

		// controllers

		effects = new SpriteEffects(this);
		effects.restartScene();

		pOnCreateSceneCallback.a(scene);
	}

	@Override
	public void a(org.andengine.entity.b.e pScene,
			org.andengine.b.a_2.c pOnPopulateSceneCallback) throws Exception
	{
		pOnPopulateSceneCallback.a();
	}

	// ---------------------------------------------
	// TOUCH HANDLING
	// ---------------------------------------------
	private float lastTouchX = 0;

	/**
	 * Raw touch events drive the effects here, while the scene touch listener below returns false.
	 */
	@Override
	protected void a(MotionEvent event)
	{
		int action = event.getAction();
		switch (action)
		{
		case MotionEvent.ACTION_MOVE:

			float x = event.getX();
			float y = event.getY();

			switch (AppConfig.touchType)
			{
			// AppConfig.touchType picks the move effect. Failures inside each effect are caught
			// and ignored, so a bad spawn never ends touch handling.
			case 0:
				try
				{
					// Three floating sprites are spawned per move event: at the touch point and at
					// 5 pixels down-right and up-left of it.
					effects.createFloatingSprites(event.getX(),
							event.getY(), true);
					effects.createFloatingSprites(event.getX() + 5,
							event.getY() + 5, true);
					effects.createFloatingSprites(event.getX() - 5,
							event.getY() - 5, true);

				} catch (Exception e)
				{

				}

				break;
			case 1:
				try
				{
					spawnFallingSprite(event.getX(), event.getY(),
							snowRegion);
				} catch (Exception e)
				{

				}
				break;
			case 2:
				try
				{
					spawnFallingSprite(event.getX(), event.getY(),
							redTimRegion);
				} catch (Exception e)
				{

				}
				break;
			case 3:
				try
				{
					// The differences are signed, so a new pair spawns only after moving more than
					// 100 right or 88 down from the last spawn point. That point then becomes the
					// new reference.
					if (x - AppConfig.offsetX > 100 || y - AppConfig.offsetY > 88)
					{
						effects.spawnPair((int) event.getX(),
								(int) event.getY());
						AppConfig.offsetX = x;
						AppConfig.offsetY = y;
					}
				} catch (Exception e)
				{

				}
				break;

			}
			break;
		// A press records the swipe start, the spawn reference and the ripple centre used by the
		// engine's draw.
		case MotionEvent.ACTION_DOWN:

			lastTouchX = event.getX();
			AppConfig.offsetX = event.getX();
			AppConfig.offsetY = event.getY();

			// ripple center
			AppConfig.randomX = event.getX();
			AppConfig.randomY = event.getY();

			// The inner assignment leaves circleShown unchanged because the condition already
			// requires it to be false.
			if (!AppConfig.circleShown && AppConfig.circleOnTouch)
			{
				AppConfig.circleShown = false;
				try
				{
					effects.spawnCircle((int) event.getX(),
							(int) event.getY());
				} catch (Exception e)
				{

				}
			}

			// Values of 0 or below keep the engine on the plain draw path, since the ripple path
			// needs rippleTime above 0.
			if (AppConfig.rippleOn)
			{
				rippleTime = 0;
			} else
			{
				rippleTime = -0.09f;
			}

			break;
		case MotionEvent.ACTION_UP:
			// Swipe scrolling is skipped entirely while auto scroll is on or scrolling is locked.
			if (AppConfig.autoScroll || AppConfig.scrollLocked)
				return;
			Log.d("aa ", "up" + lastTouchX);
			float x1, x2;
			x2 = event.getX();
			x1 = lastTouchX;
			Log.d("aa", "x1 -->" + x1);
			Log.d("aa", "x2 -->" + x2);

			// A swipe counts only past half the screen width, using integer division. At 480 px
			// wide, a 300 px move to the right qualifies and a 200 px move does not.
			if (x2 - x1 > screenWidth / 2 && x2 > x1)
			{

				Log.d("aa ", "huong right");
				// Only the rightward swipe sets scrollStep; a leftward swipe keeps whatever step
				// was last set.
				scroller.scrollSpeed = 0.00510f;
				scroller.scrollingLeft = false;
				scroller.scrollStep = 1.00f;
				scroller.startScrolling();

				// Scrolling stops after screenWidth * 2000 / 800 milliseconds, for example 1200 ms
				// at a width of 480.
				new Handler().postDelayed(new Runnable()
				{
					public void run()
					{
						scroller.stopScrolling();
					}
				}, (screenWidth) * 2000 / 800);
			} else if (-1 * (x2 - x1) > screenWidth / 2 && x2 < x1)
			{

				Log.d("aa", "huong left");
				scroller.scrollSpeed = 0.00510f;
				scroller.scrollingLeft = true;
				scroller.startScrolling();

				new Handler().postDelayed(new Runnable()
				{
					public void run()
					{
						scroller.stopScrolling();
					}
				}, (screenWidth) * 2000 / 800);
			}

			break;

		}
	}

	// ---------------------------------------------
	// TOUCH LISTENER
	// ---------------------------------------------
	@Override
	public boolean a(org.andengine.entity.b.e pScene,
			org.andengine.input.a.a_2 pSceneTouchEvent)
	{
		// Returning false reports scene touches as unhandled; touch effects come from the
		// MotionEvent override above.
		return false;
	}

	// ---------------------------------------------
	// FALLING SPRITE
	// ---------------------------------------------

	private void spawnFallingSprite(float x, float y,
			org.andengine.opengl.texture.a.b region)
	{

		// The sprite is attached first, then given a random duration from 1 to 5 and a random end
		// x within the screen width.
		final org.andengine.entity.d.d sprite = new org.andengine.entity.d.d(x, y,
				region.i(), l());
		scene.b(sprite);

		final int duration = AppConfig.randomInt(1, 5);

		int endX = AppConfig.randomInt(0, screenWidth);

		org.andengine.entity.modifier.f moveModifier = new org.andengine.entity.modifier.f(duration, x, endX,
				y, screenHeight - sprite.D(),
				new org.andengine.entity.modifier.d.a()
				{

					@Override
					public void a(
							org.andengine.util.modifier.f<b_2> pModifier, b_2 pItem)
					{

						sprite.a(false);
					}

					@Override
					public void b(
							org.andengine.util.modifier.f<b_2> pModifier,
							b_2 pItem)
					{

					}
				}, org.andengine.util.modifier.a.b.a());

		sprite.t();
		sprite.a(true);

		org.andengine.entity.modifier.e removeModifier = new org.andengine.entity.modifier.e(moveModifier)
		{
			@Override
			protected void a(b_2 pItem)
			{
				// Once super.a has run, the wrapper's override tears the captured sprite down
				// through destroySprite.
				super.a(pItem);
				destroySprite(sprite);

			}
		};

		sprite.a(removeModifier);
	}

	/**
	 * Returns null on every path. Any exception during removal is swallowed.
	 */
	private org.andengine.entity.a_2 destroySprite(org.andengine.entity.a_2 sprite)
	{
		if (sprite == null)
			return null;

		try
		{
			// Removal takes the engine lock so the update thread never walks the scene while the
			// sprite leaves it; the lock is released even if an exception occurs.
			final org.andengine.engine.Engine.EngineLock engineLock = D.e();
			engineLock.lock();
			try
			{
				sprite.t();
				sprite.s();
				sprite.r();
				sprite.B();
			} finally
			{
				engineLock.unlock();
			}

			return null;
		} catch (Exception e)
		{

		}

		return null;

	}

	// INIT SCENE RESOURCES
	// ---------------------------------------------
	@Override
	public void a(
			org.andengine.b.a_2.a pOnCreateResourcesCallback) throws Exception
	{

		// loadSettings runs first, so presetName and canAddFiles are set before the scene callback
		// loads the background. If info.txt is missing, FileReader's IOException propagates out of
		// this callback.
		instance = this;

		loadSettings("info.txt");

		// Sets the base path that the asset file names below are resolved against.
		org.andengine.opengl.texture.atlas.a.b.a("picture/");

		pictureAtlas = new org.andengine.opengl.texture.atlas.a.a_2(m(),
				40, 35, org.andengine.opengl.texture.e.f);
		redTimRegion = org.andengine.opengl.texture.atlas.a.b
				.a(pictureAtlas, this, "redtim.png", 0, 0);

		this.d().j().a(pictureAtlas);

		buomaAtlas = new org.andengine.opengl.texture.atlas.a.c(m(),
				310, 90, org.andengine.opengl.texture.e.b);
		buomaRegion = org.andengine.opengl.texture.atlas.a.b
				.a(buomaAtlas, this, "buoma.png", 3, 1);
		buomaAtlas.a(new org.andengine.opengl.texture.atlas.buildable.builder.a(0, 0, 1));
		buomaAtlas.f();

		buombAtlas = new org.andengine.opengl.texture.atlas.a.c(m(),
				310, 90, org.andengine.opengl.texture.e.b);
		buombRegion = org.andengine.opengl.texture.atlas.a.b
				.a(buombAtlas, this, "buomb.png", 3, 1);
		buombAtlas.a(new org.andengine.opengl.texture.atlas.buildable.builder.a(0, 0, 1));
		buombAtlas.f();

		snowAtlas = new org.andengine.opengl.texture.atlas.a.a_2(m(), 40, 40,
				org.andengine.opengl.texture.e.b);
		snowRegion = org.andengine.opengl.texture.atlas.a.b
				.a(snowAtlas, this, "snow4.png", 0, 0);
		snowAtlas.f();
		atlases.add(snowAtlas);

		timAtlas = new org.andengine.opengl.texture.atlas.a.a_2(m(), 20, 17,
				org.andengine.opengl.texture.e.b);
		timRegion = org.andengine.opengl.texture.atlas.a.b
				.a(timAtlas, this, "tim2.png", 0, 0);
		timAtlas.f();
		atlases.add(this.timAtlas);

		// Registers the shader with the engine so that its a(glState) override binds and links it
		// before use.
		n().a(RippleShader.getInstance());

		pOnCreateResourcesCallback.a();
	}

	

	// ---------------------------------------------
	// LIFECYCLE
	// ---------------------------------------------
	@Override
	protected synchronized void b()
	{
		// Reads the current orientation each time the engine resumes, and clears sceneInitialized
		// so the offscreen target is recreated.
		super.b();
		sceneInitialized = false;
		this.currentOrientation = this.getResources().getConfiguration().orientation;
		if (!D.b())
		{
			this.D.c();
		}
	}

	@Override
	protected void c()
	{
		super.c();
		sceneInitialized = false;
		this.D.d();
		// Runs after the engine's d call and the cleared flag.
		System.gc();
	}

	@Override
	protected void a(float x, float y, float w, float h,
			int cutX, int cutY)
	{
		super.a(x, y, w, h, cutX, cutY);
		// The surface geometry changed, so the offscreen target must be rebuilt at the new size.
		sceneInitialized = false;
	}

	@Override
	public org.andengine.engine.Engine d()
	{
		return this.D;
	}

	/**
	 * Holds -1 until the resume callback or a configuration change fills it. BackgroundScroller
	 * compares it with the Configuration orientation constants.
	 */
	int currentOrientation = -1;

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		currentOrientation = getResources().getConfiguration().orientation;
		sceneInitialized = false;
		System.out.println("kai debug mode " + screenOrientation);
		// Swaps width and height when the change is a rotation, that is when the new orientation
		// no longer matches the shape they describe.
		if ((screenWidth > screenHeight) != (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE))
		{
			int tmp = screenWidth;
			screenWidth = screenHeight;
			screenHeight = tmp;
		}
		System.out.println("kai debug CAMERA_WIDTH " + screenWidth);
		System.out.println("kai debug CAMERA_HEIGHT " + screenHeight);

		// screenOrientation records the shape at startup: 0 for portrait and 1 for landscape. For
		// example, after a swap to 800x480, d gets 480/800 = 0.6 and e gets 800/480 ≈ 1.667.
		// Returning to the startup orientation calls f(1) instead.
		if (screenOrientation == 0)
		{
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				if (scene != null)
				{
					scene.f(1);
				}
				if (scroller != null && effects != null)
				{
					effects.restartScene();

				}

			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				if (scene != null)
				{
					scene.d((float) screenHeight / screenWidth);
					scene.e((float) screenWidth / screenHeight);
				}
				if (scroller != null && effects != null)
				{
					effects.restartScene();

				}
			}
		}

		if (screenOrientation == 1)
		{
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				if (scene != null)
				{
					scene.e((float) screenWidth / screenHeight);
					scene.d((float) screenHeight / screenWidth);
				}

				if (scroller != null)
				{
					effects.restartScene();

				}
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				if (scene != null)
				{
					scene.f(1);
				}
				if (scroller != null && effects != null)
				{
					effects.restartScene();

				}
			}
		}

	}

	@Override
	public void a(org.andengine.opengl.util.b pGLState,
			final int pWidth, final int pHeight)
	{
		super.a(pGLState, pWidth, pHeight);
		// Keeps the static size in step with the GL surface, which the ripple centre and the
		// scroller's bounds read.
		screenWidth = pWidth;
		screenHeight = pHeight;
	}

	private void loadSettings(String filePath) throws IOException
	{
		String filename = Environment.getExternalStorageDirectory()
				+ "/Android/data/com.QuareTec.MoonlightLWP3D/" + filePath;
		BufferedReader reader = new BufferedReader(new FileReader(filename));
		try
		{
			String line = null;

			// Every line overwrites presetName, so only the last line of the file counts.
			while ((line = reader.readLine()) != null)
			{
				AppConfig.presetName = line.trim();
			}
		} finally
		{
			reader.close();
			// Strips every p and parses the rest. For example, p7 gives 7, which is above 5, so
			// canAddFiles becomes false. A non-numeric name makes parseInt throw
			// NumberFormatException from the finally block.
			if (Integer.parseInt(AppConfig.presetName.replace("p", "").trim()) > 5)
			{
				AppConfig.canAddFiles = false;
			}
		}
	}

}
