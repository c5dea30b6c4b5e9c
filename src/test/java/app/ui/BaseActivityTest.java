/*
 * Checks, under Robolectric, that an activity built on the shared base styles its window bars and
 * reacts to system-bar insets. It builds the activity, reads both bar colours, then feeds the root
 * container a systemBars inset of 63 at the top and 42 at the bottom. It expects those as the
 * root's padding, and the top value saved in the preferences.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.ui.ActivityPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared base draws edge to edge with its bar colours and pads the root by the bar insets. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void rootIsPaddedByTheBarsAndTheStatusBarHeightStored() {
        // setup() runs create, start and resume, so the base's window styling and inset listener
        // are in place before anything is read.
        ActivityPermission activity = Robolectric.buildActivity(ActivityPermission.class).setup().get();
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#D3C1FF"), activity.getWindow().getNavigationBarColor());

        View root = activity.findViewById(R.id.container);
        // Insets are dispatched by hand because nothing lays out real system bars here; only the
        // systemBars type is filled, so the padding can only come from it.
        ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 63, 0, 42)).build());
        assertEquals(63, root.getPaddingTop());
        assertEquals(42, root.getPaddingBottom());
        // The read defaults to 0, so a passing 63 shows the listener wrote the top inset rather
        // than the key being absent.
        assertEquals(63, ControlHelper.getPreferences(activity).getInt("size_status_bar", 0));
    }
}
