package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link BitmapDecoderFactory} implementation which decodes an {@link InputStream}
 */
public class InputStreamBitmapDecoderFactory implements BitmapDecoderFactory {
	/**
	 * Both made() and getImageInfo() read from this same stream; getImageInfo() rewinds it to where it began.
	 */
	private InputStream inputStream;

	public InputStreamBitmapDecoderFactory(InputStream inputStream) {
		this.inputStream = new BufferedInputStream(inputStream);
	}

	@Override
	public BitmapRegionDecoder made() throws IOException {
		return BitmapRegionDecoder.newInstance(inputStream, false);
	}

	@Override
	public int[] getImageInfo() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the header for width and height and allocates no pixels.
		options.inJustDecodeBounds = true;
		inputStream.mark(Integer.MAX_VALUE);
		BitmapFactory.decodeStream(inputStream, new Rect(), options);
		try {
			inputStream.reset();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

}
