// Stand-in for androidx.viewpager's ViewPager: a ViewGroup that shows the adapter's page at the
// current item, full size, and tells its listeners when the item changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import o.FE;

public class ViewPager extends ViewGroup {

    /** The page change listener. */
    public interface j {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void c(int position);

        void b(int state);
    }

    private final List<j> listeners = new ArrayList<>();
    private FE adapter;
    private Object currentPage;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FE adapter) {
        this.adapter = adapter;
        currentItem = 0;
        currentPage = adapter.h(this, currentItem);
    }

    public void c(j listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        // Unlike androidx's ViewPager, which keeps neighbouring pages attached and ignores a call
        // for the current item, this stub destroys the old page, adds only the new one and always
        // notifies listeners.
        adapter.a(this, currentItem, currentPage);
        currentItem = item;
        currentPage = adapter.h(this, item);
        for (j listener : listeners) {
            listener.c(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }
    }
}
