/*
 * Turns the picker's three selected indexes into province, city and district names and passes them
 * to the listener.
 */
package com.brasano.common.utils.pick;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class ProvinceSelectListener implements OnOptionsSelectListener{

	/**
	 * Both fields must be set before the picker can fire a selection.
	 */
	ProvinceUtil.OnSelectedListener listener;

	ProvinceUtil provinceUtil;

	/**
	 * 选择这个结果
	 */
	@Override
	public void onOptionsSelect(int option1, int option2, int option3, View v) {
		//返回的分别是三个级别的选中位置
			listener.onSelected(
								provinceUtil.provinces.get(option1).getPickerViewText(),
								provinceUtil.cityNames.get(option1).get(option2),
								provinceUtil.districtNames.get(option1).get(option2).get(option3)
							);
	}
}
