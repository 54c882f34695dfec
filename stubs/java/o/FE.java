// Stand-in for the pager adapter base of androidx.viewpager.
package o;

import android.view.View;
import android.view.ViewGroup;

public abstract class FE {

    /** Whether the page view belongs to the key object that h returned. */
    public abstract boolean i(View view, Object object);

    /** The number of pages. */
    public abstract int d();

    /** Adds the page at the position to the container and returns its key object. */
    public abstract Object h(ViewGroup container, int position);

    /** Removes the page with the key object from the container. */
    public abstract void a(ViewGroup container, int position, Object object);
}
