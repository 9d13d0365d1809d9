/*
 * Stand-in server (see StubServer): the paths of the app's orders area. Orders (Db.orders) are made
 * by Market (adoptions, sold by the system: seller 0) and Trade (purchases); here they are listed
 * and advanced. An order's buyer sees it in the adoption records, its seller in the transfer
 * records, each under the tab of its status:
 *   "1" placed     the buyer pays within payMinutes of its creation: uploads a payment voucher and
 *                  confirms with the pay password (then "2"); unpaid by then it is cancelled ("0")
 *   "2" paid       the seller confirms the receipt within confirmMinutes (then "3") or appeals
 *                  (then "4"); unconfirmed by then it is confirmed for them (so always for the
 *                  system as seller)
 *   "3" confirmed  the buyer holds the star; a user seller gives up the star they held (their
 *                  earliest confirmed order of it becomes "5", passed on)
 *   "4" appealed   both sides may reply; the buyer may upload a voucher again; the seller's
 *                  confirmation ends it (then "3")
 * The payee shown to the buyer is the seller's bound payment accounts (see Security), or the
 * platform's accounts from stub/orders.json when the system sells. The time is the market's clock.
 * Also lists the user's reservations, which Market keeps (Market.reservations).
 */
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Orders {

    static final String CANCELLED = "0";
    static final String PLACED = "1";
    static final String PAID = "2";
    static final String CONFIRMED = "3";
    static final String APPEALED = "4";
    static final String PASSED_ON = "5";

    /** stub/orders.json */
    static final class Data {
        int pageSize;
        int payMinutes;
        int confirmMinutes;
        Platform platform;
    }

    /** Who receives the payment when the system sells. */
    static final class Platform {
        String name;
        Account alipay;
        Account wechat;
        Account bank;
    }

    static final class Account {
        /** Alipay/WeChat: the account; bank: the bank's name. */
        String name;
        /** The holder's real name. */
        String NRAname;
        /** Alipay/WeChat: the QR image shipped under stub/; bank: the card number. */
        String image;
        String card;
        transient String path;
    }

    private final StubServer s;
    private final Data data;

    private Orders(StubServer s) {
        this.s = s;
        data = s.data("orders.json", Data.class);
        data.platform.alipay.path = s.storeShipped(data.platform.alipay.image);
        data.platform.wechat.path = s.storeShipped(data.platform.wechat.image);
    }

    static void register(StubServer s) {
        Orders orders = new Orders(s);

        // type: the tab (the status, "1".."4"); page: one-based; total is sent as a string.
        s.route("trade/adoplist.html", r -> orders.list(r, true));
        s.route("trade/transellist.html", r -> orders.list(r, false));

        s.route("trade/adopdetail.html", r -> orders.detail(r, orders.mine(r, true)));
        s.route("trade/transeldetail.html", r -> orders.detail(r, orders.mine(r, false)));

        // The buyer pays: the uploaded voucher and the pay password.
        s.route("trade/adopoperate.html", r -> {
            Db.Order order = orders.mine(r, true);
            if (!PLACED.equals(order.status) && !APPEALED.equals(order.status)) {
                throw new StubServer.Refusal(CANCELLED.equals(order.status)
                        ? "the time to pay is over, the order was cancelled" : "this order is not waiting for payment");
            }
            String voucher = uploaded(s, r, "image_url");
            s.db.checkPayPassword(r.me(), r.params.get("paypass"));
            order.extra.put("voucher", voucher);
            if (APPEALED.equals(order.status)) {
                return "voucher uploaded again, the seller will check it";
            }
            order.status = PAID;
            order.extra.put("paidAt", orders.now());
            return "payment submitted, waiting for the seller to confirm";
        });

        // The seller confirms the receipt.
        s.route("trade/tradepay.html", r -> {
            Db.Order order = orders.mine(r, false);
            if (!PAID.equals(order.status) && !APPEALED.equals(order.status)) {
                throw new StubServer.Refusal("this order is not waiting for your confirmation");
            }
            s.db.checkPayPassword(r.me(), r.params.get("paypass"));
            orders.confirm(order, orders.now());
            Db.User buyer = s.db.byId(order.buyerId);
            return "receipt confirmed, " + order.starName + " now belongs to " + (buyer == null ? "the buyer" : buyer.username);
        });

        // appealid "-1": a new appeal against a paid order; otherwise a reply to the order's appeal.
        s.route("trade/transappeal.html", r -> {
            Db.User me = r.me();
            orders.process(orders.now());
            Db.Order order = orders.order(r.need("tradeid"));
            if (order == null || (order.buyerId != me.id && order.sellerId != me.id)) {
                throw new StubServer.Refusal("no such order");
            }
            String content = r.need("content");
            @SuppressWarnings("unchecked")
            Map<String, Object> appeal = (Map<String, Object>) order.extra.get("appeal");
            if ("-1".equals(r.get("appealid", "-1"))) {
                if (!PAID.equals(order.status)) {
                    throw new StubServer.Refusal("only a paid order waiting for confirmation can be appealed");
                }
                appeal = new LinkedHashMap<>();
                appeal.put("id", String.valueOf(s.db.nextId()));
                appeal.put("by", me.id);
                appeal.put("content", content);
                appeal.put("created_at", orders.now());
                appeal.put("replies", new ArrayList<Map<String, Object>>());
                order.extra.put("appeal", appeal);
                order.status = APPEALED;
                return "appeal submitted";
            }
            if (!APPEALED.equals(order.status) || appeal == null || !appeal.get("id").equals(r.params.get("appealid"))) {
                throw new StubServer.Refusal("this appeal is closed");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("by", me.id);
            reply.put("content", content);
            reply.put("created_at", orders.now());
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> replies = (List<Map<String, Object>>) appeal.get("replies");
            replies.add(reply);
            return "reply sent";
        });

        // The user's reservations, newest first; page: one-based.
        s.route("cto/sublist.html", r -> {
            List<Map<String, Object>> all = new ArrayList<>(Market.reservations(r.me()));
            java.util.Collections.reverse(all);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> reservation : orders.page(all, r.page())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("starName", reservation.get("starName"));
                item.put("created_at", reservation.get("created_at"));
                item.put("amount", reservation.get("amount"));
                item.put("status", reservation.get("status"));
                page.add(item);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("total", all.size());
            reply.put("data", page);
            return reply;
        });
    }

    /** Epoch seconds on the market's clock. */
    long now() {
        return (System.currentTimeMillis() + Market.clockOffsetMillis) / 1000;
    }

    private long payBy(Db.Order order) {
        return order.createdAt + data.payMinutes * 60L;
    }

    private long confirmBy(Db.Order order) {
        Object paidAt = order.extra.get("paidAt");
        return (paidAt instanceof Number ? ((Number) paidAt).longValue() : order.createdAt) + data.confirmMinutes * 60L;
    }

    /** Cancels the orders not paid in time and confirms those not confirmed in time. */
    private void process(long now) {
        for (Db.Order order : s.db.orders) {
            if (PLACED.equals(order.status) && now >= payBy(order)) {
                order.status = CANCELLED;
                order.extra.put("cancelledAt", now);
            } else if (PAID.equals(order.status) && now >= confirmBy(order)) {
                confirm(order, now);
            }
        }
    }

    /** The buyer holds the star now; a user seller passes on the star they held. */
    private void confirm(Db.Order order, long now) {
        order.status = CONFIRMED;
        order.extra.put("auditedAt", now);
        if (order.sellerId == 0) {
            return;
        }
        for (Db.Order held : s.db.orders) {
            if (held.buyerId == order.sellerId && held.starId == order.starId && CONFIRMED.equals(held.status)) {
                held.status = PASSED_ON;
                held.extra.put("passedOnIn", order.id);
                return;
            }
        }
    }

    private Db.Order order(String id) {
        for (Db.Order order : s.db.orders) {
            if (String.valueOf(order.id).equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** The request's order ("tradeid"), of which the user is the buyer or the seller. */
    private Db.Order mine(StubServer.Request r, boolean asBuyer) throws StubServer.Refusal {
        Db.User me = r.me();
        process(now());
        Db.Order order = order(r.need("tradeid"));
        if (order == null || (asBuyer ? order.buyerId : order.sellerId) != me.id) {
            throw new StubServer.Refusal("no such order");
        }
        return order;
    }

    private Map<String, Object> list(StubServer.Request r, boolean asBuyer) throws StubServer.Refusal {
        Db.User me = r.me();
        String type = r.need("type");
        if (!type.matches("[1-4]")) {
            throw new StubServer.Refusal("no such record type: " + type);
        }
        long now = now();
        process(now);
        List<Db.Order> matching = new ArrayList<>();
        for (Db.Order order : s.db.orders) {
            if ((asBuyer ? order.buyerId : order.sellerId) == me.id && type.equals(order.status)) {
                matching.add(0, order);
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (Db.Order order : page(matching, r.page())) {
            long end = PLACED.equals(order.status) ? payBy(order) : PAID.equals(order.status) ? confirmBy(order) : 0;
            @SuppressWarnings("unchecked")
            Map<String, Object> appeal = (Map<String, Object>) order.extra.get("appeal");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tradeid", String.valueOf(order.id));
            item.put("img", order.img);
            item.put("period", text(order, "period"));
            item.put("price", Assets.money(order.price));
            item.put("staratio", rate(order));
            item.put("Income", Assets.money(income(order)));
            item.put("starName", order.starName);
            item.put("end_at", String.valueOf(end));
            // "1": the time left (deply, seconds) is counted down
            item.put("show_dao", end == 0 ? "2" : "1");
            item.put("deply", Math.max(0, end - now));
            item.put("DOGEwa", text(order, "DOGEwa", "0"));
            item.put("GSBwa", text(order, "GSBwa", "0"));
            item.put("created_at", String.valueOf(order.createdAt));
            item.put("type", order.kind);
            item.put("audited_at", text(order, "auditedAt"));
            item.put("appeal", appeal == null ? "" : appeal.get("content"));
            item.put("appealid", appeal == null ? "" : appeal.get("id"));
            page.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("total", String.valueOf(matching.size()));
        reply.put("data", page);
        return reply;
    }

    private Map<String, Object> detail(StubServer.Request r, Db.Order order) {
        Db.User buyer = s.db.byId(order.buyerId);
        Db.User seller = order.sellerId == 0 ? null : s.db.byId(order.sellerId);
        boolean asBuyer = order.buyerId == r.user.id;
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("tradeid", String.valueOf(order.id));
        detail.put("trade_sn", order.orderNo);
        detail.put("starName", order.starName);
        detail.put("price", Assets.money(order.price));
        detail.put("period", text(order, "period"));
        detail.put("staratio", rate(order));
        detail.put("GSBwa", text(order, "GSBwa", "0"));
        detail.put("DOGEwa", text(order, "DOGEwa", "0"));
        detail.put("created_at", String.valueOf(order.createdAt));
        detail.put("Sname", seller == null ? data.platform.name : seller.username);
        detail.put("Bname", buyer == null ? "" : buyer.username);
        Object voucher = order.extra.get("voucher");
        detail.put("tradepic", voucher == null ? "" : r.baseUrl() + voucher);
        // "1": the viewer may upload a voucher (the buyer, before paying or on appeal)
        detail.put("status", asBuyer && (PLACED.equals(order.status) || APPEALED.equals(order.status)) ? "1" : "0");
        if (PLACED.equals(order.status)) {
            // "1": end_at (epoch seconds) is counted down to
            detail.put("show_dao", "1");
            detail.put("end_at", String.valueOf(payBy(order)));
        } else {
            // "2": end_at is the time of payment, formatted
            detail.put("show_dao", "2");
            detail.put("end_at", text(order, "paidAt"));
        }
        Map<String, String> alipay = seller == null ? platform(data.platform.alipay, r) : Security.account(seller, "alipay");
        Map<String, String> wechat = seller == null ? platform(data.platform.wechat, r) : Security.account(seller, "wechat");
        Map<String, String> bank = seller == null ? platformBank() : Security.account(seller, "bank");
        detail.put("alipay_show", alipay == null ? "0" : "1");
        detail.put("alipayName", alipay == null ? "" : alipay.get("name"));
        detail.put("alipayNRA", alipay == null ? "" : alipay.get("NRAname"));
        detail.put("alipayImg", alipay == null ? "" : r.baseUrl() + alipay.get("image"));
        detail.put("wechat_show", wechat == null ? "0" : "1");
        detail.put("wechatName", wechat == null ? "" : wechat.get("name"));
        detail.put("wechatNRA", wechat == null ? "" : wechat.get("NRAname"));
        detail.put("wechatImg", wechat == null ? "" : r.baseUrl() + wechat.get("image"));
        detail.put("bank_show", bank == null ? "0" : "1");
        detail.put("bankName", bank == null ? "" : bank.get("bankName"));
        detail.put("realname", bank == null ? "" : bank.get("truename"));
        detail.put("bankCode", bank == null ? "" : bank.get("bankCard"));
        return detail;
    }

    private Map<String, String> platform(Account account, StubServer.Request r) {
        if (account == null) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("name", account.name);
        map.put("NRAname", account.NRAname);
        map.put("image", account.path);
        return map;
    }

    private Map<String, String> platformBank() {
        Account bank = data.platform.bank;
        if (bank == null) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("bankName", bank.name);
        map.put("truename", bank.NRAname);
        map.put("bankCard", bank.card);
        return map;
    }

    /**
     * The path ("files/...") of a file uploaded through api/uploadimg.html that the request names,
     * as the upload answered it (its src, or its full address).
     */
    static String uploaded(StubServer s, StubServer.Request r, String field) throws StubServer.Refusal {
        String value = r.need(field);
        if (value.startsWith(r.baseUrl())) {
            value = value.substring(r.baseUrl().length());
        }
        if (!value.startsWith("files/") || !s.db.files.containsKey(value.substring("files/".length()))) {
            throw new StubServer.Refusal("picture not found, please upload it again");
        }
        return value;
    }

    /** The rate the star earns with, in percent: the market's "staratio" or the trade's "profix". */
    private static String rate(Db.Order order) {
        Object rate = order.extra.containsKey("staratio") ? order.extra.get("staratio") : order.extra.get("profix");
        return rate == null ? "0" : String.valueOf(rate).replace("%", "").trim();
    }

    private static double income(Db.Order order) {
        return order.price * Double.parseDouble(rate(order)) / 100;
    }

    private static String text(Db.Order order, String key) {
        return text(order, key, "");
    }

    private static String text(Db.Order order, String key, String fallback) {
        Object value = order.extra.get(key);
        return value == null ? fallback : String.valueOf(value);
    }

    private <T> List<T> page(List<T> all, int page) throws StubServer.Refusal {
        return StubServer.page(all, page, data.pageSize);
    }
}
