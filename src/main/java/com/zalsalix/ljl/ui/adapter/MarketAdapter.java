/*
 * Shows market listings whose per-item delay counts down once a second. A Timer runs MyTimerTask
 * off the main thread; the task lowers each non-"3" item's delay and sends its index to a
 * main-looper Handler, which calls notifyItemChanged with a payload. The payload bind rewrites
 * only the operate button, and whenever a counting item's delay reaches zero or less, postRefresh
 * publishes its position on the "market_refresh" LiveDataBus channel. replaceData restarts the
 * countdown, and cancelTimers stops it.
 */
package com.zalsalix.ljl.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brasano.common.utils.LiveDataBus;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.HomeBean;
import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;
import com.zalsalix.ljl.utils.adapter.BaseViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 市场适配器
 */
public class MarketAdapter extends BaseRecyclerViewAdapter<HomeBean.StarinfoBean.InfoBean, BaseViewHolder> {

    private Timer timer;
    private MyTimerTask timerTask;
    /**
     * Tied to the main looper so that notifyItemChanged runs on the UI thread, even though the
     * messages come from the Timer thread; message what 1 carries the item index in arg1.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A non-null payload sends the rebind to the payload overload, which updates
                    // the button without reloading the icon or the other texts.
                    notifyItemChanged(msg.arg1, "update-time");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The first tick comes after one second, then one every second; the task counts down the
     * itemList reference itself.
     */
    public MarketAdapter(int layoutResId, List<HomeBean.StarinfoBean.InfoBean> itemList) {
        super(layoutResId, itemList);
        timerTask = new MyTimerTask(itemList, timerHandler);
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Each step checks for null, so a repeated call does nothing extra. Pending what-1 messages
     * are removed first, so ticks already queued cannot notify rows after the timer stops.
     */
    public void cancelTimers() {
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

    @Override
    public void replaceData(Collection<? extends HomeBean.StarinfoBean.InfoBean> data) {
        // The old task still points at the previous list; stopping it first keeps it from posting
        // indexes that mean nothing in the new data.
        cancelTimers();

        super.replaceData(data);
        // cancelTimers has just set timer to null, so a fresh Timer is always made here; a
        // cancelled Timer refuses new tasks.
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new MyTimerTask(getData(), timerHandler);
        timer.schedule(timerTask, 1000, 1000);

    }

    @Override
    protected void convert(BaseViewHolder helper, int position, HomeBean.StarinfoBean.InfoBean item) {
        ImageView iv = helper.getView(R.id.iv_item_market_icon);
        Glide.with(iv.getContext())
                .load(item.getIcon())
                .error(R.mipmap.error)
                .into(iv);
        helper.setText(R.id.tv_item_market_name, item.getStar_name())
                .setText(R.id.tv_item_market_price, String.format(Utils.getString(R.string.market_price), item.getPrice_min(), item.getPrice_max()))
                .setText(R.id.tv_item_market_adoption_time, String.format(Utils.getString(R.string.market_adoption_time), item.getStart(), item.getEnd()))
                .setText(R.id.tv_item_market_integral, String.format(Utils.getString(R.string.market_integral), item.getSub_wa(), item.getRob_wa()))
                .setText(R.id.tv_item_market_income, String.format(Utils.getString(R.string.market_income), item.getPeriod(), item.getStaratio()))
                .setText(R.id.tv_item_market_gbs, String.format(Utils.getString(R.string.market_gbs), item.getGSBwa()))
                .setText(R.id.tv_item_market_doge, String.format(Utils.getString(R.string.market_doge), item.getDOGEwa()))
                .addOnClickListener(R.id.btn_item_market_operate);
        // Statuses 1, 4 and 5 show a fixed button and ask for a refresh once the delay is at or
        // below zero; status 3 is ended and never refreshed.
        switch (item.getStatus()) {
            case "1"://认领
                setOperateButton(helper, R.mipmap.ic_btn_adoption, R.string.market_adoption);
                if (item.getDeply() <= 0) {
                    postRefresh(position);
                }
                break;
            case "2"://倒计时
                helper.setBackgroundRes(R.id.btn_item_market_operate, R.mipmap.ic_countdown);
                // Example: with a delay of 42 and isShowDownTime true, 42 is formatted into
                // market_count_down; when the flag is false, the to-be-adopted label shows
                // instead.
                if (item.isShowDownTime())
                    helper.setText(R.id.btn_item_market_operate,
                            String.format(Utils.getString(R.string.market_count_down), item.getDeply()));
                else
                    helper.setText(R.id.btn_item_market_operate, R.string.market_to_be_adopted);
                break;
            case "3"://结束
                setOperateButton(helper, R.mipmap.ic_end, R.string.market_end);
                break;
            case "4"://待认领
                setOperateButton(helper, R.mipmap.ic_to_be_adopted, R.string.market_to_be_adopted);
                if (item.getDeply() <= 0) {
                    postRefresh(position);
                }
                break;
            case "5"://预约
                setOperateButton(helper, R.mipmap.ic_reservation, R.string.market_reservation);
                if (item.getDeply() <= 0) {
                    postRefresh(position);
                }
                break;
            default:

                break;
        }
    }

    private void setOperateButton(BaseViewHolder helper, @DrawableRes int drawable,
                                  @StringRes int resId) {
        helper.setBackgroundRes(R.id.btn_item_market_operate, drawable)
                .setText(R.id.btn_item_market_operate, resId);
    }

    /**
     * Empty payloads mean a full bind; non-empty ones come from the timer handler and only recheck
     * the status and the button text.
     */
    @Override
    public synchronized void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Any exception, such as one from an index that is no longer in the data after a tick,
            // is printed, and the row is left as it was.
            try {
                HomeBean.StarinfoBean.InfoBean item = getItem(position);
                switch (item.getStatus()) {
                    case "1":
                    case "4":
                    case "5":
                        if (item.getDeply() <= 0) {
                            postRefresh(position);
                        }
                        break;
                    case "2":
                        // At zero or below, a refresh is requested instead of new text, so the
                        // button keeps its last count until the data changes.
                        if (item.getDeply() <= 0) {
                            postRefresh(position);
                        } else {
                            if (item.isShowDownTime()) {
                                holder.setText(R.id.btn_item_market_operate,
                                        String.format(Utils.getString(R.string.market_count_down), item.getDeply()));
                            } else {
                                holder.setText(R.id.btn_item_market_operate, R.string.market_to_be_adopted);
                            }
                        }
                        break;
                    case "3":
                        break;
                    default:

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so it holds no reference to the adapter and reaches it only through the handler's
     * messages.
     */
    static class MyTimerTask extends TimerTask {
        private List<HomeBean.StarinfoBean.InfoBean> items;
        private Handler handler;

        public MyTimerTask(List<HomeBean.StarinfoBean.InfoBean> items, Handler handler) {
            this.items = items;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (items.isEmpty()) return;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                // Ended items neither count down nor trigger a rebind.
                if ("3".equals(items.get(i).getStatus())) {
                    continue;
                }
                long deply = items.get(i).getDeply();
                // Example: a delay of 1 becomes 0, and the rebind sees 0 and calls postRefresh;
                // later ticks take it to -1, -2 and so on, so a refresh is posted every second
                // until the status or the data changes.
                items.get(i).setDeply(--deply);
                Message message = handler.obtainMessage(1);
                message.arg1 = i;
                handler.sendMessage(message);
            }

        }
    }

    /**
     * Sends a map holding the key "position" with the row index on the market_refresh channel;
     * this adapter only publishes it.
     */
    public void postRefresh(int position) {
        Map<String, Integer> map = new HashMap<>();
        map.put("position", position);
        LiveDataBus.getInstance()
                .getChannel("market_refresh")
                .postValue(map);
    }

}
