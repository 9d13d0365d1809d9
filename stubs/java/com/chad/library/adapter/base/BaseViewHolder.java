// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (com.chad.library.adapter.base),
// which is not served: the project's own row holder under the library's name.
package com.chad.library.adapter.base;

import android.view.View;

public class BaseViewHolder extends com.zalsalix.ljl.utils.adapter.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
