/*
 * Tests UI pieces shared across screens inside a plain AppCompatActivity: custom views that read
 * layout attributes, the dialogs built by DialogHelper, and TimeUtils.computeDelay. Views get
 * their attributes from Robolectric attribute sets instead of inflated layouts. DialogHelper
 * actions are Kotlin functions, so the Java lambdas return Unit.INSTANCE. Delay checks pin the
 * current time at 10:00:00.000 so that every expected string can be worked out by hand.
 */
package com.alrilia.railojatri.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.core.Result;
import com.alrilia.railojatri.dialog.DialogHelper;
import com.alrilia.railojatri.utils.TimeUtils;
import com.alrilia.railojatri.views.customviews.CircleTextView;
import com.alrilia.railojatri.views.customviews.MenuOptionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SharedUiTest {
    /**
     * setup() takes the activity through create, start and resume, so dialogs shown from it have a
     * window to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void customViewsReadTheAttributesTheLayoutSets() {
        CircleTextView circle = new CircleTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleColor, "#FF0000").addAttribute(R.attr.circleText, "701").build());
        TextView inner = (TextView) circle.getChildAt(0);
        assertEquals("701", inner.getText().toString());
        // The colour #FF0000 becomes opaque red, 0xFFFF0000, on the view's GradientDrawable
        // background.
        assertEquals(0xFFFF0000, ((GradientDrawable) circle.getBackground()).getColor().getDefaultColor());
        CircleTextView other = new CircleTextView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.circleText, "742").build());
        other.setBackgroundColorInt(0xFF0000FF);
        // Recolouring another instance leaves the first view red, so the two views do not share
        // one background drawable.
        assertEquals(0xFFFF0000, ((GradientDrawable) circle.getBackground()).getColor().getDefaultColor());

        MenuOptionView option = new MenuOptionView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.menuIcon, "@mipmap/ic_sms").addAttribute(R.attr.menuText, "SMS").build());
        assertEquals("SMS", ((TextView) option.findViewById(R.id.tvMenu)).getText().toString());
        // getCreatedFromResId shows that the icon was loaded from the resource named by the
        // menuIcon attribute.
        assertEquals(R.mipmap.ic_sms, shadowOf(((ImageView) option.findViewById(R.id.ivMenu)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chooseOptionDialogRunsTheChosenAction() {
        AtomicInteger chosen = new AtomicInteger();
        Dialog dialog = DialogHelper.INSTANCE.showChooseOptionDialog(activity, "Track Train By", "SMS", R.mipmap.ic_sms,
                () -> { chosen.set(1); return Unit.INSTANCE; }, "GEMS", R.mipmap.ic_gems, () -> { chosen.set(2); return Unit.INSTANCE; });
        dialog.show();
        ((MenuOptionView) dialog.findViewById(R.id.menuSecond)).getView().performClick();
        assertEquals(2, chosen.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoButtonDialogColoursItsTitleAndRunsItsActions() {
        AtomicInteger confirmed = new AtomicInteger();
        // The Error dialog, whose first flag is true, gets a red title, and the Warning one below,
        // whose flag is false, gets orange. The last argument sets the cancel button's visibility.
        Dialog danger = DialogHelper.INSTANCE.showTwoButtonDialog(activity, "Error",
                new SpannableString("Failed"), "Ok", () -> { confirmed.incrementAndGet(); return Unit.INSTANCE; },
                "Cancel", null, true, true, View.GONE);
        danger.show();
        assertEquals(activity.getColor(R.color.red), ((TextView) danger.findViewById(R.id.tvDialogTitle)).getCurrentTextColor());
        assertEquals(View.GONE, danger.findViewById(R.id.btnCancel).getVisibility());
        danger.findViewById(R.id.btnConfirm).performClick();
        assertEquals(1, confirmed.get());

        Dialog warning = DialogHelper.INSTANCE.showTwoButtonDialog(activity, "Warning", new SpannableString("Sure?"),
                "Yes", null, "No", null, false, true, View.VISIBLE);
        assertEquals(activity.getColor(R.color.orange), ((TextView) warning.findViewById(R.id.tvDialogTitle)).getCurrentTextColor());
        assertEquals("No", ((TextView) warning.findViewById(R.id.btnCancel)).getText().toString());
    }

    private static String delay(String departure, String arrival) {
        Calendar now = Calendar.getInstance();
        now.set(2026, Calendar.DECEMBER, 15, 10, 0, 0);
        now.set(Calendar.MILLISECOND, 0);
        // The same fixed instant is passed both as a Calendar and in milliseconds.
        Result<Result.Feedback> result = TimeUtils.instance.computeDelay(now, departure, arrival, now.getTimeInMillis());
        assertTrue(result instanceof Result.Success);
        return ((Result.Success<Result.Feedback>) result).getData().getData();
    }

    @Test
    public void delayIsTheTimeToDepartureWhileWaitingAndPastArrivalWhenLate() {
        // Before departure the result is the wait: 10:20 minus 10:00 gives 20 minutes. Between
        // departure and arrival it is 0h 0m. After arrival it is the lateness: 10:00 minus 09:30
        // gives 30 minutes.
        assertEquals("0h 20m", delay("10:20", "10:40"));
        assertEquals("0h 0m", delay("09:50", "10:10"));
        assertEquals("0h 30m", delay("09:00", "09:30"));
    }
}
