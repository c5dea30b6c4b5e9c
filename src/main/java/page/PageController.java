package page;

/**
 * Where the big brightness slider reports its level (ViewBrightBig): the item actions' level
 * setter, target 1 a stream volume, else the screen brightness.
 */
public interface PageController {
    void adjustLevel(int value, int target, int channel);
}
