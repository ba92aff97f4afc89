// Stand-in for goweii AnyLayer 3.x (not served by the registry): the factory of dialog layers.
package per.goweii.anylayer;

import android.content.Context;

public final class AnyLayer {

    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
