/*
 * Takes a Context but stores nothing, so constructing one has no effect.
 */
package com.calneria.sale.imageloader;

import android.content.Context;

/**
 * Image loader that ItemsAdapter holds; the rows' images are loaded through Picasso.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}
}
