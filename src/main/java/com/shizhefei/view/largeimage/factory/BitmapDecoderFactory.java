package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * Interface for image decoding classes.
 */
public interface BitmapDecoderFactory {
	/**
	 * Creates a {@link BitmapRegionDecoder} for the image.
	 * 
	 * @return The region decoder
	 * @throws IOException
	 */
	BitmapRegionDecoder made() throws IOException;

	/**
	 * @return the image width and height
	 */
	int[] getImageInfo();
}
