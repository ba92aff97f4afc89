// Stands in for Scrollable's OnFlingOverListener (ru.noties:scrollable:1.3.0), which the registry
// does not serve: told the distance y and the duration in ms of a fling that went past the
// ScrollableLayout's header, so the page inside can go on scrolling by that much.
package ru.noties.scrollable;

public interface OnFlingOverListener {

    void onFlingOver(int y, long duration);
}
