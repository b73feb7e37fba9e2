/*
 * Callback that reports a new checked state.
 */
package app.ui.listener;

public interface CheckListener {
    void onCheck(boolean checked);
}
