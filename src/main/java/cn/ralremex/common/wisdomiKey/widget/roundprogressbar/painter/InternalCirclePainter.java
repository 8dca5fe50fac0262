/*
 * Subtype of Painter that declares no methods of its own.
 */
package cn.ralremex.common.wisdomiKey.widget.roundprogressbar.painter;

public interface InternalCirclePainter extends Painter{
}
