// Stand-in for the kankan wheel widget, which no registry serves: hears a click on a wheel's item.
package kankan.wheel.widget;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
