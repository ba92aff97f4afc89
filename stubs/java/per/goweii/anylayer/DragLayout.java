// Stand-in for goweii AnyLayer 3.x (not served by the registry): only the drag style that
// DialogLayer.dragDismiss takes; there is no drag gesture here.
package per.goweii.anylayer;

public final class DragLayout {

    private DragLayout() {
    }

    public enum DragStyle {
        Bottom
    }
}
