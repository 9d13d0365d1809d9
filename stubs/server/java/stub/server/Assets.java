/*
 * Stand-in server (see StubServer): the paths of the app's assets area. A user's balances live in
 * Db.User.balances under the kinds gsb, doge, diff and profit (the four ledgers of the Mine tab)
 * and rep, team and exp (the asset display); every change of one is also written, as a line, to
 * the user's ledger of that kind (kept in User.extra under "assets"). The first lines of each
 * ledger, and so the starting balances, come from stub/assets.json the first time a user is seen
 * here (book). Diff recharges are kept with their voucher as pending until approveRecharge
 * approves one; transfers and sales move balances at once; total assets are computed from the
 * user's held orders.
 */
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Assets {

    /** stub/assets.json */
    static final class Data {
        int pageSize;
        String qrImage;
        String diffPrice;
        int discountPercent;
        String transferNote;
        /** Per kind, the ledger lines a user starts with. */
        Map<String, List<Seed>> start;
        /** Per ledger kind, whether recharge (1) and transfer (1) are open. */
        Map<String, Switch> switches;
        /** The kinds of the asset display's types 1, 2, 3. */
        List<String> display;
        List<Sellable> sellable;
        /** Per sellable kind, the star levels it can be sold at. */
        Map<String, List<Level>> starlevel;
        /** The status of an order whose star its buyer holds. */
        String heldOrderStatus;
    }

    static final class Seed {
        String note;
        double amount;
        int daysAgo;
    }

    static final class Switch {
        int recharge;
        int transfer;
    }

    static final class Sellable {
        String key;
        String name;
    }

    static final class Level {
        String starid;
        String star_name;
        String price_min;
    }

    /** One ledger line. */
    static final class Line {
        String note;
        double amount;
        long time;
    }

    static final class Recharge {
        double number;
        String voucher;
        boolean approved;
        long time;
    }

    /** A user's ledgers (newest line first) and diff recharges (newest first). */
    static final class Book {
        final Map<String, List<Line>> ledgers = new HashMap<>();
        final List<Recharge> recharges = new ArrayList<>();

        List<Line> ledger(String kind) {
            return ledgers.computeIfAbsent(kind, k -> new ArrayList<>());
        }
    }

    private static final String[][] LEDGERS = {
            {"profile/gsblist.html", "gsb"},
            {"profile/dogelist.html", "doge"},
            {"profile/differen.html", "diff"},
            {"profile/profit.html", "profit"},
    };

    private static Data data;

    private Assets() {
    }

    static void register(StubServer s) {
        data = s.data("assets.json", Data.class);
        String qrPath = s.storeShipped(data.qrImage);

        // page: one-based.
        for (String[] ledger : LEDGERS) {
            String kind = ledger[1];
            s.route(ledger[0], r -> {
                Db.User me = r.me();
                List<Line> all = book(me).ledger(kind);
                Switch open = data.switches.get(kind);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("rental", money(me.balance(kind)));
                reply.put("rechargeOff", open.recharge);
                reply.put("transferOff", open.transfer);
                reply.put("total", all.size());
                reply.put("data", lines(page(all, r.page())));
                return reply;
            });
        }

        // The stars the user holds (orders bought and completed), each at its price plus its income.
        s.route("profile/totalassets.html", r -> {
            Db.User me = r.me();
            List<Db.Order> held = new ArrayList<>();
            for (Db.Order order : s.db.orders) {
                if (holds(me, order)) {
                    held.add(0, order);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Order order : page(held, r.page())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("img", order.img);
                row.put("starname", order.starName);
                row.put("price", money(order.price));
                row.put("income", money(income(order)));
                row.put("time", String.valueOf(order.createdAt));
                rows.add(row);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("complete", money(totalAssets(s, me)));
            reply.put("total", held.size());
            reply.put("data", rows);
            return reply;
        });

        s.route("profile/diffrechangeface.html", r -> {
            r.me();
            double price = Double.parseDouble(data.diffPrice);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("changeImage", r.baseUrl() + qrPath);
            reply.put("diff_price", money(price));
            reply.put("discount", data.discountPercent + "%");
            reply.put("lowest", money(price * data.discountPercent / 100));
            return reply;
        });

        // number, paypass, payimage (the uploaded voucher's path): kept as pending.
        s.route("profile/diffrechange.html", r -> {
            Db.User me = r.me();
            double number = amount(r, "number");
            s.db.checkPayPassword(me, r.params.get("paypass"));
            String voucher = r.need("payimage");
            if (!voucher.startsWith("files/") || !s.db.files.containsKey(voucher.substring("files/".length()))) {
                throw new StubServer.Refusal("no such voucher: " + voucher);
            }
            Recharge recharge = new Recharge();
            recharge.number = number;
            recharge.voucher = voucher;
            recharge.time = now();
            book(me).recharges.add(0, recharge);
            return "recharge of " + money(number) + " submitted, waiting for approval";
        });

        s.route("profile/diffwalist.html", r -> {
            Db.User me = r.me();
            List<Recharge> all = book(me).recharges;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Recharge recharge : page(all, r.page())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("note", "Diff recharge " + money(recharge.number));
                row.put("created_at", String.valueOf(recharge.time));
                row.put("status", recharge.approved ? "approved" : "pending");
                rows.add(row);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("total", all.size());
            reply.put("data", rows);
            return reply;
        });

        s.route("profile/differenweb.html", r -> {
            Db.User me = r.me();
            book(me);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("num", money(me.balance("diff")));
            reply.put("note", data.transferNote);
            return reply;
        });

        // number, other_phone, paypass: moves diff from the user to the other user.
        s.route("profile/giftgiving.html", r -> {
            Db.User me = r.me();
            double number = amount(r, "number");
            String phone = r.need("other_phone");
            Db.User other = s.db.byPhone(phone);
            if (other == null) {
                throw new StubServer.Refusal("no user with phone " + phone);
            }
            if (other == me) {
                throw new StubServer.Refusal("cannot transfer to yourself");
            }
            s.db.checkPayPassword(me, r.params.get("paypass"));
            book(me);
            if (number > me.balance("diff") + 1e-9) {
                throw new StubServer.Refusal("amount exceeds your diff balance of " + money(me.balance("diff")));
            }
            move(me, "diff", -number, "Transfer to " + other.phone);
            move(other, "diff", number, "Transfer from " + me.phone);
            return "transferred " + money(number) + " to " + other.phone;
        });

        // type: 1, 2 or 3 (data.display); page: one-based.
        s.route("profile/assetdisplay.html", r -> {
            Db.User me = r.me();
            int type = Integer.parseInt(r.need("type"));
            if (type < 1 || type > data.display.size()) {
                throw new StubServer.Refusal("no such asset type: " + type);
            }
            List<Line> all = book(me).ledger(data.display.get(type - 1));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("rep_wa", money(me.balance("rep")));
            reply.put("team_wa", money(me.balance("team")));
            reply.put("exp_wa", money(me.balance("exp")));
            reply.put("total", all.size());
            reply.put("data", lines(page(all, r.page())));
            return reply;
        });

        s.route("profile/saledetail.html", r -> {
            Db.User me = r.me();
            book(me);
            List<Map<String, Object>> assets = new ArrayList<>();
            for (Sellable sellable : data.sellable) {
                Map<String, Object> asset = new LinkedHashMap<>();
                asset.put("name", sellable.name);
                asset.put("number", money(me.balance(sellable.key)));
                asset.put("key", sellable.key);
                assets.add(asset);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("asset", assets);
            reply.put("starlevel", data.starlevel);
            return reply;
        });

        // key, starid, amount, paypass: moves the amount from the asset to profit.
        s.route("profile/assetsoperate.html", r -> {
            Db.User me = r.me();
            String key = r.need("key");
            Sellable sellable = null;
            for (Sellable candidate : data.sellable) {
                if (candidate.key.equals(key)) {
                    sellable = candidate;
                }
            }
            if (sellable == null) {
                throw new StubServer.Refusal("no such asset: " + key);
            }
            String starId = r.need("starid");
            Level level = null;
            for (Level candidate : data.starlevel.getOrDefault(key, new ArrayList<>())) {
                if (candidate.starid.equals(starId)) {
                    level = candidate;
                }
            }
            if (level == null) {
                throw new StubServer.Refusal(sellable.name + " cannot be sold at star level " + starId);
            }
            double amount = amount(r, "amount");
            s.db.checkPayPassword(me, r.params.get("paypass"));
            if (amount < Double.parseDouble(level.price_min)) {
                throw new StubServer.Refusal(level.star_name + " takes at least " + level.price_min);
            }
            book(me);
            if (amount > me.balance(key) + 1e-9) {
                throw new StubServer.Refusal("you hold only " + money(me.balance(key)) + " " + sellable.name);
            }
            move(me, key, -amount, "Sold at " + level.star_name);
            move(me, "profit", amount, "Sale of " + sellable.name + " at " + level.star_name);
            return "sold " + money(amount) + " " + sellable.name;
        });
    }

    /** Approves the user's oldest pending diff recharge and credits its amount; false if none is pending. */
    public static boolean approveRecharge(StubServer s, String phone) {
        synchronized (s.db) {
            Db.User user = s.db.byPhone(phone);
            List<Recharge> recharges = user == null ? new ArrayList<>() : book(user).recharges;
            for (int i = recharges.size() - 1; i >= 0; i--) {
                Recharge recharge = recharges.get(i);
                if (!recharge.approved) {
                    recharge.approved = true;
                    move(user, "diff", recharge.number, "Diff recharge");
                    return true;
                }
            }
            return false;
        }
    }

    /** The user's book, made with the starting ledgers of assets.json the first time the user is seen. */
    static Book book(Db.User user) {
        Book book = (Book) user.extra.get("assets");
        if (book == null) {
            book = new Book();
            user.extra.put("assets", book);
            long now = now();
            for (Map.Entry<String, List<Seed>> kind : data.start.entrySet()) {
                for (Seed seed : kind.getValue()) {
                    Line line = new Line();
                    line.note = seed.note;
                    line.amount = seed.amount;
                    line.time = now - seed.daysAgo * 86400L;
                    book.ledger(kind.getKey()).add(0, line);
                    user.add(kind.getKey(), seed.amount);
                }
            }
        }
        return book;
    }

    /** Changes a balance and writes the change to that kind's ledger. */
    static void move(Db.User user, String kind, double amount, String note) {
        Line line = new Line();
        line.note = note;
        line.amount = amount;
        line.time = now();
        book(user).ledger(kind).add(0, line);
        user.add(kind, amount);
    }

    /** Whether the user holds the order's star: bought it, and the order is complete. */
    private static boolean holds(Db.User me, Db.Order order) {
        return order.buyerId == me.id && data.heldOrderStatus.equals(order.status);
    }

    /** Total assets: the stars the user holds, each at its price plus its income. */
    static double totalAssets(StubServer s, Db.User me) {
        double total = 0;
        for (Db.Order order : s.db.orders) {
            if (holds(me, order)) {
                total += order.price + income(order);
            }
        }
        return total;
    }

    /**
     * An order's income: its price times its star's rate in percent (the market's "staratio", or
     * the trade's "profix", e.g. "5%").
     */
    private static double income(Db.Order order) {
        Object rate = order.extra.containsKey("staratio") ? order.extra.get("staratio") : order.extra.get("profix");
        if (rate == null) {
            return 0;
        }
        return order.price * Double.parseDouble(String.valueOf(rate).replace("%", "").trim()) / 100;
    }

    /** A positive amount field. */
    private static double amount(StubServer.Request r, String name) throws StubServer.Refusal {
        String text = r.need(name);
        double value;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal(name + " is not a number: " + text);
        }
        if (!(value > 0) || Double.isInfinite(value)) {
            throw new StubServer.Refusal(name + " must be above 0");
        }
        return value;
    }

    private static List<Map<String, Object>> lines(List<Line> page) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Line line : page) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("note", line.note);
            row.put("reform_wa", money(line.amount));
            row.put("created_at", String.valueOf(line.time));
            rows.add(row);
        }
        return rows;
    }

    private static <T> List<T> page(List<T> all, int page) throws StubServer.Refusal {
        return StubServer.page(all, page, data.pageSize);
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
