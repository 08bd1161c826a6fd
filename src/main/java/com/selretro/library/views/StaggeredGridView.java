/*
 * setAdapter hooks up observer, so any data change calls populate, which rebuilds every child.
 * onMeasure then places each child into cellLefts and cellTops and sums contentHeight. onLayout
 * reads those arrays by child index, so it depends on a measure having run since the last
 * populate. Touches never reach the children: onTouchEvent turns moves past touchSlop into
 * scrolling, clamped by maxScroll, and a still gesture into performTap, which hit-tests in content
 * coordinates.
 */
package com.selretro.library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.selretro.library.R;

/**
 * Shows every row of its adapter in columns of equal width. Each cell, in adapter order, goes to
 * the column that is shortest so far, so cells of different heights stagger. Dragging scrolls the
 * grid vertically; a tap on a cell reports it to the item click listener.
 */
public class StaggeredGridView extends ViewGroup {

	/** Called when a cell of a StaggeredGridView is tapped. */
	public interface OnItemClickListener {
		void onItemClick(StaggeredGridView parent, View view, int position, long id);
	}

	/**
	 * Never below 1, so the width division in onMeasure can't divide by zero; it is 2 when
	 * numColumns is not set.
	 */
	private final int columnCount;
	private int itemMargin;
	private final int touchSlop;
	private ListAdapter adapter;
	private OnItemClickListener onItemClickListener;
	private int[] cellLefts = new int[0];
	private int[] cellTops = new int[0];
	private int contentHeight;
	private float downY;
	private float lastY;
	private boolean dragging;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	public StaggeredGridView(Context context) {
		this(context, null);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaggeredGridView);
		columnCount = Math.max(1, a.getInteger(R.styleable.StaggeredGridView_numColumns, 2));
		itemMargin = a.getDimensionPixelSize(R.styleable.StaggeredGridView_itemMargin, 0);
		a.recycle();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		populate();
	}

	public void setItemMargin(int itemMargin) {
		this.itemMargin = itemMargin;
		requestLayout();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/** Rebuilds the children from the adapter, handing each old cell back for its position. */
	private void populate() {
		int oldCount = getChildCount();
		View[] old = new View[oldCount];
		for (int i = 0; i < oldCount; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Indexes past the old child count get null, so the adapter must create those views
			// itself.
			View child = adapter.getView(i, i < oldCount ? old[i] : null, this);
			LayoutParams params = child.getLayoutParams();
			// preventRequestLayout true stops each add from requesting layout; the single
			// requestLayout after the loop covers the whole batch.
			addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Leftover pixels from the integer division are dropped. Width 220, padding 5 and 5,
		// margin 10 and two columns give (220 - 10 - 10) / 2 = 100.
		int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()
				- itemMargin * (columnCount - 1)) / columnCount);
		int[] columnBottoms = new int[columnCount];
		for (int c = 0; c < columnCount; c++) {
			// Starting one margin above the padding makes the first cell of each column land
			// exactly at getPaddingTop().
			columnBottoms[c] = getPaddingTop() - itemMargin;
		}
		int count = getChildCount();
		cellLefts = new int[count];
		cellTops = new int[count];
		int bottom = getPaddingTop();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int height = child.getLayoutParams().height;
			// A fixed layout height is forced exactly. A negative one, such as MATCH_PARENT or
			// WRAP_CONTENT, is measured unbounded, so the cell picks its own height.
			child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
					height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int column = 0;
			// Strict < keeps the leftmost column on ties. With heights 100, 50, 30, 80 and margin
			// 10, column 0 ends at 100 and column 1 at 50. Cell 2 then takes column 1 at top 60,
			// ending at 90, and cell 3 takes column 1 again at top 100.
			for (int c = 1; c < columnCount; c++) {
				if (columnBottoms[c] < columnBottoms[column]) {
					column = c;
				}
			}
			cellLefts[i] = getPaddingLeft() + column * (columnWidth + itemMargin);
			cellTops[i] = columnBottoms[column] + itemMargin;
			columnBottoms[column] = cellTops[i] + child.getMeasuredHeight();
			bottom = Math.max(bottom, columnBottoms[column]);
		}
		contentHeight = bottom + getPaddingBottom();
		// Only an UNSPECIFIED height takes contentHeight; AT_MOST and EXACTLY take the given size,
		// and any taller content scrolls.
		setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? contentHeight : MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(cellLefts[i], cellTops[i], cellLefts[i] + child.getMeasuredWidth(),
					cellTops[i] + child.getMeasuredHeight());
		}
		scrollTo(0, Math.min(getScrollY(), maxScroll()));
	}

	private int maxScroll() {
		return Math.max(0, contentHeight - getHeight());
	}

	/** The grid takes every touch itself: cells are only tapped, never used as controls. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			lastY = y;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			// A tap survives small jitter: only a move of more than touchSlop from downY starts a
			// drag, and once started the drag lasts until ACTION_UP.
			if (!dragging && Math.abs(y - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				// A finger moving up scrolls down: lastY 90 and y 20 add 70 to getScrollY(), and
				// the result is then clamped to 0..maxScroll().
				int target = getScrollY() + Math.round(lastY - y);
				scrollTo(0, Math.max(0, Math.min(target, maxScroll())));
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				// Adding the scroll turns the view-space touch into content space, where the
				// children's bounds lie.
				performTap(event.getX() + getScrollX(), y + getScrollY());
			}
			dragging = false;
			return true;
		default:
			return true;
		}
	}

	private void performTap(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Half-open bounds give a shared edge to one cell only; points in margins or padding
			// match no cell and report no tap.
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
					&& y < child.getBottom()) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(this, child, i, adapter.getItemId(i));
				}
				return;
			}
		}
	}
}
