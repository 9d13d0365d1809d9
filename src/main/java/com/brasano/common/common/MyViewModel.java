/*
 * Wraps one LiveData slot holding a string-keyed map, so screens sharing this AndroidViewModel
 * observe the same data while writers go through setData.
 */
package com.brasano.common.common;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import java.util.Map;

public class MyViewModel extends AndroidViewModel{
    private MutableLiveData<Map<String,Object>> data;

    public MyViewModel(@NonNull Application application) {
        super(application);
        data=new MutableLiveData<>();
    }

    public MutableLiveData<Map<String,Object>> getData() {
        return data;
    }

    public void setData(Map<String,Object> m) {
        // postValue may be called from any thread and delivers on the main thread; several posts
        // before delivery leave observers with only the last map.
        this.data.postValue(m);
    }
}
