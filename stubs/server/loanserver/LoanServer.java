package loanserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the lender's loan server behind LoanApi, which can't be had here. A plain HTTP
 * server on 127.0.0.1 keeping its state in memory: SMS codes and tokens, each user's personal info,
 * work info, contacts and photos, loans with their statuses and dates, and the messages written when
 * a loan changes. It also stands in for the SMS gateway (it prints each code on its console) and, by
 * POST /admin/loan/status, for the lender's back office moving a loan on.
 * Run it with {@code java -cp <test-classes>:<gson>:<zxing core> loanserver.LoanServer [port]}.
 */
public class LoanServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long CODE_LIFE_MS = 5 * 60 * 1000;
    /** Statuses in the order a loan goes through them; the last four end it. */
    private static final List<String> ORDER = Arrays.asList("SUBMITTED", "IN_REVIEW", "APPROVED", "READY_TO_ISSUE",
            "ISSUING", "ISSUE_FAILED", "CURRENT", "OVERDUE", "CLOSED", "REJECTED", "PAID_OFF", "CANCELED");
    private static final List<String> FINAL = ORDER.subList(8, 12);
    private static final List<String> CANCELABLE = Arrays.asList("SUBMITTED", "IN_REVIEW", "APPROVED", "READY_TO_ISSUE", "ISSUE_FAILED");
    private static final double FEE_RATE = 0.10, DAILY_INTEREST = 0.005;

    /** id, name, min and max amount, min and max period (days), whether anyone can choose it (else only a verified user). */
    private static final Object[][] PRODUCTS = {
            {1, "Quick Cash", 1000.0, 3000.0, 7, 14, true},
            {2, "Payday Loan", 2000.0, 5000.0, 14, 14, true},
            {3, "Business Loan", 10000.0, 20000.0, 30, 60, false}};
    /** id, parent id, level, name; 1 is the country, the parent of the provinces. */
    private static final Object[][] REGIONS = {
            {10, 1, "province", "Metro Manila"}, {11, 1, "province", "Cebu"}, {12, 1, "province", "Batanes"},
            {100, 10, "city", "Quezon City"}, {101, 10, "city", "Makati"}, {110, 11, "city", "Cebu City"},
            {111, 11, "city", "Mandaue"}, {1000, 100, "district", "District 1"}, {1001, 100, "district", "District 4"},
            {1010, 101, "district", "Poblacion"}, {1100, 110, "district", "North District"},
            {10000, 1000, "area", "Bagong Pag-asa"}, {10001, 1000, "area", "Project 6"},
            {10010, 1001, "area", "Kamuning"}, {11000, 1100, "area", "Lahug"}, {11001, 1100, "area", "Talamban"}};
    /** Skypay branches: id, parent id (0 for a province), name. */
    private static final Object[][] SKYPAY_REGIONS = {
            {1, 0, "Metro Manila"}, {2, 0, "Cebu"}, {3, 0, "Davao del Sur"},
            {101, 1, "Manila"}, {102, 1, "Pasig"}, {201, 2, "Cebu City"}, {202, 2, "Lapu-Lapu"}, {301, 3, "Davao City"}};
    private static final String[][] DRAGONPAY_BANKS = {{"BDO", "BDO Unibank"}, {"BPI", "Bank of the Philippine Islands"},
            {"MBTC", "Metrobank"}, {"CEBUANA_LHUILLIER", "Cebuana Lhuillier"}, {"LBC", "LBC Express"}};
    private static final String[][] SKYPAY_BANKS = {{"PNB", "Philippine National Bank"}, {"RCBC", "RCBC"}, {"UBP", "UnionBank"}};
    private static final String[][] CARD_TYPES = {{"UMID", "UMID"}, {"SSS", "SSS ID"}, {"TIN", "TIN ID"},
            {"DRIVERS_LICENSE", "Driver's License"}, {"PASSPORT", "Passport"}, {"PRC", "PRC ID"}};
    private static final String[] PERSONAL_FIELDS = {"fullName", "firstName", "middleName", "lastName", "credentialNo",
            "credentialType", "birthday", "familyNameInLaw", "gender", "province", "city", "district", "area", "address",
            "lastEducation", "maritalStatus", "childrenNumber", "residenceDuration", "facebookId"};
    private static final String[] PERSONAL_REQUIRED = {"firstName", "lastName", "credentialNo", "birthday", "gender",
            "province", "address", "lastEducation", "maritalStatus"};
    private static final String[] WORK_FIELDS = {"companyName", "companyProvince", "companyCity", "companyDistrict",
            "companyArea", "companyAddress", "companyPhone", "profession", "salary"};
    private static final String[] WORK_REQUIRED = {"companyName", "companyPhone", "profession", "salary"};

    private final HttpServer http;
    private final Random random = new Random();
    /** mobile → {code, expiry millis}; a used code gets expiry 0. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> loans = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();

    private LoanServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 for any free one). */
    public static LoanServer start(int port) throws IOException {
        return new LoanServer(port);
    }

    public static void main(String[] args) throws IOException {
        LoanServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Loan server stand-in at " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the mobile, or null. */
    public synchronized String lastCode(String mobile) {
        String[] code = codes.get(mobile);
        return code == null ? null : code[0];
    }

    /**
     * A copy of what the server holds for the user: mobile, personal, work, contacts, files (type →
     * URL), loans (oldest first, with the submitted idHandle and submitInfo) and messages; null if unknown.
     */
    public synchronized JsonObject user(String mobile) {
        JsonObject user = users.get(mobile);
        return user == null ? null : user.deepCopy();
    }

    /**
     * The back office's move of a loan to a later status; dueDate ("yyyy-MM-dd") is optional. A loan
     * made CURRENT without a due date falls due after its period, one made OVERDUE was due yesterday.
     */
    public synchronized void setLoanStatus(String loanAppId, String status, String dueDate) {
        JsonObject loan = loans.get(loanAppId);
        if (loan == null) throw new Refused(404, "NO_LOAN", "No such loan.");
        String from = loan.get("status").getAsString();
        if (ORDER.indexOf(status) < 2 || ORDER.indexOf(status) > 10 || FINAL.contains(from)
                || ORDER.indexOf(status) <= ORDER.indexOf(from)) {
            throw bad("WRONG_STATUS", "Loan " + loanAppId + " is " + from + " and can't be moved to " + status + ".");
        }
        LocalDate due = null;
        try {
            if (dueDate != null && !dueDate.isEmpty()) due = LocalDate.parse(dueDate);
        } catch (DateTimeParseException e) {
            throw bad("BAD_DATE", "dueDate must be yyyy-MM-dd.");
        }
        if (due == null && !loan.has("dueDate") && (status.equals("CURRENT") || status.equals("OVERDUE"))) {
            due = LocalDate.now().plusDays(status.equals("CURRENT") ? loan.get("period").getAsInt() : -1);
        }
        if (due != null) loan.addProperty("dueDate", due + " 00:00:00");
        changeStatus(loan, status);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            Req req = read(ex);
            synchronized (this) {
                answer = route(req);
            }
        } catch (Refused r) {
            status = r.status;
            answer = obj("code", r.code, "message", r.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = obj("code", "SERVER_ERROR", "message", "Server error: " + e);
        }
        Part out = answer instanceof Part ? (Part) answer : new Part("application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(status, out.bytes.length);
        ex.getResponseBody().write(out.bytes);
        ex.close();
    }

    private Object route(Req r) throws Exception {
        String key = r.method + " " + r.path;
        if (key.startsWith("GET /files/") && files.containsKey(r.path.substring(7))) return files.get(r.path.substring(7));
        switch (key) {
            case "GET /api/display":
                return obj("description", "Sample Lending Corp. gives small cash loans to Filipinos, paid out to your bank or a pick-up outlet.",
                        "secInfo", obj("companyName", "Sample Lending Corp.", "companyNo", "CS201912345", "authorityNo", "CA No. 3012"));
            case "POST /api/sms":
                return sendSms(r.param("mobile"));
            case "POST /api/login":
                return login(r.param("mobile"), r.param("code"));
            case "GET /api/products":
                JsonArray products = new JsonArray();
                JsonObject caller = caller(r);
                for (Object[] p : PRODUCTS) {
                    products.add(obj("id", p[0], "name", p[1], "minAmount", p[2], "maxAmount", p[3], "minPeriod", p[4],
                            "maxPeriod", p[5], "periodUnit", "days", "choose", canChoose(p, caller)));
                }
                return products;
            case "GET /api/verify/progress":
                return progress(user(r));
            case "GET /api/verify/personal":
                return kept(user(r), "personal");
            case "POST /api/verify/personal":
                return saveForm(r, "personal", PERSONAL_FIELDS, PERSONAL_REQUIRED);
            case "GET /api/region":
                JsonArray regions = new JsonArray();
                for (Object[] region : REGIONS) {
                    if (region[1].equals(r.intParam("parentId")) && region[2].equals(r.param("level"))) {
                        regions.add(obj("id", region[0], "level", region[2], "name", region[3]));
                    }
                }
                return obj("regions", regions);
            case "GET /api/card-types":
                return pairs(CARD_TYPES);
            case "GET /api/verify/contacts":
                JsonObject user = user(r);
                return user.has("contacts") ? user.get("contacts") : new JsonArray();
            case "POST /api/verify/contacts":
                return saveContacts(user(r), r.json().getAsJsonArray());
            case "GET /api/verify/employment":
                return kept(user(r), "work");
            case "POST /api/verify/employment":
                return saveForm(r, "work", WORK_FIELDS, WORK_REQUIRED);
            case "GET /api/verify/files":
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonElement> file : user(r).getAsJsonObject("files").entrySet()) {
                    list.add(obj("fileType", file.getKey(), "url", file.getValue()));
                }
                return obj("files", list);
            case "POST /api/verify/files":
                return upload(user(r), r.param("fileType"), r.parts.get("file"));
            case "GET /api/loan/qualification":
                qualify(user(r));
                return new JsonObject();
            case "POST /api/loan/apply":
                return apply(user(r), r.parts.get("idHandle"), r.parts.get("photo"));
            case "GET /api/loan/latest":
                JsonArray own = user(r).getAsJsonArray("loans");
                return own.size() == 0 ? obj("status", "NOLOANAPP") : loanView(own.get(own.size() - 1).getAsJsonObject());
            case "GET /api/loans":
                JsonArray mine = new JsonArray();
                for (JsonElement loan : newestFirst(user(r).getAsJsonArray("loans"))) mine.add(loanView(loan.getAsJsonObject()));
                return mine;
            case "GET /api/withdraw/banks":
                return pairs(banks(r.param("withdrawCode")));
            case "GET /api/skypay/regions":
                JsonArray places = new JsonArray();
                for (Object[] place : SKYPAY_REGIONS) {
                    if (place[1].equals(r.intParam("parentId"))) places.add(obj("id", place[0], "name", place[2]));
                }
                return places;
            case "POST /api/loan/submit":
                return submit(user(r), r.json().getAsJsonObject());
            case "POST /api/loan/cancel":
                JsonObject toCancel = ownLoan(user(r), r.param("loanAppId"));
                if (!CANCELABLE.contains(toCancel.get("status").getAsString())) {
                    throw bad("WRONG_STATUS", "This loan can no longer be canceled.");
                }
                changeStatus(toCancel, "CANCELED");
                return new JsonObject();
            case "GET /api/loan/qrcode":
                JsonObject qrLoan = ownLoan(user(r), r.param("loanAppId"));
                if (!"true".equals(text(qrLoan, "showQRCode"))) throw bad("NO_QR_CODE", "This loan has no QR code.");
                return obj("loanAppId", r.param("loanAppId"), "qrCode", qrDataUrl(text(qrLoan, "withdrawCode")));
            case "GET /api/repayment/support":
                return repaymentSupport(user(r));
            case "GET /api/help-center":
                return obj("helpCenterUrl", baseUrl() + "/help");
            case "GET /api/messages":
                return newestFirst(user(r).getAsJsonArray("messages"));
            case "GET /help":
                return html("How to repay", "<p>Repay at any Skypay partner outlet or by Dragonpay before your due date.</p>"
                        + "<ol><li>Open your loan in the app and press the repayment channel.</li>"
                        + "<li>Give the outlet the reference number shown and pay the amount due.</li>"
                        + "<li>Your loan is marked paid once the payment reaches us.</li></ol>");
            case "GET /contract":
                return contract(r.param("contractNo"));
            case "POST /admin/loan/status":
                setLoanStatus(r.param("loanAppId"), r.param("status"), r.param("dueDate"));
                return loanView(loans.get(r.param("loanAppId")));
            default:
                throw new Refused(404, "NOT_FOUND", "No such endpoint: " + key);
        }
    }

    /* ---------- sign-in ---------- */

    private JsonObject sendSms(String mobile) {
        if (!mobile.matches("(\\+63)?\\d{10,11}")) throw bad("BAD_MOBILE", "Please enter a valid mobile number.");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MS)});
        System.out.println("SMS to " + mobile + ": your code is " + code);
        return obj("code", "SUCCESS", "message", "The code was sent to " + mobile + ".");
    }

    private JsonObject login(String mobile, String code) {
        String[] sent = codes.get(mobile);
        if (sent == null || !sent[0].equals(code)) throw bad("WRONG_CODE", "Wrong verification code.");
        if (Long.parseLong(sent[1]) < System.currentTimeMillis()) throw bad("STALE_CODE", "The verification code has expired, please get a new one.");
        sent[1] = "0";
        if (!users.containsKey(mobile)) {
            users.put(mobile, obj("mobile", mobile, "contacts", new JsonArray(), "files", new JsonObject(),
                    "loans", new JsonArray(), "messages", new JsonArray()));
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, mobile);
        return obj("token", token);
    }

    /** The caller named by the X-AUTH-TOKEN in the Pragma header (base64 JSON), or null. */
    private JsonObject caller(Req r) {
        try {
            JsonObject pragma = JsonParser.parseString(new String(Base64.getDecoder().decode(r.pragma), UTF_8)).getAsJsonObject();
            String mobile = tokens.get(pragma.get("X-AUTH-TOKEN").getAsString());
            return mobile == null ? null : users.get(mobile);
        } catch (RuntimeException ignored) {
            // No header, or no token in it: nobody is signed in.
            return null;
        }
    }

    private JsonObject user(Req r) {
        JsonObject user = caller(r);
        if (user == null) throw new Refused(401, "NOT_LOGGED_IN", "Please log in first.");
        return user;
    }

    /* ---------- verification ---------- */

    private JsonObject progress(JsonObject user) {
        boolean personal = user.has("personal"), contacts = user.getAsJsonArray("contacts").size() >= 2, work = user.has("work");
        JsonObject files = user.getAsJsonObject("files");
        boolean photos = files.has("KTP_PHOTO") && files.has("EMPLOYMENT_PHOTO");
        return obj("personalInfoPart", personal, "contactPart", contacts, "employmentPart", work, "filePart", photos,
                "completed", personal && contacts && work && photos);
    }

    private static JsonElement kept(JsonObject user, String part) {
        return user.has(part) ? user.get(part) : new JsonObject();
    }

    private JsonObject saveForm(Req r, String part, String[] fields, String[] required) {
        JsonObject user = user(r), form = new JsonObject();
        for (String field : required) {
            if (r.param(field).isEmpty()) throw bad("MISSING_FIELD", "Please fill in " + field + ".");
        }
        for (String field : fields) form.addProperty(field, r.param(field));
        user.add(part, form);
        return new JsonObject();
    }

    private JsonObject saveContacts(JsonObject user, JsonArray contacts) {
        if (contacts.size() < 2) throw bad("MISSING_FIELD", "Please give at least two contacts.");
        JsonArray kept = new JsonArray();
        for (JsonElement element : contacts) {
            JsonObject contact = element.getAsJsonObject();
            if (text(contact, "name").isEmpty() || text(contact, "mobile").isEmpty() || text(contact, "relation").isEmpty()) {
                throw bad("MISSING_FIELD", "Each contact needs a name, a mobile and a relation.");
            }
            kept.add(obj("name", text(contact, "name"), "mobile", text(contact, "mobile"), "relation", text(contact, "relation")));
        }
        user.add("contacts", kept);
        return new JsonObject();
    }

    private JsonObject upload(JsonObject user, String fileType, Part file) {
        if (!fileType.equals("KTP_PHOTO") && !fileType.equals("EMPLOYMENT_PHOTO")) throw bad("BAD_FILE_TYPE", "Unknown file type.");
        if (file == null || file.bytes.length == 0) throw bad("MISSING_FILE", "The photo is missing.");
        String url = keep(file);
        user.getAsJsonObject("files").addProperty(fileType, url);
        return obj("fileType", fileType, "url", url);
    }

    /** Keeps the file and gives the URL it is served from. */
    private String keep(Part file) {
        String id = UUID.randomUUID().toString();
        files.put(id, file);
        return baseUrl() + "/files/" + id;
    }

    /* ---------- loans ---------- */

    private boolean canChoose(Object[] product, JsonObject user) {
        return (Boolean) product[6] || user != null && progress(user).get("completed").getAsBoolean();
    }

    /** The qualification check: verification complete and no loan open. */
    private void qualify(JsonObject user) {
        if (!progress(user).get("completed").getAsBoolean()) throw bad("VERIFY_INCOMPLETE", "Please complete your verification first.");
        for (JsonElement loan : user.getAsJsonArray("loans")) {
            if (!FINAL.contains(text(loan.getAsJsonObject(), "status"))) throw bad("LOAN_OPEN", "You already have a loan in progress.");
        }
    }

    private JsonObject apply(JsonObject user, Part idPart, Part photo) {
        qualify(user);
        if (idPart == null || photo == null || photo.bytes.length == 0) throw bad("MISSING_FIELD", "The handheld photo and the chosen product are needed.");
        JsonObject idHandle = JsonParser.parseString(new String(idPart.bytes, UTF_8)).getAsJsonObject();
        int productId = idHandle.has("productId") ? idHandle.get("productId").getAsInt() : 0;
        double amount = idHandle.has("amount") ? idHandle.get("amount").getAsDouble() : 0;
        int period = idHandle.has("period") ? idHandle.get("period").getAsInt() : 0;
        Object[] product = null;
        for (Object[] p : PRODUCTS) {
            if (p[0].equals(productId) && canChoose(p, user)) product = p;
        }
        if (product == null) throw bad("PRODUCT_NOT_AVAILABLE", "This product can't be chosen.");
        if (amount < (Double) product[2] || amount > (Double) product[3] || period < (Integer) product[4] || period > (Integer) product[5]) {
            throw bad("OUT_OF_BOUNDS", "The amount or period is outside the product's bounds.");
        }
        int n = 100001 + loans.size();
        double fee = cents(amount * FEE_RATE), interest = cents(amount * DAILY_INTEREST * period);
        JsonObject loan = obj("loanAppId", "L" + n, "contractNo", "CT" + LocalDate.now().toString().replace("-", "") + n,
                "productId", productId, "amount", amount, "period", period, "periodUnit", "days", "createTime", now(),
                "serviceFeeAccr", fee, "interestAccr", interest, "cost", cents(fee + interest), "issueAmount", cents(amount - fee),
                "dueAmount", cents(amount + interest), "remainAmount", cents(amount + interest),
                "credentialNo", text(user.getAsJsonObject("personal"), "credentialNo"), "statusLogs", new JsonArray(),
                "mobile", user.get("mobile"), "idHandle", idHandle, "photoUrl", keep(photo));
        user.getAsJsonArray("loans").add(loan);
        loans.put("L" + n, loan);
        changeStatus(loan, "SUBMITTED");
        return obj("code", "SUCCESS", "message", "Your loan application L" + n + " was received.");
    }

    private JsonObject submit(JsonObject user, JsonObject info) {
        JsonObject loan = ownLoan(user, text(info, "loanAppId"));
        if (!"SUBMITTED".equals(text(loan, "status"))) throw bad("WRONG_STATUS", "This loan has already been submitted.");
        String channel = text(info, "withdrawChannel"), bankNo = text(info, "bankNo");
        if (channel.isEmpty() || bankNo.isEmpty()) throw bad("MISSING_FIELD", "Please choose the withdrawal channel and the bank.");
        String bankName = null;
        for (String[] bank : banks(channel)) {
            if (bank[0].equals(bankNo)) bankName = bank[1];
        }
        if (bankName == null) throw bad("UNKNOWN_BANK", "This bank is not served by " + channel + ".");
        loan.addProperty("bankCode", bankNo);
        loan.addProperty("cardNo", text(info, "accountNo"));
        loan.addProperty("accountNo", text(info, "accountNo"));
        loan.addProperty("withdrawPartner", channel);
        loan.addProperty("merchantName", bankName);
        loan.addProperty("withdrawCode", String.format("%06d%06d", random.nextInt(1000000), random.nextInt(1000000)));
        loan.addProperty("showWithdrawInfo", "true");
        loan.addProperty("showQRCode", String.valueOf(channel.equals("SKYPAY")));
        loan.add("submitInfo", info);
        changeStatus(loan, "IN_REVIEW");
        return new JsonObject();
    }

    private JsonObject ownLoan(JsonObject user, String loanAppId) {
        JsonObject loan = loans.get(loanAppId);
        if (loan == null || !loan.get("mobile").equals(user.get("mobile"))) throw new Refused(404, "NO_LOAN", "No such loan.");
        return loan;
    }

    /** Sets the status, logs it and writes the user a message about it. */
    private void changeStatus(JsonObject loan, String status) {
        String id = text(loan, "loanAppId");
        loan.addProperty("status", status);
        loan.getAsJsonArray("statusLogs").add(obj("createTime", now(), "status", status));
        users.get(text(loan, "mobile")).getAsJsonArray("messages").add(obj("createTime", now(),
                "msgBody", "Your loan " + id + " is now " + status.toLowerCase().replace('_', ' ') + "."));
    }

    /** The loan as the app reads it, with the days left until its due date. */
    private static JsonObject loanView(JsonObject loan) {
        JsonObject view = loan.deepCopy();
        view.remove("idHandle");
        view.remove("submitInfo");
        if (loan.has("dueDate")) {
            view.addProperty("remainingDays", ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(text(loan, "dueDate").substring(0, 10))));
        }
        return view;
    }

    /**
     * Reference numbers to pay the open loan by, one per repayment channel: Dragonpay for every loan,
     * Skypay's outlets only for a loan paid out through Skypay.
     */
    private JsonObject repaymentSupport(JsonObject user) {
        JsonArray own = user.getAsJsonArray("loans");
        String status = own.size() == 0 ? "" : text(own.get(own.size() - 1).getAsJsonObject(), "status");
        if (!status.equals("CURRENT") && !status.equals("OVERDUE")) throw bad("NO_LOAN", "You have no loan to repay.");
        JsonObject loan = own.get(own.size() - 1).getAsJsonObject();
        String number = text(loan, "loanAppId").substring(1);
        JsonObject support = obj("DRAGONPAY", "8800" + number);
        if (text(loan, "withdrawPartner").equals("SKYPAY")) support.addProperty("SKYPAY_OFFLINE", "6600" + number);
        return support;
    }

    private Part contract(String contractNo) {
        for (JsonObject loan : loans.values()) {
            if (!contractNo.equals(text(loan, "contractNo"))) continue;
            JsonObject personal = users.get(text(loan, "mobile")).getAsJsonObject("personal");
            return html("Loan agreement " + contractNo, "<p>Borrower: " + esc(text(personal, "fullName")) + ", ID "
                    + esc(text(loan, "credentialNo")) + "</p><p>Lender: Sample Lending Corp.</p><ul>"
                    + "<li>Loan " + text(loan, "loanAppId") + ", applied " + text(loan, "createTime") + "</li>"
                    + "<li>Amount: " + text(loan, "amount") + ", period " + text(loan, "period") + " days</li>"
                    + "<li>Service fee: " + text(loan, "serviceFeeAccr") + ", paid out: " + text(loan, "issueAmount") + "</li>"
                    + "<li>Interest: " + text(loan, "interestAccr") + ", due: " + text(loan, "dueAmount") + "</li></ul>"
                    + "<p>The borrower repays the amount due by the due date.</p>");
        }
        throw new Refused(404, "NO_CONTRACT", "No such contract.");
    }

    /* ---------- helpers ---------- */

    private static String[][] banks(String channel) {
        if (channel.equals("DRAGONPAY")) return DRAGONPAY_BANKS;
        if (channel.equals("SKYPAY")) return SKYPAY_BANKS;
        throw bad("UNKNOWN_CHANNEL", "Unknown withdrawal channel.");
    }

    /** A list of {code, name} from a table of code, name rows. */
    private static JsonArray pairs(String[][] table) {
        JsonArray list = new JsonArray();
        for (String[] row : table) list.add(obj("code", row[0], "name", row[1]));
        return list;
    }

    private static JsonArray newestFirst(JsonArray oldestFirst) {
        JsonArray list = new JsonArray();
        for (int i = oldestFirst.size() - 1; i >= 0; i--) list.add(oldestFirst.get(i));
        return list;
    }

    private static String qrDataUrl(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static Part html(String title, String body) {
        return new Part("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A JSON object from name, value pairs. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    /** A member as text, "" when missing. */
    private static String text(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? "" : o.get(name).getAsString();
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Refused bad(String code, String message) {
        return new Refused(400, code, message);
    }

    /* ---------- reading requests ---------- */

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.pragma = ex.getRequestHeaders().getFirst("Pragma");
        form(r.params, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        r.body = body.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) form(r.params, new String(r.body, UTF_8));
        if (type.startsWith("multipart/")) multipart(r, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        return r;
    }

    private static void form(Map<String, String> into, String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body at the boundary; each part keeps its content type and bytes. */
    private static void multipart(Req r, String boundary) {
        for (String chunk : new String(r.body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(split < 0 ? "" : chunk.substring(0, split));
            if (!name.find()) continue;
            Matcher type = Pattern.compile("(?i)content-type: *([^;\\s]+)").matcher(chunk.substring(0, split));
            String content = chunk.substring(split + 4, Math.max(split + 4, chunk.length() - 2));
            r.parts.put(name.group(1), new Part(type.find() ? type.group(1) : "application/octet-stream", content.getBytes(ISO_8859_1)));
        }
    }

    /** One request as the routes see it: query and form fields in params, multipart parts by name. */
    private static class Req {
        String method, path, pragma;
        byte[] body;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        Integer intParam(String name) {
            try {
                return Integer.valueOf(param(name));
            } catch (NumberFormatException e) {
                throw bad("BAD_NUMBER", name + " must be a number.");
            }
        }

        JsonElement json() {
            try {
                return JsonParser.parseString(new String(body, UTF_8));
            } catch (RuntimeException e) {
                throw bad("BAD_JSON", "The request body is not JSON.");
            }
        }
    }

    /** Bytes with their content type: an uploaded part, a kept file or a page. */
    private static class Part {
        final String type;
        final byte[] bytes;

        Part(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A refusal: the HTTP status and the {"code", "message"} body. */
    private static class Refused extends RuntimeException {
        final int status;
        final String code;

        Refused(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
