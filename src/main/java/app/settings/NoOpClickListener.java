/*
 * Click listener that consumes a tap and does nothing else.
 */
package app.settings;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {}
}
