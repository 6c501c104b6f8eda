/*
 * Tests TitleBar, built either from attribute sets or from code inside a Robolectric activity.
 * inflate constructs the bar with the given attributes and makes it the activity's content view.
 * The tests then read the children by id and check their text, visibility and ConstraintLayout
 * constraints.
 */
package net.alvatix.degtechlib.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import net.alvatix.degtechlib.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private TitleBar inflate(AttributeSet attrs) {
        TitleBar bar = new TitleBar(activity, attrs);
        activity.setContentView(bar);
        return bar;
    }

    @Test
    public void attributesSetTitleBackIconAndRightButton() {
        TitleBar bar = inflate(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "Settings")
                .addAttribute(R.attr.titleBackIcon, "@android:drawable/ic_menu_revert")
                .addAttribute(R.attr.titleRightText, "Save")
                .build());
        assertEquals("Settings", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Settings", bar.getTitleText());
        TextView right = bar.findViewById(R.id.btn_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("Save", right.getText().toString());
        View back = bar.findViewById(R.id.btn_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertFalse(activity.isFinishing());
        back.performClick();
        // Clicking back finishes the host activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutIconOrRightTextBothButtonsAreHidden() {
        TitleBar bar = inflate(Robolectric.buildAttributeSet().build());
        assertEquals(View.GONE, bar.findViewById(R.id.btn_back).getVisibility());
        // The two buttons hide in different ways: with no icon, back is GONE; with no text, right
        // is INVISIBLE.
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.btn_right).getVisibility());
        bar.setTitleBackIcon(android.R.drawable.ic_menu_revert);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.btn_back).getVisibility());
        // A resource id of 0 clears the icon and hides the back button again.
        bar.setTitleBackIcon(0);
        assertEquals(View.GONE, bar.findViewById(R.id.btn_back).getVisibility());
    }

    @Test
    public void codeConstructorBindsTheViews() {
        TitleBar bar = new TitleBar(activity);
        bar.setTitleText("Apps");
        assertEquals("Apps", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        // The code constructor also keeps the right button invisible when no text is set.
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void leftAlignPutsTitleAfterBackButton() {
        // Left alignment ties the title's start to the back button's end. The default centres the
        // title by pinning both its start and end to the parent.
        TitleBar left = inflate(Robolectric.buildAttributeSet().addAttribute(R.attr.titleAlignMode, "left").build());
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) left.findViewById(R.id.tv_title).getLayoutParams();
        assertEquals(R.id.btn_back, lp.startToEnd);
        TitleBar centred = inflate(Robolectric.buildAttributeSet().build());
        lp = (ConstraintLayout.LayoutParams) centred.findViewById(R.id.tv_title).getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, lp.startToStart);
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, lp.endToEnd);
    }
}
