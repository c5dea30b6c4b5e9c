package app.function;

/**
 * functions.Action under the name FragmentLoader implements; invoke() does the work and returns
 * nothing useful.
 */
public interface Action extends adflow.AfterAdAction {
    Object invoke();
}
