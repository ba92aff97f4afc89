// Stands in for Scrollable's CanScrollVerticallyDelegate (ru.noties:scrollable:1.3.0), which the
// registry does not serve: asks the page inside a ScrollableLayout whether it can still scroll in
// a direction (negative up, positive down), as View.canScrollVertically does.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {

    boolean canScrollVertically(int direction);
}
