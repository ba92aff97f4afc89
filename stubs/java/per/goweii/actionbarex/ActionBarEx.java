// Stand-in for goweii ActionBarEx 3.x (com.github.goweii:ActionBarEx, not served by the registry):
// the title bar view. Here a plain FrameLayout: a layout puts its title bar views inside it.
package per.goweii.actionbarex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ActionBarEx extends FrameLayout {

    public ActionBarEx(Context context) {
        this(context, null);
    }

    public ActionBarEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
