// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), not served: the
// mark under the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /**
     * The title views, in page order, whose bounds the indicator draws against.
     */
    void onPositionDataProvide(List<View> titleViews);

    /**
     * MagicIndicator's version also passes positionOffsetPixels.
     */
    void onPageScrolled(int position, float positionOffset);
}
