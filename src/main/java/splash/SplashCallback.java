package splash;

/** functions.Action under the name the splash ad flow uses for its follow-up. */
public interface SplashCallback extends functions.Action {
}
