/*
 * Stand-in web API server: the wallet (wallet/*) and account moves (user_account/*). A member's
 * balance ("account", yuan), "diamonds" and "charm" are fields of the member; every move is logged
 * here and paged back as the statements. Topping up the balance from outside is not possible.
 * Also the small helpers the other areas share (time, money, paging).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;

class WalletApi {

    private static final Map<ApiServer, WalletApi> BY_SERVER = new WeakHashMap<>();

    private final ApiServer s;
    /** user_id -> log rows, newest first */
    private final Map<String, List<JsonObject>> accountLog = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> charmLog = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> diamondsLog = new LinkedHashMap<>();
    /** user_id -> {bank_name, bank_city, bank_branch_name, bank_number} */
    private final Map<String, JsonObject> banks = new LinkedHashMap<>();
    /** user_id -> the day (yyyy-MM-dd) of the last withdrawal, balance or charm */
    private final Map<String, String> accountWithdrawn = new LinkedHashMap<>();
    private final Map<String, String> charmWithdrawn = new LinkedHashMap<>();

    private WalletApi(ApiServer s) {
        this.s = s;
    }

    static WalletApi of(ApiServer s) {
        return BY_SERVER.get(s);
    }

    static void install(ApiServer s) {
        WalletApi w = new WalletApi(s);
        BY_SERVER.put(s, w);
        w.routes();
    }

    // ---- shared helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(String v, int otherwise) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static double field(JsonObject u, String key) {
        return num(Users.str(u, key));
    }

    /** {current_page, last_page, data}: the page (from 1) of rows, size rows a page. */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        int last = Math.max(1, (rows.size() + size - 1) / size);
        int current = Math.max(1, page);
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", current);
        o.addProperty("last_page", last);
        o.add("data", data);
        return o;
    }

    static JsonObject withData(String message, JsonElement data) {
        JsonObject o = ok(message);
        o.add("data", data);
        return o;
    }

    JsonObject setting() {
        return s.data().getAsJsonObject("wallet");
    }

    // ---- moves (other areas call these) ----

    /** Adds (or with a negative count takes) yuan to the balance and logs it under path 3 order,
     *  4 top-up, 5 withdraw or 6 diamonds. */
    void moveAccount(JsonObject u, double count, String path, String note) {
        u.addProperty("account", money(field(u, "account") + count));
        log(accountLog, u, money(Math.abs(count)), count >= 0, note).addProperty("path", path);
    }

    void moveDiamonds(JsonObject u, int count, String note) {
        u.addProperty("diamonds", String.valueOf((int) field(u, "diamonds") + count));
        log(diamondsLog, u, String.valueOf(Math.abs(count)), count >= 0, note);
    }

    void moveCharm(JsonObject u, int count, String note) {
        u.addProperty("charm", String.valueOf((int) field(u, "charm") + count));
        log(charmLog, u, String.valueOf(Math.abs(count)), count >= 0, note);
    }

    private JsonObject log(Map<String, List<JsonObject>> logs, JsonObject u, String count, boolean in, String note) {
        JsonObject row = new JsonObject();
        row.addProperty("count", count);
        row.addProperty("create_time", now());
        row.addProperty("note", note);
        row.addProperty("type", in ? "1" : "2");
        row.addProperty("time", new SimpleDateFormat("yyyy年MM月").format(new Date()));
        logs.computeIfAbsent(Users.str(u, "user_id"), k -> new ArrayList<>()).add(0, row);
        return row;
    }

    /** Yuan that the member's charm is worth. */
    private double charmMoney(JsonObject u) {
        return Math.floor(field(u, "charm") * num(setting().get("charm_rate").getAsString()) * 100) / 100;
    }

    private JsonObject member(ApiServer.Params p) {
        return s.users.find(p.str("user_id"));
    }

    // ---- paths ----

    private void routes() {
        // {user_id}
        s.on("wallet/get", p -> {
            JsonObject u = member(p);
            if (u == null) {
                return fail("用户不存在");
            }
            String id = Users.str(u, "user_id");
            JsonObject d = new JsonObject();
            d.addProperty("diamonds", String.valueOf((int) field(u, "diamonds")));
            d.addProperty("account", money(field(u, "account")));
            d.addProperty("charm", String.valueOf((int) field(u, "charm")));
            d.addProperty("withdraw_account", money(field(u, "account")));
            d.addProperty("withdraw_charm", money(charmMoney(u)));
            d.addProperty("withdraw_state", today().equals(accountWithdrawn.get(id)) ? "0" : "1");
            d.addProperty("withdraw_charm_state", today().equals(charmWithdrawn.get(id)) ? "0" : "1");
            return withData("获取成功", d);
        });

        // {user_id, path, page}: path 0 all, 1 in, 2 out, 3 orders, 4 top-up, 5 withdraw, 6 diamonds
        s.on("wallet/accountlog", p -> {
            String path = p.str("path").isEmpty() ? "0" : p.str("path");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : accountLog.getOrDefault(p.str("user_id"), new ArrayList<>())) {
                String type = Users.str(row, "type");
                if (path.equals("0") || (path.equals("1") && type.equals("1")) || (path.equals("2") && type.equals("2"))
                        || path.equals(Users.str(row, "path"))) {
                    rows.add(row);
                }
            }
            return withData("获取成功", page(rows, integer(p.str("page"), 1), 15));
        });

        // {user_id, page}
        s.on("wallet/charmlog", p -> withData("获取成功",
                page(charmLog.getOrDefault(p.str("user_id"), new ArrayList<>()), integer(p.str("page"), 1), 15)));

        // {user_id, page}
        s.on("wallet/diamondslog", p -> withData("获取成功",
                page(diamondsLog.getOrDefault(p.str("user_id"), new ArrayList<>()), integer(p.str("page"), 1), 15)));

        // {type}: 1 diamonds bought with the balance (money in yuan), 2 diamonds for charm (money in charm)
        s.on("wallet/diamonds", p -> {
            JsonArray list = p.str("type").equals("2") ? setting().getAsJsonArray("charm_packages")
                    : setting().getAsJsonArray("diamond_packages");
            return withData("获取成功", list.deepCopy());
        });

        // {user_id, number, total}
        s.on("user_account/accountRechargeDiamond", p -> {
            JsonObject u = member(p);
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject pack = find(setting().getAsJsonArray("diamond_packages"), p.str("number"), p.str("total"));
            if (pack == null) {
                return fail("请选择充值数量");
            }
            double total = num(pack.get("money").getAsString());
            if (field(u, "account") < total) {
                return fail("余额不足,请先充值");
            }
            int number = integer(pack.get("number").getAsString(), 0);
            moveAccount(u, -total, "6", "购买" + number + "钻石");
            moveDiamonds(u, number, "余额购买钻石");
            return ok("购买成功");
        });

        // {user_id, number, total}: total is the charm it costs
        s.on("user_account/charmRechargeDiamond", p -> {
            JsonObject u = member(p);
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject pack = find(setting().getAsJsonArray("charm_packages"), p.str("number"), p.str("total"));
            if (pack == null) {
                return fail("请选择兑换数量");
            }
            int cost = integer(pack.get("money").getAsString(), 0);
            if (field(u, "charm") < cost) {
                return fail("魅力值不足");
            }
            int number = integer(pack.get("number").getAsString(), 0);
            moveCharm(u, -cost, "兑换" + number + "钻石");
            moveDiamonds(u, number, "魅力值兑换钻石");
            return ok("兑换成功");
        });

        // {user_id}: who may withdraw, and to which card
        s.on("user_account/identification", p -> {
            JsonObject u = member(p);
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject bank = banks.get(Users.str(u, "user_id"));
            JsonObject d = new JsonObject();
            String verified = Users.str(u, "is_identification");
            d.addProperty("is_identification", verified.isEmpty() ? "0" : verified);
            d.addProperty("bank_status", bank == null ? "0" : "1");
            d.addProperty("phone", Users.str(u, "phone"));
            d.addProperty("name", Users.str(u, "name").isEmpty() ? Users.str(u, "cert_name") : Users.str(u, "name"));
            for (String key : new String[]{"bank_name", "bank_city", "bank_branch_name", "bank_number"}) {
                d.addProperty(key, bank == null ? "" : Users.str(bank, key));
            }
            return withData("获取成功", d);
        });

        // {user_id, code, bank_city, bank_name, bank_branch_name, bank_number}: code sent to the member's phone
        s.on("user_account/setIdentification", p -> {
            JsonObject u = member(p);
            if (u == null) {
                return fail("用户不存在");
            }
            String phone = Users.str(u, "phone");
            if (!s.users.checkCode(phone, p.str("code"), "withdraw")) {
                return fail("验证码错误");
            }
            for (String key : new String[]{"bank_name", "bank_city", "bank_branch_name", "bank_number"}) {
                if (p.str(key).isEmpty()) {
                    return fail("请完善银行卡信息");
                }
            }
            s.users.useCode(phone);
            JsonObject bank = new JsonObject();
            for (String key : new String[]{"bank_name", "bank_city", "bank_branch_name", "bank_number"}) {
                bank.addProperty(key, p.str(key));
            }
            banks.put(Users.str(u, "user_id"), bank);
            return ok("设置成功");
        });

        s.on("user_account/bankList", p -> withData("获取成功", s.data().getAsJsonArray("banks").deepCopy()));

        // {user_id, total}: yuan from the balance
        s.on("user_account/withdraw", p -> withdraw(p, false));

        // {user_id, total}: yuan from the charm's worth
        s.on("user_account/charmWithdraw", p -> withdraw(p, true));
    }

    private JsonObject withdraw(ApiServer.Params p, boolean charm) {
        JsonObject u = member(p);
        if (u == null) {
            return fail("用户不存在");
        }
        String id = Users.str(u, "user_id");
        if (Users.str(u, "is_identification").isEmpty() || Users.str(u, "is_identification").equals("0")) {
            return fail("请先进行身份认证");
        }
        if (!banks.containsKey(id)) {
            return fail("请先设置提现银行卡");
        }
        Map<String, String> days = charm ? charmWithdrawn : accountWithdrawn;
        if (today().equals(days.get(id))) {
            return fail("今日不可提现");
        }
        int total = integer(p.str("total"), -1);
        int min = setting().get("withdraw_min").getAsInt();
        if (total < min || total % 10 != 0) {
            return fail("提现金额须为不少于" + min + "元的10的倍数");
        }
        String bank = Users.str(banks.get(id), "bank_name");
        if (charm) {
            if (charmMoney(u) < total) {
                return fail("可提现余额不足");
            }
            int cost = (int) Math.ceil(total / num(setting().get("charm_rate").getAsString()));
            moveCharm(u, -cost, "魅力值提现" + total + "元至" + bank);
        } else {
            if (field(u, "account") < total) {
                return fail("可提现余额不足");
            }
            moveAccount(u, -total, "5", "提现至" + bank);
        }
        days.put(id, today());
        return ok("提现申请已提交");
    }

    private static JsonObject find(JsonArray packs, String number, String money) {
        for (JsonElement e : packs) {
            JsonObject pack = e.getAsJsonObject();
            if (pack.get("number").getAsString().equals(number)
                    && num(pack.get("money").getAsString()) == num(money)) {
                return pack;
            }
        }
        return null;
    }
}
