/*
 * Stand-in server (see StubServer): the paths of the app's trade area. The pet types and the stars
 * on sale of each type are seeded from stub/trade.json; a star is sold once, to the first buyer
 * with the right pay password, as a "transfer" order whose buyer is that user (so it joins the
 * buyer's order records), and each user's purchases are listed from those orders.
 */
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Trade {

    /** stub/trade.json */
    static final class Data {
        int pageSize;
        String icon;
        List<Type> types;
    }

    static final class Type {
        String id;
        String star_name;
        /** What is on sale at start: one entry per star. */
        List<Sale> sale;
    }

    static final class Sale {
        String price;
        /** The profit shown in the list. */
        String profix;
        /** Days the star earns for its buyer. */
        String period;
        /** Seconds before the server started that it was listed. */
        long age;
        transient int id;
        transient Type type;
        transient long createdAt;
    }

    private final StubServer s;
    private final Data data;
    private final String iconPath;
    /** Newest first. */
    private final List<Sale> onSale = new ArrayList<>();

    private Trade(StubServer s) {
        this.s = s;
        data = s.data("trade.json", Data.class);
        iconPath = s.storeShipped(data.icon);
        long now = System.currentTimeMillis() / 1000;
        for (Type type : data.types) {
            for (Sale sale : type.sale) {
                sale.id = s.db.nextId();
                sale.type = type;
                sale.createdAt = now - sale.age;
                onSale.add(sale);
            }
        }
        onSale.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
    }

    static void register(StubServer s) {
        Trade trade = new Trade(s);

        s.route("cto/startype.html", r -> {
            r.me();
            List<Map<String, Object>> types = new ArrayList<>();
            for (Type type : trade.data.types) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", type.id);
                t.put("icon", r.baseUrl() + trade.iconPath);
                t.put("star_name", type.star_name);
                types.add(t);
            }
            return types;
        });

        // id: the pet type (every type when absent); page: one-based.
        s.route("cto/starlist.html", r -> {
            r.me();
            String typeId = r.get("id", null);
            if (typeId != null && trade.type(typeId) == null) {
                throw new StubServer.Refusal("no such pet type: " + typeId);
            }
            List<Sale> matching = new ArrayList<>();
            for (Sale sale : trade.onSale) {
                if (typeId == null || sale.type.id.equals(typeId)) {
                    matching.add(sale);
                }
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Sale sale : trade.page(matching, r.page())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(sale.id));
                item.put("icon", r.baseUrl() + trade.iconPath);
                item.put("price", sale.price);
                item.put("starName", sale.type.star_name);
                item.put("profix", sale.profix);
                item.put("created_at", String.valueOf(sale.createdAt));
                page.add(item);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("count", matching.size());
            reply.put("data", page);
            return reply;
        });

        s.route("cto/buystar.html", r -> {
            Db.User me = r.me();
            String id = r.need("id");
            Sale sale = null;
            for (Sale candidate : trade.onSale) {
                if (String.valueOf(candidate.id).equals(id)) {
                    sale = candidate;
                }
            }
            if (sale == null) {
                throw new StubServer.Refusal("this star is no longer on sale");
            }
            s.db.checkPayPassword(me, r.params.get("paypass"));
            trade.onSale.remove(sale);
            Db.Order order = new Db.Order();
            order.id = s.db.nextId();
            order.kind = "transfer";
            order.starId = sale.id;
            order.starName = sale.type.star_name;
            order.img = r.baseUrl() + trade.iconPath;
            order.price = Double.parseDouble(sale.price);
            order.buyerId = me.id;
            order.status = Orders.PLACED;
            // On the market's clock, which the orders area times payment by.
            order.createdAt = (System.currentTimeMillis() + Market.clockOffsetMillis) / 1000;
            order.orderNo = "T" + order.createdAt + order.id;
            order.extra.put("period", sale.period);
            order.extra.put("profix", sale.profix);
            s.db.orders.add(order);
            return "bought " + sale.type.star_name + " for " + sale.price + ", order " + order.orderNo + " waits for your payment";
        });

        // page: one-based; count is sent as a string.
        s.route("cto/buylist.html", r -> {
            Db.User me = r.me();
            List<Db.Order> mine = new ArrayList<>();
            for (Db.Order order : s.db.orders) {
                if ("transfer".equals(order.kind) && order.buyerId == me.id) {
                    mine.add(0, order);
                }
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Db.Order order : trade.page(mine, r.page())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(order.id));
                item.put("icon", order.img);
                item.put("star_name", order.starName);
                item.put("period", String.valueOf(order.extra.getOrDefault("period", "")));
                item.put("created_at", String.valueOf(order.createdAt));
                item.put("price", String.format("%.2f", order.price));
                page.add(item);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("count", String.valueOf(mine.size()));
            reply.put("data", page);
            return reply;
        });
    }

    private Type type(String id) {
        for (Type type : data.types) {
            if (type.id.equals(id)) {
                return type;
            }
        }
        return null;
    }

    private <T> List<T> page(List<T> all, int page) throws StubServer.Refusal {
        return StubServer.page(all, page, data.pageSize);
    }
}
