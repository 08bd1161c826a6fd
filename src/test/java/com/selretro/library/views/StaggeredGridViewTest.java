/*
 * Builds a four-cell StaggeredGridView of 220 by 100 px and checks where the cells land and how
 * touches are handled. A still touch reports its cell, position and id, while drags scroll by the
 * finger's travel and stop at the end of the content.
 */
package com.selretro.library.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StaggeredGridViewTest {

	/** Cells 100, 50, 30 and 80 px high in two columns 10 px apart, 100 px of height shown. */
	private static StaggeredGridView grid(List<Object[]> taps) {
		Context context = RuntimeEnvironment.getApplication();
		int[] heights = {100, 50, 30, 80};
		ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(context, 0) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View cell = new View(context);
				cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItem(position)));
				return cell;
			}

			@Override
			public long getItemId(int position) {
				// Ids are offset by 1000 so a reported id can't be mistaken for the position.
				return 1000 + position;
			}
		};
		StaggeredGridView grid = new StaggeredGridView(context);
		grid.setAdapter(adapter);
		grid.setItemMargin(10);
		grid.setPadding(5, 0, 5, 0);
		grid.setOnItemClickListener((parent, view, position, id) -> taps.add(new Object[] {view, position, id}));
		// Heights are added after setAdapter, so each add notifies the grid's observer and
		// repopulates it.
		for (int height : heights) {
			adapter.add(height);
		}
		// 220 less 5 + 5 padding and one 10 px margin leaves two 100 px columns, at lefts 5 and
		// 115.
		grid.measure(MeasureSpec.makeMeasureSpec(220, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
		grid.layout(0, 0, 220, 100);
		return grid;
	}

	private static void touch(View view, float x, float downY, float upY) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, downY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, upY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, upY, 0));
	}

	@Test
	public void eachCellGoesToTheShortestColumn() {
		StaggeredGridView grid = grid(new ArrayList<>());
		// Column bottoms start at -10. Cell 0 goes left at 0..100 and cell 1 right at 0..50; the
		// right column then stays shorter for cells 2 (60..90) and 3 (100..180).
		int[][] expected = {{5, 0}, {115, 0}, {115, 60}, {115, 100}};
		for (int i = 0; i < expected.length; i++) {
			View cell = grid.getChildAt(i);
			assertEquals("left of " + i, expected[i][0], cell.getLeft());
			assertEquals("top of " + i, expected[i][1], cell.getTop());
			assertEquals(100, cell.getWidth());
		}
	}

	@Test
	public void aTapReportsItsCellAndADragScrollsInstead() {
		List<Object[]> taps = new ArrayList<>();
		StaggeredGridView grid = grid(taps);
		// The point (150, 70) lies in cell 2, which spans 115..215 across and 60..90 down.
		touch(grid, 150, 70, 70);
		assertEquals(1, taps.size());
		assertSame(grid.getChildAt(2), taps.get(0)[0]);
		assertEquals(2, taps.get(0)[1]);
		assertEquals(1002L, taps.get(0)[2]);

		touch(grid, 150, 90, 20);
		assertEquals(1, taps.size());
		// The move from 90 to 20 passes the touch slop and scrolls by 70, so no second tap is
		// reported.
		assertEquals(70, grid.getScrollY());
		touch(grid, 150, 90, 0);
		// The content is 180 px tall in a 100 px view, so 70 + 90 = 160 is clamped to 80.
		assertEquals("scrolls no further than its content", 80, grid.getScrollY());
	}
}
