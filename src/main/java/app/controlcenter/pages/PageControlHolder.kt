/*
 * Wraps one page's row view and sizes its PageControl once, at creation, from the panel height.
 */
package app.controlcenter.pages

import android.view.View
import android.widget.RelativeLayout
import app.control.ControlHelper
import com.fensanor.icontrol.controlos.R
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl
import androidx.recyclerview.widget.RecyclerView

class PageControlHolder(val root: View) : RecyclerView.ViewHolder(root) {
    @JvmField val pageControl: PageControl = root.findViewById<PageControl>(R.id.page_control)!!
    /** The page's view, as PageListAdapter reads it. */
    @JvmField val view: View = root

    init {
        // The cast needs page_control to sit in a RelativeLayout; with a panel height of 50 the
        // control becomes 200 wide and 400 high.
        pageControl.layoutParams = (pageControl.layoutParams as RelativeLayout.LayoutParams).apply {
            val d = ControlHelper.getPanelHeight(root.context)
            width = 4 * d
            height = 8 * d
        }
    }
}
