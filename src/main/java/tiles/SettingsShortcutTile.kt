/*
 * Draws a shortcut tile: the optional icon first, then the item's name. The name is laid out by
 * paginator into textWidth and drawn vertically centred from the second cell. paginator is
 * lateinit, so it must be assigned before the first draw.
 */
package tiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import app.control.TextPaginator
import app.control.action.ControlItemView

/**
 * Settings-shortcut tile (type 11 style 0, two cells wide): the settings glyph in the left cell and
 * the shortcut's name wrapped beside it.
 */
class SettingsShortcutTile(context: Context) : ControlItemView(context) {
    var textWidth = 0
    lateinit var paginator: TextPaginator
    var icon: Drawable? = null

    override fun drawExtra(canvas: Canvas) {
        icon?.draw(canvas)
        // With no item mode or no name, only the icon is drawn.
        val name = getItemMode?.name ?: return
        // The name is white: the tile's draw has left the paint at its background colour.
        paint.color = Color.WHITE
        // layoutText returns the laid-out block's height, which the next line uses to centre the
        // block.
        val height = paginator.layoutText(name, textWidth, (size - pa * 2).toInt())
        paginator.drawLines(canvas, size.toInt(), ((size - height) / 2f).toInt())
    }
}
