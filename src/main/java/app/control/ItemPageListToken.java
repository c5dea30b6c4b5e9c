package app.control;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;

import app.types.TypeHolder;

import java.util.ArrayList;

/**
 * Keeps ArrayList<ItemPage> in the generic superclass, which a class literal cannot express.
 */
class ItemPageListToken extends TypeHolder<ArrayList<ItemPage>> {
    public ItemPageListToken() {}
}
