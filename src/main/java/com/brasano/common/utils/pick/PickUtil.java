/*
 * Wraps an options picker. newInstance creates it with cyclic scrolling off, setOptions builds the
 * picker view and loads the list, and show displays it. show does nothing until setOptions has
 * been called, or while the picker is already showing.
 */
package com.brasano.common.utils.pick;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brasano.common.utils.Utils;

import java.util.List;

public class PickUtil {
	private OptionsPickerView pickerView;

	private Context context;

	private boolean cyclic;

	private PickUtil(Context context) {
		this(context, false);
	}

	public static PickUtil newInstance(Context context) {
		return new PickUtil(context);
	}

	/**
	 * The single cyclic flag is applied to all three wheels.
	 */
	private PickUtil(Context context, boolean cyclic) {
		this.context = context;
		this.cyclic = cyclic;
	}

	/**
	 * The method reference adapts OnSelectListener to the builder's callback; each call builds a
	 * new view and replaces the previous one.
	 */
	public PickUtil setOptions(List lists, OnSelectListener listener) {
		List checkedLists = Utils.checkList(lists);
		pickerView = new OptionsPickerBuilder(context, listener::onSelect).setTextColorCenter(Color.BLACK)
				// 设置选中项文字颜色
				.setDividerColor(Color.BLACK)
				// 设置选中项的分割线颜色
				.setContentTextSize(20)
				// 设置选项的文字大小
				.setCyclic(cyclic, cyclic, cyclic)
				// 是否循环滚动
				.setOutSideCancelable(false)
				// 点击背的退出
				.build();

		pickerView.setPicker(checkedLists);// 添加数据源
		return this;
	}

	public void show() {
		if ((pickerView != null) && (!pickerView.isShowing())) {
		    pickerView.show();
		}
	}

	public interface OnSelectListener {
		void onSelect(int option1, int option2, int option3, View view);
	}
}
