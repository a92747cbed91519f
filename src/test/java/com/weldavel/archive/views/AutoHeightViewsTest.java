/*
 * Checks that AutoHeightListView and AutoHeightGridView measure the height of all their rows while
 * hasScrollBar is true, and fall back to the usual one-row height once it is false. Each view gets
 * an exact width of 200 and an unspecified height, and the adapter supplies six rows of 50px each.
 * With all rows measured the list is 6 × 50 = 300 and the two-column grid is 3 rows × 50 = 150;
 * with the flag off both report 50.
 */
package com.weldavel.archive.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoHeightViewsTest {
    /** Six rows of 50px each. */
    private static ArrayAdapter<String> rows() {
        // The layout resource 0 is never inflated, because getView is overridden to build the row
        // itself.
        return new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), 0,
                Arrays.asList("1", "2", "3", "4", "5", "6")) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView row = new TextView(getContext());
                // Fixed layout params give each row a height of exactly 50px, whatever its text.
                row.setLayoutParams(new AbsListView.LayoutParams(100, 50));
                return row;
            }
        };
    }

    private static int measuredHeight(View view) {
        // An unspecified height lets each view report the height it wants, which is what the flag
        // changes.
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Test
    public void listMeasuresAllRowsOnlyWithScrollBarFlag() {
        AutoHeightListView list = new AutoHeightListView(RuntimeEnvironment.getApplication());
        // A zero divider keeps the list height at exactly rows × 50.
        list.setDividerHeight(0);
        list.setAdapter(rows());
        assertEquals(300, measuredHeight(list));
        list.hasScrollBar = false;
        // A plain ListView under an unspecified height measures only its first row, hence 50.
        assertEquals(50, measuredHeight(list));
    }

    @Test
    public void gridMeasuresAllRowsOnlyWithScrollBarFlag() {
        AutoHeightGridView grid = new AutoHeightGridView(RuntimeEnvironment.getApplication());
        grid.setNumColumns(2);
        grid.setAdapter(rows());
        // Six items in two columns make three rows, and GridView's default vertical spacing is 0.
        assertEquals(150, measuredHeight(grid));
        grid.hasScrollBar = false;
        assertEquals(50, measuredHeight(grid));
    }
}
