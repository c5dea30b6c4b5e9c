/*
 * Reports a picked icon's text to an IconPickCallback when the row is tapped, together with a
 * boolean computed from the level. The holder is used only for its image view's Context, which is
 * needed only when the level is 3 or higher.
 */
package app.controlcenter.pages;

import android.content.Context;
import android.view.View;

import callback.IconPickCallback;

public final class IconPickClickListener implements View.OnClickListener {
    public final int level;
    public final ShowIconHolder holder;
    public final IconPickCallback iconPickResult;
    public final String text;

    public IconPickClickListener(
            int level,
            ShowIconHolder holder,
            IconPickCallback iconPickResult,
            String text) {
        this.level = level;
        this.holder = holder;
        this.iconPickResult = iconPickResult;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        ShowIconHolder holder = this.holder;

        IconPickCallback iconPickResult = this.iconPickResult;

        String text = this.text;

        boolean flag;

        // Levels below 3 always pass false. At 3 or more the flag is the negated result of s() on
        // the object that d_2.s returns for that context.
        if (level >= 3) {
            Context ctx = holder.imageView.getContext();

            flag = !com.bumptech.glide.d_2.s(ctx).s();
        } else {
            flag = false;
        }

        iconPickResult.onIconResult(text, flag);
    }
}
