/*
 * Lists reservation records: the star name, the creation time formatted to the second, the amount,
 * and a status line whose text and colour follow the status code. Codes 1 and 2 show a successful
 * appointment and a successful purchase in yellow, and code 3 shows a failed purchase in the
 * warning colour.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.brasano.common.utils.DateUtils;
import com.brasano.common.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.ReservationRecordBean;

import java.util.List;

/**
 * 预约记录
 */
public class ReservationRecordAdapter extends BaseQuickAdapter<ReservationRecordBean.DataBean, BaseViewHolder> {

    public ReservationRecordAdapter(int layoutResId, @Nullable List<ReservationRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservationRecordBean.DataBean item) {
        // The name and the amount are shown as returned, with no template around them.
        helper.setText(R.id.tv_item_reservation_record_note,item.getStarName())
                .setText(R.id.tv_item_reservation_record_time, DateUtils.formatDate(item.getCreated_at(),"yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_item_reservation_record_amount,item.getAmount());
        // Code 3 takes the layout's own colour back from a recycled view; unknown codes show no
        // status.
        switch (item.getStatus()){
            // Example: status "1" sets the successful-appointment text in colorYellow; "2" shares
            // the colour, so the two differ only in wording.
            case "1":
                helper.setText(R.id.tv_item_reservation_record_status, Utils.getString(R.string.reservation_record_successful_appointment));
                helper.setTextColor(R.id.tv_item_reservation_record_status, Utils.getColor(R.color.colorYellow));
                break;
            case "2":
                helper.setText(R.id.tv_item_reservation_record_status, Utils.getString(R.string.reservation_record_successful_purchase));
                helper.setTextColor(R.id.tv_item_reservation_record_status, Utils.getColor(R.color.colorYellow));
                break;
            // Only failed purchases use orders_warning, which sets them apart from the yellow
            // successes.
            case "3":
                helper.setText(R.id.tv_item_reservation_record_status, Utils.getString(R.string.reservation_record_failure_purchase));
                helper.setTextColor(R.id.tv_item_reservation_record_status, Utils.getColor(R.color.orders_warning));
                break;
            // Any other code blanks the text and sets no colour, so the view keeps the colour it
            // last had; a null status would throw at the switch before reaching here.
            default:
                helper.setText(R.id.tv_item_reservation_record_status, "");
                break;
        }
    }
}
