/*
 * Runs ProvinceLoadTask directly against a ProvinceUtil that has the application context, then
 * feeds a picker selection to ProvinceSelectListener. Loading must set loaded and fill city and
 * district name lists as long as the province list. The listener turns the three option indexes
 * into names and passes them to its own listener.
 */
package com.brasano.common.utils.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The province picker's data: loaded from the shipped province.json, then read back by a selection. */
@RunWith(RobolectricTestRunner.class)
public class ProvinceUtilTest {

    @Test
    public void loadsEveryProvinceAndASelectionNamesItsCityAndDistrict() {
        ProvinceUtil util = new ProvinceUtil();
        // The task reads the data through this context, so it has to be set before run().
        util.context = RuntimeEnvironment.getApplication();
        ProvinceLoadTask loader = new ProvinceLoadTask();
        loader.provinceUtil = util;
        // run() is called on the test thread, so the data is complete when it returns and nothing
        // needs awaiting.
        loader.run();
        assertTrue(util.loaded);
        assertEquals(util.provinces.size(), util.cityNames.size());
        assertEquals(util.provinces.size(), util.districtNames.size());

        List<String> picked = new ArrayList<>();
        ProvinceSelectListener select = new ProvinceSelectListener();
        select.provinceUtil = util;
        select.listener = (province, city, district) -> {
            picked.add(province);
            picked.add(city);
            picked.add(district);
        };
        // Indexes 0, 0, 1 pick the first province, its first city and that city's second district.
        // The expected names come from the shipped data.
        select.onOptionsSelect(0, 0, 1, null);
        assertEquals(util.provinces.get(0).getPickerViewText(), picked.get(0));
        assertEquals("北京市", picked.get(1));
        assertEquals("西城区", picked.get(2));
    }
}
