package cn.ralremex.common.wisdomiKey.widget.roundprogressbar.painter;

/**
 * 
 * The external circle painter
 * 
 */
public interface ExternalCirclePainter extends Painter {

}
