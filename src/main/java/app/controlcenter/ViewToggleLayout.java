/*
 * Gives subclasses a two-state layout that switches between its binding root and a list of other
 * views. hideContent shows the root and hides the listed views, showContent does the reverse, and
 * hidden records which state was set last. The binding must be set through setBinding before
 * either toggle, because getBinding throws when it is unset. The list comes from setViewGone or
 * setArrViewGone and may be null.
 */
package app.controlcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewToggleLayout extends RelativeLayout {
    public ViewBinding binding;
    public boolean hidden;
    public ArrayList<View> arrViewGone;

    public ViewToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attributeSet");
    }

    public void hideContent() {
        this.hidden = true;
        getBinding().getRoot().setVisibility(View.VISIBLE);
        ArrayList<View> arrayList = this.arrViewGone;
        // With no list set, only the root's visibility changes.
        if (arrayList != null) {
            for (View v : arrayList) {
                v.setVisibility(View.GONE);
            }
        }

    }

    public void showContent() {
        this.hidden = false;
        getBinding().getRoot().setVisibility(View.GONE);
        ArrayList<View> arrayList = this.arrViewGone;
        if (arrayList != null) {
            for (View v : arrayList) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    public final ArrayList<View> getArrViewGone() {
        return this.arrViewGone;
    }

    public final ViewBinding getBinding() {
        ViewBinding layoutBinding = this.binding;
        if (layoutBinding != null) {
            return layoutBinding;
        }
        // This branch is reached only when setBinding has not run, and the call throws
        // UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setArrViewGone(ArrayList<View> arrayList) {
        this.arrViewGone = arrayList;
    }

    public final void setBinding(ViewBinding layoutBinding) {
        Intrinsics.checkNotNullParameter(layoutBinding, "<set-?>");
        this.binding = layoutBinding;
    }

    /**
     * Each call replaces any earlier list rather than adding to it. A call with no views leaves an
     * empty list, so the toggles then change only the root.
     */
    public final void setViewGone(View... views) {
        Intrinsics.checkNotNullParameter(views, "v");
        ArrayList<View> arrayList = new ArrayList<View>();
        this.arrViewGone = arrayList;
        for (View v : views) {
            Intrinsics.checkNotNull(arrayList);
            arrayList.add(v);
        }
    }
}
