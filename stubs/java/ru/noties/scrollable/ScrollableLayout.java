// Stands in for Scrollable's ScrollableLayout (ru.noties:scrollable:1.3.0), which the registry
// does not serve. The real layout scrolls its header away before the page under it scrolls; this
// one is a plain vertical LinearLayout (whatever android:orientation says) with no scroll gesture
// of its own: it keeps the draggable view, the scroll delegate and the fling-over listener it is
// given, and never calls them. It declares no scrollable_* XML attributes.
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {

    private View mDraggableView;
    private CanScrollVerticallyDelegate mCanScrollVerticallyDelegate;
    private OnFlingOverListener mOnFlingOverListener;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** The view (here the tab row) whose drags move the whole layout in the real library. */
    public void setDraggableView(View view) {
        mDraggableView = view;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        mCanScrollVerticallyDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        mOnFlingOverListener = listener;
    }
}
