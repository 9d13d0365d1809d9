/*
 * Lays out a three-column RecyclerView grid of three 30-pixel-high cells decorated with
 * SpaceBaseItemDecoration(20, 3), then reads the insets the layout manager stored for each cell.
 * The offsets are checked only once the grid has been laid out, because that is when the
 * decoration is asked for them.
 */
package com.brasano.common.utils;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalsalix.ljl.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gaps between the cells of a grid list. */
@RunWith(RobolectricTestRunner.class)
public class SpaceBaseItemDecorationTest {

    @Test
    public void aThreeColumnGridGetsItsGapsByColumn() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView grid = new RecyclerView(screen);
        GridLayoutManager layout = new GridLayoutManager(screen, 3);
        grid.setLayoutManager(layout);
        grid.addItemDecoration(new SpaceBaseItemDecoration(20, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        screen.setContentView(grid);
        // findViewByPosition returns null for positions that are not laid out, so the cells are
        // read only after StandIn.hasRow reports the grid ready.
        StandIn.await(() -> StandIn.hasRow(grid, 2));

        // Expected insets by position: the first column gets 10 on the left and 20 on the right,
        // the middle gets 10 and 10, the last gets 0 and 10, and every cell gets 20 below.
        int[][] leftRightBottom = {{10, 20, 20}, {10, 10, 20}, {0, 10, 20}};
        for (int i = 0; i < 3; i++) {
            // The decoration getters return the insets stored in each cell's layout params during
            // layout. They are meaningful only because layout has already run.
            View cell = layout.findViewByPosition(i);
            assertEquals(leftRightBottom[i][0], layout.getLeftDecorationWidth(cell));
            assertEquals(leftRightBottom[i][1], layout.getRightDecorationWidth(cell));
            assertEquals(leftRightBottom[i][2], layout.getBottomDecorationHeight(cell));
        }
    }
}
