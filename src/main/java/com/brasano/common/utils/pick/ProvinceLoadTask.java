/*
 * Background loader for the province picker. It reads province.json, parses it through the
 * ProvinceUtil it holds, and fills that object's parallel city and district lists, one entry per
 * province, before setting its loaded flag.
 */
package com.brasano.common.utils.pick;

import com.brasano.common.utils.pick.bean.JsonBean;

import java.util.ArrayList;

class ProvinceLoadTask implements Runnable{

	/**
	 * Must be set before run; the task reads its context and writes its provinces, cityNames,
	 * districtNames and loaded fields directly.
	 */
	ProvinceUtil provinceUtil;

	@Override
	public void run() {
		String JsonData = new GetJsonDataUtil().getJson(provinceUtil.context, "province.json");
		ArrayList<JsonBean> provinces = provinceUtil.parseProvinces(JsonData);
		provinceUtil.provinces = provinces;
		for (int i = 0; i < provinces.size(); i++) {
			ArrayList<String> CityList = new ArrayList<String>();
			ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<ArrayList<String>>();

			for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {
				String CityName = provinces.get(i).getCityList().get(c).getName();
				CityList.add(CityName);

				ArrayList<String> City_AreaList = new ArrayList<String>();

				if (provinces.get(i).getCityList().get(c).getArea() == null
						|| provinces.get(i).getCityList().get(c).getArea().size() == 0) {
					// A city with a null or empty area list gets one empty entry, so the third
					// picker column always has an item at index 0.
					City_AreaList.add("");
				} else {
					City_AreaList.addAll(provinces.get(i).getCityList().get(c).getArea());
				}
				Province_AreaList.add(City_AreaList);
			}
			provinceUtil.cityNames.add(CityList);
			provinceUtil.districtNames.add(Province_AreaList);
		}
		provinceUtil.loaded = true;
	}
}
