/*
 * Holds typed references to the children of a brightness panel whose root is a LayoutBrightBig,
 * and builds them from an already inflated view tree. The static bind method looks up each
 * required child by resource id in a fixed order. It stops at the first child it cannot find and
 * throws a NullPointerException that names that id's resource. Only when every lookup succeeds
 * does it call the constructor, which just stores the views, so a binding returned by bind never
 * has a null field. getRoot hands back the same root that was passed to bind.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutBrightBig;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewBrightBig;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewIconBright;
import com.fensanor.icontrol.controlos.custom.MyText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrightBigBinding implements ViewBinding {
    public final ViewBrightBig brightView;
    public final ConstraintLayout container;
    public final ViewIconBright iconBright;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    /**
     * Typed as LayoutBrightBig because bind casts the passed root to that class. A root of any
     * other class throws ClassCastException, but only after every child lookup has succeeded.
     */
    public final LayoutBrightBig rootView;
    public final MyText textFirst;
    public final MyText textSecond;

    public BrightBigBinding(LayoutBrightBig rootView, ImageView iconLeft, ImageView iconRight, MyText textFirst, MyText textSecond, ViewBrightBig brightView, ViewIconBright iconBright, ConstraintLayout container) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.brightView = brightView;
        this.iconBright = iconBright;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Expects an inflated LayoutBrightBig and inflates nothing itself; it only finds and checks
     * existing children.
     */
    public static BrightBigBinding bind(View rootView) {
        // i always holds the id of the lookup in progress, so when a lookup returns null and
        // control falls through to the end, the exception names that view. For example, if the
        // first lookup finds a view but the one for 2131296525 does not, i is 2131296525 when the
        // chain exits.
        int i = 2131296500;
        ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, 2131296500);
        if (iconLeft != null) {
            i = 2131296525;
            ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, 2131296525);
            if (iconRight != null) {
                i = 2131296772;
                // A view that is not kept in any field still gates the binding: a null here aborts
                // bind exactly as a missing stored view would.
                Space space = (Space) ViewBindings.findChildViewById(rootView, 2131296772);
                if (space != null) {
                    i = 2131296883;
                    MyText textFirst = (MyText) ViewBindings.findChildViewById(rootView, 2131296883);
                    if (textFirst != null) {
                        i = 2131296885;
                        MyText textSecond = (MyText) ViewBindings.findChildViewById(rootView, 2131296885);
                        if (textSecond != null) {
                            i = 2131296941;
                            MyText title = (MyText) ViewBindings.findChildViewById(rootView, 2131296941);
                            if (title != null) {
                                i = 2131296945;
                                MyText secondTitle = (MyText) ViewBindings.findChildViewById(rootView, 2131296945);
                                if (secondTitle != null) {
                                    i = 2131296979;
                                    ViewBrightBig brightView = (ViewBrightBig) ViewBindings.findChildViewById(rootView, 2131296979);
                                    if (brightView != null) {
                                        i = 2131296994;
                                        ViewIconBright iconBright = (ViewIconBright) ViewBindings.findChildViewById(rootView, 2131296994);
                                        if (iconBright != null) {
                                            i = 2131296996;
                                            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296996);
                                            if (container != null) {
                                                // Arguments follow the constructor's parameter
                                                // order, not the lookup order, so reordering either
                                                // one must be mirrored in the other.
                                                return new BrightBigBinding((LayoutBrightBig) rootView, iconLeft, iconRight, textFirst, textSecond, brightView, iconBright, container);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id held in i
        // into the resource name used in the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
