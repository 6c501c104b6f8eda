/*
 * Checks how BindingHeaderFooterAdapter places headers, data rows and footers in one position
 * space and tags each with a view type. fill adds two headers, three items and one footer. That
 * puts the headers at positions 0 and 1, the data at 2 to 4 and the footer at 5. HEADER and FOOTER
 * copy the adapter's type bases. Each test starts from a new adapter because JUnit creates the
 * fields again for every test instance.
 */
package net.alvatix.degtechlib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingHeaderFooterAdapterTest {
    /**
     * Header and footer types are these bases plus an id that counts from 1 in the order the views
     * were added, so the second header is HEADER + 2. Data rows use type 1.
     */
    private static final int HEADER = 1 << 28, FOOTER = 1 << 29;
    private final Context context = RuntimeEnvironment.getApplication();
    private final BindingHeaderFooterAdapter<String, ?> adapter = new BindingHeaderFooterAdapter<>(context);
    private final View h1 = new View(context), h2 = new View(context), f1 = new View(context);

    private void fill() {
        adapter.addHeaderView(h1);
        adapter.addHeaderView(h2);
        adapter.replaceItems(Arrays.asList("a", "b", "c"));
        adapter.addFooterView(f1);
    }

    @Test
    public void countsTypesAndPositions() {
        fill();
        assertEquals(6, adapter.getItemCount());
        assertEquals(2, adapter.getHeaderCount());
        assertEquals(1, adapter.getFooterCount());
        assertEquals(HEADER + 1, adapter.getItemViewType(0));
        assertEquals(HEADER + 2, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(1, adapter.getItemViewType(4));
        assertEquals(FOOTER + 1, adapter.getItemViewType(5));
        assertTrue(adapter.isHeaderViewType(HEADER + 2));
        assertTrue(adapter.isFooterViewType(FOOTER + 1));
        // getItem takes a data index, not an adapter position. Index 2 is c, and index 3 is past
        // the three items, which gives null rather than an exception.
        assertEquals("c", adapter.getItem(2));
        assertNull(adapter.getItem(3));
    }

    @Test
    public void headerAndFooterHoldersWrapTheirViews() {
        fill();
        FrameLayout parent = new FrameLayout(context);
        // A holder created for a header type wraps that header's own View; nothing is inflated.
        assertSame(h2, adapter.createBindingViewHolder(parent, HEADER + 2).itemView);
        BindingHeaderFooterAdapter.BindingViewHolder<String, ?> footer = adapter.createBindingViewHolder(parent, FOOTER + 1);
        assertSame(f1, footer.itemView);
        assertEquals(FOOTER + 1, footer.viewType);
    }

    @Test
    public void hiddenHeadersAndFootersLeaveOnlyData() {
        fill();
        adapter.setHeadersAndFootersVisible(false);
        // Hiding both leaves only the 3 items, starting at position 0. Showing the headers again
        // adds 2 back, giving 5, while the footer stays hidden.
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        adapter.setHeadersVisible(true);
        assertEquals(5, adapter.getItemCount());
        assertEquals(HEADER + 1, adapter.getItemViewType(0));
    }

    @Test
    public void clearedHeadersGetNewIdsAndZeroLayoutIsIgnored() {
        fill();
        adapter.clearHeaders();
        // A layout id of 0 adds nothing, so the header count stays 0.
        adapter.addHeaderLayout(0);
        assertEquals(0, adapter.getHeaderCount());
        adapter.addHeaderView(h1);
        // Ids keep counting after clearHeaders, so the re-added h1 is HEADER + 3, not HEADER + 1.
        assertEquals(HEADER + 3, adapter.getItemViewType(0));
        assertEquals("a", adapter.getItem(0));
        // A null list empties the data, leaving the two views still present: the new header and
        // the footer.
        adapter.replaceItems(null, false);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void clickReportsTheBoundItem() {
        fill();
        String[] clicked = new String[1];
        adapter.setOnItemClickListener((item, position) -> clicked[0] = item);
        BindingHeaderFooterAdapter.BindingViewHolder<String, ?> holder = new BindingHeaderFooterAdapter.BindingViewHolder<>(new View(context));
        // Adapter position 3 minus the two headers is data index 1, so b is bound, and the click
        // then reports it.
        adapter.bindViewHolder((BindingHeaderFooterAdapter.BindingViewHolder) holder, 3);
        assertEquals("b", holder.item);
        holder.itemView.performClick();
        assertEquals("b", clicked[0]);
    }
}
