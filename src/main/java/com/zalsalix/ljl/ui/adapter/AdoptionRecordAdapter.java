/*
 * Shows adoption records in a list whose rows depend on a fixed record type (1 to 4) and on
 * whether countdown styling is on. It also keeps a per-second countdown running for the rows. A
 * java.util.Timer runs MyTimerTask on a background thread once a second; the task lowers every
 * item's remaining seconds by one and posts one message per row to a main-looper Handler, which
 * calls notifyItemChanged with a payload. That payload sends the bind to the three-argument
 * onBindViewHolder, which rewrites only the remaining-time text instead of the whole row. The
 * constructor starts the timer at once, replaceData restarts it on the new list, and cancelTimer
 * must be called to stop it.
 */
package com.zalsalix.ljl.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.brasano.common.utils.DateUtils;
import com.brasano.common.utils.StringUtils;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.AdoptionRecordBean;
import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;
import com.zalsalix.ljl.utils.adapter.BaseViewHolder;

import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * 功能描述:认养记录
 */
public class AdoptionRecordAdapter extends BaseRecyclerViewAdapter<AdoptionRecordBean.DataBean, BaseViewHolder> {

    /**
     * Picks the status layout for every row; it is set only in the constructor, so all rows share
     * it. Values 1 to 4 are handled, and any other value adds nothing beyond the common fields.
     */
    private int recordType;
    /**
     * Background timer driving the countdown; it is null after cancelTimer until replaceData makes
     * a new one.
     */
    private Timer timer;
    /**
     * Current tick task; replaced on each replaceData so that it works on the adapter's current
     * list.
     */
    private MyTimerTask timerTask;
    /**
     * Bound to the main looper so that row refreshes queued from the timer thread run on the UI
     * thread.
     */
    private Handler timerHandler;
    //为true时按倒计时样式绑定状态
    private boolean showCountdown;

