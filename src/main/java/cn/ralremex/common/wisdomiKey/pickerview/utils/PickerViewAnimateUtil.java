package cn.ralremex.common.wisdomiKey.pickerview.utils;

import android.view.Gravity;

import cn.ralremex.common.wisdomiKey.R;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * Get default animation resource when not defined by the user
     *
     * @param gravity     the gravity of the dialog
     * @param isInAnimation Whether is for "entrance" animation or the "exit" animation
     * @return The resource reference or a -1 if none
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Only Gravity.BOTTOM has a default slide animation. Any other gravity returns INVALID
        // (-1), which is not a usable resource id.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        return INVALID;
    }
}
