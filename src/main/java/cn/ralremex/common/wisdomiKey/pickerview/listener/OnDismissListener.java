/*
 * Callback invoked on dismissal, passed an untyped object argument.
 */
package cn.ralremex.common.wisdomiKey.pickerview.listener;

public interface OnDismissListener {
    public void onDismiss(Object o);
}
