package page;

/**
 * The item actions as the big panels hold them (LayoutBrightBig, LayoutMusicBig,
 * LayoutShowConnectBig, LayoutVolumeBig setResult): handed on to their tiles and sliders.
 */
public interface PageResult extends callback.PageResult {
}
