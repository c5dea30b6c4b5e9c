package channels;

/**
 * Called before ServiceScreen builds its notification channel. R8 left it as an outline with no
 * visible effect, so it does nothing.
 */
public final class ChannelSetup {
    private ChannelSetup() {}

    public static void prepare() {
    }
}
