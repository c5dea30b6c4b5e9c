package adflow;

/** functions.Action under the name the interstitial flow uses for its follow-up. */
public interface AfterAdAction extends functions.Action {
}
