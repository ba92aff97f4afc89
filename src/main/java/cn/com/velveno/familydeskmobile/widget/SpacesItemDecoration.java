/*
 * Passes both dp values unchanged to the spacing decoration in the decoration package and adds no
 * behaviour of its own.
 */
package cn.com.velveno.familydeskmobile.widget;

/**
 * The same spacing as {@link cn.com.velveno.familydeskmobile.widget.decoration.SpacesItemDecoration},
 * under the name that AppDetailActivity imports.
 */
public class SpacesItemDecoration extends cn.com.velveno.familydeskmobile.widget.decoration.SpacesItemDecoration {

    public SpacesItemDecoration(int topBottom, int leftRight) {
        super(topBottom, leftRight);
    }
}
