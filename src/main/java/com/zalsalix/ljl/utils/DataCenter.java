/*
 * Builds the bottom navigation entries as four NativeGuideBean items, each pairing two mipmap
 * icons with a label string. A new list is created on every call, so a caller can modify its copy
 * without affecting later calls.
 */
package com.zalsalix.ljl.utils;

import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.NativeGuideBean;

import java.util.ArrayList;
import java.util.List;

public class DataCenter {
    public static List<NativeGuideBean> getNativeGuides() {
        List<NativeGuideBean> guideBeans = new ArrayList<>();
        // Only this first entry passes true as the last argument. Callers receive the entries in
        // the order market, trade, service, mine.
        guideBeans.add(new NativeGuideBean(R.mipmap.ic_bar_market_s, R.mipmap.ic_bar_market_h, R.string.bottom_bar_market, true));
        guideBeans.add(new NativeGuideBean(R.mipmap.ic_bar_trade_s, R.mipmap.ic_bar_trade_h, R.string.bottom_bar_trade, false));
        guideBeans.add(new NativeGuideBean(R.mipmap.ic_bar_service_s, R.mipmap.ic_bar_service_h, R.string.bottom_bar_service, false));
        guideBeans.add(new NativeGuideBean(R.mipmap.ic_bar_mine_s, R.mipmap.ic_bar_mine_h, R.string.bottom_bar_mine, false));
        return guideBeans;
    }
}
