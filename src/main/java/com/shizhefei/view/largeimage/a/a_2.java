package com.shizhefei.view.largeimage.a;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * Interface for image decoding classes.
 */
public interface a_2 {
	/**
	 * Creates a {@link BitmapRegionDecoder} for the image.
	 * 
	 * @return The region decoder
	 * @throws IOException
	 */
	BitmapRegionDecoder Jc() throws IOException;

	/**
	 * @return the image width and height
	 */
	int[] Jd();
}
