package cn.ralremex.common.wisdomiKey.widget.roundprogressbar.painter;

import android.graphics.Canvas;

/**
 * 
 * All the painters should implements this interface.
 * 
 */
public interface Painter{
    /**
     * Receives the new view size so a painter can rebuild its size-dependent geometry.
     */
    public void onSizeChanged(final int width, final int height);

    /**
     * 
     * Draw stuff.
     * 
     * @param canvas
     */
    public void draw(final Canvas canvas);

    public void setColor(final int newColor);

    public int getColor();
}
