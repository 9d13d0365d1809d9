/*
 * Stand-in server (see StubServer): the paths of the app's mine area. The mine tab's summary is
 * computed from the user's own orders (Db.orders) and balances (Db.User.balances, kinds shared with
 * Assets, total assets as Assets counts them); the record counts as Orders lists them; the level
 * from the number of users who registered with the user's invite code. Password changes spend an
 * SMS code sent to the user's phone. Notices, the level table and the about page come from
 * stub/mine.json (notices and the about page are served as HTML pages); each user's invite QR
 * image (a PNG made here) is a stored file. The buyback list is made of the orders in which the
 * system bought a star from the user (buyer 0, seller the user); its times are sent as the text
 * to show, since the app shows them as received.
 */
package stub.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Mine {

    /** stub/mine.json */
    static final class Data {
        int pageSize;
        String about;
        List<Level> levels;
        List<Notice> notices;
    }

    /** A level a user reaches with at least this many direct referrals. */
    static final class Level {
        int referrals;
        String name;
    }

    static final class Notice {
        String title;
        /** Epoch seconds. */
        String senddate;
        /** The notice's page (HTML body). */
        String body;
        transient String path;
    }

    private static final String INVITE_QR = "mine.inviteQr";
    /** Order statuses as Orders keeps them. */
    private static final Map<String, String> STATUS = new LinkedHashMap<>();

    static {
        STATUS.put(Orders.CANCELLED, "cancelled");
        STATUS.put(Orders.PLACED, "awaiting payment");
        STATUS.put(Orders.PAID, "paid");
        STATUS.put(Orders.CONFIRMED, "bought back");
        STATUS.put(Orders.APPEALED, "appealed");
        STATUS.put(Orders.PASSED_ON, "passed on");
    }

    private Mine() {
    }

    static void register(StubServer s) {
        Data data = s.data("mine.json", Data.class);
        for (int i = 0; i < data.notices.size(); i++) {
            Notice notice = data.notices.get(i);
            notice.path = "site/notice_" + (i + 1) + ".html";
            s.page(notice.path, page(notice.title, notice.body));
        }
        s.page("site/about.html", page("About us", data.about));

        s.route("user/mine.html", r -> {
            Db.User me = r.me();
            // The balances as the assets area keeps them (its starting ledgers included).
            Assets.book(me);
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("username", me.username);
            mine.put("phone", me.phone);
            mine.put("levelName", level(s, data, me));
            mine.put("Adopt", String.valueOf(records(s, me, true)));
            mine.put("sellshu", String.valueOf(records(s, me, false)));
            mine.put("GSB_wa", Assets.money(me.balance("gsb")));
            mine.put("DOGE_wa", Assets.money(me.balance("doge")));
            mine.put("diff_wa", Assets.money(me.balance("diff")));
            mine.put("adopt_wa", Assets.money(me.balance("profit")));
            mine.put("assets", Assets.money(Assets.totalAssets(s, me)));
            mine.put("reprice", Assets.money(me.balance("rep") + me.balance("exp") + me.balance("team")));
            mine.put("is_real", me.extra.get("security.realName") != null ? "1" : "0");
            return mine;
        });

        s.route("user/setpassword.html", r -> {
            Db.User me = r.me();
            me.password = newPassword(s, r, me);
            return "login password changed";
        });

        s.route("user/setpaypassword.html", r -> {
            Db.User me = r.me();
            me.payPassword = newPassword(s, r, me);
            return "pay password changed";
        });

        // page: one-based; allpage is the number of pages.
        s.route("site/notice.html", r -> {
            r.me();
            List<Map<String, Object>> page = new ArrayList<>();
            for (Notice notice : StubServer.page(data.notices, r.page(), data.pageSize)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", notice.title);
                item.put("senddate", notice.senddate);
                item.put("url", r.baseUrl() + notice.path);
                page.add(item);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("allpage", (data.notices.size() + data.pageSize - 1) / data.pageSize);
            reply.put("data", page);
            return reply;
        });

        // img: the invite QR image (it holds the invite code); username: the invite code.
        s.route("site/shared.html", r -> {
            Db.User me = r.me();
            String path = (String) me.extra.get(INVITE_QR);
            if (path == null) {
                path = s.store("invite_" + me.inviteCode + ".png", qrPng(me.inviteCode));
                me.extra.put(INVITE_QR, path);
            }
            Map<String, Object> invite = new LinkedHashMap<>();
            invite.put("img", r.baseUrl() + path);
            invite.put("username", me.inviteCode);
            return invite;
        });

        // page: one-based; newest first.
        s.route("user/buyback.html", r -> {
            Db.User me = r.me();
            List<Db.Order> buybacks = new ArrayList<>();
            for (Db.Order order : s.db.orders) {
                if (isBuyback(order, me)) {
                    buybacks.add(0, order);
                }
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Db.Order order : StubServer.page(buybacks, r.page(), data.pageSize)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("img", order.img == null ? "" : order.img);
                item.put("price", Assets.money(order.price));
                item.put("starname", order.starName);
                item.put("period", String.valueOf(order.extra.getOrDefault("period", "")));
                item.put("staratio", String.valueOf(order.extra.getOrDefault("staratio", order.extra.getOrDefault("profix", ""))));
                item.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.createdAt * 1000)));
                item.put("status", STATUS.getOrDefault(order.status, String.valueOf(order.status)));
                page.add(item);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("total", buybacks.size());
            reply.put("data", page);
            return reply;
        });
    }

    /** Checks the new password twice and spends the SMS code sent to the user's phone. */
    private static String newPassword(StubServer s, StubServer.Request r, Db.User me) throws StubServer.Refusal {
        String password = r.need("newpassword");
        if (!password.equals(r.params.get("repassword"))) {
            throw new StubServer.Refusal("the two passwords differ");
        }
        s.db.useCode(me.phone, r.need("code"));
        return password;
    }

    private static String level(StubServer s, Data data, Db.User me) {
        int referrals = 0;
        for (Db.User user : s.db.users.values()) {
            if (user.refereeId == me.id) {
                referrals++;
            }
        }
        String name = "";
        for (Level level : data.levels) {
            if (referrals >= level.referrals) {
                name = level.name;
            }
        }
        return name;
    }

    /**
     * The user's records as Orders lists them under their four tabs (statuses 1-4): as buyer the
     * adoption records, as seller the transfer records.
     */
    private static int records(StubServer s, Db.User me, boolean asBuyer) {
        int n = 0;
        for (Db.Order order : s.db.orders) {
            if ((asBuyer ? order.buyerId : order.sellerId) == me.id && order.status != null && order.status.matches("[1-4]")) {
                n++;
            }
        }
        return n;
    }

    /** An order in which the system (user 0) bought a star from the user. */
    private static boolean isBuyback(Db.Order order, Db.User me) {
        return order.sellerId == me.id && order.buyerId == 0;
    }

    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A grey-scale PNG of the QR code of the text, 8 pixels a module with a 4-module margin. */
    static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            int scale = 8;
            int margin = 4;
            int side = (matrix.getWidth() + 2 * margin) * scale;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < side; y++) {
                    z.write(0);
                    for (int x = 0; x < side; x++) {
                        int mx = x / scale - margin;
                        int my = y / scale - margin;
                        boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                        z.write(dark ? 0 : 255);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(side);
            h.writeInt(side);
            h.write(new byte[]{8, 0, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
