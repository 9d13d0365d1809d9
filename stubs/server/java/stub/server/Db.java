/*
 * The stand-in server's state (see StubServer): users, tokens, SMS codes, stored files, orders and
 * the app release on offer. Areas keep their own state in their classes, or per user in User.extra;
 * what several areas share (balances, orders) lives here.
 */
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class Db {

    public static final class User {
        public int id;
        public String username;
        public String phone;
        public String password;
        public String payPassword;
        /** This user's own invite code, handed to the users they refer. */
        public String inviteCode;
        /** The id of the user whose invite code this user registered with, 0 for none. */
        public int refereeId;
        /** When the user registered, in epoch seconds. */
        public long createdAt;
        public String token;
        /** Asset kind (gsb, doge, diff, profit, ...) to amount. */
        public final Map<String, Double> balances = new HashMap<>();
        /** Per-area state, keyed by the area's own names. */
        public final Map<String, Object> extra = new HashMap<>();

        public double balance(String kind) {
            return balances.getOrDefault(kind, 0d);
        }

        public void add(String kind, double amount) {
            balances.put(kind, balance(kind) + amount);
        }
    }

    /** An order between two users for one star: from an adoption in the market or a purchase in trade. */
    public static final class Order {
        public int id;
        public String orderNo;
        /** "adoption" or "transfer". */
        public String kind;
        public int starId;
        public String starName;
        public String img;
        public double price;
        public int buyerId;
        public int sellerId;
        public String status;
        public long createdAt;
        public final Map<String, Object> extra = new HashMap<>();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    /** The app version the server offers for update, and the path of its file (set by Account). */
    public String appVersion;
    public String appFile;
    private final Random random = new Random();
    private int ids;

    public int nextId() {
        return ++ids;
    }

    public User byPhone(String phone) {
        return users.get(phone);
    }

    /** Adds a user with a fresh id and an invite code of their own. */
    public User addUser(String username, String phone, String password, String payPassword, int refereeId) {
        User user = new User();
        user.id = nextId();
        user.username = username;
        user.phone = phone;
        user.password = password;
        user.payPassword = payPassword;
        user.refereeId = refereeId;
        user.createdAt = System.currentTimeMillis() / 1000;
        do {
            StringBuilder code = new StringBuilder();
            while (code.length() < 6) {
                code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            user.inviteCode = code.toString();
        } while (byInviteCode(user.inviteCode) != null);
        users.put(phone, user);
        return user;
    }

    public User byInviteCode(String inviteCode) {
        for (User u : users.values()) {
            if (u.inviteCode != null && u.inviteCode.equalsIgnoreCase(inviteCode)) {
                return u;
            }
        }
        return null;
    }

    public User byId(int id) {
        for (User u : users.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** Makes a new SMS code for the phone; SMS is a device-side service, so it is logged. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return code;
    }

    /** Checks and spends the phone's code. */
    public void useCode(String phone, String code) throws StubServer.Refusal {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new StubServer.Refusal("wrong verification code");
        }
        codes.remove(phone);
    }

    public void checkPayPassword(User user, String payPassword) throws StubServer.Refusal {
        if (payPassword == null || !payPassword.equals(user.payPassword)) {
            throw new StubServer.Refusal("wrong pay password");
        }
    }

    public String newToken(User user) {
        tokens.remove(user.token);
        user.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(user.token, user);
        return user.token;
    }
}
