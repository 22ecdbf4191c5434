/*
 * Stand-in for the travel-club backend's 55 form-POST endpoints (customer-web "customer/..." and
 * supplier-web "supplier/..."), as /work/shared/API.md reads them off the app. Every answer is
 * built from the Store; ids and flags go out as strings, amounts and times as numbers.
 */
package standin.server;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Endpoints {

    /** The envelope {"status", "msg", "data"}. */
    static final class Reply {
        final String status;
        final String msg;
        final Object data;

        Reply(String status, String msg, Object data) {
            this.status = status;
            this.msg = msg;
            this.data = data;
        }
    }

    interface Endpoint {
        Reply handle(Map<String, String> f);
    }

    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyy.MM.dd HH:mm", "yyyy.MM.dd",
            "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日"};

    private final Store db;
    private final Random random = new Random();
    final Map<String, Endpoint> customer = new LinkedHashMap<>();
    final Map<String, Endpoint> supplier = new LinkedHashMap<>();

    Endpoints(Store db) {
        this.db = db;

        // ---- account ----
        customer.put("customer/login/getYanzheng", f -> {
            String phone = s(f, "phone");
            if (phone == null || phone.isEmpty()) {
                return fail("1", "phone is required");
            }
            long code = 1000 + random.nextInt(9000);
            db.insert("codes", row("id", phone, "phone", phone, "type", s(f, "type"), "code", code,
                    "createTime", now()));
            return ok(code);
        });
        customer.put("customer/login/regist", f -> {
            String username = s(f, "username");
            if (findUser("username", username) != null) {
                return fail("2", "already registered");
            }
            if (findUser("phone", username) != null) {
                return fail("3", "phone already bound");
            }
            if (db.codes().get(username) == null) {
                return fail("1", "no verify code was sent to this phone");
            }
            db.codes().remove(username);
            Map<String, Object> u = db.insert("users", row("username", username, "phone", username,
                    "password", s(f, "password"), "name", username, "isCheckName", "0", "createData", now()));
            return ok(u.get("id"));
        });
        customer.put("customer/login/login", f -> {
            Map<String, Object> u = loginUser(s(f, "username"));
            if (u == null) {
                return fail("2", "no such user");
            }
            if (!String.valueOf(u.get("password")).equals(s(f, "password"))) {
                return fail("1", "wrong password");
            }
            return ok(userView(u));
        });
        customer.put("customer/login/foretPwd", f -> {
            Map<String, Object> u = loginUser(s(f, "userName"));
            if (u == null) {
                return fail("2", "no such user");
            }
            u.put("password", s(f, "newPassword"));
            return ok(u.get("id"));
        });
        customer.put("customer/login/editPwd", f -> {
            Map<String, Object> u = loginUser(s(f, "username"));
            if (u == null) {
                return fail("2", "no such user");
            }
            if (!String.valueOf(u.get("password")).equals(s(f, "oldPassword"))) {
                return fail("1", "wrong old password");
            }
            u.put("password", s(f, "newPassword"));
            return ok(u.get("id"));
        });
        customer.put("customer/login/bangdingPhong", f -> {
            Map<String, Object> u = db.users().get(id(f, "id"));
            String phone = s(f, "phone");
            if (u == null) {
                return fail("1", "no such user");
            }
            Map<String, Object> other = loginUser(phone);
            if (other != null && other != u) {
                return fail("3", "phone already bound");
            }
            u.put("phone", phone);
            return ok(u.get("id"));
        });
        customer.put("customer/user/selectUserById", f -> {
            Map<String, Object> u = db.users().get(id(f, "userId"));
            return u == null ? fail("1", "no such user") : ok(userView(u));
        });
        customer.put("customer/user/updateUser", f -> {
            Map<String, Object> u = db.users().get(id(f, "id"));
            if (u == null) {
                return fail("1", "no such user");
            }
            copyPresent(f, u, "photo", "name", "sex", "birthday", "underwrite");
            return ok(u.get("id"));
        });
        Endpoint updateSupplier = f -> {
            String uid = id(f, "userId").isEmpty() ? id(f, "id") : id(f, "userId");
            Map<String, Object> u = db.users().get(uid);
            if (u == null) {
                return fail("1", "no such user");
            }
            copyPresent(f, u, "alipayName", "alipayNo", "photo", "name", "sex", "birthday", "language",
                    "highestEducation", "graduateSchool", "major", "idPicture");
            if (f.get("hometown") != null) {
                u.put("address", f.get("hometown"));
            }
            return ok(u.get("id"));
        };
        supplier.put("supplier/user/updateUser", updateSupplier);
        supplier.put("supplier/user/saveCheckName", f -> {
            Map<String, Object> u = db.users().get(id(f, "userId"));
            if (u == null) {
                return fail("1", "no such user");
            }
            u.put("isCheckName", "4");
            u.put("checkName", s(f, "name"));
            u.put("idPic", s(f, "idPic"));
            return ok(u.get("id"));
        });
        customer.put("customer/index/addComplane", f -> ok(db.insert("complaints",
                row("description", s(f, "description"), "createTime", now())).get("id")));

        // ---- home and browsing (customer side) ----
        customer.put("customer/index/findView", f -> {
            List<Map<String, Object>> lines = filterLines(f, l -> "1".equals(l.get("lineType"))
                    && time(l.get("departTime"), 0L) > now());
            int groupBy = i(f, "groupBy", 0);
            if (groupBy == 2) {
                lines.sort(byNumber("viewNumber"));
            } else if (groupBy == 3) {
                lines.sort(byNumber("collectTimes"));
            }
            return ok(rows(page(lines, f), lines.size()));
        });
        customer.put("customer/index/findViews", f -> {
            List<Map<String, Object>> lines = filterLines(f, l -> "1".equals(l.get("lineType"))
                    && time(l.get("arriveTime"), Long.MAX_VALUE) < now());
            return ok(rows(page(lines, f), lines.size()));
        });
        customer.put("customer/index/findGuide", f -> {
            List<Map<String, Object>> guides = guides(id(f, "userId"));
            return ok(rows(page(guides, f), guides.size()));
        });
        customer.put("customer/index/getLineAndGuide", f -> {
            List<Map<String, Object>> guides = guides(id(f, "userId"));
            List<Map<String, Object>> lines = filterLines(f, l -> "1".equals(l.get("lineType"))
                    && time(l.get("departTime"), 0L) > now());
            return ok(row("guide", rows(page(guides, f), guides.size()),
                    "tripLine", rows(page(lines, f), lines.size())));
        });
        customer.put("customer/index/findGuideById", f -> {
            Map<String, Object> u = db.users().get(id(f, "id"));
            if (u == null) {
                return fail("1", "no such manager");
            }
            String viewer = id(f, "userId");
            List<Map<String, Object>> lines = sorted(db.lines().values(), l -> "1".equals(l.get("lineType"))
                    && u.get("id").equals(l.get("supplierId")));
            return ok(row("user", supplierRow(u, viewer), "tripLineList",
                    page(lines, f).stream().map(l -> lineView(l, viewer)).collect(Collectors.toList())));
        });
        customer.put("customer/hotSelect/selectAllHot", f -> {
            String key = s(f, "keyWord") == null ? "" : s(f, "keyWord").trim();
            List<Map<String, Object>> lines = sorted(db.lines().values(), l -> "1".equals(l.get("lineType"))
                    && time(l.get("departTime"), 0L) > now()
                    && matches(key, l, "title", "departCity", "arriveCity", "lineView", "mark"))
                    .stream().map(l -> lineView(l, "")).collect(Collectors.toList());
            List<Map<String, Object>> suppliers = guides("").stream()
                    .filter(u -> matches(key, u, "name", "address", "tag", "language")).collect(Collectors.toList());
            if (key.isEmpty()) {
                lines.sort(byNumber("collectTimes"));
                suppliers.sort(byNumber("collectTimes"));
            }
            return ok(row("hotTripLine", page(lines, f), "supplierList", page(suppliers, f)));
        });
        customer.put("customer/tripLine/checkTripLine", f -> {
            Map<String, Object> l = db.lines().get(id(f, "tripLineId"));
            if (l == null) {
                return fail("1", "no such trip line");
            }
            Map<String, Object> u = db.users().get(String.valueOf(l.get("supplierId")));
            return ok(row("supplier", u == null ? null : supplierRow(u, ""), "tripLine", lineView(l, "")));
        });

        // ---- collections (customer) ----
        customer.put("customer/collection/collectionView", f ->
                collect("lineCollections", id(f, "userId"), "tripLineId", id(f, "tripLineId"), db.lines()));
        customer.put("customer/collection/deleteCollection", f ->
                uncollect("lineCollections", id(f, "userId"), "tripLineId", id(f, "tripLineId")));
        customer.put("customer/collection/collectionViews", f ->
                collect("supplierCollections", id(f, "userId"), "bscId", id(f, "bscId"), db.users()));
        customer.put("customer/collection/deleteCollectionSupplier", f ->
                uncollect("supplierCollections", id(f, "userId"), "bscId", id(f, "bscId")));
        customer.put("customer/collection/selectByUserId", f -> {
            String uid = id(f, "userId");
            List<Map<String, Object>> all = sorted(db.lineCollections().values(), c -> uid.equals(c.get("userId"))
                    && db.lines().containsKey(String.valueOf(c.get("tripLineId"))));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(all, f)) {
                Map<String, Object> r = new LinkedHashMap<>(c);
                r.put("tripLine", lineView(db.lines().get(String.valueOf(c.get("tripLineId"))), uid));
                out.add(r);
            }
            return ok(grid(all.size(), out));
        });
        customer.put("customer/collection/selectSupplierByUserId", f -> {
            String uid = id(f, "userId");
            List<Map<String, Object>> all = sorted(db.supplierCollections().values(), c -> uid.equals(c.get("userId"))
                    && db.users().containsKey(String.valueOf(c.get("bscId"))));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(all, f)) {
                Map<String, Object> u = supplierRow(db.users().get(String.valueOf(c.get("bscId"))), uid);
                out.add(row("id", u.get("id"), "collectedId", u.get("id"), "name", u.get("name"),
                        "isCollected", u.get("isCollected"), "createTime", c.get("createTime"), "supplier", u));
            }
            return ok(grid(all.size(), out));
        });

        // ---- requests (customer publishes) ----
        customer.put("customer/publish/savePublish", f -> {
            String uid = id(f, "userId");
            if (!db.users().containsKey(uid)) {
                return fail("1", "not logged in");
            }
            long now = now();
            Map<String, Object> p = db.insert("publishes", row("userId", uid, "departCity", s(f, "departCity"),
                    "arrivalCity", s(f, "arrivalCity"), "adultNumber", num(s(f, "adultNumber")), "childrenNumber", 0L,
                    "transType", s(f, "transType"), "departTime", time(s(f, "departTimeStr"), null),
                    "arrivalTime", time(s(f, "arrivalTimeStr"), null), "minPrice", num(s(f, "minPrice")),
                    "maxPrice", num(s(f, "maxPrice")), "mark", s(f, "mark"), "publishStatus", "1", "isConnect", "1",
                    "createTime", now, "publishTime", now));
            return ok(p.get("id"));
        });
        customer.put("customer/publish/checkPublishList", f -> {
            String uid = id(f, "userId");
            List<Map<String, Object>> all = sorted(db.publishes().values(), p -> uid.equals(p.get("userId"))
                    && !"4".equals(p.get("publishStatus")));
            return ok(rows(page(all, f).stream().map(p -> publishView(p, uid)).collect(Collectors.toList()), all.size()));
        });
        customer.put("customer/publish/checkPublish", f -> {
            Map<String, Object> p = db.publishes().get(id(f, "publishId"));
            if (p == null) {
                return fail("1", "no such request");
            }
            return ok(row("competeList", sorted(db.competes().values(), c -> p.get("id").equals(c.get("publishId")))
                    .stream().map(this::competeView).collect(Collectors.toList())));
        });
        customer.put("customer/publish/cancelPublish", f -> {
            Map<String, Object> p = db.publishes().get(id(f, "publishId"));
            if (p == null) {
                return fail("1", "no such request");
            }
            p.put("publishStatus", "4");
            return ok(p.get("id"));
        });

        // ---- orders ----
        customer.put("customer/tripDetail/createOrderDetail", f -> {
            Map<String, Object> l = db.lines().get(id(f, "tripLineId"));
            if (l == null) {
                return fail("1", "no such trip line");
            }
            long people = i(f, "peopleNum", 1);
            String supplierId = id(f, "supplierId").isEmpty() ? String.valueOf(l.get("supplierId")) : id(f, "supplierId");
            Map<String, Object> o = db.insert("orders", row("tripLineId", l.get("id"), "customerId", id(f, "customerId"),
                    "supplierId", supplierId, "peopleNum", people, "linkMan", s(f, "linkMan"),
                    "linkPhone", s(f, "linkPhone"), "startPlace", s(f, "startPlace"),
                    "tripPrice", number(l.get("price")) * people, "orderStatus", "1", "createTime", now()));
            o.put("orderNo", o.get("id"));
            Map<String, Object> p = l.get("publishId") == null ? null : db.publishes().get(String.valueOf(l.get("publishId")));
            if (p != null) {
                p.put("publishStatus", "3");
            }
            return ok(orderView(o));
        });
        customer.put("customer/tripDetail/customerTripDetailList", f -> {
            String uid = id(f, "userId");
            String tab = s(f, "orderStatus");
            List<Map<String, Object>> guding = new ArrayList<>();
            List<Map<String, Object>> dingzhi = new ArrayList<>();
            for (Map<String, Object> o : sorted(db.orders().values(), o -> uid.equals(o.get("customerId")))) {
                if (tab == null || tab.isEmpty() || tabOf(orderStatus(o)).equals(tab)) {
                    Map<String, Object> l = db.lines().get(String.valueOf(o.get("tripLineId")));
                    (l != null && "2".equals(l.get("lineType")) ? dingzhi : guding).add(o);
                }
            }
            return ok(row("gudingList", page(guding, f).stream().map(this::orderView).collect(Collectors.toList()),
                    "dingzhiList", page(dingzhi, f).stream().map(this::orderView).collect(Collectors.toList())));
        });
        customer.put("customer/tripDetail/deleteDetailByOrderNo", f -> {
            Map<String, Object> o = orderByNo(s(f, "orderNo"));
            if (o == null) {
                return fail("1", "no such order");
            }
            db.orders().remove(o.get("id").toString());
            return ok(o.get("orderNo"));
        });
        customer.put("customer/tripDetail/topayOderAndroid", f -> {
            Map<String, Object> o = orderByNo(s(f, "orderNo"));
            if (o == null) {
                return fail("1", "no such order");
            }
            Map<String, Object> l = db.lines().get(String.valueOf(o.get("tripLineId")));
            // The charge is only built and stored here and is never created through the Ping++
            // service, so it has no credential for the chosen channel and its paid flag stays
            // false. A charge that Ping++ creates carries that credential. The amount is the
            // order's tripPrice in fen; for example, 199.5 gives 19950.
            Map<String, Object> charge = db.insert("charges", row("id", "ch_" + db.newId(), "object", "charge",
                    "orderNo", o.get("orderNo"), "order_no", o.get("orderNo"), "channel", s(f, "channel"),
                    "amount", Math.round(number(o.get("tripPrice")) * 100), "currency", "cny",
                    "subject", l == null ? null : l.get("title"), "paid", Boolean.FALSE, "created", now() / 1000));
            return ok(new LinkedHashMap<>(charge));
        });

        // ---- comments ----
        customer.put("customer/tripDetailCompete/compete", f -> {
            String ref = id(f, "tripLineDetailId");
            Map<String, Object> o = db.orders().containsKey(ref) ? db.orders().get(ref) : orderByNo(ref);
            Map<String, Object> c = db.insert("comments", row("tripLineDetailId", ref,
                    "orderNo", o == null ? null : o.get("orderNo"),
                    "supplierId", o == null ? id(f, "supplierId") : o.get("supplierId"),
                    "customerId", o == null ? null : o.get("customerId"), "isShowName", s(f, "isShowName"),
                    "matchStar", num(s(f, "matchStar")), "serviceStar", num(s(f, "serviceStar")), "mark", s(f, "mark"),
                    "picture", s(f, "picture"), "createTime", now()));
            return ok(commentView(c));
        });
        customer.put("customer/tripDetailCompete/selectSupplierCompete", f -> {
            String sid = id(f, "supplierId");
            List<Map<String, Object>> all = sorted(db.comments().values(), c -> sid.equals(c.get("supplierId")));
            return ok(page(all, f).stream().map(this::commentView).collect(Collectors.toList()));
        });

        // ---- invoices ----
        customer.put("customer/invoice/selectDetail", f -> {
            String uid = id(f, "userId");
            List<Map<String, Object>> all = sorted(db.orders().values(), o -> uid.equals(o.get("customerId"))
                    && o.get("invoiceId") == null && "234".contains(orderStatus(o)));
            return ok(page(all, f).stream().map(this::orderView).collect(Collectors.toList()));
        });
        customer.put("customer/invoice/insertInvoice", f -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (String no : String.valueOf(s(f, "orderNo")).split(",")) {
                Map<String, Object> o = orderByNo(no.trim());
                if (o != null) {
                    orders.add(o);
                }
            }
            if (orders.isEmpty()) {
                return fail("1", "no such order");
            }
            double sum = 0;
            for (Map<String, Object> o : orders) {
                sum += number(o.get("tripPrice"));
            }
            Map<String, Object> inv = row("userId", orders.get(0).get("customerId"), "orderNo", s(f, "orderNo"),
                    "writePrice", sum, "invoiceStatus", "1", "createTime", now());
            copyPresent(f, inv, "content", "recipientName", "recipientPhone", "province", "city", "area", "place",
                    "taxpayerIdentificationNumber", "headInvoice");
            db.insert("invoices", inv);
            for (Map<String, Object> o : orders) {
                o.put("invoiceId", inv.get("id"));
            }
            return ok(new LinkedHashMap<>(inv));
        });
        customer.put("customer/invoice/invoiceList", f -> {
            String uid = id(f, "userId");
            List<Map<String, Object>> all = sorted(db.invoices().values(), v -> uid.equals(v.get("userId")));
            return ok(rows(new ArrayList<Object>(page(all, f)), all.size()));
        });
        customer.put("customer/invoice/checkInvoice", f -> {
            Map<String, Object> inv = db.invoices().get(id(f, "invoiceId"));
            if (inv == null) {
                return fail("1", "no such invoice");
            }
            return ok(row("invoice", new LinkedHashMap<>(inv), "detailList",
                    sorted(db.orders().values(), o -> inv.get("id").equals(o.get("invoiceId")))
                            .stream().map(this::orderView).collect(Collectors.toList())));
        });

        // ---- manager side: lines, grabs, requests ----
        supplier.put("supplier/compete/publisView", f -> {
            Map<String, Object> t = tripLineStr(f);
            if (t == null || !db.users().containsKey(idOf(t.get("createorId")))) {
                return fail("1", "tripLineStr needs a known createorId");
            }
            Map<String, Object> l = lineFrom(t, row("lineType", "1", "createTime", now()));
            return ok(db.insert("lines", l).get("id"));
        });
        supplier.put("supplier/tripLine/updateTripLine", f -> {
            Map<String, Object> t = tripLineStr(f);
            Map<String, Object> l = t == null ? null : db.lines().get(idOf(t.get("id")));
            if (l == null) {
                return fail("1", "no such trip line");
            }
            t.remove("id");
            lineFrom(t, l);
            return ok(l.get("id"));
        });
        supplier.put("supplier/tripLine/myTripLineList", f -> {
            String uid = id(f, "userId");
            List<Map<String, Object>> all = sorted(db.lines().values(), l -> "1".equals(l.get("lineType"))
                    && uid.equals(l.get("supplierId")));
            return ok(row("gudingTripLine", page(all, f).stream().map(l -> lineView(l, uid)).collect(Collectors.toList()),
                    "total", (long) all.size()));
        });
        supplier.put("supplier/compete/createCompete", f -> {
            Map<String, Object> t = tripLineStr(f);
            String pid = id(f, "publishId");
            if (!db.publishes().containsKey(pid) && db.lines().containsKey(pid)) {
                // the grab detail screen hands a trip line on as the request: use that line's request
                pid = idOf(db.lines().get(pid).get("publishId"));
            }
            Map<String, Object> p = db.publishes().get(pid);
            String sid = t == null ? "" : idOf(t.get("createorId"));
            if (p == null || !db.users().containsKey(sid)) {
                return fail("1", "needs a known request and createorId");
            }
            Map<String, Object> l = db.insert("lines", lineFrom(t, row("lineType", "2", "publishId", pid,
                    "createTime", now())));
            Map<String, Object> c = db.insert("competes", row("publishId", pid, "tripLineId", l.get("id"),
                    "supplierId", sid, "createTime", now()));
            if ("1".equals(p.get("publishStatus"))) {
                p.put("publishStatus", "2");
            }
            return ok(c.get("id"));
        });
        supplier.put("supplier/compete/deleteCompete", f -> {
            Map<String, Object> c = db.competes().remove(id(f, "competeId"));
            if (c == null) {
                return fail("1", "no such grab");
            }
            Map<String, Object> p = db.publishes().get(String.valueOf(c.get("publishId")));
            if (p != null && "2".equals(p.get("publishStatus"))
                    && db.competes().values().stream().noneMatch(x -> p.get("id").equals(x.get("publishId")))) {
                p.put("publishStatus", "1");
            }
            return ok(c.get("id"));
        });
        supplier.put("supplier/compete/selectCompeteBytriplineId", f -> {
            Map<String, Object> l = db.lines().get(id(f, "tripLineId"));
            return l == null ? fail("1", "no such trip line") : ok(row("tripLine", lineView(l, "")));
        });
        supplier.put("supplier/compete/findCompeteListBySupplierId", f -> {
            String sid = id(f, "supplierId");
            List<Map<String, Object>> all = sorted(db.competes().values(), c -> sid.equals(c.get("supplierId")));
            return ok(rows(page(all, f).stream().map(this::competeView).collect(Collectors.toList()), all.size()));
        });
        supplier.put("supplier/compete/findPublish", f -> {
            String uid = id(f, "userId");
            List<Map<String, Object>> all = sorted(db.publishes().values(), p -> "12".contains(publishStatus(p)));
            return ok(rows(page(all, f).stream().map(p -> publishView(p, uid)).collect(Collectors.toList()), all.size()));
        });
        supplier.put("supplier/index/selectAllHot", f -> {
            String key = s(f, "keyWord") == null ? "" : s(f, "keyWord").trim();
            List<Map<String, Object>> all = sorted(db.publishes().values(), p -> "12".contains(publishStatus(p))
                    && matches(key, p, "departCity", "arrivalCity", "mark"));
            return ok(page(all, f).stream().map(p -> publishView(p, "")).collect(Collectors.toList()));
        });
        supplier.put("supplier/collection/collectionPublish", f ->
                collect("publishCollections", id(f, "userId"), "publishId", id(f, "publishId"), db.publishes()));
        supplier.put("supplier/collection/deleteCollection", f ->
                uncollect("publishCollections", id(f, "userId"), "publishId", id(f, "publishId")));
        supplier.put("supplier/collection/selectPublishCollectionList", f -> {
            String uid = id(f, "userId");
            List<Map<String, Object>> all = sorted(db.publishCollections().values(), c -> uid.equals(c.get("userId"))
                    && db.publishes().containsKey(String.valueOf(c.get("publishId"))));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(all, f)) {
                Map<String, Object> r = new LinkedHashMap<>(c);
                r.put("publish", publishView(db.publishes().get(String.valueOf(c.get("publishId"))), uid));
                out.add(r);
            }
            return ok(grid(all.size(), out));
        });

        // ---- deposit ----
        supplier.put("supplier/deposit/gotoDeposit", f -> {
            String uid = id(f, "userId");
            return db.users().containsKey(uid) ? ok(row("depositAmount", depositAmount(uid))) : fail("1", "no such user");
        });
        supplier.put("supplier/deposit/checkDeposit", f -> {
            String uid = id(f, "userId");
            List<Map<String, Object>> all = sorted(db.deposits().values(), d -> uid.equals(d.get("userId")));
            return ok(new ArrayList<Object>(page(all, f)));
        });
        supplier.put("supplier/Deposit/createDepositCharge", f -> {
            String uid = id(f, "userId");
            if (!db.users().containsKey(uid)) {
                return fail("1", "no such user");
            }
            long amount = i(f, "amount", 0);
            // The charge is also only built here and never goes through Ping++, so it has no
            // channel credential and stays unpaid. The amount is the whole-yuan form value times
            // 100, so 500 gives 50000. No deposit row is written for it.
            Map<String, Object> charge = db.insert("charges", row("id", "ch_" + db.newId(), "object", "charge",
                    "userId", uid, "depositType", s(f, "depositType"), "depositAmount", amount,
                    "channel", s(f, "payType"), "amount", amount * 100, "currency", "cny", "paid", Boolean.FALSE,
                    "created", now() / 1000));
            return ok(new LinkedHashMap<>(charge));
        });
        supplier.put("supplier/Deposit/requestReturnDeposit", f -> {
            String uid = id(f, "userId");
            long amount = depositAmount(uid);
            if (amount <= 0) {
                return fail("1", "no deposit to return");
            }
            return ok(db.insert("deposits", row("userId", uid, "historyType", "4", "historyCount", amount,
                    "createTime", now())).get("id"));
        });
    }

    // ------------------------------------------------------------------ views (derived fields)

    private Map<String, Object> userView(Map<String, Object> u) {
        Map<String, Object> v = new LinkedHashMap<>(u);
        v.remove("password");
        String uid = String.valueOf(u.get("id"));
        v.put("userName", u.get("username"));
        if (v.get("name") == null) {
            v.put("name", u.get("username"));
        }
        if (v.get("isCheckName") == null) {
            v.put("isCheckName", "0");
        }
        v.put("collectTimes", db.supplierCollections().values().stream().filter(c -> uid.equals(c.get("bscId"))).count());
        v.put("orderQuantity", db.orders().values().stream().filter(o -> uid.equals(o.get("supplierId"))
                && "234".contains(orderStatus(o))).count());
        List<Map<String, Object>> comments = db.comments().values().stream()
                .filter(c -> uid.equals(c.get("supplierId"))).collect(Collectors.toList());
        double stars = 0;
        for (Map<String, Object> c : comments) {
            stars += (number(c.get("matchStar")) + number(c.get("serviceStar"))) / 2;
        }
        v.put("reputation", comments.isEmpty() ? 5.0 : stars / comments.size());
        return v;
    }

    private Map<String, Object> supplierRow(Map<String, Object> u, String viewer) {
        Map<String, Object> v = userView(u);
        v.put("isCollected", has("supplierCollections", viewer, "bscId", String.valueOf(u.get("id"))));
        return v;
    }

    private Map<String, Object> userBrief(Map<String, Object> u) {
        if (u == null) {
            return null;
        }
        return row("id", u.get("id"), "name", u.get("name") == null ? u.get("username") : u.get("name"),
                "photo", u.get("photo"), "username", u.get("username"), "userName", u.get("username"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> lineView(Map<String, Object> l, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(l);
        String lid = String.valueOf(l.get("id"));
        long depart = time(l.get("departTime"), 0L);
        long arrive = time(l.get("arriveTime"), depart);
        long now = now();
        v.put("collectTimes", db.lineCollections().values().stream().filter(c -> lid.equals(c.get("tripLineId"))).count());
        v.put("isCollected", has("lineCollections", viewer, "tripLineId", lid));
        v.put("isTimeOut", depart > now ? "1" : "0");
        v.put("perOfTrip", now <= depart ? 0L : now >= arrive ? 100L : (now - depart) * 100 / (arrive - depart));
        List<Object> days = new ArrayList<>();
        if (l.get("tripDayList") instanceof List) {
            for (Object d : (List<Object>) l.get("tripDayList")) {
                Map<String, Object> day = new LinkedHashMap<>((Map<String, Object>) d);
                List<Object> points = new ArrayList<>();
                if (day.get("tripPointList") instanceof List) {
                    for (Object p : (List<Object>) day.get("tripPointList")) {
                        Map<String, Object> point = new LinkedHashMap<>((Map<String, Object>) p);
                        if (point.get("address") == null) {
                            point.put("address", point.get("name"));
                        }
                        Long at = pointTime(depart, day.get("dayNumber"), point.get("beginTimeString"));
                        if (point.get("createTime") == null && at != null) {
                            point.put("createTime", at);
                        }
                        points.add(point);
                    }
                }
                day.put("tripPointList", points);
                days.add(day);
            }
        }
        v.put("tripDayList", days);
        if (v.get("tripDay") == null) {
            v.put("tripDay", (long) days.size());
        }
        Map<String, Object> p = l.get("publishId") == null ? null : db.publishes().get(String.valueOf(l.get("publishId")));
        if (p != null) {
            v.put("publish", publishView(p, ""));
        }
        return v;
    }

    private Map<String, Object> publishView(Map<String, Object> p, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        v.put("publishStatus", publishStatus(p));
        v.put("user", userBrief(db.users().get(String.valueOf(p.get("userId")))));
        v.put("isCollected", has("publishCollections", viewer, "publishId", String.valueOf(p.get("id"))));
        return v;
    }

    private Map<String, Object> competeView(Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Map<String, Object> p = db.publishes().get(String.valueOf(c.get("publishId")));
        Map<String, Object> u = db.users().get(String.valueOf(c.get("supplierId")));
        Map<String, Object> l = db.lines().get(String.valueOf(c.get("tripLineId")));
        v.put("publish", p == null ? null : publishView(p, String.valueOf(c.get("supplierId"))));
        v.put("supplier", u == null ? null : userView(u));
        v.put("tripLine", l == null ? null : lineView(l, ""));
        return v;
    }

    private Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        v.put("orderStatus", orderStatus(o));
        Map<String, Object> l = db.lines().get(String.valueOf(o.get("tripLineId")));
        Map<String, Object> u = db.users().get(String.valueOf(o.get("supplierId")));
        v.put("tripLine", l == null ? null : lineView(l, String.valueOf(o.get("customerId"))));
        v.put("supplier", u == null ? null : userView(u));
        return v;
    }

    private Map<String, Object> commentView(Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Map<String, Object> u = db.users().get(String.valueOf(c.get("customerId")));
        v.put("user", u == null ? null : userBrief(u));
        return v;
    }

    /** "1" to pay turns "7" (expired) 30 minutes after creation; "2" paid turns "3" on departure, "4" on return. */
    private String orderStatus(Map<String, Object> o) {
        String st = String.valueOf(o.get("orderStatus"));
        long now = now();
        if ("1".equals(st) && time(o.get("createTime"), now) + 30 * 60 * 1000L < now) {
            return "7";
        }
        Map<String, Object> l = db.lines().get(String.valueOf(o.get("tripLineId")));
        if ("2".equals(st) && l != null) {
            long depart = time(l.get("departTime"), Long.MAX_VALUE);
            if (now >= time(l.get("arriveTime"), depart)) {
                return "4";
            }
            if (now >= depart) {
                return "3";
            }
        }
        return st;
    }

    /** The order list tab (MyOrderActivity 1..4) a status belongs to. */
    private static String tabOf(String orderStatus) {
        return "7".equals(orderStatus) ? "1" : "89".contains(orderStatus) ? "4" : orderStatus;
    }

    /** "1"/"2" requests whose departure day has passed read as "5" (expired); the app sends the day only. */
    private static String publishStatus(Map<String, Object> p) {
        String st = String.valueOf(p.get("publishStatus"));
        if (("1".equals(st) || "2".equals(st)) && time(p.get("departTime"), Long.MAX_VALUE) < now() - DAY) {
            return "5";
        }
        return st;
    }

    private long depositAmount(String uid) {
        long sum = 0;
        for (Map<String, Object> d : db.deposits().values()) {
            if (uid.equals(d.get("userId"))) {
                long n = (long) number(d.get("historyCount"));
                sum += "1".equals(d.get("historyType")) || "2".equals(d.get("historyType")) ? n : -n;
            }
        }
        return sum;
    }

    // ------------------------------------------------------------------ store helpers

    private Map<String, Object> findUser(String key, String value) {
        for (Map<String, Object> u : db.users().values()) {
            if (value != null && value.equals(u.get(key))) {
                return u;
            }
        }
        return null;
    }

    /** The account a login name names: by username, else by a bound phone. */
    private Map<String, Object> loginUser(String name) {
        Map<String, Object> u = findUser("username", name);
        return u != null ? u : findUser("phone", name);
    }

    private Map<String, Object> orderByNo(String no) {
        for (Map<String, Object> o : db.orders().values()) {
            if (no != null && no.equals(o.get("orderNo"))) {
                return o;
            }
        }
        return null;
    }

    private List<Map<String, Object>> guides(String viewer) {
        return sorted(db.users().values(), u -> "2".equals(u.get("isCheckName"))).stream()
                .map(u -> supplierRow(u, viewer)).collect(Collectors.toList());
    }

    /** Lines passing the test and the optional place / dateString1..dateString2 filters, as views. */
    private List<Map<String, Object>> filterLines(Map<String, String> f, Predicate<Map<String, Object>> test) {
        String place = s(f, "place");
        Long from = time(s(f, "dateString1"), null);
        Long to = time(s(f, "dateString2"), null);
        String viewer = id(f, "userId");
        return sorted(db.lines().values(), l -> test.test(l)
                && (place == null || matches(place, l, "departCity", "arriveCity", "lineView", "title"))
                && (from == null || time(l.get("departTime"), 0L) >= from)
                && (to == null || time(l.get("departTime"), 0L) < to + DAY))
                .stream().map(l -> lineView(l, viewer)).collect(Collectors.toList());
    }

    private Reply collect(String table, String userId, String key, String target, Map<String, Map<String, Object>> targets) {
        if (!db.users().containsKey(userId) || !targets.containsKey(target)) {
            return fail("1", "unknown user or target");
        }
        for (Map<String, Object> c : db.table(table).values()) {
            if (userId.equals(c.get("userId")) && target.equals(c.get(key))) {
                return ok(c.get("id"));
            }
        }
        return ok(db.insert(table, row("userId", userId, key, target, "createTime", now())).get("id"));
    }

    private Reply uncollect(String table, String userId, String key, String target) {
        List<String> gone = new ArrayList<>();
        for (Map<String, Object> c : db.table(table).values()) {
            if (userId.equals(c.get("userId")) && target.equals(c.get(key))) {
                gone.add(c.get("id").toString());
            }
        }
        db.table(table).keySet().removeAll(gone);
        return ok(String.join(",", gone));
    }

    private String has(String table, String userId, String key, String target) {
        for (Map<String, Object> c : db.table(table).values()) {
            if (userId != null && userId.equals(c.get("userId")) && target.equals(c.get(key))) {
                return "1";
            }
        }
        return "0";
    }

    // ------------------------------------------------------------------ trip line parsing

    @SuppressWarnings("unchecked")
    private static Map<String, Object> tripLineStr(Map<String, String> f) {
        try {
            Object t = Store.plain(new com.google.gson.JsonParser().parse(s(f, "tripLineStr")));
            return t instanceof Map ? (Map<String, Object>) t : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Copies a tripLineStr into a line row, turning its strings into the numbers and lists the readers want. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> lineFrom(Map<String, Object> t, Map<String, Object> line) {
        if (t == null) {
            return line;
        }
        line.putAll(t);
        if (t.get("createorId") != null) {
            line.put("createorId", idOf(t.get("createorId")));
            line.put("supplierId", idOf(t.get("createorId")));
        }
        for (String k : new String[]{"price", "perAccount", "redayTime", "hotelNumber", "shoppingNumber",
                "foodNumber", "adultNumber", "childrenNumber", "minPrice", "maxPrice"}) {
            if (t.get(k) instanceof String) {
                line.put(k, num((String) t.get(k)));
            }
        }
        if (t.get("departTime") != null) {
            line.put("departTime", time(t.get("departTime"), null));
        }
        Object arrive = t.get("arriveTime") != null ? t.get("arriveTime") : t.get("arrivalTime");
        if (arrive != null) {
            line.put("arriveTime", time(arrive, null));
            line.remove("arrivalTime");
        }
        Object days = t.get("tripDayList");
        if (days instanceof String) {
            days = Store.plain(new com.google.gson.JsonParser().parse((String) days));
        }
        if (days != null) {
            line.put("tripDayList", days);
        }
        if (days instanceof List) {
            long sights = 0;
            for (Object d : (List<Object>) days) {
                Object points = ((Map<String, Object>) d).get("tripPointList");
                if (points instanceof List) {
                    for (Object p : (List<Object>) points) {
                        if ("3".equals(((Map<String, Object>) p).get("kind"))) {
                            sights++;
                        }
                    }
                }
            }
            line.put("viewNumber", sights);
            line.put("tripDay", (long) ((List<Object>) days).size());
        }
        // arriveCity: the cities the trip goes to, joined by "-" (custom lines: the request's arrivalCity)
        Object cities = t.get("arrivalCity") != null ? t.get("arrivalCity") : t.get("lineView");
        if (cities != null && t.get("arriveCity") == null) {
            Set<String> set = new LinkedHashSet<>();
            for (String c : cities.toString().split("[,_\\-]")) {
                if (!c.trim().isEmpty()) {
                    set.add(c.trim());
                }
            }
            if (set.size() > 1 && t.get("arrivalCity") == null) {
                set.remove(String.valueOf(line.get("departCity")));
            }
            line.put("arriveCity", String.join("-", set));
            line.remove("arrivalCity");
        }
        return line;
    }

    /** A point's time: the departure day + dayNumber days, at its beginTimeString (HH:mm). */
    private static Long pointTime(long depart, Object dayNumber, Object beginTime) {
        if (depart == 0 || beginTime == null || !beginTime.toString().matches("\\d{1,2}:\\d{2}.*")) {
            return null;
        }
        String[] hm = beginTime.toString().split(":");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(depart);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1].substring(0, 2)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dayNumber instanceof Number ? ((Number) dayNumber).intValue() : 0);
        return c.getTimeInMillis();
    }

    // ------------------------------------------------------------------ small value helpers

    static Reply ok(Object data) {
        return new Reply("0", "ok", data);
    }

    static Reply fail(String status, String msg) {
        return new Reply(status, msg, null);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    private static Map<String, Object> rows(List<?> rows, int total) {
        return row("total", (long) total, "rows", rows);
    }

    /** EasyUIDataGridResult: {"total": n, "rows": [...]}. */
    private static Map<String, Object> grid(int total, List<Object> rows) {
        return rows(rows, total);
    }

    private static String s(Map<String, String> f, String key) {
        return f.get(key);
    }

    /** An id field; "" when absent, and a trailing ".0" (a Gson Double printed) is dropped. */
    static String id(Map<String, String> f, String key) {
        return idOf(f.get(key));
    }

    static String idOf(Object v) {
        String t = v == null ? "" : v.toString().trim();
        if (t.matches("-?[\\d.]+[eE]\\d+")) {
            t = new java.math.BigDecimal(t).toBigInteger().toString();
        }
        return t.endsWith(".0") ? t.substring(0, t.length() - 2) : t;
    }

    private static int i(Map<String, String> f, String key, int def) {
        Object n = num(f.get(key));
        return n == null ? def : ((Number) n).intValue();
    }

    /** A form number: Long when whole, else Double; null when absent or not a number. */
    static Object num(String v) {
        if (v == null) {
            return null;
        }
        String t = v.trim();
        if (t.matches("-?\\d{1,18}")) {
            return Long.parseLong(t);
        }
        try {
            double d = Double.parseDouble(t);
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double number(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        Object n = v == null ? null : num(v.toString());
        return n == null ? 0 : ((Number) n).doubleValue();
    }

    /** Epoch ms from a number, digits, or a date string in one of DATE_FORMATS; def when none fits. */
    static Long time(Object v, Long def) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        String t = v == null ? "" : v.toString().trim();
        if (t.isEmpty()) {
            return def;
        }
        Object n = num(t);
        if (n != null) {
            return ((Number) n).longValue();
        }
        for (String fmt : DATE_FORMATS) {
            SimpleDateFormat df = new SimpleDateFormat(fmt);
            df.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = df.parse(t, pos);
            if (d != null && pos.getIndex() == t.length()) {
                return d.getTime();
            }
        }
        return def;
    }

    private static boolean matches(String key, Map<String, Object> m, String... fields) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        for (String k : fields) {
            if (m.get(k) != null && m.get(k).toString().contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static void copyPresent(Map<String, String> f, Map<String, Object> to, String... keys) {
        for (String k : keys) {
            if (f.get(k) != null) {
                to.put(k, f.get(k));
            }
        }
    }

    /** Rows passing the test, newest (createTime) first. */
    private static List<Map<String, Object>> sorted(Collection<Map<String, Object>> all, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = all.stream().filter(test).collect(Collectors.toList());
        out.sort((a, b) -> Long.compare(time(b.get("createTime"), 0L), time(a.get("createTime"), 0L)));
        return out;
    }

    private static Comparator<Map<String, Object>> byNumber(String key) {
        return (a, b) -> Double.compare(number(b.get(key)), number(a.get(key)));
    }

    /** One page: page is 1-based (below 1 reads as 1); pages past the end are empty. */
    private static <T> List<T> page(List<T> all, Map<String, String> f) {
        int page = Math.max(1, i(f, "page", 1));
        int rows = i(f, "rows", 0);
        if (rows <= 0) {
            return new ArrayList<>(all);
        }
        long from = (long) (page - 1) * rows;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + rows)));
    }
}
