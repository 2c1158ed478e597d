// Stand-in for the kankan wheel widget, which no registry serves: hears each change of a wheel's
// current item.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
