// Stand-in for goweii ActionBarEx 3.x (not served by the registry): click on a child of ActionBarCommon.
package per.goweii.actionbarex.common;

import android.view.View;

public interface OnActionBarChildClickListener {
    void onClick(View v);
}
