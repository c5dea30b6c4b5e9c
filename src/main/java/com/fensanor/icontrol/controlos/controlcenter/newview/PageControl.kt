/*
 * Builds one page of control-center tiles from an ItemPage. setItemPage clears the layout and, for
 * each ItemMode, calls addPageView. addPageView picks a concrete ControlItemView subclass from the
 * mode's type and style codes, sets up its geometry, and adds it sized in whole cells. Every
 * created view is also kept in views, so refreshViews and setStatus can pass updates to each of
 * them. The pageResult and status fields are copied into a view only when it is created, so their
 * values must be set before setItemPage to reach a freshly built page.
 */
package com.fensanor.icontrol.controlos.controlcenter.newview

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.os.PowerManager
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.control.action.ControlItemView
import brightness.BrightnessView
import com.fensanor.icontrol.controlos.R
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage
import com.fensanor.icontrol.controlos.controlcenter.newview.music.ViewMusic5
import com.fensanor.icontrol.controlos.controlcenter.newview.progressbar.ViewVolume
import com.fensanor.icontrol.controlos.controlcenter.newview.viewother.ViewConnectBig
import com.fensanor.icontrol.controlos.controlcenter.newview.widget.ViewWidget
import app.controlcenter.pages.PageClickListener
import app.controlcenter.pages.PageLongClickListener
import controlcenter.music.view.NowPlayingView
import controlcenter.music.view.PlayerProgressView
import controlcenter.music.view.PreviewView
import controlcenter.music.view.SimpleView
import callback.PageResult
import app.animation.TorchTile
import app.animation.CountdownTile
import app.animation.FocusRingerTile
import app.animation.GridToggleTile
import app.animation.ItemIconTile
import tiles.ScreenTimeoutTile
import tiles.SettingsShortcutTile
import app.animation.RotatingIconTile
import app.control.ControlHelper
import app.control.TextPaginator

