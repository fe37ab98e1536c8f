/*
 * Loads the wallpaper's background picture into a sprite, puts it in the service's scene in place
 * of the previous one, and moves it sideways in a back-and-forth loop. loadBackground picks the
 * image source from AppConfig.canAddFiles and sizes the sprite from the service's screen size and
 * orientation. It then calls startScrolling or stopScrolling. startScrolling registers a handler
 * on the scene, and that handler shifts the sprite by scrollStep on each callback, flipping
 * scrollingLeft at either bound. WallpaperService also sets scrollSpeed, scrollingLeft and
 * scrollStep directly before calling startScrolling for swipe scrolling.
 */
package com.QuareTec.MoonlightLWP3D;

import android.content.res.Configuration;
import android.os.Environment;

import java.io.File;

import org.andengine.opengl.texture.atlas.a.a_2;

public class BackgroundScroller
{
	/**
	 * Without a service, loadBackground returns at once and leaves the current background
	 * untouched.
	 */
	WallpaperService service = null;

	public BackgroundScroller(WallpaperService service)
	{
		this.service = service;

	}

	// background
	public org.andengine.entity.d.d background = null;

	// scrolling parameters
	public float scrollSpeed = 0.051f;
	public boolean scrollingLeft = true;
	public float scrollStep = 1.01f;

	private org.andengine.engine.handler.c.b scrollHandler;
	private org.andengine.engine.handler.c.b backgroundModifier;

	public void loadBackground(String path)
	{

		if (service == null)
		{
			return;
		}

		if (background != null && backgroundModifier != null)
		{
			background.b(backgroundModifier);
		}
		// The old background leaves the scene; the new one is attached below.
		if (background != null)
		{
			background.r();
		}

		org.andengine.opengl.texture.a.d backgroundRegion = null;
		a_2 fileAtlas = null;
		// In this branch the image is read from the app's external data directory, and a missing
		// file falls back to the file named p1 in the same place. The result goes into a 1280x800
		// atlas.
		if (!AppConfig.canAddFiles)
		{
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/com.QuareTec.MoonlightLWP3D/" + path);
			if (!file.exists())
			{
				file = new File(Environment.getExternalStorageDirectory()
						+ "/Android/data/com.QuareTec.MoonlightLWP3D/p1");
				System.out.println("kai debug file not exis create new one");
			}
			fileAtlas = new a_2(service.m(), 1280,
					800, org.andengine.opengl.texture.e.b);
			org.andengine.opengl.texture.atlas.a.a.c fileSource = org.andengine.opengl.texture.atlas.a.a.c.a(file);
			service.m().a(fileAtlas);
			backgroundRegion = org.andengine.opengl.texture.a.e
					.a(fileAtlas, fileSource, 0, 0, false);
		} else
		{
			// In this branch the picture is loaded through the asset loader into the service's own
			// atlas and region fields, so the service keeps a reference to the region the sprite
			// is built from.
			service.userPictureAtlas = new a_2(
					service.m(), 1280, 800, org.andengine.opengl.texture.e.e);
			service.userPictureRegion = org.andengine.opengl.texture.atlas.a.b
					.a(service.userPictureAtlas, service, path, 0, 0);
			service.userPictureAtlas.f();
		}

		// Keeps the 1280:800 aspect at full screen height. For example, screenHeight 800 gives
		// width 1280 * 800 / 800 = 1280, and 1920 gives 3072.
		float backgroundHeight = service.screenHeight;
		float backgroundWidth = 1280 * backgroundHeight
				/ 800;
		if (service.currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			AppConfig.isLandscape = true;
		} else
		{
			AppConfig.isLandscape = false;
		}

		System.out.println("kai debug mlivWallpaper.orientation "
				+ service.currentOrientation);
		// Only portrait uses the widened width, which gives the scroll handler room to travel. The
		// other branches size the sprite to the screen. backgroundRegion is non-null only after
		// the file branch above; otherwise userPictureRegion is used.
		if (service.currentOrientation == Configuration.ORIENTATION_PORTRAIT)
		{
			if (!AppConfig.isLandscape)
			{
				if (!AppConfig.canAddFiles && backgroundRegion != null)
					background = new org.andengine.entity.d.d(0, 0, backgroundWidth,
							backgroundHeight, backgroundRegion, service.l());
				else
					background = new org.andengine.entity.d.d(0, 0, backgroundWidth,
							backgroundHeight, service.userPictureRegion,
							service.l());
			} else
			{
				if (!AppConfig.canAddFiles && backgroundRegion != null)
					background = new org.andengine.entity.d.d(0, 0, service.screenWidth,
							service.screenHeight, backgroundRegion,
							service.l());
				else
					background = new org.andengine.entity.d.d(0, 0, service.screenWidth,
							service.screenHeight, service.userPictureRegion,
							service.l());

			}

		} else
		{
			if (!AppConfig.canAddFiles && backgroundRegion != null)
				background = new org.andengine.entity.d.d(0, 0, service.screenWidth,
						service.screenHeight, backgroundRegion, service.l());
			else
				background = new org.andengine.entity.d.d(0, 0, service.screenWidth,
						service.screenHeight, service.userPictureRegion,
						service.l());

		}

		service.scene.b(false);
		service.scene.b(background);

		// scrollSpeed is reset after startScrolling, so the handler just created keeps whatever
		// speed was set before, such as a swipe speed. The reset value applies to the next start.
		if (AppConfig.autoScroll
				&& service.currentOrientation == Configuration.ORIENTATION_PORTRAIT)
		{
			this.startScrolling();
			scrollSpeed = 0.051f;
		} else
		{
			this.stopScrolling();
		}
	}

	public void startScrolling()
	{

		// Removing any running handler first keeps at most one scroll handler registered with the
		// scene.
		this.stopScrolling();

		if (AppConfig.autoScroll)
			background.a_(0, 0);

		scrollHandler = new org.andengine.engine.handler.c.b(scrollSpeed, true,
				new org.andengine.engine.handler.c.a()
				{

					@Override
					public void a(org.andengine.engine.handler.c.b pTimerHandler)
					{
						// Each callback moves h() by scrollStep in the current direction. Moving
						// left, the direction flips once h() drops below -(C() - screenWidth), for
						// example below -800 when C() is 1280 and the width is 480. Moving right,
						// it flips back once h() reaches 0 or more.
						if (scrollingLeft)
						{
							background.a_(
									background.h() - scrollStep,
									background.i());
							if (background.h()
									 < -(background.C() - WallpaperService.screenWidth))
							{
								scrollingLeft = false;
							}
						} else
						{
							background.a_(
									background.h() + scrollStep,
									background.i());
							if (background.h() >= 0)
							{
								scrollingLeft = true;
							}
						}
					}

				});

		service.scene.a(scrollHandler);

	}

	public void stopScrolling()
	{

		// Calling stopScrolling twice is harmless, because the field is cleared after the handler
		// is removed.
		if (scrollHandler != null)
		{
			service.scene.b(scrollHandler);
			scrollHandler = null;
		}
	}

}
