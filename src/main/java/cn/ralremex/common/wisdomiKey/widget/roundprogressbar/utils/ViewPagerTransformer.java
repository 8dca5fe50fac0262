/*
 * Fades and shifts ViewPager pages by their distance from the slot left of the pager's right
 * padding. The page in that slot is opaque, pages a full page or more away are invisible, and
 * pages in between get partial alpha and a shift.
 */
package cn.ralremex.common.wisdomiKey.widget.roundprogressbar.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ViewPagerTransformer implements ViewPager.PageTransformer {

    //position 这个参数你可以理解为当前屏幕的位置
    // position等于0的时候 代表你所看到的整个页面的状态
    // position等于-1 的时候 代表这个view滑动到了最左侧
    // position等于1  的时候 代表这个view滑动到了最右侧
    @Override
    public void transformPage(View view, float position) {
        // paddingRight is cast to float first, so this is float division; with paddingRight 60,
        // width 300 and position 0.5 the offset is 0.3.
        float offset = position - (float) ((ViewPager) view.getParent()).getPaddingRight() / view.getWidth();
        if (offset <= -1 || offset >= 1) {
            view.setAlpha(0f);
            view.setTranslationX(0f);
        } else {
            if (offset < 0.0001f && offset > -0.0001f) {
                view.setAlpha(1f);
                view.setTranslationX(0f);
            } else if (offset <= 0 || offset <= 1) {
                float scaleFactor = -(float) ((ViewPager) view.getParent()).getPageMargin() / view.getWidth();
                // With pageMargin 30 the divisor is 1.1, so offset 0.3 gives value ≈0.273, alpha
                // ≈0.727 and translationX -60.
                float value = offset / (1 - scaleFactor);
                float alpha = value > 0 ? (1.0f - value) : value + 1;
                view.setAlpha(alpha);
                view.setTranslationX(-offset * (view.getWidth() / 1.5f));
            }
        }

    }

}
