/*
 * Binds a time-screen picker, rooted at a ViewPickTimeScreen, to seven text labels. bind finds
 * label1 through label7 in order, each under the next id in a consecutive run starting at
 * 2131296857. On the first null it throws a NullPointerException naming that id's resource. The
 * constructor stores the labels by position, so labelN always holds the view found for the Nth id.
 */
package ui.binding;

import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickTimeScreen;
import com.fensanor.icontrol.controlos.custom.MyText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickTimeScreenBinding implements ViewBinding {
    /**
     * Seven separate fields rather than an array, so code that walks the labels in order has to
     * name each one.
     */
    public final MyText label1;
    public final MyText label2;
    public final MyText label3;
    public final MyText label4;
    public final MyText label5;
    public final MyText label6;
    public final MyText label7;
    public final ViewPickTimeScreen rootView;

    public PickTimeScreenBinding(ViewPickTimeScreen rootView, MyText label1, MyText label2, MyText label3, MyText label4, MyText label5, MyText label6, MyText label7) {
        this.rootView = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PickTimeScreenBinding bind(View rootView) {
        // Example: if the first four labels exist but the fifth does not, i has just been set to
        // 2131296861, and that is the id reported.
        int i = 2131296857;
        MyText label1 = (MyText) ViewBindings.findChildViewById(rootView, 2131296857);
        if (label1 != null) {
            i = 2131296858;
            MyText label2 = (MyText) ViewBindings.findChildViewById(rootView, 2131296858);
            if (label2 != null) {
                i = 2131296859;
                MyText label3 = (MyText) ViewBindings.findChildViewById(rootView, 2131296859);
                if (label3 != null) {
                    i = 2131296860;
                    MyText label4 = (MyText) ViewBindings.findChildViewById(rootView, 2131296860);
                    if (label4 != null) {
                        i = 2131296861;
                        MyText label5 = (MyText) ViewBindings.findChildViewById(rootView, 2131296861);
                        if (label5 != null) {
                            i = 2131296862;
                            MyText label6 = (MyText) ViewBindings.findChildViewById(rootView, 2131296862);
                            if (label6 != null) {
                                i = 2131296863;
                                MyText label7 = (MyText) ViewBindings.findChildViewById(rootView, 2131296863);
                                if (label7 != null) {
                                    // All seven labels are non-null here, and casting the root to
                                    // ViewPickTimeScreen is the last operation.
                                    return new PickTimeScreenBinding((ViewPickTimeScreen) rootView, label1, label2, label3, label4, label5, label6, label7);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
