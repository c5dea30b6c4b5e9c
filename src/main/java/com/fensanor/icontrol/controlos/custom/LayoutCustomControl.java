package com.fensanor.icontrol.controlos.custom;

/**
 * The target type of PageClickListener kind 21, which no view creates; the kind only throws.
 */
public final class LayoutCustomControl {
}
