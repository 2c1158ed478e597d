// Stand-in for the kankan wheel widget, which no registry serves: a reel that shows the adapter's
// item views around its current item and scrolls a number of items over a given time.
package kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

public class WheelView extends LinearLayout {
	private static final int VISIBLE_ITEMS = 3;
	private static final int FRAME_MS = 16;

	private AbstractWheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(AbstractWheelAdapter adapter) {
		this.adapter = adapter;
		showItems();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int old = currentItem;
		currentItem = index(index);
		if (old != currentItem) {
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			showItems();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * Moves itemsToScroll items (down for a negative count) over timeMs, one item at a time.
	 */
	public void scroll(final int itemsToScroll, final int timeMs) {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
		final long start = SystemClock.uptimeMillis();
		final int step = itemsToScroll < 0 ? -1 : 1;
		handler.post(new Runnable() {
			private int scrolled = 0;

			@Override
			public void run() {
				float done = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) timeMs);
				int target = Math.round(itemsToScroll * done);
				while (scrolled != target) {
					scrolled += step;
					setCurrentItem(currentItem + step);
				}
				if (done < 1f) {
					handler.postDelayed(this, FRAME_MS);
				} else {
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(WheelView.this);
					}
				}
			}
		});
	}

	private int index(int index) {
		int count = adapter.getItemsCount();
		return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
	}

	/**
	 * Adds the views again, so that the layout fits the params that the adapter gives them.
	 */
	private void showItems() {
		View[] cached = new View[getChildCount()];
		for (int i = 0; i < cached.length; i++) {
			cached[i] = getChildAt(i);
		}
		removeAllViews();
		for (int i = 0; i < VISIBLE_ITEMS; i++) {
			int item = index(currentItem + i - VISIBLE_ITEMS / 2);
			addView(adapter.getItem(item, i < cached.length ? cached[i] : null, this));
		}
	}
}
