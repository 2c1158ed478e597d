// Stand-in for the kankan wheel widget, which no registry serves: hears a wheel's scroll start
// and finish.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