class PageControl(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Holds views in the same order they were added as children. Only setItemPage clears it, so
     * repeated addPageView calls keep appending.
     */
    @JvmField val views = ArrayList<ControlItemView>()
    /**
     * Read once at construction. Every child's width and height are multiples of it; for example,
     * a 2x1 span with cellSize 200 gives a 400x200 child.
     */
    private val cellSize = ControlHelper.getPanelHeight(context)
    /**
     * Handed to each view in addPageView. Assigning it later does not reach views that already
     * exist.
     */
    @JvmField var pageResult: PageResult? = null
    /**
     * Last value given to setStatus, false until then. New views receive it through setSpinning so
     * they match the views already on the page.
     */
    private var status = false

    /**
     * Returns the created view so the caller can adjust it further. Any type or style code not
     * matched below falls back to a plain ControlItemView.
     */
    fun addPageView(itemMode: ItemMode): ControlItemView {
        val context = context
        // The view class is chosen from the mode's type code, then its style code
        val view: ControlItemView = when(itemMode.type) {
            // Type 1 ignores the style code.
            1 -> {
                ViewVolume(context)
            }
            // Only styles 0, 1, 3 and 4 have dedicated views here; style 2 and any other style get
            // the base view.
            2 -> {
                when (itemMode.style) {
                    0 -> {
                        RotatingIconTile(context)
                    }
                    1 -> {
                        CountdownTile(context)
                    }
                    3 -> {
                        // The maximum is cached in preferences under "max_brightness", and -1
                        // marks that no value has been stored yet.
                        BrightnessView(context).apply {
                            brightness = 256
                            brightness = ControlHelper.getPreferences(context).getInt("max_brightness", -1)
                            // Not cached yet: read the system maximum by reflection and store it
                            if (brightness == -1) {
                                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                                val declaredFields = powerManager.javaClass.declaredFields
                                // Stays at 256 if no field with that name exists or reading it
                                // throws IllegalAccessException.
                                var maxBrightness = 256
                                for (declaredField in declaredFields) {
                                    if (declaredField.name == "BRIGHTNESS_ON") {
                                        declaredField.isAccessible = true
                                        try {
                                            maxBrightness = declaredField.get(powerManager) as Int
                                        } catch (ignored: IllegalAccessException) {
                                        }
                                        // Stops at the first field with the matching name.
                                        break
                                    }
                                }
                                brightness = maxBrightness
                                // A non-positive value is replaced with 256, so this path never
                                // caches zero or a negative maximum.
                                if (brightness <= 0) {
                                    brightness = 256
                                }
                                // Later constructions read this cached value at the line above and
                                // skip the field scan.
                                ControlHelper.getPreferences(context).edit().putInt("max_brightness", brightness).apply()
                            }
                            // Runs after brightness has its final value.
                            setLevel(50)
                        }
                    }
                    4 -> {
                        ScreenTimeoutTile(context).apply {
                            durationText = "2m"
                            // textSize is an Int, so the ratios in layoutText below use integer
                            // division.
                            textSize = (size - pa * 2).toInt()
                            regularTypeface = Typeface.createFromAsset(context.assets, "fonts/SF-Pro-Display-Medium.otf")
                            semiboldTypeface = Typeface.createFromAsset(context.assets, "fonts/SF-Pro-Display-Semibold.otf")
                            paint.color = Color.WHITE
                            paint.textAlign = Paint.Align.LEFT
                            // Scales with screen width; for example, 1080 px wide gives 36.72.
                            paint.textSize = resources.displayMetrics.widthPixels * 3.4f / 100f
                            paint.typeface = regularTypeface
                            // The paginator wraps this same paint, so it uses the typeface, size
                            // and alignment set just above. Those must be set before layoutText
                            // runs.
                            val textPaginator = TextPaginator(paint)
                            paginator = textPaginator
                            // The two bounds are textSize scaled by 732/632 and 512/632 with
                            // integer division. For example, textSize 300 gives 347 and 243.
                            labelHeight = textPaginator.layoutText(
                                context.getString(R.string.do_you_allow),
                                textSize * 732 / 632,
                                textSize * 512 / 632)
                        }
                    }
                    else -> {
                        ControlItemView(context)
                    }
                }
            }
            // Only style 0 gets the torch tile.
            3 -> {
                if (itemMode.style == 0) {
                    TorchTile(context)
                }
                else {
                    ControlItemView(context)
                }
            }
            // Type 9 uses the style values 50 and 60; every other style gets the base view.
            9 -> {
                when (itemMode.style) {
                    50 -> {
                        GridToggleTile(context)
                    }
                    60 -> {
                        ViewConnectBig(context)
                    }
                    else -> {
                        ControlItemView(context)
                    }
                }
            }
            // Type 10 ignores the style code.
            10 -> {
                FocusRingerTile(context)
            }
            11 -> {
                if(itemMode.style == 0) {
                    SettingsShortcutTile(context).apply {
                        // Like the type 2 style 4 tile, the text width is size minus twice pa,
                        // truncated to an Int.
                        textWidth = (size - pa * 2).toInt()
                        paint.textAlign = Paint.Align.LEFT
                        paint.textSize = resources.displayMetrics.widthPixels * 3.4f / 100f
                        paint.typeface = Typeface.createFromAsset(context.assets, "fonts/SF-Pro-Display-Medium.otf")
                        paginator = TextPaginator(paint)
                        icon = context.getDrawable(2131231254)

                        // For example, size 200 gives padding 59, so the icon bounds run from 59
                        // to 141 on both axes.
                        val padding = (size / 3.37f).toInt()
                        icon?.setBounds(padding, padding, (size - padding).toInt(), (size - padding).toInt())
                    }
                }
                else {
                    ItemIconTile(context)
                }
            }
            // Styles 1, 2 and 4 give their coordinates on reference grids of 480, 216 and 1008
            // units. Each value is scaled by sizeIn and then shifted by pa.
            12 -> {
                when(itemMode.style) {
                    1 -> {
                        // sizeIn spans two cells minus twice pa. With sizeIn 480, the art
                        // rectangle starts 45 units plus pa from the corner and is 165 units
                        // square.
                        PreviewView(context, 0).apply {
                            sizeIn = size * 2 - pa * 2
                            raIcon = sizeIn * 42f / 480f
                            val x = sizeIn * 45 / 480f + pa
                            // Horizontally symmetric: it runs from x to size * 2 - x, over the
                            // full height of two cells.
                            rectDraw.set(
                                x.toInt(),
                                0,
                                (size * 2 - x).toInt(),
                                (size * 2).toInt())
                            sizeTitle = 0.18f
                            sizeAlbum = 0.18f
                            yTitle = sizeIn * 276 / 480f + pa
                            yAlbum = sizeIn * 340 / 480f + pa
                            val w = sizeIn * 165f / 480f
                            rectIcon.set(x, x, w + x, w + x)
                            // addRoundRect appends to whatever pathBm already holds, so this setup
                            // must run only once per view.
                            pathBm.addRoundRect(rectIcon, raIcon, raIcon, Path.Direction.CW)
                            val audioSize = sizeIn * 128f / 480f
                            rectAudio.set(size * 2 - x - audioSize, x, size * 2 - x, audioSize + x)
                            sizeEmpty = 0.18f
                            yEmpty = sizeIn * 31f / 48f + pa
                            // The previous, play and next buttons share this top edge. Each is
                            // sizeIn / 4.8 square, which is 100 units on the 480 grid.
                            val y = (sizeIn * 354f / 480f + pa).toInt()
                            val buttonSize = sizeIn / 4.8f
                            dPre?.setBounds(
                                (sizeIn * 52f / 480f + pa).toInt(),
                                y,
                                (sizeIn * 52f / 480f + pa + buttonSize).toInt(),
                                (y + buttonSize).toInt()
                            )
                            dPNex?.setBounds(
                                (sizeIn * 328f / 480f + pa).toInt(),
                                y,
                                (sizeIn * 328f / 480f + pa + buttonSize).toInt(),
                                (y + buttonSize).toInt()
                            )
                            dPlay?.setBounds(
                                (sizeIn * 19f / 48f + pa).toInt(),
                                y,
                                (sizeIn * 19f / 48f + pa + buttonSize).toInt(),
                                (y + buttonSize).toInt()
                            )
                            // The pause drawable takes the play drawable's bounds so both draw in
                            // the same place. It is left unset when there is no play drawable.
                            if (dPlay != null) {
                                dPause?.setBounds(dPlay!!.bounds)
                            }
                        }
                    }
                    2 -> {
                        // sizeIn is a single cell minus twice pa. The x coordinates reach 977
                        // units on the 216 grid, so the content extends about 4.5 sizeIn widths to
                        // the right.
                        PreviewView(context, 1).apply {
                            sizeIn = size - pa * 2
                            // For example, with sizeIn 216 the draw area runs from 218 + pa to 610
                            // + pa across, over the full height of one cell.
                            rectDraw.set(
                                (sizeIn * 218 / 216f + pa).toInt(),
                                0,
                                (sizeIn * 610 / 216f + pa).toInt(),
                                size.toInt())
                            sizeTitle = 0.18f
                            sizeAlbum = 0.18f
                            yTitle = sizeIn * 95 / 216f + pa
                            yAlbum = sizeIn * 165 / 216f + pa
                            val x = sizeIn * 32 / 216f + pa
                            val w = sizeIn * 152 / 216f
                            rectIcon.set(x, x, w + x, w + x)
                            raIcon = sizeIn * 30 / 216f
                            pathBm.addRoundRect(rectIcon, raIcon, raIcon, Path.Direction.CW)
                            val audioSize = sizeIn * 128f / 216f
                            val audioX = sizeIn * 849 / 216f + pa
                            val audioY = sizeIn * 45 / 216f + pa
                            rectAudio.set(audioX, audioY, audioX + audioSize, audioSize + audioY)
                            sizeEmpty = 0.18f
                            yEmpty = sizeIn * 126 / 216f + pa
                            dPNex?.setBounds(
                                (sizeIn * 740 / 216f + pa).toInt(),
                                (sizeIn * 59 / 216f + pa).toInt(),
                                (sizeIn * 840 / 216f + pa).toInt(),
                                (sizeIn * 159 / 216f + pa).toInt()
                            )
                            dPlay?.setBounds(
                                (sizeIn * 621 / 216f + pa).toInt(),
                                (sizeIn * 62 / 216f + pa).toInt(),
                                (sizeIn * 715 / 216f + pa).toInt(),
                                (sizeIn * 156 / 216f + pa).toInt()
                            )
                            if (dPlay != null) {
                                dPause?.setBounds(dPlay!!.bounds)
                            }
                        }
                    }
                    3 -> {
                        PlayerProgressView(context)
                    }
                    4 -> {
                        // sizeIn spans four cells minus twice pa, while the draw area below is two
                        // cells high.
                        SimpleView(context).apply {
                            sizeIn = size * 4 - pa * 2
                            raIcon = sizeIn * 31 / 1008f
                            heightOutput = sizeIn * 103 / 1008f
                            topOutput = sizeIn * 829 / 1008f + pa
                            rectDraw.set(
                                (sizeIn * 377 / 1008f + pa).toInt(),
                                0,
                                (sizeIn * 834 / 1008f + pa).toInt(),
                                (size * 2).toInt())
                            sizeTitle = 0.18f
                            sizeAlbum = 0.18f
                            yTitle = sizeIn * 197 / 1008f + pa
                            yAlbum = sizeIn * 266 / 1008f + pa
                            topTextTime = sizeIn * 488 / 1008f + pa
                            // x and y are reused for several rectangles in turn, so each one must
                            // be set just before the set call that reads it.
                            var x = sizeIn * 76 / 1008f + pa
                            val w = sizeIn * 261 / 1008f
                            rectIcon.set(x, x, w + x, w + x)
                            pathBm.addRoundRect(rectIcon, raIcon, raIcon, Path.Direction.CW)
                            x = sizeIn * 364 / 1008f + pa
                            var y = sizeIn * 829 / 1008f + pa
                            // w2 and h2 are the right and bottom edges, not a width and height,
                            // because RectF.set takes left, top, right, bottom.
                            var w2 = sizeIn * 644 / 1008f + pa
                            var h2 = sizeIn * 932 / 1008f + pa
                            rectAudio.set(x, y, w2, h2)
                            sizeEmpty = 0.18f
                            yEmpty = sizeIn * 234 / 1008f + pa
                            val top = (sizeIn * 511 / 1008f + pa).toInt()
                            // On the 1008 grid each control button is 157 units square. Previous,
                            // play and next start at 175, 425 and 676.
                            val buttonSize = sizeIn * 157 / 1008f
                            dPre?.setBounds(
                                (sizeIn * 175 / 1008f + pa).toInt(),
                                top,
                                (sizeIn * 332 / 1008f + pa).toInt(),
                                (top + buttonSize).toInt()
                            )
                            dPNex?.setBounds(
                                (sizeIn * 676 / 1008f + pa).toInt(),
                                top,
                                (sizeIn * 833 / 1008f + pa).toInt(),
                                (top + buttonSize).toInt()
                            )
                            dPlay?.setBounds(
                                (sizeIn * 425 / 1008f + pa).toInt(),
                                top,
                                (sizeIn * 582 / 1008f + pa).toInt(),
                                (top + buttonSize).toInt()
                            )
                            if (dPlay != null) {
                                dPause?.setBounds(dPlay!!.bounds)
                            }
                            x = sizeIn * 85 / 1008f + pa
                            y = sizeIn * 394 / 1008f + pa
                            w2 = sizeIn * 923 / 1008f + pa
                            h2 = sizeIn * 444 / 1008f + pa
                            rectProgress.set(x, y, w2, h2)
                            // These two drawables are loaded here rather than supplied by the
                            // view, and are positioned on the row that rectVolume covers between
                            // them.
                            dVolumeDown = context.getDrawable(R.drawable.ic_music_volume_down)
                            dVolumeUp = context.getDrawable(R.drawable.ic_music_volume_up)
                            dVolumeDown?.setBounds(
                                (sizeIn * 67 / 1008f + pa).toInt(),
                                (sizeIn * 730 / 1008f + pa).toInt(),
                                (sizeIn * 127 / 1008f + pa).toInt(),
                                (sizeIn * 790 / 1008f + pa).toInt()
                            )
                            dVolumeUp?.setBounds(
                                (sizeIn * 868 / 1008f + pa).toInt(),
                                (sizeIn * 730 / 1008f + pa).toInt(),
                                (sizeIn * 928 / 1008f + pa).toInt(),
                                (sizeIn * 790 / 1008f + pa).toInt()
                            )
                            x = sizeIn * 159 / 1008f + pa
                            y = sizeIn * 734 / 1008f + pa
                            w2 = sizeIn * 823 / 1008f + pa
                            h2 = sizeIn * 784 / 1008f + pa
                            rectVolume.set(x, y, w2, h2)
                            x = sizeIn * 868 / 1008f + pa
                            y = sizeIn * 176 / 1008f + pa
                            w2 = sizeIn * 930 / 1008f + pa
                            h2 = sizeIn * 238 / 1008f + pa
                            rectWave.set(x, y, w2, h2)
                        }
                    }
                    5 -> {
                        ViewMusic5(context).apply {
                            path = Path()
                            initLayout()
                        }
                    }
                    else -> {
                        // Covers style 0 and any style code not listed above.
                        NowPlayingView(context)
                    }
                }
            }
            13 -> {
                ViewWidget(context)
            }
            else -> {
                ControlItemView(context)
            }
        }
        // These steps apply to every branch. The shared pageResult and the current status are
        // copied in before the view is recorded and attached.
        view.pageResult = pageResult
        view.setItemMode(itemMode)
        view.setSpinning(status)
        views.add(view)
        // The two-size addView creates layout params of span times cellSize in each direction.
        addView(view, itemMode.spanX * cellSize, itemMode.spanY * cellSize)
        return view
    }

    fun refreshViews() {
        for (itemView in views) {
            // Calls each view in insertion order with the same argument.
            itemView.updatePosition(true)
        }
    }

    /**
     * Replaces all children and records. A null entry in items throws at the !! below, and the
     * views added before that entry stay on the page.
     */
    fun setItemPage(itemPage: ItemPage) {
        removeAllViews()
        views.clear()
        for (itemMode in itemPage.items) {
            addPageView(itemMode!!)
        }
    }

    fun setPageResult(pageResult: PageResult) {
        this.pageResult = pageResult
    }

    /**
     * Storing the flag first means views added later match the views updated in the loop.
     */
    fun setStatus(status: Boolean) {
        this.status = status
        for (itemView in views) {
            itemView.setSpinning(status)
        }
    }

    init {
        // Property initializers above run before this block, so views and cellSize already exist
        // when the listeners receive this page.
        setOnClickListener(PageClickListener(this, 14))
        setOnLongClickListener(PageLongClickListener(this, 2))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
