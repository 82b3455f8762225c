/*
 * Whenever dataChanged is set, by setAdapter or by the data set observer, onMeasure asks the
 * adapter for one new child per item, in adapter order, and then measures them all. onLayout
 * places the children left to right and derives maxScrollX. The gesture detector moves the view's
 * own scroll offset, and clamp keeps it between 0 and maxScrollX. A fling runs in the
 * OverScroller, and computeScroll applies each of its steps while drawing.
 */
package com.jalrora.locknloadhubnz.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * Simple horizontal list: every view of the adapter is laid out side by side and the row
 * scrolls (and flings) sideways. A tap on an item is reported to the OnItemClickListener.
 * Views are not recycled, so it suits short lists such as the rewards on the Reward screen.
 */
public class HorizontalListView extends AdapterView<ListAdapter>
{
	private ListAdapter adapter;
	private boolean dataChanged = true;
	/**
	 * Content width minus view width, never below 0; it is recomputed on each layout.
	 */
	private int maxScrollX = 0;
	private final OverScroller scroller;
	private final GestureDetector gestureDetector;

	private final DataSetObserver observer = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated()
		{
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scroller = new OverScroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				// Touching the row stops a running fling, and returning true lets the detector see
				// the rest of the gesture.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				// distanceX is positive when the finger moves left, which raises scrollX. For
				// example, scrollX 100 with a 30 px drag to the left gives 130, and clamp caps it
				// at maxScrollX.
				scrollTo(clamp(getScrollX() + (int) distanceX), 0);
				// Stops a parent, such as a vertical scroll view, from taking the gesture once
				// sideways scrolling has begun.
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				// The velocity is negated because a swipe to the right has a positive velocity but
				// must lower scrollX; the fling is bounded to 0..maxScrollX.
				scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e)
			{
				// Children sit in content coordinates, so the tap is shifted by the scroll offset.
				// A tap at x 50 with scrollX 200 hits the child spanning 240..360. The child index
				// equals the adapter position.
				int x = (int) e.getX() + getScrollX();
				int y = (int) e.getY();
				for (int i = 0; i < getChildCount(); i++)
				{
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom())
					{
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter()
	{
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		scroller.forceFinished(true);
		scrollTo(0, 0);
		dataChanged = true;
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView()
	{
		return null;
	}

	/** Scrolls so that the item at position starts at the left edge, as far as possible. */
	@Override
	public void setSelection(int position)
	{
		// This works only once onMeasure has built the children.
		if (position >= 0 && position < getChildCount())
			scrollTo(clamp(getChildAt(position).getLeft() - getPaddingLeft()), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (dataChanged)
		{
			dataChanged = false;
			// The in-layout variants add and remove children without asking for another layout in
			// the middle of measuring. Passing a null convertView makes the adapter build a new
			// view each time.
			removeAllViewsInLayout();
			int count = adapter == null ? 0 : adapter.getCount();
			for (int i = 0; i < count; i++)
			{
				View child = adapter.getView(i, null, this);
				ViewGroup.LayoutParams params = child.getLayoutParams();
				if (params == null)
					params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				addViewInLayout(child, -1, params, true);
			}
		}

		int verticalPadding = getPaddingTop() + getPaddingBottom();
		int totalWidth = getPaddingLeft() + getPaddingRight();
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			// Each item gets its own width, or an unspecified width, so it is never squeezed to
			// fit the row.
			int childWidthSpec = params.width >= 0
					? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
					? (params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
					: getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);
			child.measure(childWidthSpec, childHeightSpec);
			totalWidth += child.getMeasuredWidth();
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}

		// With 900 px of content in an EXACTLY 400 px spec, the view is 400 px wide and the rest
		// is reached by scrolling.
		setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec),
				resolveSize(maxHeight + verticalPadding, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		int x = getPaddingLeft();
		int y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Children ending at x 880, with 20 px of right padding in a 400 px view, give maxScrollX
		// 500. The re-clamp pulls the offset back after the data shrinks.
		maxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
		scrollTo(clamp(getScrollX()), 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// The detector sees every event, so scrolling works over clickable children too.
		boolean handled = gestureDetector.onTouchEvent(ev);
		// The children still receive the event, so their clicks keep working.
		return super.dispatchTouchEvent(ev) || handled;
	}

	@Override
	public void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			// While the scroller is running, each frame requests the next one.
			scrollTo(clamp(scroller.getCurrX()), 0);
			postInvalidateOnAnimation();
		}
	}

	private int clamp(int x)
	{
		return Math.max(0, Math.min(x, maxScrollX));
	}
}
