package functions;

/**
 * The app's one no-arg callback: the follow-up an ad flow or the splash runs when it is done.
 * adflow.AfterAdAction, splash.SplashCallback and app.function.Action are the same callback under
 * the names their callers use.
 */
public interface Action {
    void run();
}
