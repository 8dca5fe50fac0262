/*
 * Holds one menu entry for a dialog or popup: a title, an optional icon and an int action code
 * that lets a handler tell entries apart. The constructors differ only in whether title and icon
 * come from resource ids or are passed in. Those taking ids read them through
 * context.getResources() at once, and those without a drawable store a null icon.
 */
package cn.ralremex.common.wisdomiKey.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
    public CharSequence mTitle;
    public Drawable mDrawable;
    public int DIALOG_ACTION;

    public ActionItem(Drawable drawable, CharSequence title,
                      int DIALOG_ACTION) {
        this.mDrawable = drawable;
        this.mTitle = title;
        this.DIALOG_ACTION = DIALOG_ACTION;
    }

    public ActionItem(Context context, int titleId, int drawableId,
                      int DIALOG_ACTION) {
        this.mTitle = context.getResources().getText(titleId);
        this.mDrawable = context.getResources().getDrawable(drawableId);
        this.DIALOG_ACTION = DIALOG_ACTION;
    }

    public ActionItem(Context context, CharSequence title, int drawableId,
                      int DIALOG_ACTION) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(drawableId);
        this.DIALOG_ACTION = DIALOG_ACTION;
    }


    public ActionItem(Context context, CharSequence title,
                      int DIALOG_ACTION) {
        this.mTitle = title;
        this.mDrawable = null;
        this.DIALOG_ACTION = DIALOG_ACTION;
    }


    public ActionItem(Context context, int titleId,
                      int DIALOG_ACTION) {
        this.mTitle = context.getResources().getText(titleId);
        this.mDrawable = null;
        this.DIALOG_ACTION = DIALOG_ACTION;
    }
}
