/*
 * Binds a volume panel whose root is a LayoutVolumeBig to five text views, five ViewVolume sliders
 * and a container. bind looks up twelve children, those eleven plus a Space, in a fixed order,
 * recording each id in i first. It throws a NullPointerException naming the first child that is
 * missing. The constructor stores each view under its role name and again under a per-stream
 * alias, so two final fields point at the same object.
 */
package ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutVolumeBig;
import com.fensanor.icontrol.controlos.controlcenter.newview.progressbar.ViewVolume;
import com.fensanor.icontrol.controlos.custom.MyText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VolumeBigBinding implements ViewBinding {
    /**
     * Found under the same container id that BrightBigBinding and FlashBigBinding use.
     */
    public final ConstraintLayout container;
    public final MyText labelText;
    public final MyText subtitleText;
    public final LayoutVolumeBig rootView;
    public final MyText titleText;
    public final MyText unitText;
    public final ViewVolume volumeBottom;
    public final ViewVolume volumeLeft;
    public final ViewVolume volumeMiddle;
    public final ViewVolume volumeRight;
    public final ViewVolume volumeTop;
    public final MyText valueText;
    /**
     * The names LayoutVolumeBig reads: each slider and its label by stream, the same views as above.
     */
    public final MyText tvAlarm;
    public final MyText tvCall;
    public final MyText tvMusic;
    public final MyText tvNotification;
    public final MyText tvRing;
    public final ViewVolume vAlarm;
    public final ViewVolume vCall;
    public final ViewVolume vMusic;
    public final ViewVolume vNotification;
    public final ViewVolume vRing;

    /**
     * Parameter order is the five texts, the left and right sliders, the container, then the top,
     * middle and bottom sliders, which is the lookup order in bind after the Space.
     */
    public VolumeBigBinding(LayoutVolumeBig rootView, MyText titleText, MyText subtitleText, MyText valueText, MyText unitText, MyText labelText, ViewVolume volumeLeft, ViewVolume volumeRight, ConstraintLayout container, ViewVolume volumeTop, ViewVolume volumeMiddle, ViewVolume volumeBottom) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.volumeLeft = volumeLeft;
        this.volumeRight = volumeRight;
        this.container = container;
        this.volumeTop = volumeTop;
        this.volumeMiddle = volumeMiddle;
        this.volumeBottom = volumeBottom;
        // The alias pairs are alarm to titleText and volumeLeft, call to subtitleText and
        // volumeRight, music to valueText and volumeTop, notification to unitText and
        // volumeMiddle, and ring to labelText and volumeBottom. Each alias is assigned from the
        // parameter, so swapping a parameter here moves both names.
        this.tvAlarm = titleText;
        this.tvCall = subtitleText;
        this.tvMusic = valueText;
        this.tvNotification = unitText;
        this.tvRing = labelText;
        // Slider position and stream do not follow the same order: left and right go to alarm and
        // call, while top, middle and bottom go to music, notification and ring.
        this.vAlarm = volumeLeft;
        this.vCall = volumeRight;
        this.vMusic = volumeTop;
        this.vNotification = volumeMiddle;
        this.vRing = volumeBottom;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static VolumeBigBinding bind(View rootView) {
        // The Space is looked up first and must exist even though no field stores it. If it is
        // missing, i still holds 2131296772 and that id is reported.
        int i = 2131296772;
        Space space = (Space) ViewBindings.findChildViewById(rootView, 2131296772);
        if (space != null) {
            i = 2131296865;
            MyText titleText = (MyText) ViewBindings.findChildViewById(rootView, 2131296865);
            if (titleText != null) {
                i = 2131296874;
                MyText subtitleText = (MyText) ViewBindings.findChildViewById(rootView, 2131296874);
                if (subtitleText != null) {
                    i = 2131296906;
                    MyText valueText = (MyText) ViewBindings.findChildViewById(rootView, 2131296906);
                    if (valueText != null) {
                        i = 2131296908;
                        MyText unitText = (MyText) ViewBindings.findChildViewById(rootView, 2131296908);
                        if (unitText != null) {
                            i = 2131296921;
                            MyText labelText = (MyText) ViewBindings.findChildViewById(rootView, 2131296921);
                            if (labelText != null) {
                                i = 2131296970;
                                ViewVolume volumeLeft = (ViewVolume) ViewBindings.findChildViewById(rootView, 2131296970);
                                if (volumeLeft != null) {
                                    i = 2131296980;
                                    // Example: if every text view and the left slider exist but
                                    // the right slider does not, i was just set to 2131296980 and
                                    // the message names that resource.
                                    ViewVolume volumeRight = (ViewVolume) ViewBindings.findChildViewById(rootView, 2131296980);
                                    if (volumeRight != null) {
                                        i = 2131296996;
                                        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296996);
                                        if (container != null) {
                                            i = 2131297000;
                                            ViewVolume volumeTop = (ViewVolume) ViewBindings.findChildViewById(rootView, 2131297000);
                                            if (volumeTop != null) {
                                                i = 2131297002;
                                                ViewVolume volumeMiddle = (ViewVolume) ViewBindings.findChildViewById(rootView, 2131297002);
                                                if (volumeMiddle != null) {
                                                    i = 2131297008;
                                                    ViewVolume volumeBottom = (ViewVolume) ViewBindings.findChildViewById(rootView, 2131297008);
                                                    if (volumeBottom != null) {
                                                        // Eleven views reach the constructor, the Space does
                                                        // not, and casting the root to LayoutVolumeBig comes
                                                        // last.
                                                        return new VolumeBigBinding((LayoutVolumeBig) rootView, titleText, subtitleText, valueText, unitText, labelText, volumeLeft, volumeRight, container, volumeTop, volumeMiddle, volumeBottom);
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
            }
        }
        // Reached only through a null lookup, so bind never returns a binding with a missing
        // child.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
