/*
 * Stand-in for the three outside web services the app calls over plain http: the jisu lottery API
 * (jisucpkj.market.alicloudapi.com), zhcw (m.zhcw.com/clienth5.do) and avatardata
 * (api.avatardata.cn). The JVM reaches it as its http proxy, so it gets each request with its full
 * URL and answers by host, path and query. It computes every answer from its own deterministic
 * data: a draw is derived from its lottery and issue number, a day's games from the date; the data
 * end on a fixed day (END), so the same request always gets the same answer.
 */
package stubapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public class StubApiServer {
    /** The first and the last day with draws. */
    static final LocalDate START = LocalDate.of(2016, 1, 1), END = LocalDate.of(2018, 4, 30);
    /** jisu lotteries "id name [schedule]": schedule = weekdays with a draw (1 = Monday), "*n" = n draws a day; none = daily. */
    static final String JISU = "1 胜负彩 36,2 任选九 36,5 六场半全场 36,6 四场进球彩 36,20 竞彩足球,21 竞彩篮球,68 北京单场,"
            + "11 双色球 247,12 福彩3D,13 七乐彩 135,14 大乐透 136,15 七星彩 257,16 排列三,17 排列五,22 江苏快3 *82,"
            + "23 安徽快3 *80,24 吉林快3 *87,30 重庆时时彩 *96,31 天津时时彩 *84,32 新疆时时彩 *88,40 广东11选5 *84,"
            + "41 山东11选5 *87,42 江西11选5 *84";
    /** zhcw regions "dqId:prefix:games", each game drawn daily; its czId is dqId * 10 + its place. */
    static final String REGIONS = "5:内蒙古:快3,11选5,36选7;6:辽宁:35选7,快乐12,11选5;7:吉林:快3,36选7,时时彩;"
            + "8:黑龙江:36选7,22选5,时时彩;32:新疆:35选7,时时彩,11选5;100:华东:15选5,6+1,七位数;9:上海:天天彩选4,时时乐,11选5;"
            + "10:江苏:快3,七位数,11选5;11:浙江:20选5,6+1,11选5;12:安徽:快3,25选5,11选5;13:福建:36选7,22选5,31选7;"
            + "19:广东:36选7,26选5,快乐十分;23:重庆:时时彩,快乐十分,11选5";
    static final String[][] FC = {{"FC_SSQ", "11"}, {"FC_3D", "12"}, {"FC_QLC", "13"}};
    /** Provinces and their share of the sales. */
    static final String PROVINCES = "北京4,天津3,河北5,山西3,内蒙古2,辽宁4,吉林2,黑龙江3,上海4,江苏8,浙江8,安徽4,福建4,"
            + "江西3,山东8,河南6,湖北5,湖南4,广东10,广西3,海南1,重庆3,四川5,贵州2,云南3,西藏1,陕西3,甘肃2,青海1,宁夏1,新疆2";
    static final String L3D = "直选|定位中三码|2000|1040;组选3|不定位中二码|1500|346;组选6|不定位中三码|1000|173";
    /**
     * Lotteries by a part of their name: numbers (count x range or symbols, u = no repeats, s =
     * sorted; after "+" the special numbers, "1p" = one more from the main pool), then optionally
     * sales of a draw in yuan and prize levels "name|requirement|one win in so many bets|yuan"
     * (negative: floating, about that much). Names of the form "N选M" not listed: M of 1..N.
     */
    static final String[][] KINDS = {
        {"双色球", "6x1-33us+1x1-16", "380000000", "一等奖|6+1|17721088|-6000000;二等奖|6+0|1181406|-150000;"
                + "三等奖|5+1|90253|3000;四等奖|5+0或4+1|2110|200;五等奖|4+0或3+1|99|10;六等奖|2+1或1+1或0+1|16|5"},
        {"大乐透", "5x1-35us+2x1-12us", "250000000", "一等奖|5+2|21425712|-7000000;二等奖|5+1|1082105|-120000;"
                + "三等奖|5+0|216421|-10000;四等奖|4+2|50142|3000;五等奖|4+1|2532|300;六等奖|3+2|1066|200"},
        {"七乐彩", "7x1-30us+1p", "8000000", "一等奖|7|2035800|-1500000;二等奖|6+1|290829|-20000;三等奖|6|13848|-2000;"
                + "四等奖|5+1|6924|200;五等奖|5|729|50;六等奖|4+1|365|10;七等奖|4|52|5"},
        {"福彩3D", "3x0-9", "45000000", L3D},
        {"排列三", "3x0-9", "18000000", L3D},
        {"排列五", "5x0-9", "9000000", "一等奖|定位中5码|100000|100000"},
        {"七星彩", "7x0-9", "6000000", "一等奖|定位中7码|10000000|-5000000"},
        {"胜负彩", "14x310", "20000000", "一等奖|14场全中|4782969|-500000;二等奖|中13场|170000|-10000"},
        {"任选九", "14x310", "15000000", "一等奖|任选9场全中|19683|-2000"},
        {"半全场", "12x310", "2000000", "一等奖|12场全中|531441|-100000"},
        {"进球彩", "8x0-3", "1500000", "一等奖|8场全中|65536|-50000"},
        {"竞彩", "10x310"}, {"单场", "10x310"}, {"快3", "3x1-6s"}, {"11选5", "5x1-11u"}, {"时时彩", "5x0-9"},
        {"时时乐", "3x0-9"}, {"选4", "4x0-9"}, {"七位数", "7x0-9"}, {"6+1", "6x0-9+1x1-12"}, {"快乐12", "5x1-12us"},
        {"快乐十分", "8x1-20us"},
    };
    static final String TEAMS = "老鹰,凯尔特人,骑士,掘金,勇士,火箭,步行者,湖人,热火,雄鹿,鹈鹕,雷霆,76人,开拓者,马刺,猛龙,爵士,奇才";

    /** A lottery: its id, name, schedule, numbers, sales and prize levels. */
    static final class Lot {
        final String id, name, days, spec;
        final int perDay;
        final long sales;
        final String[][] levels;

        Lot(String id, String name, String schedule) {
            this.id = id;
            this.name = name;
            perDay = schedule.startsWith("*") ? Integer.parseInt(schedule.substring(1)) : 1;
            days = perDay > 1 ? "1234567" : schedule;
            String[] kind = null;
            for (int i = KINDS.length - 1; i >= 0; i--) {
                kind = name.contains(KINDS[i][0]) ? KINDS[i] : kind;
            }
            Matcher m = Pattern.compile("(\\d+)选(\\d+)$").matcher(name);
            if (kind == null && m.find()) {
                kind = new String[] {"", m.group(2) + "x1-" + m.group(1) + "us" + (m.group(2).equals("7") ? "+1p" : "")};
            }
            spec = kind[1];
            sales = kind.length > 2 ? Long.parseLong(kind[2]) : perDay > 1 ? 300000 : 2000000;
            levels = Arrays.stream(kind.length > 2 ? kind[3].split(";") : new String[0]).map(l -> l.split("\\|")).toArray(String[][]::new);
        }
    }

    /** One draw; per province: sales, money won, winners of each prize level. */
    static final class Draw {
        String issue, date, number, refer;
        long sales, pool;
        long[] count, amount;
        List<long[]> provinces = new ArrayList<>();
    }

    static final Map<String, Lot> JISU_LOTS = new LinkedHashMap<>(), LOCAL_LOTS = new HashMap<>();
    static final Map<String, List<Lot>> REGION_LOTS = new HashMap<>();
    static final String[] PROV = PROVINCES.replaceAll("\\d", "").split(",");
    static final int[] WEIGHTS = Arrays.stream(PROVINCES.replaceAll("[^\\d,]", "").split(",")).mapToInt(Integer::parseInt).toArray();

    static {
        for (String s : JISU.split(",")) {
            String[] p = (s + " 1234567").split(" ");
            JISU_LOTS.put(p[0], new Lot(p[0], p[1], p[2]));
        }
        for (String region : REGIONS.split(";")) {
            String[] p = region.split(":"), games = p[2].split(",");
            List<Lot> lots = new ArrayList<>();
            for (int i = 0; i < games.length; i++) {
                Lot lot = new Lot(String.valueOf(Integer.parseInt(p[0]) * 10 + i + 1), p[1] + games[i], "1234567");
                lots.add(lot);
                LOCAL_LOTS.put(lot.id, lot);
            }
            REGION_LOTS.put(p[0], lots);
        }
    }

    private final HttpServer server;

    private StubApiServer(HttpServer server) {
        this.server = server;
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static StubApiServer start() {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", StubApiServer::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
            return new StubApiServer(s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Makes this server the JVM's http proxy, and its https proxy too, so that https loads (the
     * app's pictures) fail here instead of reaching outside hosts.
     */
    public void useAsProxy() {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            for (String scheme : new String[]{"http", "https"}) {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdown();
    }

    static void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        Map<String, String> q = new HashMap<>();
        for (String kv : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            int eq = kv.indexOf('=');
            q.putIfAbsent(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String at = host.toLowerCase() + uri.getPath();
        Object answer = at.startsWith("jisucpkj.market.alicloudapi.com/") ? jisu(uri.getPath(), q)
                : at.equals("m.zhcw.com/clienth5.do") ? zhcw(q) : at.equals("api.avatardata.cn/Nba/NomalRace") ? nba(q) : null;
        byte[] body = answer == null ? new byte[0] : json(new StringBuilder(), answer).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Object jisu(String path, Map<String, String> q) {
        // No request header is checked here, so calls that lack the credentials the Alibaba Cloud
        // API market requires for this service are still answered.
        if (path.equals("/caipiao/class")) {
            List<Object> types = new ArrayList<>();
            for (Lot lot : JISU_LOTS.values()) {
                types.add(obj("caipiaoid", lot.id, "name", lot.name));
            }
            return obj("status", 0, "msg", "ok", "result", types);
        }
        boolean query = path.equals("/caipiao/query");
        if (!query && !path.equals("/caipiao/history")) {
            return null;
        }
        Lot lot = JISU_LOTS.get(q.getOrDefault("caipiaoid", ""));
        if (lot == null) {
            return fail(201, "彩票ID不存在");
        }
        if (query) {
            String issue = q.getOrDefault("issueno", "");
            Draw d = issue.isEmpty() ? recent(lot, 0, 1).get(0) : find(lot, issue);
            return d == null ? fail(202, "期号不存在") : obj("status", 0, "msg", "ok", "result", jisuDraw(lot, d));
        }
        int num = number(q.get("num"), 20);
        if (num < 1) {
            return fail(203, "num参数错误");
        }
        List<Object> list = new ArrayList<>();
        for (Draw d : recent(lot, 0, Math.min(num, 100))) {
            list.add(jisuDraw(lot, d));
        }
        return obj("status", 0, "msg", "ok", "result", obj("caipiaoid", lot.id, "list", list));
    }

    static Map<String, Object> jisuDraw(Lot lot, Draw d) {
        return obj("caipiaoid", lot.id, "issueno", d.issue, "number", d.number, "refernumber", d.refer,
                "opendate", d.date, "saleamount", d.sales,
                "prize", prizes(lot, d, "prizename", "require", "num", "singlebonus"));
    }

    /** The prize levels of a draw, under the given keys for name, requirement, winners and money. */
    static List<Object> prizes(Lot lot, Draw d, String... k) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < lot.levels.length; i++) {
            list.add(obj(k[0], lot.levels[i][0], k[1], lot.levels[i][1], k[2], d.count[i], k[3], d.amount[i]));
        }
        return list;
    }

    static Map<String, Object> fail(int status, String msg) {
        return obj("status", status, "msg", msg, "result", "");
    }

    static Object zhcw(Map<String, String> q) {
        String type = q.getOrDefault("transactionType", "");
        int size = Math.min(Math.max(number(q.get("pageSize"), 20), 1), 100);
        int skip = (Math.max(number(q.get("pageNo"), 1), 1) - 1) * size;
        List<Object> list = new ArrayList<>();
        Lot lot = null;
        for (String[] fc : FC) {
            lot = fc[0].equals(q.get("lottery")) ? JISU_LOTS.get(fc[1]) : lot;
        }
        if (type.equals("300301") && lot != null) {
            for (Draw d : recent(lot, skip, size)) {
                list.add(obj("kjIssue", d.issue, "kjdate", d.date, "kjznum", d.number, "kjtnum", d.refer, "tzmoney",
                        d.sales, "jcmoney", d.pool, "bonus", prizes(lot, d, "zname", "require", "znum", "money")));
            }
        } else if (type.equals("300302") && lot != null) {
            Draw d = find(lot, q.getOrDefault("kjissue", ""));
            if (d == null) {
                return obj("dataList", list);
            }
            String[] z = "one two three four five six seven eight".split(" ");
            for (int p = 0; p < PROV.length; p++) {
                long[] row = d.provinces.get(p);
                Map<String, Object> m = obj("dqname", PROV[p], "tzmoney", row[0], "zjmoney",
                        row[1], "fjBl", String.format("%.2f%%", 100.0 * row[1] / row[0]));
                for (int i = 0; i < z.length; i++) {
                    m.put(z[i] + "z", i + 2 < row.length ? row[i + 2] : 0L);
                }
                m.put("twoluckyzjz", "0");
                list.add(m);
            }
            return obj("kjIssue", d.issue, "dataList", list);
        } else if (type.equals("300305") || type.equals("300306")) {
            boolean latest = type.equals("300305");
            Lot local = LOCAL_LOTS.get(q.getOrDefault("czId", ""));
            List<Lot> lots = latest ? REGION_LOTS.get(q.getOrDefault("dqId", "")) : local == null ? null : List.of(local);
            for (Lot l : lots == null ? List.<Lot>of() : lots) {
                for (Draw d : latest ? recent(l, 0, 1) : recent(l, skip, size)) {
                    list.add(obj("czname", l.name, "czId", l.id, "kjIssue", d.issue, "kjdate", d.date,
                            "kjznum", d.number, "kjtnum", d.refer));
                }
            }
        } else if (!type.matches("30030[12]")) {
            return null;
        }
        return obj("dataList", list);
    }

    /** NBA games of the day before END (over), of END (over, playing, to come) and of the day after (to come). */
    static Object nba(Map<String, String> q) {
        // Any non-empty key passes here, whereas the real service accepts only a key issued to a
        // registered account.
        if (q.getOrDefault("key", "").isEmpty()) {
            return obj("reason", "KEY ERROR!", "error_code", 10001, "result", "");
        }
        List<String> teams = Arrays.asList(TEAMS.split(","));
        List<Object> days = new ArrayList<>();
        for (int off = -1; off <= 1; off++) {
            LocalDate day = END.plusDays(off);
            Random r = new Random(day.toString().hashCode());
            List<String> order = new ArrayList<>(teams);
            Collections.shuffle(order, r);
            int games = 4 + r.nextInt(5);
            List<Object> tr = new ArrayList<>();
            for (int g = 0; g < games; g++) {
                int status = off < 0 || off == 0 && g < games / 2 ? 2 : off == 0 && g < games - 1 ? 1 : 0;
                int a = (status == 2 ? 85 : 30) + r.nextInt(40), b = (status == 2 ? 85 : 30) + r.nextInt(40);
                String t1 = order.get(2 * g), t2 = order.get(2 * g + 1);
                tr.add(obj("player1", t1, "player2", t2,
                        "player1logo", "http://api.avatardata.cn/Nba/logo/" + teams.indexOf(t1) + ".png",
                        "player2logo", "http://api.avatardata.cn/Nba/logo/" + teams.indexOf(t2) + ".png",
                        "status", String.valueOf(status), "score", status == 0 ? "-" : a + "-" + (a == b && status == 2 ? b + 1 : b)));
            }
            days.add(obj("title", day.format(DateTimeFormatter.ofPattern("MM月dd日 星期"))
                    + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1), "tr", tr));
        }
        return obj("reason", "Succes", "error_code", 0, "result", obj("list", days));
    }

    // ---- draws ----

    static boolean drawsOn(Lot lot, LocalDate d) {
        return lot.days.indexOf((char) ('0' + d.getDayOfWeek().getValue())) >= 0;
    }

    /** The issue number: year and the draw's place in it, or date and the draw's place in the day. */
    static String issue(Lot lot, LocalDate d, int seq) {
        if (lot.perDay > 1) {
            return d.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%02d", seq);
        }
        int n = 0;
        for (LocalDate x = d.withDayOfYear(1); !x.isAfter(d); x = x.plusDays(1)) {
            n += drawsOn(lot, x) ? 1 : 0;
        }
        return d.getYear() + String.format("%03d", n);
    }

    /** Draws newest first from END, leaving out the first skip, at most count. */
    static List<Draw> recent(Lot lot, int skip, int count) {
        List<Draw> out = new ArrayList<>();
        for (LocalDate d = END; !d.isBefore(START) && out.size() < count; d = d.minusDays(1)) {
            for (int s = drawsOn(lot, d) ? lot.perDay : 0; s >= 1 && out.size() < count; s--) {
                if (skip-- <= 0) {
                    out.add(draw(lot, d, s));
                }
            }
        }
        return out;
    }

    /** The draw with this issue number, or null when there is none. */
    static Draw find(Lot lot, String issue) {
        if (!issue.matches(lot.perDay == 1 ? "\\d{7}" : "\\d{10}")) {
            return null;
        }
        if (lot.perDay == 1) {
            int year = Integer.parseInt(issue.substring(0, 4)), n = Integer.parseInt(issue.substring(4));
            for (LocalDate d = LocalDate.of(year, 1, 1); n > 0 && d.getYear() == year && !d.isAfter(END); d = d.plusDays(1)) {
                if (drawsOn(lot, d) && --n == 0) {
                    return d.isBefore(START) ? null : draw(lot, d, 1);
                }
            }
            return null;
        }
        try {
            LocalDate d = LocalDate.parse(issue.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
            int seq = Integer.parseInt(issue.substring(8));
            return seq < 1 || seq > lot.perDay || d.isBefore(START) || d.isAfter(END) ? null : draw(lot, d, seq);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Computes a draw from (lottery, issue): numbers, sales by province, winners and prizes. */
    static Draw draw(Lot lot, LocalDate d, int seq) {
        Draw w = new Draw();
        w.issue = issue(lot, d, seq);
        int minute = 1430 - (lot.perDay - seq) * 10;
        w.date = d + (lot.perDay > 1 ? String.format(" %02d:%02d:00", minute / 60, minute % 60) : "");
        Random r = new Random((lot.id + "/" + w.issue).hashCode());
        String[] parts = lot.spec.split("\\+");
        List<Integer> main = new ArrayList<>();
        w.number = pick(parts[0], r, main, List.of());
        w.refer = parts.length < 2 ? "" : parts[1].endsWith("p")
                ? pick(parts[1].replace("p", parts[0].substring(parts[0].indexOf('x'))), r, new ArrayList<>(), main)
                : pick(parts[1], r, new ArrayList<>(), List.of());
        int levels = lot.levels.length, weights = Arrays.stream(WEIGHTS).sum();
        w.count = new long[levels];
        w.amount = new long[levels];
        for (int p = 0; p < PROV.length; p++) {
            long[] row = new long[levels + 2];
            row[0] = (long) (lot.sales * WEIGHTS[p] / weights * (0.85 + 0.3 * r.nextDouble()));
            for (int i = 0; i < levels; i++) {
                double expected = row[0] / 2.0 / Long.parseLong(lot.levels[i][2]);
                row[i + 2] = (long) (expected * (0.7 + 0.6 * r.nextDouble()) + r.nextDouble());
                w.count[i] += row[i + 2];
            }
            w.sales += row[0];
            w.provinces.add(row);
        }
        for (int i = 0; i < levels; i++) {
            long yuan = Long.parseLong(lot.levels[i][3]);
            double f = 0.7 + 0.6 * r.nextDouble();
            w.amount[i] = yuan > 0 ? yuan : w.count[i] == 0 ? 0 : (long) (-yuan * f);
            for (long[] row : w.provinces) {
                row[1] += row[i + 2] * w.amount[i];
            }
        }
        w.pool = (long) (w.sales * (0.5 + 2 * r.nextDouble()));
        return w;
    }

    /** Picks numbers by a spec such as "6x1-33us" (see KINDS), as space-separated text. */
    static String pick(String spec, Random r, List<Integer> picked, List<Integer> exclude) {
        int x = spec.indexOf('x'), n = Integer.parseInt(spec.substring(0, x));
        String range = spec.substring(x + 1).replaceAll("[us]", "");
        boolean unique = spec.indexOf('u', x) > 0;
        List<String> symbols = new ArrayList<>();
        if (range.contains("-")) {
            int lo = Integer.parseInt(range.split("-")[0]), hi = Integer.parseInt(range.split("-")[1]);
            for (int v = lo; v <= hi; v++) {
                symbols.add(String.format(hi >= 10 ? "%02d" : "%d", v));
            }
        } else {
            symbols.addAll(List.of(range.split("")));
        }
        while (picked.size() < n) {
            int i = r.nextInt(symbols.size());
            if (!unique || !picked.contains(i) && !exclude.contains(i)) {
                picked.add(i);
            }
        }
        if (spec.indexOf('s', x) > 0) {
            Collections.sort(picked);
        }
        StringJoiner out = new StringJoiner(" ");
        picked.forEach(i -> out.add(symbols.get(i)));
        return out.toString();
    }

    // ---- parameters and JSON ----

    /** The number in s; fallback when s is missing or blank, -1 when it is no number. */
    static int number(String s, int fallback) {
        try {
            return s == null || s.isBlank() ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static StringBuilder json(StringBuilder sb, Object o) {
        if (o instanceof Map || o instanceof List) {
            boolean map = o instanceof Map, first = true;
            sb.append(map ? '{' : '[');
            for (Object v : map ? ((Map<?, ?>) o).entrySet() : (List<?>) o) {
                sb.append(first ? "" : ",");
                first = false;
                if (map) {
                    json(sb, ((Map.Entry<?, ?>) v).getKey()).append(':');
                    v = ((Map.Entry<?, ?>) v).getValue();
                }
                json(sb, v);
            }
            return sb.append(map ? '}' : ']');
        }
        if (o instanceof Integer) { // other values, amounts and counts (long) among them, are strings
            return sb.append(o);
        }
        sb.append('"');
        for (char c : String.valueOf(o).toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"');
    }
}
