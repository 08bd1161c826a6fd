package com.selretro.library.views;

import android.view.View;

/**
 * Called when a cell of a StaggeredGridView is tapped.
 */
public interface l {
	void a(StaggeredGridView parent, View view, int position, long id);
}
