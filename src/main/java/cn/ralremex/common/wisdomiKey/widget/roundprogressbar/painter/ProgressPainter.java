/*
 * Painter that also accepts a current value and its min and max range.
 */
package cn.ralremex.common.wisdomiKey.widget.roundprogressbar.painter;

public interface ProgressPainter extends Painter{
    public void setValue(final float newValue);

    public void setMax(final float newMax);

    public void setMin(final float newMin);

}
