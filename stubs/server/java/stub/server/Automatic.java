/*
 * Stand-in server (see StubServer): the paths of the app's automatic adoption area. Each user's VIP
 * end date and automatic-adoption switches live in User.extra; the VIP cards, the payment options
 * and the stars that can be adopted automatically come from stub/automatic.json. A renewal adds the
 * card's days to the end date (from now when it has passed) once the pay password is right, and
 * takes the card's price from the balance the payment names.
 */
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Automatic {

    /** stub/automatic.json */
    static final class Data {
        List<Card> cards;
        List<Payment> payments;
        List<Map<String, String>> stars;
    }

    static final class Card {
        String cardid;
        String cardName;
        String price;
        String dayNum;
    }

    static final class Payment {
        String id;
        String name;
    }

    private static final String VIP_END = "automatic.vipEnd";
    private static final String SWITCHES = "automatic.switches";

    private Automatic() {
    }

    static void register(StubServer s) {
        Data data = s.data("automatic.json", Data.class);
        String iconPath = s.storeShipped("automatic_star.png");

        s.route("cto/automatic.html", r -> {
            Db.User me = r.me();
            Set<String> on = switches(me);
            List<Map<String, Object>> stars = new ArrayList<>();
            for (Map<String, String> star : data.stars) {
                Map<String, Object> item = new LinkedHashMap<>(star);
                item.put("icon", r.baseUrl() + iconPath);
                item.put("status", on.contains(star.get("starid")) ? 1 : 0);
                stars.add(item);
            }
            List<Map<String, Object>> weeks = new ArrayList<>();
            for (Card card : data.cards) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cardid", card.cardid);
                item.put("cardName", card.cardName);
                item.put("price", card.price);
                item.put("dayNum", card.dayNum);
                item.put("isCheck", false);
                weeks.add(item);
            }
            List<Map<String, Object>> pays = new ArrayList<>();
            for (Payment payment : data.payments) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", payment.id);
                item.put("name", payment.name);
                item.put("isCheck", false);
                pays.add(item);
            }
            long end = vipEnd(me);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("isVip", end > now() ? 1 : 0);
            reply.put("emdTim", end == 0 ? "" : String.valueOf(end));
            reply.put("data", stars);
            reply.put("weekData", weeks);
            reply.put("payData", pays);
            return reply;
        });

        // status "1" turns automatic adoption of the star on, "0" off; for VIP users only.
        s.route("cto/autostar.html", r -> {
            Db.User me = r.me();
            String starId = r.need("starid");
            String status = r.need("status");
            Map<String, String> star = null;
            for (Map<String, String> candidate : data.stars) {
                if (starId.equals(candidate.get("starid"))) {
                    star = candidate;
                }
            }
            if (star == null) {
                throw new StubServer.Refusal("no such star: " + starId);
            }
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new StubServer.Refusal("status must be 0 or 1");
            }
            if (vipEnd(me) <= now()) {
                throw new StubServer.Refusal("automatic adoption needs a VIP card");
            }
            if ("1".equals(status)) {
                switches(me).add(starId);
                return "automatic adoption of " + star.get("star_name") + " is on";
            }
            switches(me).remove(starId);
            return "automatic adoption of " + star.get("star_name") + " is off";
        });

        // cardid: the card bought; paytype: the payment option. The app also sends renew (its VIP flag);
        // the stored end date decides where the new days start.
        s.route("cto/renewvip.html", r -> {
            Db.User me = r.me();
            String cardId = r.need("cardid");
            Card card = null;
            for (Card candidate : data.cards) {
                if (candidate.cardid.equals(cardId)) {
                    card = candidate;
                }
            }
            if (card == null) {
                throw new StubServer.Refusal("no such VIP card: " + cardId);
            }
            String payType = r.need("paytype");
            Payment payment = null;
            for (Payment candidate : data.payments) {
                if (candidate.id.equals(payType)) {
                    payment = candidate;
                }
            }
            if (payment == null) {
                throw new StubServer.Refusal("no such payment: " + payType);
            }
            s.db.checkPayPassword(me, r.params.get("paypass"));
            // The card is paid from the balance the payment names (gsb or doge).
            String kind = payment.name.toLowerCase(java.util.Locale.ROOT);
            double price = Double.parseDouble(card.price);
            Assets.book(me);
            if (price > me.balance(kind) + 1e-9) {
                throw new StubServer.Refusal(payment.name + " balance of " + Assets.money(me.balance(kind))
                        + " is short of the " + card.cardName + "'s price " + card.price);
            }
            Assets.move(me, kind, -price, card.cardName);
            long end = Math.max(now(), vipEnd(me)) + Long.parseLong(card.dayNum) * 24 * 3600;
            me.extra.put(VIP_END, end);
            return card.cardName + " paid with " + payment.name + ", VIP until "
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(end * 1000));
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long vipEnd(Db.User user) {
        Object end = user.extra.get(VIP_END);
        return end == null ? 0 : (Long) end;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> switches(Db.User user) {
        return (Set<String>) user.extra.computeIfAbsent(SWITCHES, k -> new HashSet<String>());
    }
}
