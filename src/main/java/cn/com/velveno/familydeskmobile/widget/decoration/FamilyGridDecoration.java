/*
 * Converts one dp value to pixels for each item and uses the same gap between rows and between
 * columns, delegating the layout rules to SpacesItemDecoration.setOffsets.
 */
package cn.com.velveno.familydeskmobile.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距（dp）：the same space between the rows and the columns of a grid, none at its edges.
 */
public class FamilyGridDecoration extends RecyclerView.ItemDecoration {

    private final float mSpaceDp;

    public FamilyGridDecoration(float space) {
        mSpaceDp = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Rounded to pixels on each call; for example, 8dp at a density of 2.75 gives 22.
        int space = Math.round(mSpaceDp * view.getResources().getDisplayMetrics().density);
        SpacesItemDecoration.setOffsets(outRect, view, parent, space, space);
    }
}
