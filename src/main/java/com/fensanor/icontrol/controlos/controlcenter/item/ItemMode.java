/*
 * Describes one item on a page grid: its kind (type and style), its size in cells (spanX columns
 * by spanY rows), its top-left cell (locX, locY), an optional package and class, a name and an id,
 * each mapped to a JSON key through Gson's SerializedName. A location of -1 marks an item that is
 * not placed, and the masked constructor starts items there by default. ItemPage uses intersects
 * and overlaps to find clashes while it lays out and reflows items. Equality and hashing cover
 * every field, so two items match only when layout, target, name and id all agree.
 */
package com.fensanor.icontrol.controlos.controlcenter.item;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.graphics.Rect;

import support.Interpolator;

public final class ItemMode {

    @SerializedName("type")
    private final int type;

    /**
     * Width in columns and, below, height in rows; placement keeps them inside the 4x8 page.
     */
    @SerializedName("spanX")
    private int spanX;

    @SerializedName("spanY")
    private int spanY;

    /**
     * Column and row of the top-left cell; -1 means unplaced, and ItemPage tests only locX for
     * that.
     */
    @SerializedName("locX")
    private int locX;

    @SerializedName("locY")
    private int locY;

    @SerializedName("style")
    private int style;

    @SerializedName("pkg")
    private String pkg;

    @SerializedName("className")
    private String className;

    @SerializedName("name")
    private String name;

    /**
     * Final, so copyFrom cannot carry it over; the default is the creation time in milliseconds.
     */
    @SerializedName("id")
    private final long id;

    public ItemMode() {
        // Mask 1023 sets all ten low bits, so every argument takes the default listed on the
        // masked constructor.
        this(0, 0, 0, 0, 0, 0, null, null, null, 0L, 1023, null);
    }

    /**
     * Fresh Rects are built because Rect.intersect overwrites the rect it is called on. Edges that
     * only touch do not count: a 2x1 item at (0,0) spans (0,0,2,1), and a cell at (2,0) spans
     * (2,0,3,1), so they do not intersect.
     */
    public final boolean intersects(int x, int y, int width, int height) {
        Rect rect = new Rect(this.locX, this.locY, this.locX + this.spanX, this.locY + this.spanY);
        Rect rect2 = new Rect(x, y, x + width, y + height);
        return rect.intersect(rect2);
    }

    /**
     * Tests this box against the other's; the check is symmetric, and an item with a zero span
     * never overlaps anything.
     */
    public final boolean overlaps(ItemMode itemMode) {
        Intrinsics.checkNotNullParameter(itemMode, "i");
        return intersects(itemMode.locX, itemMode.locY, itemMode.spanX, itemMode.spanY);
    }

    public String toString() {
        return "ItemMode(type=" + this.type + ", spanX=" + this.spanX + ", spanY=" + this.spanY + ", locX=" + this.locX + ", locY=" + this.locY + ", style=" + this.style + ", pkg=" + this.pkg + ", className=" + this.className + ", name=" + this.name + ", id=" + this.id + ')';
    }

    public int hashCode() {
        int result = ((((((((((this.type * 31) + this.spanX) * 31) + this.spanY) * 31) + this.locX) * 31) + this.locY) * 31) + this.style) * 31;
        String pkgValue = this.pkg;
        int classNameHash = 0;
        int hashCode = (result + (pkgValue == null ? 0 : pkgValue.hashCode())) * 31;
        String classNameValue = this.className;
        if (classNameValue != null) {
            classNameHash = classNameValue.hashCode();
        }
        // The name is folded in by Interpolator.accumulateHash from the running value and
        // multiplier 31; the id then adds the XOR of its high and low 32 bits.
        int withName = Interpolator.accumulateHash(this.name, (hashCode + classNameHash) * 31, 31);
        return withName + (int) (this.id ^ (this.id >>> 32));
    }

    /**
     * ItemPage's areEqual checks go through this method, so they treat two items as one only when
     * all ten fields match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemMode)) {
            return false;
        }
        ItemMode itemMode = (ItemMode) obj;
        if (this.type != itemMode.type) {
            return false;
        }
        if (this.spanX != itemMode.spanX) {
            return false;
        }
        if (this.spanY != itemMode.spanY) {
            return false;
        }
        if (this.locX != itemMode.locX) {
            return false;
        }
        if (this.locY != itemMode.locY) {
            return false;
        }
        if (this.style != itemMode.style) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pkg, itemMode.pkg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.className, itemMode.className)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, itemMode.name)) {
            return false;
        }
        return this.id == itemMode.id;
    }

    public final String getClassName() {
        return this.className;
    }

    // Index of the top-left cell in a grid four cells wide.
    public final int getCellIndex() {
        // An unplaced item at (-1,-1) gives -5; a 1x1 at column 1, row 2 gives 9.
        return (this.locY * 4) + this.locX;
    }

    public final int getLocX() {
        return this.locX;
    }

    public final int getLocY() {
        return this.locY;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPkg() {
        return this.pkg;
    }

    /**
     * Cells covered, e.g. 4 for a 2x2; ItemPage sums this against its 32-cell limit and compares
     * it in moveItem.
     */
    public final int getArea() {
        return this.spanX * this.spanY;
    }

    public final int getSpanX() {
        return this.spanX;
    }

    public final int getSpanY() {
        return this.spanY;
    }

    public final int getStyle() {
        return this.style;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Both coordinates go to -1, and placeUnplacedItems later fills them with the first free spot.
     */
    public final void unplace() {
        this.locX = -1;
        this.locY = -1;
    }

    public final void setClassName(String className) {
        this.className = className;
    }

    /**
     * Copies layout, style and target only; type and id are final and the name is left as it is,
     * so the item keeps its identity.
     */
    public final void copyFrom(ItemMode itemMode) {
        Intrinsics.checkNotNullParameter(itemMode, "itemMode");
        this.spanX = itemMode.spanX;
        this.spanY = itemMode.spanY;
        this.locX = itemMode.locX;
        this.locY = itemMode.locY;
        this.style = itemMode.style;
        this.pkg = itemMode.pkg;
        this.className = itemMode.className;
    }

    public final void setLocX(int locX) {
        this.locX = locX;
    }

    public final void setLocY(int locY) {
        this.locY = locY;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPkg(String pkg) {
        this.pkg = pkg;
    }

    /**
     * name must not be null or checkNotNullParameter throws; pkg and className may be null.
     */
    public ItemMode(int type, int spanX, int spanY, int locX, int locY, int style, String pkg, String className, String name, long id) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = type;
        this.spanX = spanX;
        this.spanY = spanY;
        this.locX = locX;
        this.locY = locY;
        this.style = style;
        this.pkg = pkg;
        this.className = className;
        this.name = name;
        this.id = id;
    }

    // Each bit of the mask selects the default value for the matching argument.
    public ItemMode(int type, int spanX, int spanY, int locX, int locY, int style, String pkg, String className, String name, long id, int mask, DefaultConstructorMarker marker) {
        // Defaults: type 0, a 1x1 span, location -1, style 0, null package and class, an empty
        // name, and the current millisecond time as id.
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? 1 : spanX, (mask & 4) != 0 ? 1 : spanY, (mask & 8) != 0 ? -1 : locX, (mask & 16) != 0 ? -1 : locY, (mask & 32) != 0 ? 0 : style, (mask & 64) != 0 ? null : pkg, (mask & 128) != 0 ? null : className, (mask & 256) != 0 ? "" : name, (mask & 512) != 0 ? System.currentTimeMillis() : id);
    }
}
