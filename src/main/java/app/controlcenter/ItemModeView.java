/*
 * Shows one control item as an icon with a label underneath or beside it, depending on the
 * inflated layout. The constructor reads a per-span size from ControlHelper.getPanelHeight,
 * inflates the layout into this view and looks up its two children. setItem sizes the icon from
 * the item's spans, picks an icon resource from the item's type and, for some types, its style,
 * and sets the item's name as the label. setViewOnClick wires clicks on the icon only.
 */
package app.controlcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.custom.MyText;

import app.control.ControlHelper;
import app.controlcenter.pages.PageClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ItemModeView extends LinearLayout {
    public final ImageView icon;
    public final MyText label;
    /**
     * The pixel size of one span unit, read once at construction. A later change to the panel
     * height does not reach this view.
     */
    public final int scale;

    public ItemModeView(final Context context) {
        super(context);
        this.scale = ControlHelper.getPanelHeight(context);
        // The layout is inflated with this view as root, so icon and label are children of this
        // LinearLayout. If either id is missing, the null checks after the lookups throw.
        inflate(context, 2131492931, this);
        final View viewById = this.findViewById(R.id.label);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.label = (MyText)viewById;
        final View viewById2 = this.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.icon = (ImageView)viewById2;
    }

    public final void setItem(final ItemMode itemMode) {
        Intrinsics.checkNotNullParameter(itemMode, "itemMode");
        // Example: spanX 2 and spanY 1 with scale 100 give a 200 by 100 icon. The label keeps its
        // own size.
        final int width = itemMode.getSpanX() * this.scale;
        final int height = itemMode.getSpanY() * this.scale;
        final ImageView icon = this.icon;
        // The existing params object is changed in place and set back, which keeps the parent's
        // LayoutParams type and asks for a new layout pass.
        final ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        icon.setLayoutParams(layoutParams);
        // The icon depends on the item's type and, for some types, on its state
        int iconRes;
        // Types 2, 3, 6 and 9 choose among several icons by style, and any unlisted style falls to
        // that type's last icon; type 9 also has its own icon for style 50. Types 4 and 11 use one
        // icon for style 0 and another for every other style. Type 12 and any unlisted type use
        // the final default icon.
        switch (itemMode.getType()) {
            case 1: {
                iconRes = 2131231114;
                break;
            }
            case 2: {
                switch (itemMode.getStyle()) {
                    case 0: {
                        iconRes = 2131231115;
                        break;
                    }
                    case 1: {
                        iconRes = 2131231116;
                        break;
                    }
                    case 2: {
                        iconRes = 2131231117;
                        break;
                    }
                    case 3: {
                        iconRes = 2131231118;
                        break;
                    }
                    default: {
                        iconRes = 2131231119;
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (itemMode.getStyle()) {
                    case 0: {
                        iconRes = 2131231120;
                        break;
                    }
                    case 1: {
                        iconRes = 2131231121;
                        break;
                    }
                    case 2: {
                        iconRes = 2131231122;
                        break;
                    }
                    default: {
                        iconRes = 2131231123;
                        break;
                    }
                }
                break;
            }
            case 4: {
                iconRes = itemMode.getStyle() == 0 ? 2131231124 : 2131231125;
                break;
            }
            case 5: {
                iconRes = 2131231126;
                break;
            }
            case 6: {
                switch (itemMode.getStyle()) {
                    case 0: {
                        iconRes = 2131231127;
                        break;
                    }
                    case 1: {
                        iconRes = 2131231128;
                        break;
                    }
                    default: {
                        iconRes = 2131231129;
                        break;
                    }
                }
                break;
            }
            case 7: {
                iconRes = 2131231130;
                break;
            }
            case 8: {
                iconRes = 2131231131;
                break;
            }
            case 9: {
                switch (itemMode.getStyle()) {
                    case 0: {
                        iconRes = 2131231132;
                        break;
                    }
                    case 1: {
                        iconRes = 2131231133;
                        break;
                    }
                    case 2: {
                        iconRes = 2131231134;
                        break;
                    }
                    case 3: {
                        iconRes = 2131231135;
                        break;
                    }
                    case 4: {
                        iconRes = 2131231136;
                        break;
                    }
                    case 5: {
                        iconRes = 2131231137;
                        break;
                    }
                    case 50: {
                        iconRes = 2131231138;
                        break;
                    }
                    default: {
                        iconRes = 2131231139;
                        break;
                    }
                }
                break;
            }
            case 10: {
                iconRes = 2131231108;
                break;
            }
            case 11: {
                iconRes = itemMode.getStyle() == 0 ? 2131231109 : 2131231110;
                break;
            }
            // Type 13 is the only type whose icon depends on something outside the item: a boolean
            // from a helper built with this view's context.
            case 13: {
                final Context context = this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                iconRes = com.bumptech.glide.d_2.s(context).s() ? 2131231112 : 2131231113;
                break;
            }
            default: {
                iconRes = 2131231111;
                break;
            }
        }
        // Each call replaces the image and the text, so the same view can be reused for another
        // item.
        icon.setImageResource(iconRes);
        this.label.setText(itemMode.getName());
    }

    /**
     * The listener is attached to the icon, not to the whole view, so taps on the label do not
     * trigger it. It is wrapped in a PageClickListener with mode 5 rather than set directly.
     */
    public final void setViewOnClick(final View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClick");
        this.icon.setOnClickListener(new PageClickListener(onClickListener, 5));
    }
}
