package com.QuareTec.MoonlightLWP3D;

import java.util.ArrayList;

/**
 * The picture list that DataLoadTask caches, so the choosers don't read the folder each time.
 */
public class PictureListCache {
	/**
	 * Stays null until something fills it. DataUnzipTask sets it to the same list object as
	 * AppConfig.unzippedFiles.
	 */
	public static ArrayList<String> files;
}
