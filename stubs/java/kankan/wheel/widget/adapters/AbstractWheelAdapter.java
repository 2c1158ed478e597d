// Stand-in for the kankan wheel widget, which no registry serves: gives a wheel its items.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractWheelAdapter {
	public abstract int getItemsCount();

	public abstract View getItem(int index, View cachedView, ViewGroup parent);
}