    public AdoptionRecordAdapter(int layoutResId, List<AdoptionRecordBean.DataBean> data, int recordType, boolean showCountdown) {
        super(layoutResId, data);
        this.recordType = recordType;
        this.showCountdown = showCountdown;
        // The timer thread cannot touch views, so each tick reaches the adapter through this
        // handler; message what 1 carries the row index in arg1.
        timerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    int index = msg.arg1;
                    // The non-empty payload routes this refresh to the partial bind, which changes
                    // only the countdown text.
                    notifyItemChanged(index, "update-time");
                }
            }
        };
        // Counting starts right away: the first tick comes after one second and then one comes
        // every second until cancelTimer.
        timerTask = new MyTimerTask(data, timerHandler);
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
    }

    //绑定状态文本信息
    private void bindStatusText(BaseViewHolder helper, AdoptionRecordBean.DataBean data) {
        // Used when showCountdown is false. Type 1 only relabels the button, type 2 adds a confirm
        // countdown, type 3 shows the adoption and confirm times, and type 4 offers re-upload with
        // the reply button and appeal reason.
        switch (recordType) {
            case 1:
                helper.setText(R.id.btn_item_adoption_record_temp, R.string.order_type_pending_transfer);
                break;
            case 2:
                helper.setText(R.id.btn_item_adoption_record_temp, R.string.adoption_record_look_over).
                        setVisible(R.id.tv_item_adoption_record_adoption_time, true).
                        setVisible(R.id.tv_item_adoption_record_confirm_remaining_time, true);
                long lastTime2 = data.getDeply();
                // Remaining seconds are shown only when the item is flagged to show and the value
                // is still positive; otherwise the text stays at 00:00:00, which also covers
                // values that kept falling below zero.
                if (data.isShow() && lastTime2 > 0) {
                    // Splits seconds into zero-padded hours, minutes and seconds: 3725 gives 62
                    // whole minutes, so 1 hour, 2 minutes and 5 seconds, shown as 01:02:05. Hours
                    // are not capped, so 360000 seconds shows as 100:00:00.
                    long minuteSecond = lastTime2 / 60;
                    long hou = minuteSecond / 60;
                    long min = minuteSecond % 60;
                    long sec = (lastTime2 % 60) % 60;
                    String finalTime = StringUtils.concat(hou > 9 ? String.valueOf(hou) : "0" + hou, ":",
                            min > 9 ? String.valueOf(min) : "0" + min, ":",
                            sec > 9 ? String.valueOf(sec) : "0" + sec);
                    helper.setText(R.id.tv_item_adoption_record_confirm_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_confirm_remaining_time, finalTime)));
                } else {
                    helper.setText(R.id.tv_item_adoption_record_confirm_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_confirm_remaining_time, "00:00:00")));
                }
                break;
            case 3:
                helper.setText(R.id.btn_item_adoption_record_temp, R.string.adoption_record_look_over)
                        .setVisible(R.id.tv_item_adoption_record_adoption_time, true)
                        .setVisible(R.id.tv_item_adoption_record_confirm_time, true);
                break;
            case 4:
                helper.setText(R.id.btn_item_adoption_record_temp, R.string.adoption_record_reupload)
                        .setVisible(R.id.tv_item_adoption_record_adoption_time, true)
                        .setVisible(R.id.btn_item_adoption_record_reply, true)
                        .setVisible(R.id.form_item_adoption_record_reason_for_appeal,true);
                break;
        }
    }

    /**
     * The old task holds the previous list, so it is cancelled before the data swap and a new task
     * is built on getData().
     */
    @Override
    public void replaceData(Collection<? extends AdoptionRecordBean.DataBean> data) {
        cancelTimer();
        super.replaceData(data);
        // cancelTimer always sets timer to null, so a new Timer is made here; a cancelled
        // java.util.Timer cannot schedule again.
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new MyTimerTask(getData(), timerHandler);
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Full bind: fills every common field, then the type-specific part. The confirm-remaining-time
     * view first gets the end time, and for type 2 the status binder then overwrites it with the
     * countdown.
     */
    @Override
    protected void convert(BaseViewHolder helper, int position, AdoptionRecordBean.DataBean item) {
        //显示认养图标
        GifImageView gifImageView = helper.getView(R.id.iv_item_adoption_record_icon);
        // Loaded as a bitmap, so an animated source shows as a still image; the error drawable
        // appears if loading fails.
        Glide.with(gifImageView.getContext()).load(item.getImg()).asBitmap().error(R.mipmap.error).into(gifImageView);
        helper.setText(R.id.tv_item_adoption_record_price, formatString(R.string.adoption_record_price, item.getPrice()))
                .setText(R.id.tv_item_adoption_record_star, formatString(R.string.adoption_record_star, item.getStarName()))
                .setText(R.id.tv_item_adoption_record_income, formatString(R.string.adoption_record_income, item.getPeriod(), item.getStaratio()))
                .setText(R.id.tv_item_adoption_record_expected_return, formatString(R.string.adoption_record_expected_return, item.getIncome()))
                .setText(R.id.tv_item_adoption_record_gsb, formatString(R.string.adoption_record_gsb, item.getGSBwa()))
                .setText(R.id.tv_item_adoption_record_doge, formatString(R.string.adoption_record_doge, item.getDOGEwa()))
                .setText(R.id.tv_item_adoption_record_adoption_time, Html.fromHtml(formatString(R.string.adoption_record_adoption_time, DateUtils.formatDate(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss"))))
                .setText(R.id.tv_item_adoption_record_confirm_time, Html.fromHtml(formatString(R.string.adoption_record_confirm_time, DateUtils.formatDate(item.getAudited_at(), "yyyy-MM-dd HH:mm:ss"))))
                .setText(R.id.tv_item_adoption_record_confirm_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_confirm_remaining_time, DateUtils.formatDate(item.getEnd_at(), "yyyy-MM-dd HH:mm:ss")))) //这儿显示的是过期的时间
                .setText(R.id.tv_item_adoption_record_payment_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_payment_remaining_time, DateUtils.formatDate(item.getEnd_at(), "yyyy-MM-dd HH:mm:ss"))))
                .setText(R.id.tv_item_adoption_record_reason_for_appeal, formatString(R.string.adoption_record_reason_for_appeal, item.getAppeal()))
                .addOnClickListener(R.id.tv_item_adoption_record_reason_for_appeal_detail)
                .addOnClickListener(R.id.btn_item_adoption_record_temp)
                .addOnClickListener(R.id.btn_item_adoption_record_reply);
        // Chooses between the countdown layout and the plain status layout; both of them branch on
        // recordType.
        if (showCountdown) {
            bindTimeStatus(helper, item);
        } else {
            bindStatusText(helper, item);
        }
    }

    /**
     * Used when showCountdown is true. Type 1 shows a payment countdown, type 2 a confirm
     * countdown, type 3 the expected return and both coin amounts, and type 4 the re-upload and
     * appeal views; the adoption time is made visible for every type.
     */
    private void bindTimeStatus(BaseViewHolder helper, AdoptionRecordBean.DataBean data) {
        helper.setVisible(R.id.tv_item_adoption_record_adoption_time, true);
        switch (recordType) {
            case 1:
                //绑定支付
                helper.setText(R.id.btn_item_adoption_record_temp, R.string.adoption_record_payment)
                        .setVisible(R.id.tv_item_adoption_record_payment_remaining_time, true);
                // Same split as in bindStatusText; for example, 59 seconds gives 00:00:59.
                long lastTime = data.getDeply();
                if (data.isShow() && lastTime > 0) {
                    long minuteSecond = lastTime / 60;
                    long hou = minuteSecond / 60;
                    long min = minuteSecond % 60;
                    long sec = (lastTime % 60) % 60;
                    String finalTime = StringUtils.concat(hou > 9 ? String.valueOf(hou) : "0" + hou, ":",
                            min > 9 ? String.valueOf(min) : "0" + min, ":",
                            sec > 9 ? String.valueOf(sec) : "0" + sec);
                    helper.setText(R.id.tv_item_adoption_record_payment_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_payment_remaining_time, finalTime)));
                } else {
                    helper.setText(R.id.tv_item_adoption_record_payment_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_payment_remaining_time, "00:00:00")));
                }
                break;
            case 2:
                //绑定确认
                helper.setText(R.id.btn_item_adoption_record_temp, R.string.adoption_record_look_over)
                        .setVisible(R.id.tv_item_adoption_record_confirm_remaining_time, true);
                long lastTime2 = data.getDeply();
                if (data.isShow() && lastTime2 > 0) {
                    long minuteSecond = lastTime2 / 60;
                    long hou = minuteSecond / 60;
                    long min = minuteSecond % 60;
                    long sec = (lastTime2 % 60) % 60;
                    String finalTime = StringUtils.concat(hou > 9 ? String.valueOf(hou) : "0" + hou, ":",
                            min > 9 ? String.valueOf(min) : "0" + min, ":",
                            sec > 9 ? String.valueOf(sec) : "0" + sec);
                    helper.setText(R.id.tv_item_adoption_record_confirm_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_confirm_remaining_time, finalTime)));
                } else {
                    helper.setText(R.id.tv_item_adoption_record_confirm_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_confirm_remaining_time, "00:00:00")));
                }
                break;
            case 3:
                helper.setText(R.id.btn_item_adoption_record_temp, R.string.adoption_record_look_over)
                        .setVisible(R.id.tv_item_adoption_record_expected_return, true)
                        .setVisible(R.id.tv_item_adoption_record_gsb, true)
                        .setVisible(R.id.tv_item_adoption_record_doge, true);
                break;
            case 4:
                helper.setText(R.id.btn_item_adoption_record_temp, R.string.adoption_record_reupload)
                        .setVisible(R.id.btn_item_adoption_record_reply, true)
                        .setVisible(R.id.form_item_adoption_record_reason_for_appeal,true);
                break;
            default:
                break;
        }
    }

    /**
     * Stops the countdown. Pending row messages are dropped first so that no refresh queued by the
     * last tick runs after the stop. A second call does nothing more, because the task and timer
     * are checked for null.
     */
    public void cancelTimer() {
        timerHandler.removeMessages(1);
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * An empty payload list means a full rebind. Any payload, here the timer's "update-time", only
     * rewrites the remaining-time text, leaving the image and the other fields as they were.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            AdoptionRecordBean.DataBean dataBean = getItem(position);
            long lastTime = dataBean.getDeply();
            // With countdown styling, type 1 updates the payment text and type 2 the confirm text;
            // other types ignore ticks.
            if (showCountdown) {
                switch (recordType) {
                    case 1:
                        if (dataBean.isShow() && lastTime > 0) {
                            long minuteSecond = lastTime / 60;
                            long hou = minuteSecond / 60;
                            long min = minuteSecond % 60;
                            long sec = (lastTime % 60) % 60;
                            String finalTime = StringUtils.concat(hou > 9 ? String.valueOf(hou) : "0" + hou, ":",
                                    min > 9 ? String.valueOf(min) : "0" + min, ":",
                                    sec > 9 ? String.valueOf(sec) : "0" + sec);
                            holder.setText(R.id.tv_item_adoption_record_payment_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_payment_remaining_time, finalTime)));
                        } else {
                            holder.setText(R.id.tv_item_adoption_record_payment_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_payment_remaining_time, "00:00:00")));
                        }
                        break;
                    case 2:
                        if (dataBean.isShow() && lastTime > 0) {
                            long minuteSecond = lastTime / 60;
                            long hou = minuteSecond / 60;
                            long min = minuteSecond % 60;
                            long sec = (lastTime % 60) % 60;
                            String finalTime = StringUtils.concat(hou > 9 ? String.valueOf(hou) : "0" + hou, ":",
                                    min > 9 ? String.valueOf(min) : "0" + min, ":",
                                    sec > 9 ? String.valueOf(sec) : "0" + sec);
                            holder.setText(R.id.tv_item_adoption_record_confirm_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_confirm_remaining_time, finalTime)));
                        } else {
                            holder.setText(R.id.tv_item_adoption_record_confirm_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_confirm_remaining_time, "00:00:00")));
                        }
                        break;
                    default:
                        break;
                }
            } else if (recordType == 2 && dataBean.isShow()) {
                long minuteSecond = lastTime / 60;
                long hou = minuteSecond / 60;
                long min = minuteSecond % 60;
                long sec = (lastTime % 60) % 60;
                //只有确认的界面才显示剩余时间
                if (lastTime <= 0) {
                    holder.setText(R.id.tv_item_adoption_record_confirm_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_confirm_remaining_time,
                            "00:00:00")));
                } else {
                    holder.setText(R.id.tv_item_adoption_record_confirm_remaining_time, Html.fromHtml(formatString(R.string.adoption_record_confirm_remaining_time,
                            StringUtils.concat(hou > 9 ? String.valueOf(hou) : "0" + hou, ":",
                            min > 9 ? String.valueOf(min) : "0" + min, ":",
                            sec > 9 ? String.valueOf(sec) : "0" + sec)
                    )));
                }
            }

        }
    }


    /**
     * Fills a string resource template with the given string arguments through String.format; a
     * template that needs more arguments than are passed throws.
     */
    private String formatString(int id, String... args) {
        return String.format(Utils.getString(id), args);
    }

    /**
     * *************************** 刷新时间的定时器类的实现******************************
     */
    static class MyTimerTask extends TimerTask {
        /**
         * The class is static, so it keeps no reference to the adapter; it reaches rows only
         * through this list and the handler.
         */
        private List<AdoptionRecordBean.DataBean> items;
        private Handler handler;

        public MyTimerTask(List<AdoptionRecordBean.DataBean> items, Handler handler) {
            this.items = items;
            this.handler = handler;
        }

        @Override
        public void run() {
            // An empty list means nothing to count, and no messages are sent.
            if (items.isEmpty()) {
                return;
            }
            // The size is read once per tick. Every item is lowered by one, whether or not it is
            // shown, and can go below zero; each one then gets its own refresh message, so n rows
            // post n messages per second.
            int count = items.size();
            for (int i = 0; i < count; i++) {
                items.get(i).setDeply(items.get(i).getDeply() - 1);
                Message message = handler.obtainMessage(1);
                message.arg1 = i;
                handler.sendMessage(message);
            }
        }
    }
}
