package com.shizhefei.view.largeimage.a;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link a_2} implementation which decodes an {@link InputStream}
 */
public class c implements a_2 {
	/**
	 * Both Jc() and Jd() read from this same stream; Jd() rewinds it to where it began.
	 */
	private InputStream boq;

	public c(InputStream inputStream) {
		this.boq = new BufferedInputStream(inputStream);
	}

	@Override
	public BitmapRegionDecoder Jc() throws IOException {
		return BitmapRegionDecoder.newInstance(boq, false);
	}

	@Override
	public int[] Jd() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the header for width and height and allocates no pixels.
		options.inJustDecodeBounds = true;
		boq.mark(Integer.MAX_VALUE);
		BitmapFactory.decodeStream(boq, new Rect(), options);
		try {
			boq.reset();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

}
