/*
 * Stand-in server (see StubServer): the paths of the app's security area. Each user's payment
 * accounts (Alipay, WeChat: account, real name, an uploaded QR image; bank card: bank, holder, card
 * number) live in User.extra under "security.accounts", bound once each with the pay password, and
 * for the kinds stub/security.json names, with an SMS code sent to the user's phone; the buyer of
 * an order the user sells is shown them (see Orders). The real name and ID card number live under
 * "security.realName" and "security.idCard" (Mine reads the first). The team is read from the
 * referee links set at registration (Db.User.refereeId).
 */
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Security {

    /** stub/security.json */
    static final class Data {
        /** The account types ("1" Alipay, "2" WeChat, "3" bank card) whose binding needs an SMS code. */
        List<String> smsTypes;
        /** Per account type, the note shown on its binding page. */
        Map<String, String> tips;
        /** What an ID card number must look like. */
        String idCardPattern;
    }

    private static final String[] KINDS = {"", "alipay", "wechat", "bank"};

    private Security() {
    }

    static void register(StubServer s) {
        Data data = s.data("security.json", Data.class);

        s.route("user/security.html", r -> {
            Db.User me = r.me();
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("alipay", account(me, "alipay") == null ? 0 : 1);
            status.put("wechat", account(me, "wechat") == null ? 0 : 1);
            status.put("bank", account(me, "bank") == null ? 0 : 1);
            return status;
        });

        // type: "1" Alipay, "2" WeChat, "3" bank card.
        s.route("user/showdetail.html", r -> {
            Db.User me = r.me();
            String type = type(r.need("type"));
            Map<String, String> alipay = account(me, "alipay");
            Map<String, String> wechat = account(me, "wechat");
            Map<String, String> bank = account(me, "bank");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("alipayName", alipay == null ? "" : alipay.get("name"));
            detail.put("alipayNRA", alipay == null ? "" : alipay.get("NRAname"));
            detail.put("alipayImg", alipay == null ? "" : r.baseUrl() + alipay.get("image"));
            detail.put("wechatName", wechat == null ? "" : wechat.get("name"));
            detail.put("wechatNRA", wechat == null ? "" : wechat.get("NRAname"));
            detail.put("wechatImg", wechat == null ? "" : r.baseUrl() + wechat.get("image"));
            detail.put("bankName", bank == null ? "" : bank.get("bankName"));
            detail.put("bankCard", bank == null ? "" : bank.get("bankCard"));
            Object realName = me.extra.get("security.realName");
            detail.put("truename", bank != null ? bank.get("truename") : realName == null ? "" : realName);
            detail.put("phone", me.phone);
            detail.put("SendSms", data.smsTypes.contains(type) ? "1" : "0");
            detail.put("sinfo", data.tips.get(type));
            return detail;
        });

        s.route("user/bindbank.html", r -> {
            Db.User me = r.me();
            checkBind(s, data, r, me, "3");
            Map<String, String> bank = new LinkedHashMap<>();
            bank.put("bankName", r.need("bank_name"));
            bank.put("truename", r.need("truename"));
            bank.put("bankCard", r.need("bank_card"));
            accounts(me).put("bank", bank);
            return "bank card bound";
        });

        // type: "1" Alipay, "2" WeChat; name: the account; NRAname: the holder's real name.
        s.route("user/bindalipay.html", r -> {
            Db.User me = r.me();
            String type = r.need("type");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new StubServer.Refusal("no such account type: " + type);
            }
            checkBind(s, data, r, me, type);
            Map<String, String> account = new LinkedHashMap<>();
            account.put("name", r.need("name"));
            account.put("NRAname", r.need("NRAname"));
            account.put("image", Orders.uploaded(s, r, "image_url"));
            accounts(me).put(KINDS[Integer.parseInt(type)], account);
            return ("1".equals(type) ? "Alipay" : "WeChat") + " account bound";
        });

        s.route("user/realname.html", r -> {
            Db.User me = r.me();
            if (me.extra.get("security.realName") != null) {
                throw new StubServer.Refusal("your real name is already verified");
            }
            String name = r.need("truename");
            String idCard = r.need("idcard");
            if (!idCard.matches(data.idCardPattern)) {
                throw new StubServer.Refusal("this is not a valid ID card number");
            }
            me.extra.put("security.realName", name);
            me.extra.put("security.idCard", idCard.toUpperCase());
            return "real name verified";
        });

        s.route("user/team.html", r -> team(s, r.me()));

        // id: a member of the user's own team.
        s.route("user/teamdown.html", r -> {
            Db.User me = r.me();
            String id = r.need("id");
            Db.User member = null;
            for (Db.User user : s.db.users.values()) {
                if (String.valueOf(user.id).equals(id) && user.refereeId == me.id) {
                    member = user;
                }
            }
            if (member == null) {
                throw new StubServer.Refusal("this user is not in your team");
            }
            return team(s, member);
        });
    }

    /**
     * One of the user's bound payment accounts ("alipay", "wechat": name, NRAname, image as a
     * stored file's path; "bank": bankName, truename, bankCard), or null.
     */
    static Map<String, String> account(Db.User user, String kind) {
        return accounts(user).get(kind);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, String>> accounts(Db.User user) {
        return (Map<String, Map<String, String>>) user.extra.computeIfAbsent("security.accounts",
                k -> new LinkedHashMap<String, Map<String, String>>());
    }

    private static String type(String type) throws StubServer.Refusal {
        if (!type.matches("[1-3]")) {
            throw new StubServer.Refusal("no such account type: " + type);
        }
        return type;
    }

    /** An account is bound once, with the pay password and, where asked, the SMS code. */
    private static void checkBind(StubServer s, Data data, StubServer.Request r, Db.User me, String type) throws StubServer.Refusal {
        if (account(me, KINDS[Integer.parseInt(type)]) != null) {
            throw new StubServer.Refusal("this account is already bound");
        }
        s.db.checkPayPassword(me, r.params.get("password"));
        if (data.smsTypes.contains(type)) {
            if (!me.phone.equals(r.need("phone"))) {
                throw new StubServer.Refusal("the code must be sent to your own phone");
            }
            s.db.useCode(me.phone, r.need("code"));
        }
    }

    /** The users who registered with the user's referee code, oldest first. */
    private static Map<String, Object> team(StubServer s, Db.User user) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (Db.User member : s.db.users.values()) {
            if (member.refereeId == user.id) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(member.id));
                item.put("username", member.username);
                item.put("created_at", String.valueOf(member.createdAt));
                // "1": active, the member holds a star they adopted or bought
                item.put("act", holds(s, member) ? "1" : "0");
                members.add(item);
            }
        }
        Map<String, Object> team = new LinkedHashMap<>();
        team.put("subinfo", members);
        return team;
    }

    private static boolean holds(StubServer s, Db.User user) {
        for (Db.Order order : s.db.orders) {
            if (order.buyerId == user.id && Orders.CONFIRMED.equals(order.status)) {
                return true;
            }
        }
        return false;
    }
}
