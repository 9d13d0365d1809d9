/*
 * Stand-in server (see StubServer): the paths of the app's account area. SMS codes, registration
 * with a referee's invite code, login, password reset, logout, and the version check with the
 * update file it points at. The release on offer and the first (seed) users come from
 * stub/account.json; the update file itself from stub/ on the class path.
 */
package stub.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Account {

    /** stub/account.json */
    static final class Data {
        String version;
        String updateFile;
        List<Seed> users;
    }

    static final class Seed {
        String username;
        String phone;
        String password;
        String payPassword;
        String inviteCode;
    }

    private Account() {
    }

    static void register(StubServer s) {
        Data data = s.data("account.json", Data.class);
        s.db.appVersion = data.version;
        s.db.appFile = s.storeShipped(data.updateFile);
        for (Seed seed : data.users) {
            s.db.addUser(seed.username, seed.phone, seed.password, seed.payPassword, 0).inviteCode = seed.inviteCode;
        }

        // type 1: the Android app
        s.route("api/versionupdate.html", r -> {
            if (!"1".equals(r.need("type"))) {
                throw new StubServer.Refusal("no release for type " + r.params.get("type"));
            }
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("version", s.db.appVersion);
            version.put("url", r.baseUrl() + s.db.appFile);
            return version;
        });

        s.route("api/intsendmsg.html", r -> {
            String phone = r.need("phone");
            s.db.sendCode(phone);
            return "verification code sent to " + phone;
        });

        s.route("api/register.html", r -> {
            String phone = r.need("phone");
            String username = r.need("username");
            if (s.db.byPhone(phone) != null) {
                throw new StubServer.Refusal("this phone is already registered");
            }
            String password = r.need("sign_pass");
            if (!password.equals(r.params.get("resign_pass"))) {
                throw new StubServer.Refusal("the two login passwords differ");
            }
            String payPassword = r.need("pay_pass");
            if (!payPassword.equals(r.params.get("repay_pass"))) {
                throw new StubServer.Refusal("the two pay passwords differ");
            }
            Db.User referee = s.db.byInviteCode(r.need("referee_code"));
            if (referee == null) {
                throw new StubServer.Refusal("no user has this referee code");
            }
            s.db.useCode(phone, r.need("code"));
            s.db.addUser(username, phone, password, payPassword, referee.id);
            return "registered, please log in";
        });

        // The phone is sent as "username".
        s.route("api/login.html", r -> {
            Db.User user = s.db.byPhone(r.need("username"));
            if (user == null || !user.password.equals(r.need("password"))) {
                throw new StubServer.Refusal("wrong phone or password");
            }
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("token", s.db.newToken(user));
            return login;
        });

        s.route("api/forgetpassword.html", r -> {
            Db.User user = s.db.byPhone(r.need("username"));
            if (user == null) {
                throw new StubServer.Refusal("no account has this phone");
            }
            String password = r.need("newpassword");
            if (!password.equals(r.params.get("repassword"))) {
                throw new StubServer.Refusal("the two passwords differ");
            }
            s.db.useCode(user.phone, r.need("code"));
            user.password = password;
            signOut(s, user);
            return "password reset, please log in with the new password";
        });

        s.route("api/logout.html", r -> {
            signOut(s, r.me());
            return "signed out";
        });
    }

    private static void signOut(StubServer s, Db.User user) {
        if (user.token != null) {
            s.db.tokens.remove(user.token);
            user.token = null;
        }
    }
}
