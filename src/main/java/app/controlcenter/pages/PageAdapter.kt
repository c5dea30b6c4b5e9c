/*
 * Backs a RecyclerView in two roles: a list of pages and, inside each page, the grid of that
 * page's mode icons. The outer adapter binds each ItemPage into a GridPageHolder, picks the header
 * icon and title from the first mode's style, and gives the page's modes to a new inner
 * PageAdapter. The inner adapter shares the same callback and gets its span sizes from
 * ModeSpanLookup. The inner adapter loads each mode's picture from app assets by style and wires
 * clicks to ActionClickListener. The constructor used fixes type, which every later call branches
 * on.
 */
package app.controlcenter.pages

import functions.WidgetPickCallback
import pagecallbacks.PageCallback
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.system.ItemTitle
import com.fensanor.icontrol.controlos.R
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 = list of pages, 1 = mode icons of a single page
    val type: Int
    val callback: WidgetPickCallback
    /**
     * Holds ItemPage elements when type is 0 and ItemMode elements otherwise; onBindViewHolder
     * casts by type, so an element of the other class throws ClassCastException.
     */
    val items: ArrayList<*>

    constructor(items: ArrayList<ItemMode>, callback: WidgetPickCallback) : super() {
        type = 1
        this.items = items
        this.callback = callback
    }

    constructor(arrPage: ArrayList<ItemPage>, callback: PageCallback) : super() {
        type = 0
        this.items = arrPage
        this.callback = callback
    }

    /**
     * Both branches return the same count, one row per element.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                holder as GridPageHolder
                val itemList = (items[position] as ItemPage).items
                // Each page must hold at least one mode; an empty page throws
                // IndexOutOfBoundsException here.
                val mode = itemList[0] as ItemMode
                // Integer division groups styles by thousands: style 1005 gives 1, 2040 gives 2,
                // and 999 or 3000 give 0 or 3, both falling back to the blind-mode title.
                val title = when (mode.style / 1000) {
                    1 -> ItemTitle(R.drawable.ic_brightness_m_w, R.string.display_brightness)
                    2 -> ItemTitle(R.drawable.ic_brightness_s_b, 2131886570)
                    0 -> ItemTitle(R.drawable.ic_brightness_m, R.string.blind_mode)
                    else -> ItemTitle(R.drawable.ic_brightness_m, R.string.blind_mode)
                }
                holder.icon.setImageResource(title.image)
                holder.title.setText(title.text)
                (holder.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = ModeSpanLookup(itemList)
                // A fresh inner adapter is built on every bind, through the ItemMode constructor,
                // so it takes the else branches.
                holder.recyclerView.adapter = PageAdapter(itemList, callback)
            }

            else -> {
                holder as ImageHolder
                val mode = items[position] as ItemMode
                // Code 3 and the bound mode are passed to the shared callback on tap.
                holder.imageView.setOnClickListener(ActionClickListener(callback, 3, mode))
                // The asset path comes straight from style, so style 1005 loads widget/1005.png.
                Glide.with(holder.imageView.context)
                    .load("file:///android_asset/widget/${mode.style}.png")
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imageView)
            }
        }
    }

    /**
     * The holder class follows type, so the casts in onBindViewHolder hold only while both branches stay in step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_grid_100, parent, false)
                GridPageHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_page_icon, parent, false)
                ImageHolder(view)
            }
        }
    }
}
