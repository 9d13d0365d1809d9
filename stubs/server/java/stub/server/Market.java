/*
 * Stand-in server (see StubServer): the paths of the app's market area. The home data (banners,
 * notice, the star list and the waiting star's card), adoption requests and their result poll, and
 * reservations. Banners, notice and stars with their daily adoption windows come from
 * stub/market.json; each star's status and countdown are computed from the clock:
 *   before reservations open  "2" (no countdown shown), until reservations open
 *   reservations open         "5", until the countdown starts
 *   countdown                 "2" (countdown shown), until the window opens
 *   adoption window           "1", until the window closes
 *   settling                  "4", for a while after it closes
 *   afterwards                "3" (ended for the day)
 * An adoption request is matched a few seconds after it is made: it passes while the star's daily
 * stock lasts (an adoption order is made, sold by the system) and fails after. Reservations are
 * turned into orders, first come first served, when the window opens; what the stock can't cover
 * fails. Reservations are kept per user in User.extra under "reservations" (see reservations()).
 */
package stub.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Market {

    /** Added to the system clock; tests move the market's time of day with it. */
    public static volatile long clockOffsetMillis;

    /** stub/market.json */
    static final class Data {
        int reserveMinutes;
        int countdownMinutes;
        int settleMinutes;
        int matchSeconds;
        boolean showNotice;
        String noticePage;
        List<String> notices;
        List<Banner> banners;
        List<Star> stars;
    }

    static final class Banner {
        String image;
        String page;
    }

    static final class Star {
        String starid;
        String star_name;
        String icon;
        String img_name;
        int num;
        String price_min;
        String price_max;
        String start;
        String end;
        String sub_wa;
        String rob_wa;
        String period;
        String staratio;
        String GSBwa;
        String DOGEwa;
        /** Path of the stored icon, set at start. */
        transient String iconPath;
    }

    /** One user's adoption request for one star's window of one day. */
    static final class Adoption {
        int id;
        int userId;
        Star star;
        long day;
        long createdAt;
        /** "1" waiting for the match, "2" not matched, "3" matched. */
        String wait = "1";
    }

    private final StubServer s;
    private final Data data;
    private final List<Adoption> adoptions = new ArrayList<>();
    /** Orders made per star and day, against the star's daily stock. */
    private final Map<String, Integer> sold = new HashMap<>();
    private String noticePath;
    private final List<String> bannerPaths = new ArrayList<>();
    private final List<String> bannerPages = new ArrayList<>();

    private Market(StubServer s) {
        this.s = s;
        this.data = s.data("market.json", Data.class);
        noticePath = s.storeShipped(data.noticePage);
        for (Banner banner : data.banners) {
            bannerPaths.add(s.storeShipped(banner.image));
            bannerPages.add(banner.page.equals(data.noticePage) ? noticePath : s.storeShipped(banner.page));
        }
        for (Star star : data.stars) {
            star.iconPath = s.storeShipped(star.icon);
        }
    }

    static void register(StubServer s) {
        Market market = new Market(s);

        s.route("site/index.html", r -> {
            Db.User me = r.me();
            long now = market.now();
            market.process(now);
            return market.home(me, now);
        });

        // Asks to adopt a star whose window is open; the result comes from cto/robresult.html.
        s.route("cto/robstar.html", r -> {
            Db.User me = r.me();
            Star star = market.star(r.need("starid"));
            long now = market.now();
            market.process(now);
            if (!"1".equals(market.phase(star, now).status)) {
                throw new StubServer.Refusal(star.star_name + " is not open for adoption now");
            }
            long day = market.day(now);
            for (Adoption a : market.adoptions) {
                if (a.userId == me.id && a.star == star && a.day == day) {
                    throw new StubServer.Refusal("you have already asked to adopt " + star.star_name + " today");
                }
            }
            Adoption adoption = new Adoption();
            adoption.id = s.db.nextId();
            adoption.userId = me.id;
            adoption.star = star;
            adoption.day = day;
            adoption.createdAt = now;
            market.adoptions.add(adoption);
            return "adoption request for " + star.star_name + " received, matching";
        });

        // The user's latest adoption request for the star: wait "0" none, "1" matching, "2" not
        // matched, "3" matched (an order waits for payment).
        s.route("cto/robresult.html", r -> {
            Db.User me = r.me();
            Star star = market.star(r.need("starid"));
            market.process(market.now());
            Adoption last = null;
            for (Adoption a : market.adoptions) {
                if (a.userId == me.id && a.star == star) {
                    last = a;
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("statid", last == null ? "" : String.valueOf(last.id));
            result.put("wait", last == null ? "0" : last.wait);
            return result;
        });

        // Reserves a star while its reservations are open.
        s.route("cto/substar.html", r -> {
            Db.User me = r.me();
            Star star = market.star(r.need("starid"));
            long now = market.now();
            market.process(now);
            if (!"5".equals(market.phase(star, now).status)) {
                throw new StubServer.Refusal(star.star_name + " is not open for reservation now");
            }
            long day = market.day(now);
            List<Map<String, Object>> mine = reservations(me);
            for (Map<String, Object> reservation : mine) {
                if (star.starid.equals(reservation.get("starid")) && Long.valueOf(day).equals(reservation.get("day"))) {
                    throw new StubServer.Refusal("you have already reserved " + star.star_name + " today");
                }
            }
            Map<String, Object> reservation = new LinkedHashMap<>();
            reservation.put("id", String.valueOf(s.db.nextId()));
            reservation.put("starid", star.starid);
            reservation.put("starName", star.star_name);
            reservation.put("amount", star.price_min);
            reservation.put("created_at", String.valueOf(now / 1000));
            // "1" reserved, "2" bought when the window opened, "3" not bought (stock ran out)
            reservation.put("status", "1");
            reservation.put("day", day);
            mine.add(reservation);
            return "reserved " + star.star_name + "; it is bought for you when adoption opens at " + star.start;
        });
    }

    /**
     * A user's reservations, oldest first: maps with starid, starName, amount, created_at (epoch
     * seconds as a string), status ("1" reserved, "2" bought, "3" not bought), and day.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> reservations(Db.User user) {
        return (List<Map<String, Object>>) user.extra.computeIfAbsent("reservations", k -> new ArrayList<Map<String, Object>>());
    }

    long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    private long day(long now) {
        return Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    /** Epoch millis of a "HH:mm" time on the given day. */
    private long at(long day, String time) {
        return LocalDate.ofEpochDay(day).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private Star star(String starid) throws StubServer.Refusal {
        for (Star star : data.stars) {
            if (star.starid.equals(starid)) {
                return star;
            }
        }
        throw new StubServer.Refusal("no such star: " + starid);
    }

    /** A star's status at a moment, with the moment it changes next. */
    static final class Phase {
        String status;
        long until;
        boolean showCountdown;
        long start;
        long end;
        long countdownFrom;
    }

    Phase phase(Star star, long now) {
        long day = day(now);
        Phase p = new Phase();
        p.start = at(day, star.start);
        p.end = at(day, star.end);
        p.countdownFrom = p.start - data.countdownMinutes * 60_000L;
        long reserveFrom = p.countdownFrom - data.reserveMinutes * 60_000L;
        long settled = p.end + data.settleMinutes * 60_000L;
        if (now < reserveFrom) {
            p.status = "2";
            p.until = reserveFrom;
        } else if (now < p.countdownFrom) {
            p.status = "5";
            p.until = p.countdownFrom;
        } else if (now < p.start) {
            p.status = "2";
            p.until = p.start;
            p.showCountdown = true;
        } else if (now < p.end) {
            p.status = "1";
            p.until = p.end;
        } else if (now < settled) {
            p.status = "4";
            p.until = settled;
        } else {
            p.status = "3";
        }
        return p;
    }

    /** Turns due reservations into orders and matches due adoption requests. */
    void process(long now) {
        for (Db.User user : s.db.users.values()) {
            for (Map<String, Object> reservation : reservations(user)) {
                if (!"1".equals(reservation.get("status"))) {
                    continue;
                }
                Star star;
                try {
                    star = star((String) reservation.get("starid"));
                } catch (StubServer.Refusal e) {
                    continue;
                }
                long day = (Long) reservation.get("day");
                if (now >= at(day, star.start)) {
                    reservation.put("status", sell(star, day, user, now) ? "2" : "3");
                }
            }
        }
        for (Adoption adoption : adoptions) {
            if ("1".equals(adoption.wait) && now >= adoption.createdAt + data.matchSeconds * 1000L) {
                adoption.wait = sell(adoption.star, adoption.day, s.db.byId(adoption.userId), now) ? "3" : "2";
            }
        }
    }

    /** Makes an adoption order for the buyer while the star's stock for the day lasts. */
    private boolean sell(Star star, long day, Db.User buyer, long now) {
        String key = star.starid + "@" + day;
        int count = sold.getOrDefault(key, 0);
        if (buyer == null || count >= star.num) {
            return false;
        }
        sold.put(key, count + 1);
        Db.Order order = new Db.Order();
        order.id = s.db.nextId();
        order.orderNo = "A" + (now / 1000) + order.id;
        order.kind = "adoption";
        order.starId = Integer.parseInt(star.starid);
        order.starName = star.star_name;
        order.img = s.baseUrl() + star.iconPath;
        order.price = Double.parseDouble(star.price_min);
        order.buyerId = buyer.id;
        order.sellerId = 0;
        order.status = "1";
        order.createdAt = now / 1000;
        order.extra.put("period", star.period);
        order.extra.put("staratio", star.staratio);
        order.extra.put("GSBwa", star.GSBwa);
        order.extra.put("DOGEwa", star.DOGEwa);
        s.db.orders.add(order);
        return true;
    }

    private Map<String, Object> home(Db.User me, long now) {
        List<Map<String, Object>> info = new ArrayList<>();
        Star waiting = null;
        Phase waitingPhase = null;
        for (Star star : data.stars) {
            Phase p = phase(star, now);
            Map<String, Object> item = starFields(star, p);
            item.put("deply", p.until == 0 ? 0 : Math.max(1, (p.until - now + 999) / 1000));
            item.put("down_show", p.showCountdown ? "1" : "0");
            item.put("down_at", String.valueOf(p.countdownFrom / 1000));
            item.put("start_at", String.valueOf(p.start / 1000));
            item.put("end_at", String.valueOf(p.end / 1000));
            info.add(item);
            // The waiting star: the first whose window has not closed today.
            if (waiting == null && now < p.end) {
                waiting = star;
                waitingPhase = p;
            }
        }
        if (waiting == null && !data.stars.isEmpty()) {
            waiting = data.stars.get(0);
            waitingPhase = phase(waiting, now);
        }
        Map<String, Object> starinfo = new LinkedHashMap<>();
        if (waiting != null) {
            Map<String, Object> starwait = starFields(waiting, waitingPhase);
            starwait.put("down_show", waitingPhase.showCountdown ? 1 : 0);
            starwait.put("down_at", (int) (waitingPhase.countdownFrom / 1000));
            starwait.put("start_at", (int) (waitingPhase.start / 1000));
            starwait.put("end_at", (int) (waitingPhase.end / 1000));
            starinfo.put("starwait", starwait);
        }
        starinfo.put("info", info);

        List<Map<String, Object>> banners = new ArrayList<>();
        for (int i = 0; i < bannerPaths.size(); i++) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("Img", s.baseUrl() + bannerPaths.get(i));
            banner.put("url", s.baseUrl() + bannerPages.get(i));
            banners.add(banner);
        }
        List<Map<String, Object>> notices = new ArrayList<>();
        for (String msg : data.notices) {
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("msg", msg);
            notices.add(notice);
        }

        Map<String, Object> home = new LinkedHashMap<>();
        home.put("starinfo", starinfo);
        // "001": there is a notice to show
        home.put("status", data.showNotice ? "001" : "000");
        home.put("nociteUrl", s.baseUrl() + noticePath);
        home.put("appToken", me.token);
        home.put("userid", me.id);
        home.put("nocite_img", notices);
        home.put("imageLoop", banners);
        return home;
    }

    private Map<String, Object> starFields(Star star, Phase p) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("starid", star.starid);
        item.put("star_name", star.star_name);
        item.put("icon", s.baseUrl() + star.iconPath);
        item.put("img_name", star.img_name);
        item.put("num", String.valueOf(star.num));
        item.put("price_min", star.price_min);
        item.put("price_max", star.price_max);
        item.put("start", star.start);
        item.put("end", star.end);
        item.put("sub_wa", star.sub_wa);
        item.put("rob_wa", star.rob_wa);
        item.put("period", star.period);
        item.put("staratio", star.staratio);
        item.put("GSBwa", star.GSBwa);
        item.put("DOGEwa", star.DOGEwa);
        item.put("status", p.status);
        return item;
    }
}
