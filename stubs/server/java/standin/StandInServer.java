/*
 * Stand-in for the app's server, for the tests and the README's start (shared/GUIDE.md, "The
 * stand-in server"). The app's real server (/DDB/app/*.html, /images/, /version/) can't be had;
 * this is its small working replacement: in memory, on 127.0.0.1, written from the callers (the
 * params each request class sends and the fields each listener reads). Every reply is computed
 * from what earlier requests stored; seed data (categories, banners) comes from seed.json.
 *
 * Replies: {"code":"0","msg":...} on success, {"code":"1","msg":"<text>"} on a refusal, every
 * scalar a JSON string, Content-Type text/html; charset=UTF-8.
 *
 * Use: StandInServer s = StandInServer.start(0); s.url(); s.post("register_user", "phone", ...);
 * s.smsCode(phone) (the SMS code sendYzm made, which register_user and forgetPwd check as yzm);
 * s.stop(); or run main [port] (default 41234).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StandInServer {
	public static final int DEFAULT_PORT = 41234;
	static final int PAGE_SIZE = 10;
	/** A 1x1 PNG served for the seeded mold icons and banners. */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

	private final HttpServer http;
	private final ExecutorService executor;
	private final Map<String, Handler> routes = new HashMap<>();
	private boolean log;

	// ---- state ----
	private final Table users = new Table(), tasks = new Table(), appos = new Table(), orders = new Table(),
			notices = new Table(), chats = new Table(), colls = new Table(), addrs = new Table(),
			skills = new Table(), asses = new Table(), trades = new Table(), complaints = new Table();
	/** Uploaded files by path, e.g. "/images/3/pic_1.jpg". */
	private final Map<String, byte[]> files = new HashMap<>();
	private final List<Map<String, Object>> molds = new ArrayList<>(), banners = new ArrayList<>();
	private final Map<String, String> moldName = new HashMap<>(), moldParent = new HashMap<>();
	private Map<String, String> regionNames;
	private int latestVersion = 0;
	private String latestFile = "";
	/** The SMS code last made by sendYzm, by phone; register_user and forgetPwd take it as yzm. */
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Random random = new Random();
	private int fileCounter;

	interface Handler {
		Map<String, Object> handle(Req r);
	}

	// ================================================================ lifecycle and API for tests

	private StandInServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newSingleThreadExecutor(run -> {
			Thread t = new Thread(run, "standin-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
		http.createContext("/", this::serve);
		loadSeed();
		routes();
	}

	/** Starts the server on 127.0.0.1; port 0 picks a free port. */
	public static StandInServer start(int port) {
		try {
			StandInServer s = new StandInServer(port);
			s.http.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** "http://127.0.0.1:PORT" — the value for the system property server.url. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** Makes updateVersion offer fileName to every app whose versionNo is below versionCode. */
	public synchronized void setLatestVersion(int versionCode, String fileName) {
		latestVersion = versionCode;
		latestFile = fileName;
		files.put("/version/" + fileName, "stand-in apk".getBytes(StandardCharsets.UTF_8));
	}

	/** The SMS code sendYzm made for phone (what the phone would receive), or null. */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/**
	 * Sends a form POST to this server over HTTP and returns the reply body. path is an endpoint
	 * name ("register_user") or a full path ("/DDB/app/register_user.html"); keyValues alternate
	 * names and values.
	 */
	public String post(String path, String... keyValues) {
		String p = path.startsWith("/") ? path : "/DDB/app/" + path + (path.endsWith(".html") ? "" : ".html");
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < keyValues.length; i += 2)
			body.append(URLEncoder.encode(keyValues[i], StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(keyValues[i + 1] == null ? "" : keyValues[i + 1], StandardCharsets.UTF_8)).append('&');
		try {
			HttpURLConnection c = (HttpURLConnection) URI.create(url() + p).toURL().openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
			try (in) {
				return in == null ? "" : new String(Form.readAll(in), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Runs the server alone: java standin.StandInServer [port]. */
	public static void main(String[] args) {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		s.log = true;
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
		System.out.println("stand-in server listening on " + s.url());
	}

	// ================================================================ routing table

	private void routes() {
		// start and home
		on("findMold", this::findMold);
		on("findAllMold", this::findAllMold);
		on("findAllTypes", r -> ok(molds));
		on("findCarousels", r -> ok(banners));
		on("indexPage", this::indexPage);
		on("findBalls", this::findBalls);
		on("updateVersion", this::updateVersion);
		// account
		on("sendYzm", this::sendYzm);
		on("register_user", this::register);
		on("login_user", this::login);
		on("forgetPwd", this::forgetPwd);
		on("updateUserPwd", this::updateUserPwd);
		on("userInfo", this::userInfo);
		on("updateUserInfo", this::updateUserInfo);
		on("updateHead", this::updateHead);
		on("updateRegist", this::updateRegist);
		// tasks
		on("rele_task", this::releaseTask);
		on("taskInfo", this::taskInfo);
		on("findPubInfo", this::findPubInfo);
		on("findCollState", this::findCollState);
		on("updateCollection", this::updateCollection);
		on("findMyColl", this::findMyColl);
		on("addAppointment", this::addAppointment);
		on("cancel_pub", this::cancelPub);
		// employer and worker
		on("find_orders", this::findOrders);
		on("order_update", this::orderUpdate);
		on("findPrice", this::findPrice);
		on("apply_pay", this::applyPay);
		on("balance_pay", this::balancePay);
		on("pitchTask", this::pitchTask);
		on("emplChange", this::emplChange);
		on("empl_apply", this::emplApply);
		on("confirm_comple", this::confirmComplete);
		on("fulTask", this::fulTask);
		on("findMyAppo", this::findMyAppo);
		on("cancel_appo", this::cancelAppo);
		on("stop_appo", this::stopAppo);
		on("cancel_order", this::cancelOrder);
		on("taskAsse", this::taskAsse);
		on("orderTask_asse", r -> assess(r, order(r), true));
		on("addTaskAsse", r -> assess(r, orderOfTask(r.s("taskid")), true));
		on("addAsse", r -> assess(r, orderById(r.s("taskid")), false));
		on("addComplain", this::addComplain);
		on("findAssess", this::findAssess);
		// messages and chat
		on("jPushMessage", this::jPushMessage);
		on("delJpushMsg", this::delJpushMsg);
		on("findMessage", this::findMessage);
		on("add_chat", this::addChat);
		// profile
		on("findAddress", this::findAddress);
		on("addAdress", this::addAddress);
		on("delAdress", this::delAddress);
		on("userSkill", r -> ok(skillsOf(user(r.need("uid", "请先登录")).get("id"))));
		on("addSkill", this::addSkill);
		on("delSkill", this::delSkill);
		// wallet
		on("self_account", this::selfAccount);
		on("accountPwd_set", this::accountPwdSet);
		on("update_pwd", this::updatePayPwd);
		on("account_recharge", this::accountRecharge);
		on("integ_recharge", this::integRecharge);
		on("user_drawals", this::withdraw);
		on("trading_records", this::tradingRecords);
	}

	private void on(String name, Handler h) {
		routes.put(name, h);
	}

	private void serve(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/images/") || path.startsWith("/version/")) {
				byte[] data = file(path);
				if (data == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
				else send(ex, 200, contentType(path), data);
				return;
			}
			Map<String, Object> reply;
			int status = 200;
			Handler h = null;
			String name = "";
			if (path.startsWith("/DDB/app/") && path.endsWith(".html")) {
				name = path.substring("/DDB/app/".length(), path.length() - ".html".length());
				h = routes.get(name);
			}
			Form form = Form.parse(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"),
					Form.readAll(ex.getRequestBody()));
			if (h == null) {
				status = 404;
				reply = fail("未知接口: " + path);
			} else {
				synchronized (this) {
					try {
						reply = h.handle(new Req(form));
					} catch (Refusal e) {
						reply = fail(e.getMessage());
					} catch (RuntimeException e) {
						e.printStackTrace();
						status = 500;
						reply = fail("服务器错误: " + e);
					}
				}
			}
			String json = Json.write(reply);
			if (log) System.out.println("[standin] " + name + " " + form.params + " files=" + form.uploads.keySet() + " -> " + json);
			send(ex, status, "text/html; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) ex.getResponseBody().write(body);
	}

	private synchronized byte[] file(String path) {
		byte[] stored = files.get(path);
		if (stored != null) return stored;
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("/images/mold/") && molds.stream().anyMatch(m -> name.equals(m.get("img")))) return PNG;
		if (path.startsWith("/version/") && banners.stream().anyMatch(b -> name.equals(b.get("imgName")))) return PNG;
		return null;
	}

	private static String contentType(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".png")) return "image/png";
		if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
		if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
		return "application/octet-stream";
	}

	// ================================================================ seed and regions

	@SuppressWarnings("unchecked")
	private void loadSeed() throws IOException {
		String text;
		try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
			Path file = Paths.get("stubs/server/seed.json");
			if (in == null && !Files.exists(file))
				throw new IOException("seed.json is neither on the class path nor at " + file.toAbsolutePath());
			text = in != null ? new String(Form.readAll(in), StandardCharsets.UTF_8) : Files.readString(file, StandardCharsets.UTF_8);
		}
		Map<String, Object> seed = (Map<String, Object>) Json.read(text);
		for (Object o : (List<Object>) seed.get("molds")) {
			Map<String, Object> parent = (Map<String, Object>) o;
			molds.add(parent);
			moldName.put((String) parent.get("id"), (String) parent.get("name"));
			for (Object c : (List<Object>) parent.get("child")) {
				Map<String, Object> child = (Map<String, Object>) c;
				moldName.put((String) child.get("id"), (String) child.get("name"));
				moldParent.put((String) child.get("id"), (String) parent.get("id"));
			}
		}
		for (Object o : (List<Object>) seed.get("banners")) banners.add((Map<String, Object>) o);
	}

	/** Name keys and id keys of the region data (id keys in lookup order), per kind P/C/Z. */
	private static final String[][] REGION_KEYS = {
			{"P", "ProName", "ProSort", "ProID"}, {"C", "CityName", "CitySort"}, {"Z", "ZoneName", "ZoneID"}};

	/** The name of a province (P), city (C) or zone (Z) id from the app's region data file; the id when unknown. */
	private String region(String kind, String id) {
		if (id == null || id.isEmpty()) return "";
		if (regionNames == null) loadRegions();
		for (String[] spec : REGION_KEYS) {
			if (!spec[0].equals(kind)) continue;
			for (int i = 2; i < spec.length; i++) {
				String name = regionNames.get(spec[i] + ":" + id);
				if (name != null) return name;
			}
		}
		return id;
	}

	/** Reads every JSON file under the app's assets (src/main/assets, or -Dstandin.assets) and indexes region names. */
	private void loadRegions() {
		regionNames = new HashMap<>();
		Path dir = Paths.get(System.getProperty("standin.assets", "src/main/assets"));
		if (!Files.isDirectory(dir)) return;
		try (var walk = Files.walk(dir)) {
			for (Path f : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
				String n = f.getFileName().toString().toLowerCase();
				if (!(n.endsWith(".json") || n.endsWith(".txt")) || Files.size(f) > 16_000_000) continue;
				try {
					String text = Files.readString(f, StandardCharsets.UTF_8).trim();
					if (text.startsWith("\uFEFF")) text = text.substring(1);
					if (text.startsWith("{") || text.startsWith("[")) indexRegions(Json.read(text));
				} catch (RuntimeException | IOException ignored) {
					// not a JSON region file
				}
			}
		} catch (IOException ignored) {
			// no region names: ids are kept
		}
	}

	private void indexRegions(Object node) {
		if (node instanceof Map<?, ?> m) {
			for (String[] spec : REGION_KEYS) {
				if (!(m.get(spec[1]) instanceof String name)) continue;
				for (int i = 2; i < spec.length; i++)
					if (m.get(spec[i]) instanceof String id) regionNames.putIfAbsent(spec[i] + ":" + id, name);
			}
			m.values().forEach(this::indexRegions);
		} else if (node instanceof List<?> l) {
			l.forEach(this::indexRegions);
		}
	}

	// ================================================================ start and home

	private Map<String, Object> findMold(Req r) {
		String far = r.s("farMold");
		List<Map<String, Object>> list = new ArrayList<>();
		if (far.isEmpty()) {
			for (Map<String, Object> m : molds) list.add(map("id", m.get("id"), "name", m.get("name"), "img", m.get("img")));
		} else {
			for (Map<String, Object> m : molds)
				if (far.equals(m.get("id"))) list.addAll(children(m));
		}
		return ok(list, "mold", list);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> children(Map<String, Object> parent) {
		return (List<Map<String, Object>>) parent.get("child");
	}

	private Map<String, Object> findAllMold(Req r) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> m : molds)
			for (Map<String, Object> c : children(m))
				list.add(map("id", c.get("id"), "name", c.get("name"), "farMold", m.get("id"), "farName", m.get("name")));
		return ok(list);
	}

	private Map<String, Object> indexPage(Req r) {
		String city = r.s("city"), far = r.s("farMold"), area = r.s("areaid"), day = r.s("curtime");
		String lat = r.s("lat"), lon = r.s("lon");
		Set<String> moldIds = new HashSet<>();
		for (String id : r.s("moldid").split(",")) if (!id.isBlank()) moldIds.add(id.trim());
		List<Map<String, String>> list = tasks.newest(t -> "1".equals(t.get("state"))
				&& (city.isEmpty() || t.get("city").isEmpty() || city.equals(t.get("city")))
				&& (far.isEmpty() || far.equals(t.get("farmoldid")))
				&& (moldIds.isEmpty() || moldIds.contains(t.get("moldid")))
				&& (area.isEmpty() || area.equals(t.get("areaid")))
				&& (day.isEmpty() || sameDay(day, t.get("timeslot"))));
		if (known(lat, lon)) list.sort(Comparator.comparingLong(t -> metres(lat, lon, t.get("lat"), t.get("lon"))));
		return ok(page(list, r.page()).stream().map(t -> taskItem(t, lat, lon)).toList());
	}

	/** curtime "yyyy-M-d" against the task's timeslot "M-d  H:m". */
	private static boolean sameDay(String curtime, String timeslot) {
		String[] d = curtime.split("-");
		String[] t = timeslot.trim().split("\\s+")[0].split("-");
		try {
			return d.length >= 2 && t.length >= 2
					&& Integer.parseInt(d[d.length - 2].trim()) == Integer.parseInt(t[t.length - 2].trim())
					&& Integer.parseInt(d[d.length - 1].trim()) == Integer.parseInt(t[t.length - 1].trim());
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private Map<String, Object> findBalls(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id");
		long size1 = appos.all(a -> "1".equals(a.get("state")) && "0".equals(a.get("seen"))
				&& isOpenTaskOf(a.get("taskid"), uid)).size()
				+ orders.all(o -> uid.equals(o.get("empid")) && "7".equals(o.get("order_state"))).size();
		long size2 = orders.all(o -> uid.equals(o.get("uid")) && isIn(o.get("order_state"), "1", "4")).size();
		long size3 = notices.all(n -> uid.equals(n.get("uid")) && "1".equals(n.get("mState"))).size();
		return ok(map("size1", size1, "size2", size2, "size3", size3));
	}

	private boolean isOpenTaskOf(String taskid, String uid) {
		Map<String, String> t = tasks.get(taskid);
		return t != null && uid.equals(t.get("sendid")) && "1".equals(t.get("state"));
	}

	private Map<String, Object> updateVersion(Req r) {
		int current;
		try {
			current = Integer.parseInt(r.s("versionNo"));
		} catch (NumberFormatException e) {
			current = 0;
		}
		if (latestVersion > current && !latestFile.isEmpty()) return ok(map("file_name", latestFile));
		throw no("当前已是最新版本");
	}

	// ================================================================ account

	private Map<String, Object> sendYzm(Req r) {
		String phone = r.need("phone", "手机号不能为空");
		boolean taken = users.find("phone", phone) != null;
		if ("1".equals(r.s("state"))) {
			if (!taken) throw no("该手机号未注册");
		} else if (taken) {
			throw no("该手机号已注册");
		}
		int digits = 4 + random.nextInt(3);
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
		smsCodes.put(phone, code.toString());
		return ok("验证码发送成功");
	}

	private Map<String, Object> register(Req r) {
		String phone = r.need("phone", "手机号不能为空"), pwd = r.need("pwd", "密码不能为空");
		if (users.find("phone", phone) != null) throw no("该手机号已注册");
		if (!r.s("yzm").equals(smsCodes.get(phone))) throw no("验证码错误");
		String name = r.s("name").isEmpty() ? phone : r.s("name");
		Map<String, String> u = users.add("phone", phone, "nicename", name, "cardNo", r.s("cardNo"), "pwd", pwd,
				"headimg", "", "sex", "", "phoneState", "1", "state", "1", "integral", "0", "balance", "0.00",
				"payPwd", "", "registid", "", "lat", "", "lon", "");
		u.put("accountid", String.valueOf(1000 + Integer.parseInt(u.get("id"))));
		u.put("account_no", "DDB" + phone);
		return ok("注册成功");
	}

	private Map<String, Object> login(Req r) {
		Map<String, String> u = users.find("phone", r.need("phone", "手机号不能为空"));
		if (u == null) throw no("该手机号未注册");
		if (!u.get("pwd").equals(r.s("pwd"))) throw no("密码错误");
		return ok(userMap(u));
	}

	private Map<String, Object> userMap(Map<String, String> u) {
		String id = u.get("id");
		return map("id", id, "nicename", u.get("nicename"), "password", u.get("pwd"), "headimg", u.get("headimg"),
				"state", u.get("state"), "phone", u.get("phone"), "tradeNum", tradeNum(id), "stargarde", stars(id),
				"sex", u.get("sex"), "phoneState", u.get("phoneState"), "accountid", u.get("accountid"), "account_no", u.get("account_no"),
				"integral", u.get("integral"), "balance", u.get("balance"));
	}

	private int tradeNum(String uid) {
		return orders.all(o -> (uid.equals(o.get("uid")) || uid.equals(o.get("empid")))
				&& isIn(o.get("order_state"), "3", "4", "5")).size();
	}

	private String stars(String uid) {
		List<Map<String, String>> list = asses.all(a -> uid.equals(a.get("uid")));
		if (list.isEmpty()) return "0";
		double sum = 0;
		for (Map<String, String> a : list) sum += Double.parseDouble(a.get("star"));
		return BigDecimal.valueOf(sum / list.size()).setScale(1, RoundingMode.HALF_UP).toPlainString();
	}

	private Map<String, Object> forgetPwd(Req r) {
		Map<String, String> u = users.find("phone", r.need("phone", "手机号不能为空"));
		if (u == null) throw no("该手机号未注册");
		if (!u.get("cardNo").isEmpty() && !u.get("cardNo").equalsIgnoreCase(r.s("cardNo"))) throw no("身份证号与注册信息不符");
		if (!r.s("yzm").equals(smsCodes.get(u.get("phone")))) throw no("验证码错误");
		u.put("pwd", r.need("pwd", "密码不能为空"));
		return ok("密码重置成功");
	}

	private Map<String, Object> updateUserPwd(Req r) {
		Map<String, String> u = user(r.need("uid", "请先登录"));
		if (!u.get("pwd").equals(r.s("oldpwd"))) throw no("原密码错误");
		String pwd1 = r.need("pwd1", "新密码不能为空");
		if (!pwd1.equals(r.s("pwd2"))) throw no("两次输入密码不一致");
		u.put("pwd", pwd1);
		return ok("密码修改成功，请重新登录");
	}

	private Map<String, Object> userInfo(Req r) {
		Map<String, String> u = user(r.need("uid", "用户不存在"));
		Map<String, Object> m = userMap(u);
		m.put("skill", skillsOf(u.get("id")));
		return ok(m);
	}

	private Map<String, Object> updateUserInfo(Req r) {
		Map<String, String> u = user(r.need("uid", "请先登录"));
		// the profile form sends its name and phone: an empty one is refused, not kept; the sex row sends neither
		if (r.p.containsKey("nicename")) r.need("nicename", "请输入昵称");
		if (r.p.containsKey("phone")) r.need("phone", "请输入手机号");
		String phone = r.s("phone"), sex = r.s("sex");
		if (!phone.isEmpty() && !phone.equals(u.get("phone"))) {
			if (users.find("phone", phone) != null) throw no("该手机号已被使用");
			u.put("phone", phone);
		}
		if (!r.s("nicename").isEmpty()) u.put("nicename", r.s("nicename"));
		if (!r.s("phoneState").isEmpty()) u.put("phoneState", r.s("phoneState"));
		if (!sex.isEmpty()) u.put("sex", "1".equals(sex) || "男".equals(sex) ? "男" : "女");
		return ok("修改成功");
	}

	private Map<String, Object> updateHead(Req r) {
		Map<String, String> u = user(r.need("uid", "请先登录"));
		byte[] data;
		try {
			data = Base64.getMimeDecoder().decode(r.need("imgStr", "图片不能为空"));
		} catch (IllegalArgumentException e) {
			throw no("图片数据错误");
		}
		if (data.length == 0) throw no("图片不能为空");
		String name = store(u.get("id"), "head", isPng(data) ? ".png" : ".jpg", data);
		u.put("headimg", name);
		return ok("头像修改成功", "imgName", name);
	}

	private Map<String, Object> updateRegist(Req r) {
		user(r.need("uid", "请先登录")).put("registid", r.s("registid"));
		return ok("ok");
	}

	// ================================================================ tasks

	private Map<String, Object> releaseTask(Req r) {
		Map<String, String> u = user(r.need("uid", "请先登录"));
		String title = r.need("title", "标题不能为空"), moldid = r.need("moldid", "请选择任务类型");
		String far = r.s("farmoldid").isEmpty() ? moldParent.getOrDefault(moldid, "") : r.s("farmoldid");
		Map<String, String> addr = addrs.get(r.s("id"));
		if (addr != null && !u.get("id").equals(addr.get("uid"))) addr = null;
		List<String> imgs = new ArrayList<>();
		for (String key : new String[] {"pic1", "pic2", "pic3"}) {
			Form.Upload up = r.files.get(key);
			if (up != null && up.data().length > 0) imgs.add(store(u.get("id"), "pic", extension(up), up.data()));
		}
		Map<String, String> t = tasks.add("sendid", u.get("id"), "title", title, "moldid", moldid, "farmoldid", far,
				"phone", r.s("phone").isEmpty() ? u.get("phone") : r.s("phone"), "phoneState", r.s("phoneState"),
				"sex", r.s("sex"), "timeslot", r.s("timeslot"), "addrid", addr == null ? "" : addr.get("id"),
				"address", r.s("address"), "addrState", r.s("addrState"), "reward", r.s("reward"), "remake", r.s("remake"),
				"imgs", String.join(",", imgs),
				"lat", addr != null && known(addr.get("lat"), addr.get("lon")) ? addr.get("lat") : u.get("lat"),
				"lon", addr != null && known(addr.get("lat"), addr.get("lon")) ? addr.get("lon") : u.get("lon"),
				"city", addr == null ? "" : addr.get("cityid"), "areaid", addr == null ? "" : addr.get("areaid"),
				"createtime", now(), "state", "1");
		return ok("发布成功", "taskid", t.get("id"));
	}

	private Map<String, Object> taskItem(Map<String, String> t, String lat, String lon) {
		String moldid = t.get("moldid"), far = t.get("farmoldid");
		return map("id", t.get("id"), "taskid", t.get("id"), "title", t.get("title"),
				"mold1", moldName.getOrDefault(far, ""), "mold2", moldName.getOrDefault(moldid, ""),
				"moldid", moldid, "farmoldid", far, "reward", t.get("reward"), "remake", t.get("remake"),
				"distance", metres(lat, lon, t.get("lat"), t.get("lon")), "timequantum", t.get("timeslot"),
				"imgs", t.get("imgs"), "sendid", t.get("sendid"), "createtime", t.get("createtime"), "state", t.get("state"));
	}

	private Map<String, Object> taskInfo(Req r) {
		Map<String, String> t = task(r.s("taskid"));
		track(r);
		Map<String, String> owner = users.get(t.get("sendid"));
		Map<String, Object> m = taskItem(t, r.s("lat"), r.s("lon"));
		m.putAll(map("sendName", owner.get("nicename"), "headimg", owner.get("headimg"),
				"sex", "1".equals(t.get("sex")) ? "男性" : "2".equals(t.get("sex")) ? "女性" : "不限",
				"moldName", moldName.getOrDefault(t.get("moldid"), ""), "address", t.get("address"),
				"addrState", t.get("addrState"), "lat", t.get("lat"), "lon", t.get("lon"),
				"phone", "1".equals(t.get("phoneState")) ? t.get("phone") : "", "phoneState", t.get("phoneState")));
		return ok(m);
	}

	private Map<String, Object> findPubInfo(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id");
		String state = r.s("state");
		List<Map<String, Object>> list = new ArrayList<>();
		if ("2".equals(state) || "3".equals(state)) {
			for (Map<String, String> o : orders.newest(o -> uid.equals(o.get("empid")) && inTab(o, state)))
				list.add(orderItem(o, true));
		} else {
			for (Map<String, String> t : tasks.newest(t -> uid.equals(t.get("sendid")) && "1".equals(t.get("state")))) {
				Map<String, Object> m = taskItem(t, "", "");
				m.put("state", appos.all(a -> t.get("id").equals(a.get("taskid")) && "1".equals(a.get("state"))).size());
				list.add(m);
			}
		}
		int payCount = orders.all(o -> uid.equals(o.get("empid")) && isIn(o.get("order_state"), "1", "7")).size();
		int asseCount = orders.all(o -> uid.equals(o.get("empid")) && isIn(o.get("order_state"), "3", "4")
				&& "0".equals(o.get("empAsse"))).size();
		return ok(page(list, r.page()), "payCount", payCount, "asseCount", asseCount);
	}

	/** Tab "2": orders in progress (1 to quote, 7 quoted/unpaid, 2 paid); tab "3": finished (3, 4, 5, 6 refunded). */
	private static boolean inTab(Map<String, String> o, String tab) {
		return "2".equals(tab) ? isIn(o.get("order_state"), "1", "7", "2") : isIn(o.get("order_state"), "3", "4", "5", "6");
	}

	private Map<String, Object> orderItem(Map<String, String> o, boolean employerView) {
		Map<String, String> t = tasks.get(o.get("taskid"));
		String other = employerView ? o.get("uid") : o.get("empid");
		Map<String, String> ou = users.get(other);
		return map("orderid", o.get("id"), "order_no", o.get("order_no"), "taskid", o.get("taskid"), "appoid", o.get("appoid"),
				"order_state", o.get("order_state"), "title", t.get("title"), "remake", t.get("remake"),
				"imgs", t.get("imgs"), "sendid", t.get("sendid"), "reward", t.get("reward"),
				"create_time", o.get("create_time"), "createtime", o.get("create_time"),
				"uid", other, "nicename", ou.get("nicename"), "headimg", ou.get("headimg"),
				"asseState", employerView ? o.get("empAsse") : o.get("workAsse"), "asseid", o.get("id"),
				"deal_price", o.get("deal_price"), "serve_time", o.get("serve_time"));
	}

	private Map<String, Object> findCollState(Req r) {
		String uid = r.s("uid"), taskid = r.s("taskid");
		return ok(colls.all(c -> uid.equals(c.get("uid")) && taskid.equals(c.get("taskid"))).isEmpty() ? "0" : "1");
	}

	private Map<String, Object> updateCollection(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id"), taskid = task(r.s("taskid")).get("id");
		List<Map<String, String>> mine = colls.all(c -> uid.equals(c.get("uid")) && taskid.equals(c.get("taskid")));
		if (mine.isEmpty()) {
			colls.add("uid", uid, "taskid", taskid);
			return ok("收藏成功", "collState", "1");
		}
		colls.rows.removeAll(mine);
		return ok("已取消收藏", "collState", "0");
	}

	private Map<String, Object> findMyColl(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id");
		track(r);
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, String> c : colls.newest(c -> uid.equals(c.get("uid"))))
			list.add(taskItem(tasks.get(c.get("taskid")), r.s("lat"), r.s("lon")));
		return ok(page(list, r.page()));
	}

	private Map<String, Object> addAppointment(Req r) {
		Map<String, String> u = user(r.need("uid", "请先登录"));
		Map<String, String> t = task(r.s("taskid"));
		track(r);
		String uid = u.get("id");
		if (uid.equals(t.get("sendid"))) throw no("不能预约自己发布的任务");
		if (!"1".equals(t.get("state"))) throw no("该任务已不能预约");
		if (!appos.all(a -> t.get("id").equals(a.get("taskid")) && uid.equals(a.get("uid")) && "1".equals(a.get("state"))).isEmpty())
			throw no("您已预约过该任务");
		appos.add("taskid", t.get("id"), "uid", uid, "price", r.s("price"), "content", r.s("content"),
				"lat", r.s("lat"), "lon", r.s("lon"), "createtime", now(), "state", "1", "seen", "0");
		return ok("预约成功，请等待雇主选择");
	}

	private Map<String, Object> cancelPub(Req r) {
		Map<String, String> t = task(r.s("taskid"));
		if (!"1".equals(t.get("state"))) throw no("任务进行中或已结束，不能取消");
		t.put("state", "0");
		for (Map<String, String> a : appos.all(a -> t.get("id").equals(a.get("taskid")) && "1".equals(a.get("state"))))
			a.put("state", "0");
		return ok("任务已取消");
	}

	// ================================================================ employer and worker

	/** Order detail by orderid (OrderDetailRequest); without an orderid, the orders of uid (tab from state). */
	private Map<String, Object> findOrders(Req r) {
		if (r.s("orderid").isEmpty() && r.s("id").isEmpty() && !r.s("uid").isEmpty()) {
			String uid = user(r.s("uid")).get("id"), tab = r.s("state");
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, String> o : orders.newest(o -> (uid.equals(o.get("empid")) || uid.equals(o.get("uid")))
					&& (tab.isEmpty() || inTab(o, tab))))
				list.add(orderItem(o, uid.equals(o.get("empid"))));
			return ok(page(list, r.page()));
		}
		Map<String, String> o = order(r);
		Map<String, String> t = tasks.get(o.get("taskid")), emp = users.get(o.get("empid")), worker = users.get(o.get("uid"));
		Map<String, String> appo = appos.get(o.get("appoid"));
		String lat = r.s("lat"), lon = r.s("lon");
		if (!known(lat, lon) && appo != null) { lat = appo.get("lat"); lon = appo.get("lon"); }
		Map<String, Object> m = orderItem(o, true);
		m.putAll(map("address", t.get("address"), "addrState", t.get("addrState"), "lat", t.get("lat"), "lon", t.get("lon"),
				"distance", metres(lat, lon, t.get("lat"), t.get("lon")), "timequantum", t.get("timeslot"),
				"employerName", emp.get("nicename"), "employerPhone", emp.get("phone"), "empid", emp.get("id"),
				"userName", worker.get("nicename"), "userPhone", worker.get("phone"), "workerid", worker.get("id")));
		return ok(m);
	}

	private Map<String, Object> findPrice(Req r) {
		Map<String, String> t = task(r.s("taskid"));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, String> a : appos.all(a -> t.get("id").equals(a.get("taskid")) && "1".equals(a.get("state")))) {
			a.put("seen", "1");
			Map<String, String> w = users.get(a.get("uid"));
			list.add(map("appoid", a.get("id"), "uid", w.get("id"), "nicename", w.get("nicename"), "headimg", w.get("headimg"),
					"phone", w.get("phone"), "price", a.get("price"), "content", a.get("content"), "createtime", a.get("createtime"),
					"distance", metres(a.get("lat"), a.get("lon"), t.get("lat"), t.get("lon")),
					"msgCount", unread(w.get("id"), t.get("sendid"))));
		}
		return ok(page(list, r.page()));
	}

	private Map<String, Object> pitchTask(Req r) {
		Map<String, String> t = task(r.s("taskid"));
		String uid = r.need("uid", "请选择小工");
		if (!"1".equals(t.get("state"))) throw no("该任务已选择小工");
		Map<String, String> a = appos.all(x -> t.get("id").equals(x.get("taskid")) && uid.equals(x.get("uid"))
				&& "1".equals(x.get("state"))).stream().findFirst().orElseThrow(() -> no("该用户没有预约此任务"));
		BigDecimal price = amount(a.get("price"));
		Map<String, String> o = orders.add("taskid", t.get("id"), "appoid", a.get("id"), "empid", t.get("sendid"), "uid", uid,
				"deal_price", price == null ? "" : money(price), "serve_time", t.get("timeslot"), "order_state", "1",
				"create_time", now(), "empAsse", "0", "workAsse", "0", "reason", "");
		o.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", Integer.parseInt(o.get("id"))));
		t.put("state", "2");
		a.put("state", "2");
		notice(uid, t.get("sendid"), o, "你被选中了", "雇主选择了你来完成「" + t.get("title") + "」，请报价");
		return ok("选择成功");
	}

	/** QuoteRequest.submitQuote(orderid, price, time): price under price or deal_price, time under servtime, serve_time or time. */
	private Map<String, Object> orderUpdate(Req r) {
		Map<String, String> o = order(r);
		if (!isIn(o.get("order_state"), "1", "7")) throw no("该订单不能报价");
		BigDecimal price = amount(first(r, "price", "deal_price"));
		if (price == null || price.signum() <= 0) throw no("请输入正确的价格");
		String time = first(r, "servtime", "serve_time", "time");
		o.put("deal_price", money(price));
		if (!time.isEmpty()) o.put("serve_time", time);
		o.put("order_state", "7");
		notice(o.get("empid"), o.get("uid"), o, "小工已报价", "「" + title(o) + "」报价" + money(price) + "元，请支付");
		return ok("报价成功");
	}

	private Map<String, Object> balancePay(Req r) {
		Map<String, String> o = order(r);
		Map<String, String> emp = users.get(o.get("empid"));
		BigDecimal price = payable(o);
		checkPayPwd(emp, r.s("pwd"));
		if (balance(emp).compareTo(price) < 0) throw no("余额不足");
		credit(emp, price.negate(), "订单支付 " + o.get("order_no"));
		paid(o);
		return ok("支付成功");
	}

	private Map<String, Object> applyPay(Req r) {
		Map<String, String> o = order(r);
		BigDecimal price = payable(o);
		trades.add("uid", o.get("empid"), "remark", "支付宝支付 " + o.get("order_no"), "price", "-" + money(price), "create_time", now());
		paid(o);
		return ok("支付成功");
	}

	private BigDecimal payable(Map<String, String> o) {
		if (!isIn(o.get("order_state"), "1", "7")) throw no("该订单不需要支付");
		BigDecimal price = amount(o.get("deal_price"));
		if (price == null || price.signum() <= 0) throw no("小工尚未报价");
		return price;
	}

	private void paid(Map<String, String> o) {
		o.put("order_state", "2");
		notice(o.get("uid"), o.get("empid"), o, "雇主已付款", "「" + title(o) + "」雇主已付款，请按时完成");
	}

	/** The employer's "确认完成" (order state 2): the price goes to the worker, state 4 (worker to confirm). */
	private Map<String, Object> emplChange(Req r) {
		Map<String, String> o = order(r);
		if (!"2".equals(o.get("order_state"))) throw no("订单未支付，不能确认完成");
		complete(o);
		return ok("已确认完成");
	}

	private void complete(Map<String, String> o) {
		credit(users.get(o.get("uid")), amount(o.get("deal_price")), "订单收入 " + o.get("order_no"));
		o.put("order_state", "4");
		Map<String, String> t = tasks.get(o.get("taskid"));
		t.put("state", "3");
		notice(o.get("uid"), o.get("empid"), o, "雇主已确认完成", "「" + t.get("title") + "」报酬已到账，请确认完成");
	}

	private Map<String, Object> fulTask(Req r) {
		Map<String, String> t = task(r.s("taskid"));
		Map<String, String> o = orders.newest(x -> t.get("id").equals(x.get("taskid")) && "2".equals(x.get("order_state"))
				&& (r.s("uid").isEmpty() || r.s("uid").equals(x.get("uid")))).stream().findFirst().orElse(null);
		if (o != null) complete(o);
		else if ("2".equals(t.get("state"))) throw no("订单未支付，不能完成");
		t.put("state", "3");
		return ok("任务已完成");
	}

	/** The worker's refund-free completion (AppointmentActionRequest.completeOrder(orderid)): 4 -> 3. */
	private Map<String, Object> confirmComplete(Req r) {
		Map<String, String> o = order(r);
		if (!"4".equals(o.get("order_state"))) throw no("雇主尚未确认完成");
		o.put("order_state", "3");
		notice(o.get("empid"), o.get("uid"), o, "订单已完成", "「" + title(o) + "」已完成，请评价");
		return ok("订单已完成");
	}

	/** The employer's refund request on a paid order: the price goes back to the employer's balance, state 6; the task opens again. */
	private Map<String, Object> emplApply(Req r) {
		Map<String, String> o = order(r);
		String reason = r.need("content", "请输入退款理由");
		if (!"2".equals(o.get("order_state"))) throw no("该订单不能退款");
		refund(o);
		reopen(o);
		o.put("order_state", "6");
		o.put("reason", reason);
		notice(o.get("uid"), o.get("empid"), o, "雇主申请退款", "「" + title(o) + "」退款理由：" + reason);
		return ok("退款申请已提交，款项已退回余额");
	}

	private void refund(Map<String, String> o) {
		credit(users.get(o.get("empid")), amount(o.get("deal_price")), "订单退款 " + o.get("order_no"));
	}

	/** The employer cancels an unpaid order: the task opens again. */
	private Map<String, Object> cancelOrder(Req r) {
		Map<String, String> o = order(r);
		if ("2".equals(o.get("order_state"))) throw no("订单已支付，请申请退款");
		if (!isIn(o.get("order_state"), "1", "7")) throw no("该订单不能取消");
		reopen(o);
		notice(o.get("uid"), o.get("empid"), o, "订单已取消", "雇主取消了「" + title(o) + "」的订单");
		return ok("订单已取消");
	}

	/** The worker terminates an order (AppointmentActionRequest.terminateTask(orderid)); a paid price goes back. */
	private Map<String, Object> stopAppo(Req r) {
		Map<String, String> o = order(r);
		if (!isIn(o.get("order_state"), "1", "7", "2")) throw no("该订单不能终止");
		if ("2".equals(o.get("order_state"))) refund(o);
		reopen(o);
		notice(o.get("empid"), o.get("uid"), o, "小工终止了任务", "小工终止了「" + title(o) + "」，任务已重新开放");
		return ok("任务已终止");
	}

	private void reopen(Map<String, String> o) {
		o.put("order_state", "0");
		tasks.get(o.get("taskid")).put("state", "1");
		Map<String, String> a = appos.get(o.get("appoid"));
		if (a != null) a.put("state", "0");
	}

	/** cancel_appo: by appoid, or by taskid + uid. */
	private Map<String, Object> cancelAppo(Req r) {
		Map<String, String> a = appos.get(r.s("appoid"));
		if (a == null && !r.s("taskid").isEmpty())
			a = appos.all(x -> r.s("taskid").equals(x.get("taskid")) && r.s("uid").equals(x.get("uid"))
					&& "1".equals(x.get("state"))).stream().findFirst().orElse(null);
		if (a == null || !"1".equals(a.get("state"))) throw no("预约不存在或已处理");
		a.put("state", "0");
		return ok("预约已取消");
	}

	/** findMyAppo(uid, state "1" appointments / "2" orders in progress / "3" finished, page). */
	private Map<String, Object> findMyAppo(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id");
		String state = r.s("state");
		List<Map<String, Object>> list = new ArrayList<>();
		if ("2".equals(state) || "3".equals(state)) {
			for (Map<String, String> o : orders.newest(o -> uid.equals(o.get("uid")) && inTab(o, state)))
				list.add(orderItem(o, false));
		} else {
			for (Map<String, String> a : appos.newest(a -> uid.equals(a.get("uid")) && "1".equals(a.get("state")))) {
				Map<String, String> t = tasks.get(a.get("taskid"));
				if (!"1".equals(t.get("state"))) continue;
				Map<String, Object> m = taskItem(t, a.get("lat"), a.get("lon"));
				m.putAll(map("appoid", a.get("id"), "createtime", a.get("createtime"), "price", a.get("price"),
						"content", a.get("content"), "sayConut", unread(t.get("sendid"), uid)));
				list.add(m);
			}
		}
		int payCount = orders.all(o -> uid.equals(o.get("uid")) && "1".equals(o.get("order_state"))).size();
		int asseCount = orders.all(o -> uid.equals(o.get("uid")) && ("4".equals(o.get("order_state"))
				|| "3".equals(o.get("order_state")) && "0".equals(o.get("workAsse")))).size();
		return ok(page(list, r.page()), "payCount", payCount, "asseCount", asseCount);
	}

	/** taskAsse(asseid = the order id): the summary of the order's task. */
	private Map<String, Object> taskAsse(Req r) {
		Map<String, String> o = orderById(r.s("asseid"));
		Map<String, String> t = tasks.get(o.get("taskid")), a = appos.get(o.get("appoid"));
		Map<String, Object> m = taskItem(t, a == null ? "" : a.get("lat"), a == null ? "" : a.get("lon"));
		m.putAll(map("orderid", o.get("id"), "order_state", o.get("order_state"), "deal_price", o.get("deal_price")));
		return ok(m);
	}

	/** An evaluation of a finished order: by the employer (of the worker) or by the worker (of the employer). */
	private Map<String, Object> assess(Req r, Map<String, String> o, boolean byEmployer) {
		if (!isIn(o.get("order_state"), "3", "4", "5")) throw no("订单未完成，不能评价");
		String flag = byEmployer ? "empAsse" : "workAsse";
		if (!"0".equals(o.get(flag))) throw no("已评价，不能再次评价");
		int star;
		try {
			star = (int) Double.parseDouble(r.s("star"));
		} catch (NumberFormatException e) {
			star = 0;
		}
		if (star < 1 || star > 5) throw no("请选择评价星级");
		String content = r.need("content", "请填写评价信息");
		String from = byEmployer ? o.get("empid") : o.get("uid"), about = byEmployer ? o.get("uid") : o.get("empid");
		asses.add("uid", about, "fromuid", from, "orderid", o.get("id"), "star", String.valueOf(star), "content", content, "sendtime", now());
		o.put(flag, "1");
		if ("3".equals(o.get("order_state")) && "1".equals(o.get("empAsse")) && "1".equals(o.get("workAsse")))
			o.put("order_state", "5");
		return ok("评价成功");
	}

	private Map<String, Object> addComplain(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id");
		String content = r.need("content", "内容不能为空");
		complaints.add("uid", uid, "content", content, "state", r.s("state"), "orderid", r.s("orderid"), "createtime", now());
		return ok("3".equals(r.s("state")) ? "申诉已提交，我们会尽快处理" : "提交成功，感谢您的建议");
	}

	private Map<String, Object> findAssess(Req r) {
		String uid = user(r.need("uid", "用户不存在")).get("id");
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, String> a : asses.newest(a -> uid.equals(a.get("uid"))))
			list.add(map("id", a.get("id"), "nicename", users.get(a.get("fromuid")).get("nicename"), "content", a.get("content"),
					"star", a.get("star"), "sendtime", a.get("sendtime")));
		return ok(page(list, r.page()));
	}

	// ================================================================ messages and chat

	/** A notice about an order (message centre tab "1"); wallet notices are kind "2". */
	private void notice(String toUid, String fromUid, Map<String, String> o, String title, String content) {
		notices.add("uid", toUid, "kind", "1", "fromuid", fromUid, "orderid", o.get("id"), "title", title,
				"content", content, "createtime", now(), "mState", "1");
	}

	private void systemNotice(String toUid, String content) {
		notices.add("uid", toUid, "kind", "2", "fromuid", "", "orderid", "", "title", "系统消息",
				"content", content, "createtime", now(), "mState", "1");
	}

	private Map<String, Object> jPushMessage(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id");
		String kind = "2".equals(r.s("state")) ? "2" : "1";
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, String> n : page(notices.newest(n -> uid.equals(n.get("uid")) && kind.equals(n.get("kind"))), r.page())) {
			Map<String, String> from = users.get(n.get("fromuid")), o = orders.get(n.get("orderid"));
			list.add(map("msgid", n.get("id"), "title", n.get("title"), "custName", n.get("title"), "content", n.get("content"),
					"createtime", n.get("createtime"), "mState", n.get("mState"), "uid", n.get("fromuid"),
					"headimg", from == null ? "" : from.get("headimg"), "orderid", n.get("orderid"),
					"order_state", o == null ? "0" : o.get("order_state")));
			n.put("mState", "0");
		}
		return ok(list);
	}

	private Map<String, Object> delJpushMsg(Req r) {
		Map<String, String> n = notices.get(r.s("msgid"));
		if (n == null) throw no("消息不存在");
		notices.rows.remove(n);
		return ok("删除成功");
	}

	/** Chat lines between sendid (me) and recevid; page 1 is the newest PAGE_SIZE lines, each page oldest first. */
	private Map<String, Object> findMessage(Req r) {
		String me = r.s("sendid"), other = r.s("recevid");
		List<Map<String, String>> all = chats.all(c -> me.equals(c.get("sendid")) && other.equals(c.get("recevid"))
				|| other.equals(c.get("sendid")) && me.equals(c.get("recevid")));
		int end = Math.max(0, all.size() - (r.page() - 1) * PAGE_SIZE), start = Math.max(0, end - PAGE_SIZE);
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, String> c : all.subList(start, end)) {
			if (me.equals(c.get("recevid"))) c.put("read", "1");
			Map<String, String> from = users.get(c.get("sendid"));
			list.add(map("id", c.get("id"), "content", c.get("content"), "sendid", c.get("sendid"), "recevid", c.get("recevid"),
					"headimg", from == null ? "" : from.get("headimg"), "sendtime", c.get("sendtime")));
		}
		return ok(list);
	}

	private Map<String, Object> addChat(Req r) {
		String from = user(r.need("sendid", "请先登录")).get("id");
		String to = users.get(r.s("recevid")) == null ? null : r.s("recevid");
		if (to == null) throw no("对方不存在");
		chats.add("sendid", from, "recevid", to, "content", r.need("content", "内容不能为空"), "sendtime", now(), "read", "0");
		return ok("发送成功");
	}

	private int unread(String from, String to) {
		return chats.all(c -> from.equals(c.get("sendid")) && to.equals(c.get("recevid")) && "0".equals(c.get("read"))).size();
	}

	// ================================================================ profile

	private Map<String, Object> findAddress(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id");
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, String> a : addrs.all(a -> uid.equals(a.get("uid")))) {
			Map<String, Object> m = new LinkedHashMap<>(a);
			m.putAll(map("ProName", region("P", a.get("province")), "CityName", region("C", a.get("cityid")),
					"ZoneName", region("Z", a.get("areaid"))));
			list.add(m);
		}
		return ok(list);
	}

	private Map<String, Object> addAddress(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id");
		String[] keys = {"province", "cityid", "areaid", "address", "addrState", "lon", "lat"};
		r.need("cityid", "请选择所在地区");
		r.need("address", "详细地址不能为空");
		Map<String, String> a;
		if (r.s("id").isEmpty()) {
			a = addrs.add("uid", uid);
		} else {
			a = addrs.get(r.s("id"));
			if (a == null || !uid.equals(a.get("uid"))) throw no("地址不存在");
		}
		for (String k : keys) a.put(k, r.s(k));
		if (a.get("addrState").isEmpty()) a.put("addrState", "1");
		return ok("保存成功", "id", a.get("id"));
	}

	private Map<String, Object> delAddress(Req r) {
		Map<String, String> a = addrs.get(r.s("id"));
		if (a == null) throw no("地址不存在");
		addrs.rows.remove(a);
		return ok("删除成功");
	}

	private List<Map<String, Object>> skillsOf(String uid) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, String> s : skills.all(s -> uid.equals(s.get("uid")))) list.add(new LinkedHashMap<>(s));
		return list;
	}

	private Map<String, Object> addSkill(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id");
		String name = r.need("skillName", "请选择技能");
		String[] pics = new String[3];
		for (int i = 0; i < 3; i++) {
			Form.Upload up = r.files.get("skillpic" + (i + 1));
			pics[i] = up != null && up.data().length > 0 ? store(uid, "skill", extension(up), up.data()) : "";
		}
		skills.add("uid", uid, "skillName", name, "pic1", pics[0], "pic2", pics[1], "pic3", pics[2]);
		return ok("添加成功");
	}

	private Map<String, Object> delSkill(Req r) {
		Map<String, String> s = skills.get(r.s("skillid"));
		if (s == null) throw no("技能不存在");
		skills.rows.remove(s);
		return ok("删除成功");
	}

	// ================================================================ wallet

	private Map<String, Object> selfAccount(Req r) {
		Map<String, String> u = user(r.need("uid", "请先登录"));
		return ok(map("accountid", u.get("accountid"), "account_no", u.get("account_no"), "balance", u.get("balance"),
				"pwd_state", u.get("payPwd").isEmpty() ? "0" : "1", "integral", u.get("integral"), "uid", u.get("id")));
	}

	private Map<String, String> account(Req r) {
		String id = first(r, "accountId", "accountid"), no = r.s("accountNo");
		Map<String, String> u = id.isEmpty() ? null : users.find("accountid", id);
		if (u == null && !no.isEmpty()) u = users.find("account_no", no);
		if (u == null && !r.s("uid").isEmpty()) u = users.get(r.s("uid"));
		if (u == null) throw no("账户不存在");
		return u;
	}

	private Map<String, Object> accountPwdSet(Req r) {
		// sets the pay password the first time, and sets it anew after a forgotten one was checked
		Map<String, String> u = account(r);
		u.put("payPwd", r.need("pwd", "支付密码不能为空"));
		return ok("支付密码设置成功");
	}

	private Map<String, Object> updatePayPwd(Req r) {
		Map<String, String> u = account(r);
		if (u.get("payPwd").isEmpty()) throw no("请先设置支付密码");
		if (!u.get("payPwd").equals(r.s("pwd"))) throw no("原支付密码错误");
		u.put("payPwd", r.need("pwd1", "新密码不能为空"));
		return ok("支付密码修改成功");
	}

	private Map<String, Object> accountRecharge(Req r) {
		Map<String, String> u = account(r);
		BigDecimal price = amount(r.s("price"));
		if (price == null || price.signum() <= 0) throw no("请输入正确的金额");
		String orderNo = r.s("orderNo");
		if (!orderNo.isEmpty() && !trades.all(t -> t.get("remark").endsWith(" " + orderNo)).isEmpty()) throw no("该订单已充值");
		credit(u, price, "账户充值" + (orderNo.isEmpty() ? "" : " " + orderNo));
		systemNotice(u.get("id"), "账户充值" + money(price) + "元成功");
		return ok("充值成功");
	}

	/** Points bought with the balance, 1 元 per point. */
	private Map<String, Object> integRecharge(Req r) {
		Map<String, String> u = account(r);
		int points;
		try {
			points = Integer.parseInt(r.s("integral"));
		} catch (NumberFormatException e) {
			points = 0;
		}
		if (points <= 0) throw no("请输入正确的积分数量");
		checkPayPwd(u, r.s("pwd"));
		if (balance(u).compareTo(BigDecimal.valueOf(points)) < 0) throw no("余额不足");
		credit(u, BigDecimal.valueOf(-points), "积分充值");
		u.put("integral", String.valueOf(Integer.parseInt(u.get("integral")) + points));
		return ok("积分充值成功");
	}

	private Map<String, Object> withdraw(Req r) {
		Map<String, String> u = user(r.need("uid", "请先登录"));
		BigDecimal price = amount(r.s("price"));
		if (price == null || price.signum() <= 0) throw no("请输入正确的金额");
		String alipayNo = r.need("alipyNo", "请输入支付宝账号"), alipayUser = r.s("alipyUser");
		checkPayPwd(u, r.s("pwd"));
		if (balance(u).compareTo(price) < 0) throw no("余额不足");
		credit(u, price.negate(), "提现到支付宝 " + alipayNo);
		systemNotice(u.get("id"), "提现" + money(price) + "元申请已提交");
		return ok("<html><head><meta charset=\"UTF-8\"></head><body><h3>提现申请已提交</h3>"
				+ "<p>提现金额：" + money(price) + "元</p><p>支付宝账号：" + html(alipayNo) + "</p>"
				+ "<p>收款人：" + html(alipayUser) + "</p><p>账户余额：" + u.get("balance") + "元</p>"
				+ "<p>申请时间：" + now() + "</p><p>预计1-3个工作日到账</p></body></html>");
	}

	private Map<String, Object> tradingRecords(Req r) {
		String uid = user(r.need("uid", "请先登录")).get("id");
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, String> t : trades.newest(t -> uid.equals(t.get("uid")))) list.add(new LinkedHashMap<>(t));
		return ok(page(list, r.page()));
	}

	private static BigDecimal balance(Map<String, String> u) {
		return new BigDecimal(u.get("balance"));
	}

	private void credit(Map<String, String> u, BigDecimal amount, String remark) {
		u.put("balance", money(balance(u).add(amount)));
		trades.add("uid", u.get("id"), "remark", remark, "price", (amount.signum() >= 0 ? "+" : "") + money(amount), "create_time", now());
	}

	private static void checkPayPwd(Map<String, String> u, String pwd) {
		if (u.get("payPwd").isEmpty()) throw no("你暂时还没有密码，请到个人账户去设置密码");
		if (!u.get("payPwd").equals(pwd)) throw no("支付密码错误");
	}

	// ================================================================ helpers

	private Map<String, String> user(String id) {
		Map<String, String> u = users.get(id);
		if (u == null) throw no("用户不存在");
		return u;
	}

	private Map<String, String> task(String id) {
		Map<String, String> t = tasks.get(id);
		if (t == null) throw no("任务不存在");
		return t;
	}

	private Map<String, String> order(Req r) {
		return orderById(r.s("orderid").isEmpty() ? r.s("id") : r.s("orderid"));
	}

	private Map<String, String> orderById(String id) {
		Map<String, String> o = orders.get(id);
		if (o == null) throw no("订单不存在");
		return o;
	}

	/** addTaskAsse's taskid: an order id, else the latest order of that task. */
	private Map<String, String> orderOfTask(String id) {
		Map<String, String> o = orders.get(id);
		if (o != null) return o;
		return orders.newest(x -> id.equals(x.get("taskid"))).stream().findFirst().orElseThrow(() -> no("订单不存在"));
	}

	private String title(Map<String, String> o) {
		return tasks.get(o.get("taskid")).get("title");
	}

	/** Remembers where a logged-in caller is (taskInfo, addAppointment, findMyColl send uid with the device fix). */
	private void track(Req r) {
		Map<String, String> u = users.get(r.s("uid"));
		if (u != null && known(r.s("lat"), r.s("lon"))) {
			u.put("lat", r.s("lat"));
			u.put("lon", r.s("lon"));
		}
	}

	private String store(String uid, String prefix, String ext, byte[] data) {
		String name = prefix + "_" + System.currentTimeMillis() + "_" + (++fileCounter) + ext;
		files.put("/images/" + uid + "/" + name, data);
		return name;
	}

	private static String extension(Form.Upload up) {
		String n = up.fileName().toLowerCase();
		if (n.endsWith(".png") || isPng(up.data())) return ".png";
		return ".jpg";
	}

	private static boolean isPng(byte[] d) {
		return d.length > 4 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G';
	}

	private static String first(Req r, String... keys) {
		for (String k : keys) if (!r.s(k).isEmpty()) return r.s(k);
		return "";
	}

	private static boolean isIn(String v, String... values) {
		return Arrays.asList(values).contains(v);
	}

	private static double num(String s) {
		try {
			return s == null || s.isBlank() ? Double.NaN : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** A usable fix: both numbers and not the app's 0.0/0.0 before the first fix. */
	private static boolean known(String lat, String lon) {
		double a = num(lat), b = num(lon);
		return !Double.isNaN(a) && !Double.isNaN(b) && !(a == 0 && b == 0);
	}

	/** Great-circle distance in whole metres; 0 when either point is unknown. */
	static long metres(String lat1, String lon1, String lat2, String lon2) {
		if (!known(lat1, lon1) || !known(lat2, lon2)) return 0;
		double p1 = Math.toRadians(num(lat1)), p2 = Math.toRadians(num(lat2));
		double dp = p2 - p1, dl = Math.toRadians(num(lon2) - num(lon1));
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
	}

	/** The first number in a text such as "50", "50元" or "50元/小时"; null when there is none. */
	private static BigDecimal amount(String s) {
		Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(s == null ? "" : s);
		return m.find() ? new BigDecimal(m.group()) : null;
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static <T> List<T> page(List<T> list, int page) {
		int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
		return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
		return m;
	}

	static Map<String, Object> ok(Object msg, Object... extra) {
		Map<String, Object> m = map("code", "0", "msg", msg);
		m.putAll(map(extra));
		return m;
	}

	static Map<String, Object> fail(String msg) {
		return map("code", "1", "msg", msg);
	}

	/** A refusal: answered as {"code":"1","msg":message}. */
	static final class Refusal extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Refusal(String message) {
			super(message, null, false, false);
		}
	}

	static Refusal no(String message) {
		return new Refusal(message);
	}

	/** The params of one call (trimmed; "" when absent) and its uploaded files. */
	static final class Req {
		final Map<String, String> p;
		final Map<String, Form.Upload> files;

		Req(Form f) {
			p = f.params;
			files = f.uploads;
		}

		String s(String key) {
			String v = p.get(key);
			return v == null ? "" : v.trim();
		}

		String need(String key, String refusal) {
			String v = s(key);
			if (v.isEmpty()) throw no(refusal);
			return v;
		}

		int page() {
			try {
				return Math.max(1, Integer.parseInt(s("page")));
			} catch (NumberFormatException e) {
				return 1;
			}
		}
	}

	/** Rows of string fields with numeric string ids "1", "2", ... in insertion order. */
	static final class Table {
		final List<Map<String, String>> rows = new ArrayList<>();
		private int next = 1;

		Map<String, String> add(String... kv) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("id", String.valueOf(next++));
			for (int i = 0; i + 1 < kv.length; i += 2) row.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
			rows.add(row);
			return row;
		}

		Map<String, String> get(String id) {
			return find("id", id);
		}

		Map<String, String> find(String key, String value) {
			if (value == null || value.isEmpty()) return null;
			for (Map<String, String> r : rows) if (value.equals(r.get(key))) return r;
			return null;
		}

		List<Map<String, String>> all(Predicate<Map<String, String>> p) {
			List<Map<String, String>> out = new ArrayList<>();
			for (Map<String, String> r : rows) if (p.test(r)) out.add(r);
			return out;
		}

		List<Map<String, String>> newest(Predicate<Map<String, String>> p) {
			List<Map<String, String>> out = all(p);
			Collections.reverse(out);
			return out;
		}
	}
}
