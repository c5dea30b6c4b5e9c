/*
 * Picks the notification colour. onCreate loads the stored ARGB value, splits it into an opaque
 * colour and an alpha, and shows them in a colour picker, an alpha seekbar and a preview square.
 * The picker and the seekbar report back through SwitchListener and MultiTypeHolder objects. The
 * OK and Cancel buttons go through ColorButtonListener, whose OK path writes the result and
 * updates the fragment behind host.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.ViewColorPicker;
import com.fensanor.icontrol.controlos.custom.ViewSeekbarAlpha;

import app.control.ControlHelper;
import listener.SwitchListener;
import app.support.MultiTypeHolder;

public final class ColorPickerDialog extends BaseDialog {
    /**
     * Opaque RGB only; the transparency is kept in the separate alpha field.
     */
    public int color;
    public final SwitchListener host;
    public TextView alphaText;
    /**
     * Ranges from 0 to 255 and is shown to the user as a percentage.
     */
    public int alpha;
    public ImageView previewImage;
    public ViewSeekbarAlpha alphaSeekbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRoundedBackground(Color.parseColor("#2B3850"));

        // If nothing has been stored yet, the fixed default colour is used.
        int notificationColor = ControlHelper.getPreferences(getContext()).getInt("color_notification", Color.parseColor("#94FFDC58"));
        this.color = Color.rgb(Color.red(notificationColor), Color.green(notificationColor), Color.blue(notificationColor));
        this.alpha = Color.alpha(notificationColor);
        
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_color, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the inflated layout fills the panel's
        // width.
        this.contentLayout.addView(view, -1, -2);
        view.findViewById(R.id.cancel).setOnClickListener(new ColorButtonListener(this, 0));
        
        this.alphaText = view.findViewById(R.id.text1);
        this.previewImage = view.findViewById(R.id.preview);
        
        this.alphaSeekbar = view.findViewById(R.id.seekbar_alpha);
        this.alphaSeekbar.setOnSeekBarChange(new MultiTypeHolder(this, 23));
        // Alpha is mapped to 0..100 by integer division, so 255 gives 100 and 128 gives 50.
        this.alphaSeekbar.setPos((this.alpha * 100) / 255);
        
        ViewColorPicker colorPicker = view.findViewById(R.id.color_picker_view);
        colorPicker.setColorResult(new SwitchListener(this, 8));
        
        this.alphaSeekbar.setColor(this.color);
        ImageView previewImage = this.previewImage;
        int color = this.color;
        int alpha = this.alpha;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        // Shape 0 is a rectangle. Colour and alpha are applied separately so that the preview
        // shows the translucent result.
        gradientDrawable.setSize(150, 150);
        gradientDrawable.setColor(color);
        gradientDrawable.setAlpha(alpha);
        previewImage.setImageDrawable(gradientDrawable);
        // This is the same percentage as the seekbar position.
        this.alphaText.setText(((this.alpha * 100) / 255) + "%");
        view.findViewById(R.id.ok).setOnClickListener(new ColorButtonListener(this, 1));
    }

    /**
     * host must wrap an OrientationFragment, because the OK button casts its target to that type.
     */
    public ColorPickerDialog(Context context, SwitchListener switchListener) {
        super(context);
        this.host = switchListener;
    }
}
