/*
 * Single-method interface, so a lambda can receive the picked item.
 */
package functions;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

/**
 * Receives the widget tapped in the widget picker.
 */
public interface WidgetPickCallback {
    void onResult(ItemMode itemMode);
}
