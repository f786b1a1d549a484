/*
 * Stand-in for the servers the app calls, which cannot be reached here: its backend
 * (www.app-media.example/mydesign/Zera3aElyoum/), the weather service (api.apixu.com) and the
 * prayer-times service (muslimsalat.com). The hosts file beside it points those names at 127.0.0.1,
 * where this serves HTTP on port 80 and HTTPS on port 443. Surefire runs it as a JUnit listener, which
 * starts the server in a process of its own before the first test and stops it after the last. The
 * backend works on the data of data.json, kept in memory; prayer times are computed with the adhan
 * package.
 */
import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer extends RunListener {
    private static final String PASSWORD = "changeit";
    private static final ZoneId CAIRO = ZoneId.of("Africa/Cairo");
    private final Gson gson = new Gson();
    private JsonObject data;
    private Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        // Retrofit calls back on the main thread as it does on a device.
        System.setProperty("java.vm.name", "Dalvik");
        // A process of its own: Robolectric's security provider in the test JVM breaks the JDK's TLS server.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "StubServer")
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                break;
            } catch (IOException notYet) {
                if (tries == 300 || !server.isAlive()) {
                    throw new IOException("the stand-in server did not start", notYet);
                }
                Thread.sleep(100);
            }
        }
        System.setProperty("javax.net.ssl.trustStore", new File("target/stubs/trust.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @Override
    public void testRunFinished(Result result) {
        server.destroy();
    }

    public static void main(String[] args) throws Exception {
        File dir = new File("target/stubs");
        dir.mkdirs();
        trustStore(dir);
        StubServer stubs = new StubServer();
        try (FileReader reader = new FileReader("stubs/data.json", StandardCharsets.UTF_8)) {
            stubs.data = stubs.gson.fromJson(reader, JsonObject.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/mydesign/Zera3aElyoum/", stubs::backend);
        http.createContext("/v1/forecast.json", stubs::weather);
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext(dir)));
        https.createContext("/cairo.json", stubs::prayerTimes);
        https.start();
        // Ends with the test JVM, which holds the other end of its standard input.
        while (System.in.read() >= 0) {
        }
        System.exit(0);
    }

    /** A key pair for muslimsalat.com made now, and a trust store holding its certificate. */
    private static void trustStore(File dir) throws Exception {
        File keys = new File(dir, "server.p12");
        keys.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=muslimsalat.com", "-ext", "san=dns:muslimsalat.com",
                "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD)
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stub", load(keys).getCertificate("stub"));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "trust.p12"))) {
            trust.store(out, PASSWORD.toCharArray());
        }
    }

    private static KeyStore load(File file) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    private static SSLContext serverContext(File dir) throws Exception {
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(load(new File(dir, "server.p12")), PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private void backend(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/images/")) {
            // A solid square whose hue comes from the file name: it shows on white and tells files apart.
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.getHSBColor(Math.floorMod(endpoint.hashCode(), 360) / 360f, 0.7f, 0.75f));
            graphics.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
            return;
        }
        Map<String, String> in = exchange.getRequestMethod().equals("POST") ? multipart(exchange) : query(exchange);
        JsonObject out;
        synchronized (this) {
            switch (endpoint) {
                case "registration.php": out = register(in); break;
                case "login.php": out = login(in); break;
                case "sendMessage.php": out = sendMessage(in); break;
                case "show_allChatMessages.php": out = result(messages()); break;
                case "insertNews.php": out = insertNews(in); break;
                case "getAllNews.php": out = result(data.getAsJsonArray("news")); break;
                case "getAllProjects.php": out = result(data.getAsJsonArray("projects")); break;
                case "getAllDetailsCategory.php": out = result(where("categories", "cat_id", in.get("cat_id"))); break;
                case "all_company.php": out = result(data.getAsJsonArray("companies")); break;
                case "getAllJobs.php": out = result(data.getAsJsonArray("jobs")); break;
                case "getAllJobsByID.php": out = result(where("jobs", "ID", in.get("ID"))); break;
                case "showSponser.php": out = result(data.getAsJsonArray("sponsors")); break;
                default: send(exchange, 404, "text/plain", new byte[0]); return;
            }
        }
        json(exchange, 200, out);
    }

    private JsonObject register(Map<String, String> in) {
        String[] fields = {"first_name", "last_name", "email", "phone", "password"};
        JsonObject user = new JsonObject();
        for (String field : fields) {
            String value = in.getOrDefault(field, "").trim();
            if (value.isEmpty()) {
                return answer(1, "الحقل " + field + " فارغ");
            }
            user.addProperty(field, value);
        }
        JsonArray users = data.getAsJsonArray("users");
        for (JsonElement other : users) {
            if (other.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(user.get("email").getAsString())) {
                return answer(2, "البريد الإلكتروني مسجل من قبل");
            }
        }
        user.addProperty("id", users.size() + 1);
        user.addProperty("status", "user");
        users.add(user);
        return answer(0, "تم التسجيل");
    }

    private JsonObject login(Map<String, String> in) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(in.getOrDefault("email", ""))
                    && user.get("password").getAsString().equals(in.getOrDefault("password", ""))) {
                JsonObject found = user.deepCopy();
                found.remove("password");
                found.addProperty("id", user.get("id").getAsString());
                result.add(found);
            }
        }
        JsonObject out = result(result);
        out.addProperty("error", result.size() == 0 ? 1 : 0);
        return out;
    }

    private JsonObject sendMessage(Map<String, String> in) {
        String msg = in.getOrDefault("msg", "");
        if (msg.isEmpty() || !in.containsKey("sender_id")) {
            return answer(1, "رسالة فارغة");
        }
        JsonObject message = new JsonObject();
        message.addProperty("sender_id", Integer.parseInt(in.get("sender_id").trim()));
        message.addProperty("msg", msg);
        data.getAsJsonArray("messages").add(message);
        return answer(0, "تم الإرسال");
    }

    /** All messages in the order sent, each with its sender's names. */
    private JsonArray messages() {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject().deepCopy();
            String sender = message.get("sender_id").getAsString();
            for (JsonElement user : where("users", "id", sender)) {
                message.add("first_name", user.getAsJsonObject().get("first_name"));
                message.add("last_name", user.getAsJsonObject().get("last_name"));
            }
            message.addProperty("sender_id", sender);
            result.add(message);
        }
        return result;
    }

    private JsonObject insertNews(Map<String, String> in) {
        if (in.getOrDefault("title", "").isEmpty() || in.getOrDefault("details", "").isEmpty()) {
            return answer(1, "العنوان والنص مطلوبان");
        }
        JsonObject news = new JsonObject();
        for (String field : new String[] {"title", "newsHint", "news_date", "details"}) {
            news.addProperty(field, in.getOrDefault(field, ""));
        }
        news.addProperty("image", "");
        data.getAsJsonArray("news").add(news);
        return answer(0, "تم النشر");
    }

    private JsonArray where(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject result(JsonArray rows) {
        JsonObject out = new JsonObject();
        out.add("result", rows);
        return out;
    }

    private static JsonObject answer(int error, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("message", message);
        return out;
    }

    /** The forecast of the city asked for, from data.json; an unknown city is a 400, as the service answers. */
    private void weather(HttpExchange exchange) throws IOException {
        String city = query(exchange).getOrDefault("q", "");
        JsonObject day = null;
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("weather").entrySet()) {
            if (entry.getKey().equalsIgnoreCase(city)) {
                day = entry.getValue().getAsJsonObject();
            }
        }
        if (day == null) {
            JsonObject error = new JsonObject();
            error.add("error", answer(1006, "No matching location found."));
            json(exchange, 400, error);
            return;
        }
        JsonObject forecastDay = new JsonObject();
        forecastDay.addProperty("date", LocalDate.now(CAIRO).toString());
        forecastDay.add("day", day);
        JsonArray days = new JsonArray();
        days.add(forecastDay);
        JsonObject forecast = new JsonObject();
        forecast.add("forecastday", days);
        JsonObject out = new JsonObject();
        out.add("forecast", forecast);
        json(exchange, 200, out);
    }

    /** Today's prayer times in Cairo (Egyptian method), as "h:mm am" in Cairo's time. */
    private void prayerTimes(HttpExchange exchange) throws IOException {
        LocalDate today = LocalDate.now(CAIRO);
        PrayerTimes times = new PrayerTimes(new Coordinates(30.0444, 31.2357),
                new DateComponents(today.getYear(), today.getMonthValue(), today.getDayOfMonth()),
                CalculationMethod.EGYPTIAN.getParameters());
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(CAIRO));
        JsonObject item = new JsonObject();
        item.addProperty("date_for", today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth());
        Date[] values = {times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha};
        String[] names = {"fajr", "shurooq", "dhuhr", "asr", "maghrib", "isha"};
        for (int i = 0; i < names.length; i++) {
            item.addProperty(names[i], format.format(values[i]).toLowerCase(Locale.US));
        }
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject out = new JsonObject();
        out.addProperty("country", "Egypt");
        out.add("items", items);
        json(exchange, 200, out);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
            }
        }
        return values;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    /** The named parts of a multipart/form-data body, each as text. */
    private static Map<String, String> multipart(HttpExchange exchange) throws IOException {
        Map<String, String> values = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher matcher = name.matcher(part);
            if (start < 0 || !matcher.find() || matcher.start() > start) {
                continue;
            }
            String value = part.substring(start + 4, part.length() - 2);
            values.put(matcher.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
