/*
 * Stand-in server (see StubServer): the paths of the app's service area. The service menu and the
 * help entries come from stub/service.json; the customer service QR code is made from the contact
 * it names; uploaded images are stored and served back by URL (several areas upload through
 * here); feedback is kept per user, and a reply to it is added with reply(...), as the site's
 * staff would.
 */
package stub.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class Service {

    static final int PAGE_SIZE = 10;

    /** stub/service.json. */
    static final class Data {
        List<MenuEntry> menu;
        String customerContact;
        List<Map<String, String>> help;
    }

    static final class MenuEntry {
        String name;
        String type;
        String url;
        boolean link;
        /** A page the stand-in serves itself for a link entry. */
        String page;
    }

    /** One user's feedback. */
    static final class Feedback {
        int id;
        String problem;
        String content;
        String image;
        long createdAt;
        String replay;
        long replaydAt;
        String adminname;
    }

    private Service() {
    }

    static void register(StubServer s) {
        Data data = s.data("service.json", Data.class);
        // Link entries with a page of their own get that page stored, to be served at its URL.
        for (MenuEntry entry : data.menu) {
            if (entry.page != null) {
                entry.url = s.store("menu_" + entry.type + ".html", entry.page.getBytes(StandardCharsets.UTF_8));
            }
        }
        String qrPath = s.store("customer_qr.png", qrCode(data.customerContact));

        s.route("article/serveframe.html", r -> {
            r.me();
            List<Map<String, Object>> menu = new ArrayList<>();
            for (MenuEntry entry : data.menu) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", entry.name);
                item.put("type", entry.type);
                item.put("url", entry.page != null ? r.baseUrl() + entry.url : entry.url);
                item.put("link", entry.link);
                menu.add(item);
            }
            return menu;
        });

        s.route("article/customer.html", r -> {
            r.me();
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("image", r.baseUrl() + qrPath);
            return reply;
        });

        s.route("article/helplist.html", r -> {
            r.me();
            return page(data.help, r.page());
        });

        s.route("api/uploadimg.html", r -> {
            r.me();
            StubServer.Part file = null;
            for (StubServer.Part part : r.files) {
                if ("file".equals(part.name) && part.bytes.length > 0) {
                    file = part;
                }
            }
            if (file == null) {
                throw new StubServer.Refusal("please choose a picture");
            }
            String path = s.store(file.fileName.isEmpty() ? "image.jpg" : file.fileName, file.bytes);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("src", path);
            reply.put("fsrc", r.baseUrl() + path);
            return reply;
        });

        s.route("article/feedback.html", r -> {
            Db.User me = r.me();
            Feedback feedback = new Feedback();
            feedback.problem = r.need("title");
            feedback.content = r.need("content");
            feedback.image = r.need("image_url");
            // The picture must be one uploaded here: its path as the upload answered it.
            if (!feedback.image.startsWith("files/") || !s.db.files.containsKey(feedback.image.substring("files/".length()))) {
                throw new StubServer.Refusal("picture not found, please upload it again");
            }
            feedback.id = s.db.nextId();
            feedback.createdAt = System.currentTimeMillis() / 1000;
            feedbacks(me).add(0, feedback);
            return "feedback submitted, we will reply soon";
        });

        s.route("article/feedlist.html", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Feedback feedback : feedbacks(r.me())) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(feedback.id));
                row.put("problem", feedback.problem);
                row.put("created_at", String.valueOf(feedback.createdAt));
                rows.add(row);
            }
            return page(rows, r.page());
        });

        s.route("article/feedetail.html", r -> {
            Db.User me = r.me();
            String id = r.need("id");
            for (Feedback feedback : feedbacks(me)) {
                if (String.valueOf(feedback.id).equals(id)) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("problem", feedback.problem);
                    detail.put("content", feedback.content);
                    detail.put("picture", r.baseUrl() + feedback.image);
                    detail.put("created_at", String.valueOf(feedback.createdAt));
                    detail.put("username", me.username);
                    detail.put("replay", feedback.replay);
                    detail.put("replayd_at", feedback.replay == null ? null : String.valueOf(feedback.replaydAt));
                    detail.put("adminname", feedback.adminname);
                    return detail;
                }
            }
            throw new StubServer.Refusal("no such feedback");
        });
    }

    /**
     * The site's staff answer a feedback: the reply the app shows on its detail from then on.
     * Returns false when no feedback has that id.
     */
    public static boolean reply(StubServer s, String feedbackId, String adminName, String text) {
        synchronized (s.db) {
            for (Db.User user : s.db.users.values()) {
                for (Feedback feedback : feedbacks(user)) {
                    if (String.valueOf(feedback.id).equals(feedbackId)) {
                        feedback.replay = text;
                        feedback.adminname = adminName;
                        feedback.replaydAt = System.currentTimeMillis() / 1000;
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Feedback> feedbacks(Db.User user) {
        return (List<Feedback>) user.extra.computeIfAbsent("service.feedback", k -> new ArrayList<Feedback>());
    }

    /** One page of rows (pages from 1) with the total count. */
    private static Map<String, Object> page(List<?> rows, int page) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("total", rows.size());
        reply.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        return reply;
    }

    /** A PNG QR code of the text. */
    private static byte[] qrCode(String text) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
