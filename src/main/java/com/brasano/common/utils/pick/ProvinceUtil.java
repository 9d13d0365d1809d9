/*
 * Holds province data for a province, city and district selection. parseProvinces turns a JSON
 * array of objects into JsonBean entries with Gson.
 */
package com.brasano.common.utils.pick;

import android.content.Context;

import com.brasano.common.utils.pick.bean.JsonBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class ProvinceUtil {

	Context				context;

	public boolean				loaded;

	ArrayList<JsonBean> provinces;

	ArrayList<ArrayList<String>>	cityNames = new ArrayList<>();

	ArrayList<ArrayList<ArrayList<String>>>	districtNames = new ArrayList<>();

	/**
	 * On any failure, including a non-object element for which optJSONObject returns null, loaded
	 * is cleared and the provinces parsed so far are still returned.
	 */
	final ArrayList<JsonBean> parseProvinces(String json) {
		ArrayList<JsonBean> provinces = new ArrayList<JsonBean>();
		try {
			JSONArray data = new JSONArray(json);
			Gson gson = new Gson();
			for (int i = 0; i < data.length(); i++) {
				JsonBean provinceBean = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
				provinces.add(provinceBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			loaded = false;
		}
		return provinces;
	}

	public interface OnSelectedListener{
		void onSelected(String provinceName, String cityName, String districtName);
	}
}
