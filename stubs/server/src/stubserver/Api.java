// Stand-in for the shop's backend API: answers each /public/<path> call from the in-memory Store.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Store.*;

class Api {
	static final Gson OUT = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
		public boolean shouldSkipField(FieldAttributes f) {
			return f.getAnnotation(Store.Hide.class) != null;
		}

		public boolean shouldSkipClass(Class<?> c) {
			return false;
		}
	}).create();
	static final int PAGE = 20;

	/** A failed call: answered with success "0", this error_code and msg. */
	static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	final Store s;
	/** http://127.0.0.1:PORT/ */
	final String base;
	final File upDir;
	final Map<String, String> lastCodes = new HashMap<>();
	final Random random = new Random();
	// the call being answered (calls run one at a time)
	Map<String, String> p;
	Map<String, StubServer.Part> files;
	String token;

	Api(Store s, String base, File upDir) {
		this.s = s;
		this.base = base;
		this.upDir = upDir;
	}

	synchronized JsonElement call(String path, Map<String, String> params, Map<String, StubServer.Part> parts) {
		p = params;
		files = parts;
		token = p("token");
		switch (path) {
		case "init": return init();
		case "code/send": return codeSend();
		case "login": return login();
		case "login/third": return loginThird();
		case "user/mobile/bind": return mobileBind();
		case "user/token/refresh": return tokenRefresh();
		case "user/info": return userJson(auth(), token);
		case "user/store": return userStore();
		case "user/logout": auth(); s.tokens.remove(token); return new JsonObject();
		case "user/getui/save": auth().clientid = p.get("clientid"); return new JsonObject();
		case "advice/store": return adviceStore();
		case "file/store": return fileStore();
		case "banners": return banners();
		case "cate/list": return OUT.toJsonTree(s.cates);
		case "object/list": return OUT.toJsonTree(s.objects);
		case "keywords": return keywords();
		case "holiday/one": return holidayOne();
		case "holiday/list": return holidayList();
		case "holidays/share/all": return holidayShares();
		case "goods": return goods();
		case "goods/one": return giftJson(gift(p("id")), optUser());
		case "collect/handle": return collect();
		case "address": return OUT.toJsonTree(mine(s.addresses, auth()));
		case "address/store": return addressStore();
		case "address/del": return addressDel();
		case "contact": return OUT.toJsonTree(mine(s.contacts, auth()));
		case "contact/store": return contactStore();
		case "contact/del": return contactDel();
		case "coupon/list": return couponList();
		case "coupon/cal": return couponCal();
		case "coupon/getByPrice": return couponGet();
		case "order/create": return orderCreate();
		case "order/list": return orderList();
		case "order/cal": return orderCal();
		case "order/one": return OUT.toJsonTree(myOrder(auth(), p("id")));
		case "order/confirm": return orderConfirm();
		case "order/refund": return orderRefund();
		case "order/complain": return orderComplain();
		case "order/return/detail": return returnDetail();
		case "redbag/create": return redbagCreate();
		case "redbag/info": return redbagInfo();
		case "ali/sign": return sign(true);
		case "wx/sign": return sign(false);
		case "crowdfunding/create": return fundCreate();
		case "crowdfunding/list": return fundList();
		case "crowdfunding/one": auth(); return fundJson(fund(p("id")));
		case "crowdfunding/supporters": return supporters();
		case "story/list": return storyList();
		case "story/store": return storyStore();
		case "story/delete": return storyDelete();
		case "user/invite/list": return page(newest(mine(s.invites, auth())));
		case "user/cash/record": return page(newest(mine(s.withdraws, auth())));
		case "user/cash": return cash(false);
		case "user/cash2": return cash(true);
		default: throw new Fail("404", "没有这个接口: " + path);
		}
	}

	// ---- helpers

	/** The param, "" when missing or "null". */
	String p(String key) {
		String v = p.get(key);
		return v == null || "null".equals(v) ? "" : v.trim();
	}

	String need(String key, String msg) {
		String v = p(key);
		if (v.isEmpty())
			throw new Fail("1", msg);
		return v;
	}

	static double num(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (Exception e) {
			return Double.NaN;
		}
	}

	static String fmt(double d) {
		return String.format(Locale.ROOT, "%.2f", d);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}

	static String today() {
		return now().substring(0, 10);
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
			o.add((String) kv[i], OUT.toJsonTree(kv[i + 1]));
		return o;
	}

	/** The signed-in user; expired token → 400, unknown or missing → 401. */
	User auth() {
		Token t = s.tokens.get(token);
		User u = t == null ? null : s.user(t.user_id);
		if (u == null)
			throw new Fail("401", "请先登录");
		if (t.expires < System.currentTimeMillis())
			throw new Fail("400", "登录已过期");
		return u;
	}

	/** For calls open to guests: no or unknown token → null, expired → 400. */
	User optUser() {
		if (token.isEmpty() || s.tokens.get(token) == null)
			return null;
		return auth();
	}

	String newToken(User u) {
		Token t = new Token();
		t.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
		t.user_id = u.id;
		t.expires = System.currentTimeMillis() + s.config.token_seconds * 1000;
		s.tokens.put(t.token, t);
		return t.token;
	}

	/** The rows of a list whose user_id field is the user's. */
	static <T> List<T> mine(List<T> list, User u) {
		List<T> r = new ArrayList<>();
		for (T t : list) {
			try {
				if (u.id.equals(t.getClass().getField("user_id").get(t)))
					r.add(t);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return r;
	}

	static <T> List<T> newest(List<T> list) {
		List<T> r = new ArrayList<>(list);
		Collections.reverse(r);
		return r;
	}

	/** Page "page" (1-based, 20 a page) of the list; empty past the end. */
	<T> List<T> slice(List<T> list) {
		int page = (int) num(p("page"));
		if (page < 1)
			page = 1;
		int from = Math.min((page - 1) * PAGE, list.size());
		return list.subList(from, Math.min(from + PAGE, list.size()));
	}

	JsonElement page(List<?> list) {
		return OUT.toJsonTree(slice(list));
	}

	String share(String kind, String id) {
		return base + "share/" + kind + "/" + id;
	}

	Gift gift(String id) {
		Gift g = s.gift(id);
		if (g == null)
			throw new Fail("1", "商品不存在");
		return g;
	}

	Fund fund(String id) {
		Fund f = s.fund(id);
		if (f == null)
			throw new Fail("1", "众筹不存在");
		return f;
	}

	Order myOrder(User u, String id) {
		Order o = s.order(id);
		if (o == null || !u.id.equals(o.user_id))
			throw new Fail("1", "订单不存在");
		return o;
	}

	Address myAddress(User u, String id) {
		for (Address a : mine(s.addresses, u))
			if (a.id.equals(id))
				return a;
		throw new Fail("1", "收货地址不存在");
	}

	Chima chima(Gift g, String id) {
		for (Attrs a : g.attrs)
			for (Chima c : a.chima)
				if (c.id.equals(id))
					return c;
		throw new Fail("1", "请选择规格");
	}

	static String yanse(Gift g, Chima c) {
		for (Attrs a : g.attrs)
			if (a.chima.contains(c))
				return a.yanse;
		return "";
	}

	int maxNumber(Gift g) {
		return Math.min((int) num(g.max_number), g.stock);
	}

	void checkCode(String mobile) {
		String code = need("code", "请填写验证码");
		if (!code.equals(s.codes.get(mobile)))
			throw new Fail("1", "验证码错误");
		s.codes.remove(mobile);
	}

	String saveUpload(User u, String field, String keytype, String keyid) {
		StubServer.Part part = files.get(field);
		if (part == null || part.data.length == 0)
			throw new Fail("1", "没有收到文件");
		String name = part.filename == null ? "" : part.filename;
		String ext = name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : "";
		String file = s.nextId() + ext;
		try {
			Files.write(new File(upDir, file).toPath(), part.data);
		} catch (IOException e) {
			throw new Fail("1", "保存文件失败");
		}
		Upload up = new Upload();
		up.user_id = u.id;
		up.keytype = keytype;
		up.keyid = keyid;
		up.path = "up/" + file;
		up.name = name;
		s.uploads.add(up);
		return up.path;
	}

	// ---- users

	JsonElement init() {
		JsonObject o = OUT.toJsonTree(s.config).getAsJsonObject();
		o.addProperty("host", base + "public/");
		o.addProperty("file_root", base + "files/");
		String url = s.config.android_update_url;
		o.addProperty("android_update_url", url.startsWith("http") ? url : base + "files/" + url);
		return o;
	}

	JsonElement codeSend() {
		String mobile = need("mobile", "请填写手机号");
		if (!mobile.matches("1\\d{10}"))
			throw new Fail("1", "手机号格式不正确");
		String code = String.format("%06d", random.nextInt(1000000));
		s.codes.put(mobile, code);
		lastCodes.put(mobile, code);
		// A real backend sends this code to the phone by SMS; here it only goes to standard output
		// and lastCodes.
		System.out.println("[stubserver] SMS to " + mobile + ": code " + code);
		return obj("mobile", mobile);
	}

	/** Money withdrawn or asked for (records not closed). */
	double withdrawn(User u) {
		double out = 0;
		for (Withdraw w : mine(s.withdraws, u))
			if (!"5".equals(w.state))
				out += num(w.money);
		return out;
	}

	JsonObject userJson(User u, String tok) {
		JsonObject o = OUT.toJsonTree(u).getAsJsonObject();
		o.addProperty("token", tok);
		o.addProperty("invite_num", String.valueOf(mine(s.invites, u).size()));
		o.addProperty("cashtotals", fmt(withdrawn(u)));
		o.addProperty("moneys", fmt(num(u.commission) - withdrawn(u)));
		return o;
	}

	User newUser(String mobile) {
		User u = new User();
		u.id = s.nextId();
		u.mobile = mobile;
		u.qrcode = s.config.qrcode;
		u.create_time = now();
		s.users.add(u);
		for (Coupon t : s.signup_coupons) {
			Coupon c = OUT.fromJson(OUT.toJson(t), Coupon.class);
			c.id = s.nextId();
			c.user_id = u.id;
			c.used = "0";
			c.order_id = "";
			s.coupons.add(c);
		}
		return u;
	}

	JsonElement login() {
		String mobile = need("mobile", "请填写手机号");
		checkCode(mobile);
		User u = null;
		for (User x : s.users)
			if (mobile.equals(x.mobile))
				u = x;
		if (u == null)
			u = newUser(mobile);
		return userJson(u, newToken(u));
	}

	JsonElement loginThird() {
		String type = "2".equals(p("logtype")) ? "2" : "1";
		String id = "";
		for (String k : "2".equals(type) ? new String[] { "weiboid", "idstr" } : new String[] { "unionid", "openid" })
			if (id.isEmpty() && !"0".equals(p(k)))
				id = p(k);
		if (id.isEmpty())
			throw new Fail("1", "第三方账号无效");
		String key = type + ":" + id;
		for (User u : s.users)
			if (u.thirds.contains(key))
				return userJson(u, newToken(u));
		User u = newUser("0");
		u.thirds.add(key);
		u.username = p("username");
		u.sex = p("sex");
		u.image = p("image");
		u.address = p("address");
		return userJson(u, newToken(u));
	}

	JsonElement mobileBind() {
		User u = auth();
		String mobile = need("mobile", "请填写手机号");
		checkCode(mobile);
		User other = null;
		for (User x : s.users)
			if (mobile.equals(x.mobile))
				other = x;
		if (other == null || other == u) {
			u.mobile = mobile;
			return userJson(u, newToken(u));
		}
		if (!"0".equals(u.mobile))
			throw new Fail("1", "该手机号已被其他账号绑定");
		// the phone has an account already: the third-party sign-in joins it
		other.thirds.addAll(u.thirds);
		s.users.remove(u);
		s.tokens.values().removeIf(t -> t.user_id.equals(u.id));
		return userJson(other, newToken(other));
	}

	JsonElement tokenRefresh() {
		Token t = s.tokens.get(token);
		User u = t == null ? null : s.user(t.user_id);
		if (u == null)
			throw new Fail("401", "请重新登录");
		return obj("token", newToken(u));
	}

	JsonElement userStore() {
		User u = auth();
		if (p.get("username") != null)
			u.username = p("username");
		if (p.get("sex") != null)
			u.sex = p("sex");
		if (p.get("address") != null)
			u.address = p("address");
		if (p.get("image") != null)
			u.image = p("image");
		return userJson(u, token);
	}

	JsonElement adviceStore() {
		Advice a = new Advice();
		a.user_id = auth().id;
		a.content = need("content", "请填写反馈内容");
		a.cellphone = p("cellphone");
		a.create_time = now();
		s.advices.add(a);
		return new JsonObject();
	}

	JsonElement fileStore() {
		User u = auth();
		String keytype = p("keytype"), keyid = p("keyid");
		switch (keytype) {
		case "1":
			u.image = saveUpload(u, "file", keytype, keyid);
			return obj("url", u.image);
		case "2": {
			Fund f = fund(keyid);
			if (!u.id.equals(f.user_id))
				throw new Fail("1", "众筹不存在");
			f.imagecode = saveUpload(u, "file", keytype, keyid);
			return obj("url", f.imagecode);
		}
		case "3":
		case "4":
		case "5": {
			Order o = myOrder(u, keyid);
			String path = saveUpload(u, "file", keytype, keyid);
			if ("3".equals(keytype))
				o.card_image = path;
			if (!"4".equals(keytype))
				return obj("url", path);
			o.card_audio = path;
			o.card_duration = p("duration");
			o.card_content = p("content");
			return obj("share_url", share("gifts", o.id), "imagecode", o.card_image.isEmpty() ? o.goods_images : o.card_image);
		}
		default:
			throw new Fail("1", "keytype错误");
		}
	}

	// ---- catalogue

	JsonElement banners() {
		JsonArray a = new JsonArray();
		for (Banner b : s.banners)
			if (p("module_type").isEmpty() || p("module_type").equals(b.module_type))
				a.add(OUT.toJsonTree(b));
		return a;
	}

	JsonElement keywords() {
		JsonArray a = new JsonArray();
		for (String k : s.keywords)
			a.add(obj("title", k));
		return a;
	}

	JsonElement holidayShares() {
		JsonArray a = new JsonArray();
		for (HolidayShare h : s.shares) {
			JsonObject o = OUT.toJsonTree(h).getAsJsonObject();
			o.addProperty("share_url", h.share_url.startsWith("http") ? h.share_url : base + h.share_url);
			a.add(o);
		}
		return a;
	}

	JsonObject festivalJson(Festival f) {
		JsonObject o = OUT.toJsonTree(f).getAsJsonObject();
		o.addProperty("share_url", share("holiday", f.id));
		return o;
	}

	JsonElement holidayOne() {
		for (Festival f : s.festivals)
			if ("2".equals(p("keytype")) ? "1".equals(f.home) : f.id.equals(p("id")))
				return festivalJson(f);
		throw new Fail("1", "节日不存在");
	}

	JsonElement holidayList() {
		String key = p("holidaykey");
		JsonArray a = new JsonArray();
		for (Festival f : s.festivals)
			if (key.isEmpty() || "0".equals(key) || key.equals(f.kind))
				a.add(festivalJson(f));
		return a;
	}

	Fav fav(User u, Gift g) {
		if (u != null)
			for (Fav f : s.favs)
				if (f.user_id.equals(u.id) && f.goods_id.equals(g.id))
					return f;
		return null;
	}

	JsonObject giftJson(Gift g, User u) {
		Fav f = fav(u, g);
		JsonObject o = OUT.toJsonTree(g).getAsJsonObject();
		o.addProperty("max_number", String.valueOf(maxNumber(g)));
		o.addProperty("pre_number", String.valueOf(g.sales));
		o.addProperty("collects", String.valueOf(g.collects));
		o.addProperty("is_collect", f == null ? "0" : "1");
		o.addProperty("collect_time", f == null ? "" : f.time);
		o.addProperty("imagecode", g.mobile_image);
		o.addProperty("share_url", share("goods", g.id));
		return o;
	}

	JsonElement goods() {
		final User u = optUser();
		String keytype = p("keytype"), keyid = p("keyid"), keyword = p("keyword");
		List<Gift> list = new ArrayList<>();
		if ("8".equals(keytype)) {
			if (u == null)
				throw new Fail("401", "请先登录");
			for (Fav f : newest(mine(s.favs, u)))
				list.add(s.gift(f.goods_id));
		} else {
			for (Gift g : s.goods) {
				boolean ok;
				switch (keytype) {
				case "2":
				case "4":
					ok = g.holiday_ids.contains(keyid);
					break;
				case "5":
					ok = g.cate_id.equals(keyid);
					break;
				default:
					ok = true;
				}
				if (!keyword.isEmpty() && !"全部".equals(keyword))
					ok &= g.title.contains(keyword) || g.content.contains(keyword);
				if (!p("obj_id").isEmpty())
					ok &= g.object_ids.contains(p("obj_id"));
				if (!p("holiday_id").isEmpty())
					ok &= g.holiday_ids.contains(p("holiday_id"));
				if (ok)
					list.add(g);
			}
		}
		Comparator<Gift> sort = null;
		switch (p("sort")) {
		case "2": sort = Comparator.comparingInt((Gift g) -> g.collects).reversed(); break;
		case "3": sort = Comparator.comparingInt((Gift g) -> g.sales).reversed(); break;
		case "4": sort = Comparator.comparingDouble((Gift g) -> num(g.price)); break;
		case "5": sort = Comparator.comparingDouble((Gift g) -> num(g.price)).reversed(); break;
		}
		if (sort != null)
			list.sort(sort);
		JsonArray a = new JsonArray();
		// favourites (keytype 8) come whole: that screen asks page 1 only
		for (Gift g : "8".equals(keytype) ? list : slice(list))
			a.add(giftJson(g, u));
		return a;
	}

	JsonElement collect() {
		User u = auth();
		Gift g = gift(p("keyid"));
		Fav f = fav(u, g);
		if (f != null) {
			s.favs.remove(f);
			g.collects--;
			return obj("tips", "已取消收藏", "state", "0");
		}
		f = new Fav();
		f.user_id = u.id;
		f.goods_id = g.id;
		f.time = now();
		s.favs.add(f);
		g.collects++;
		return obj("tips", "收藏成功", "state", "1");
	}

	// ---- addresses and contacts

	JsonElement addressStore() {
		User u = auth();
		String id = p("id");
		Address a;
		if (id.isEmpty() || "0".equals(id)) {
			a = new Address();
			a.id = s.nextId();
			a.user_id = u.id;
			a.defaults = mine(s.addresses, u).isEmpty() ? "1" : "0";
		} else
			a = myAddress(u, id);
		a.realname = need("realname", "请填写收货人");
		a.cellphone = need("cellphone", "请填写手机号");
		a.province = p("province");
		a.city = p("city");
		a.area = p("area");
		a.address = need("address", "请填写详细地址");
		a.zipcode = p("zipcode");
		if (!s.addresses.contains(a))
			s.addresses.add(a);
		return OUT.toJsonTree(a);
	}

	JsonElement addressDel() {
		User u = auth();
		Address a = myAddress(u, p("id"));
		s.addresses.remove(a);
		List<Address> left = mine(s.addresses, u);
		if ("1".equals(a.defaults) && !left.isEmpty())
			left.get(0).defaults = "1";
		return new JsonObject();
	}

	JsonElement contactStore() {
		User u = auth();
		String id = p("id");
		Contact c = null;
		for (Contact x : mine(s.contacts, u))
			if (x.id.equals(id))
				c = x;
		if (c == null) {
			if (!id.isEmpty() && !"0".equals(id))
				throw new Fail("1", "联系人不存在");
			c = new Contact();
			c.id = s.nextId();
			c.user_id = u.id;
			s.contacts.add(c);
		}
		c.name = need("name", "请填写姓名");
		c.mobile = need("mobile", "请填写手机号");
		return OUT.toJsonTree(c);
	}

	JsonElement contactDel() {
		User u = auth();
		for (Contact c : mine(s.contacts, u))
			if (c.id.equals(p("id"))) {
				s.contacts.remove(c);
				return new JsonObject();
			}
		throw new Fail("1", "联系人不存在");
	}

	// ---- coupons

	/** "1" usable, "2" expired, "3" used: marked so, or held by an order that has been paid */
	String couponState(Coupon c) {
		if ("1".equals(c.used))
			return "3";
		for (Order o : s.orders)
			if (c.id.equals(o.coupon_id) && !"2".equals(o.keytype))
				return "3";
		return c.end != null && c.end.compareTo(today()) < 0 ? "2" : "1";
	}

	JsonElement couponList() {
		List<JsonObject> list = new ArrayList<>();
		for (Coupon c : newest(mine(s.coupons, auth())))
			if (couponState(c).equals(p("keytype"))) {
				JsonObject o = OUT.toJsonTree(c).getAsJsonObject();
				o.addProperty("period", c.start + " 至 " + c.end);
				list.add(o);
			}
		return page(list);
	}

	JsonElement couponCal() {
		int[] n = new int[4];
		for (Coupon c : mine(s.coupons, auth()))
			n[Integer.parseInt(couponState(c))]++;
		return obj("not_used", String.valueOf(n[1]), "expired", String.valueOf(n[2]), "has_used", String.valueOf(n[3]));
	}

	boolean fits(Coupon c, User u, double price, String goodsId) {
		return c.user_id.equals(u.id) && "1".equals(couponState(c)) && num(c.min) <= price && num(c.money) < price
				&& (c.goods_id == null || c.goods_id.isEmpty() || c.goods_id.equals(goodsId));
	}

	/** The user's best coupon for the price: the largest discount that applies. */
	JsonElement couponGet() {
		User u = auth();
		double price = num(p("total_price"));
		if (Double.isNaN(price))
			throw new Fail("1", "价格错误");
		Coupon best = null;
		for (Coupon c : s.coupons)
			if (fits(c, u, price, p("goods_id")) && (best == null || num(c.money) > num(best.money)))
				best = c;
		double off = best == null ? 0 : num(best.money);
		return obj("id", best == null ? "0" : best.id, "money", fmt(off), "last_price", fmt(price - off));
	}

	/** Puts the coupon (if any is named) on the order: discount in card; paying the order uses it. */
	void applyCoupon(User u, Order o, String couponId) {
		if (couponId.isEmpty() || "0".equals(couponId))
			return;
		for (Coupon c : s.coupons)
			if (c.id.equals(couponId) && fits(c, u, num(o.totalamount), o.goods_id)) {
				c.order_id = o.id;
				o.coupon_id = c.id;
				o.card = fmt(num(c.money));
				o.money = fmt(num(o.totalamount) - num(c.money));
				return;
			}
		throw new Fail("1", "优惠券不可用");
	}

	// ---- orders

	int quantity(Gift g) {
		int qty = (int) num(p("quantity"));
		if (qty < 1 || qty > maxNumber(g))
			throw new Fail("1", "购买数量不正确");
		return qty;
	}

	JsonElement orderCreate() {
		User u = auth();
		Address a = myAddress(u, p("addressid"));
		Gift g = gift(p("goodsid"));
		Chima c = chima(g, p("attrid"));
		int qty = quantity(g);
		Order o = new Order();
		o.id = s.nextId();
		o.user_id = u.id;
		o.goods_id = g.id;
		o.goods_title = g.title;
		o.goods_content = g.content;
		o.goods_images = g.mobile_image;
		o.price = c.money;
		o.fare = g.expressfee;
		o.quantity = String.valueOf(qty);
		o.totalamount = fmt(num(c.money) * qty + num(g.expressfee));
		o.money = o.totalamount;
		o.yanse = yanse(g, c);
		o.chima = c.chima;
		o.chima_id = c.id;
		o.realname = a.realname;
		o.mobile = a.cellphone;
		o.address = a.province + a.city + a.area + a.address;
		o.givers_name = p("givers_name");
		o.givers_mobile = p("givers_mobile");
		o.create_time = now();
		applyCoupon(u, o, p("couponid"));
		g.stock -= qty;
		s.orders.add(o);
		return obj("order_id", o.id);
	}

	/** Whether an order in state k is listed under order/list keytype. */
	static boolean listed(String keytype, String k) {
		switch (keytype) {
		case "1": return true;
		case "6": return k.equals("7") || k.equals("8") || k.equals("9");
		case "7": return k.equals("3") || k.equals("4") || k.equals("5");
		default: return k.equals(keytype);
		}
	}

	JsonElement orderList() {
		List<Order> list = new ArrayList<>();
		for (Order o : newest(mine(s.orders, auth())))
			if (listed(p("keytype"), o.keytype))
				list.add(o);
		return p("page").isEmpty() ? OUT.toJsonTree(list) : page(list);
	}

	JsonElement orderCal() {
		JsonObject o = new JsonObject();
		List<Order> mine = mine(s.orders, auth());
		for (int i = 1; i <= 6; i++) {
			int n = 0;
			for (Order x : mine)
				if (listed(String.valueOf(i), x.keytype))
					n++;
			o.addProperty("num" + i, n);
		}
		return o;
	}

	/** The user's order named by order_id, if it is in one of the states. */
	Order orderIn(String... states) {
		Order o = myOrder(auth(), p("order_id"));
		for (String k : states)
			if (k.equals(o.keytype))
				return o;
		throw new Fail("1", "订单状态不支持此操作");
	}

	JsonElement orderConfirm() {
		orderIn("4").keytype = "5";
		return new JsonObject();
	}

	JsonElement orderRefund() {
		Order o = orderIn("3", "4", "5");
		if (!"normal".equals(o.rstate))
			throw new Fail("1", "已申请过售后");
		int qty = (int) num(p("quantity"));
		if (qty < 1 || qty > (int) num(o.quantity))
			throw new Fail("1", "退货数量不正确");
		Refund r = new Refund();
		r.quantity = String.valueOf(qty);
		r.money = fmt(num(o.money) * qty / num(o.quantity));
		r.reason = need("rereason", "请填写售后原因");
		r.apply_time = now();
		Log l = new Log();
		l.create_time = r.apply_time;
		l.contents = "提交售后申请，等待审核";
		r.log.add(l);
		o.refund = r;
		o.keytype = "7";
		o.rstate = "apply";
		return new JsonObject();
	}

	JsonElement orderComplain() {
		Order o = orderIn("3", "4", "5");
		if ("1".equals(o.is_tousu))
			throw new Fail("1", "已投诉过该订单");
		o.complaint = need("content", "请填写投诉内容");
		o.is_tousu = "1";
		return new JsonObject();
	}

	JsonElement returnDetail() {
		Order o = myOrder(auth(), p("order_id"));
		Refund r = o.refund;
		if (r == null)
			throw new Fail("1", "该订单没有售后记录");
		JsonArray imgs = new JsonArray();
		for (Upload up : s.uploads)
			if ("5".equals(up.keytype) && o.id.equals(up.keyid))
				imgs.add(obj("img", up.path));
		JsonObject d = obj("image", o.goods_images, "rtitle", o.goods_title, "order_id", o.id, "money", r.money,
				"quantity", r.quantity, "create_time", o.create_time, "apply_time", r.apply_time, "pays_time", r.pays_time,
				"difference", r.difference, "messages", r.messages, "paymoney", r.money, "describe", r.reason);
		d.add("img_arr", imgs);
		d.add("log", OUT.toJsonTree(r.log));
		return d;
	}

	JsonElement redbagCreate() {
		orderIn("5").is_redbad = "1";
		return new JsonObject();
	}

	JsonElement redbagInfo() {
		Order o = orderIn("5");
		String from = o.givers_name == null || o.givers_name.isEmpty() ? "好友" : o.givers_name;
		return obj("title", from + "送你一个红包", "content", o.card_content.isEmpty() ? o.goods_title : o.card_content,
				"image", o.goods_images, "url", share("redbag", o.id));
	}

	// ---- payment signing (the server never marks anything paid)

	JsonElement sign(boolean ali) {
		User u = auth();
		String keytype = p("keytype"), keyid = p("keyid"), subject;
		double fee;
		if ("1".equals(keytype)) {
			Order o = myOrder(u, keyid);
			if (!"2".equals(o.keytype))
				throw new Fail("1", "订单不是待付款状态");
			if (o.coupon_id.isEmpty())
				applyCoupon(u, o, p("coupon_id"));
			fee = num(o.money);
			subject = o.goods_title;
		} else if ("2".equals(keytype)) {
			Fund f = fund(keyid);
			fee = num(p("total_fee"));
			if (!(fee > 0) || fee > num(f.money) - paymoney(f))
				throw new Fail("1", "支持金额不正确");
			subject = f.title;
		} else
			throw new Fail("1", "keytype错误");
		Payment pay = new Payment();
		pay.channel = ali ? "ali" : "wx";
		pay.keytype = keytype;
		pay.keyid = keyid;
		pay.out_trade_no = keytype + "_" + keyid + "_" + s.nextId();
		pay.total_fee = fmt(fee);
		pay.user_id = u.id;
		s.payments.add(pay);
		if (ali) {
			// Alipay's real order string also carries partner, seller and notify fields, and its
			// sign is an RSA signature; here sign is a SHA-256 hex digest of the string plus
			// sign_key, and the stub PayTask never reads the string at all.
			String info = "out_trade_no=\"" + pay.out_trade_no + "\"&subject=\"" + subject + "\"&total_fee=\""
					+ pay.total_fee + "\"";
			return obj("alipaysign", info + "&sign=\"" + sha(info) + "\"&sign_type=\"RSA\"");
		}
		String nonce = Long.toHexString(random.nextLong());
		String time = String.valueOf(System.currentTimeMillis() / 1000);
		// A real prepayid comes from WeChat Pay's unified order call; this one is made up from the
		// trade number and the fee.
		String prepay = "wx_" + pay.out_trade_no + "_" + pay.total_fee;
		JsonObject o = obj("appid", s.config.wx_appid, "partnerid", s.config.wx_partnerid, "prepayid", prepay,
				"package", "Sign=WXPay", "wxpackage", "Sign=WXPay", "noncestr", nonce, "timestamp", time);
		// WeChat Pay signs these fields with MD5 or HMAC-SHA256 and uppercases the result; here it
		// is a lowercase SHA-256 hex digest, which the stub WXAPIFactory never checks.
		o.addProperty("sign", sha("appid=" + s.config.wx_appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
				+ s.config.wx_partnerid + "&prepayid=" + prepay + "&timestamp=" + time));
		return o;
	}

	String sha(String text) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256")
					.digest((text + "&key=" + s.config.sign_key).getBytes(StandardCharsets.UTF_8));
			StringBuilder b = new StringBuilder();
			for (byte x : d)
				b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- crowdfunding

	double paymoney(Fund f) {
		double sum = 0;
		for (Funder x : s.funders)
			if (f.id.equals(x.fund_id))
				sum += num(x.money);
		return sum;
	}

	JsonObject fundJson(Fund f) {
		int n = 0;
		for (Funder x : s.funders)
			if (f.id.equals(x.fund_id))
				n++;
		JsonObject o = OUT.toJsonTree(f).getAsJsonObject();
		o.addProperty("paymoney", fmt(paymoney(f)));
		o.addProperty("buy_htc", String.valueOf(n));
		o.addProperty("share_url", share("fund", f.id));
		return o;
	}

	JsonElement fundCreate() {
		User u = auth();
		Address a = myAddress(u, p("addressid"));
		Gift g = gift(p("goodsid"));
		Chima c = chima(g, p("attrid"));
		int qty = quantity(g);
		Fund f = new Fund();
		f.id = s.nextId();
		f.user_id = u.id;
		f.title = need("title", "请填写众筹标题");
		f.content = p("content");
		f.imagecode = g.mobile_image;
		f.goods_id = g.id;
		f.goods_image = g.mobile_image;
		f.goods_title = g.title;
		f.goods_content = g.content;
		f.price = c.money;
		f.quantity = String.valueOf(qty);
		f.money = fmt(num(c.money) * qty + num(g.expressfee));
		f.create_time = now();
		f.chima_id = c.id;
		f.address_id = a.id;
		f.givers_name = p("givers_name");
		f.givers_mobile = p("givers_mobile");
		s.funds.add(f);
		return obj("crowdfunding_id", f.id, "share_url", share("fund", f.id), "imagecode", f.imagecode);
	}

	JsonElement fundList() {
		JsonArray a = new JsonArray();
		for (Fund f : newest(mine(s.funds, auth())))
			if ((num(f.money) - paymoney(f) > 0) == "1".equals(p("keytype")))
				a.add(fundJson(f));
		return a;
	}

	JsonElement supporters() {
		auth();
		Fund f = fund(p("id"));
		List<Funder> list = new ArrayList<>();
		for (Funder x : newest(s.funders))
			if (f.id.equals(x.fund_id))
				list.add(x);
		return OUT.toJsonTree(list);
	}

	// ---- greeting cards

	JsonElement storyList() {
		return page(newest(mine(s.cards, auth())));
	}

	JsonElement storyStore() {
		User u = auth();
		Card c = new Card();
		c.title = need("title", "请填写标题");
		c.content = p("content");
		c.address = p("address");
		c.duration = p("duration").isEmpty() ? "0" : p("duration");
		c.id = s.nextId();
		c.mobile_image = saveUpload(u, "mobile_image", "story", c.id);
		c.audiourl = saveUpload(u, "audio", "story", c.id);
		c.imagecode = c.mobile_image;
		c.user_id = u.id;
		c.create_time = now();
		s.cards.add(c);
		JsonObject o = OUT.toJsonTree(c).getAsJsonObject();
		o.addProperty("share_url", share("card", c.id));
		return o;
	}

	JsonElement storyDelete() {
		User u = auth();
		for (Iterator<Card> it = s.cards.iterator(); it.hasNext();) {
			Card c = it.next();
			if (c.id.equals(p("id")) && u.id.equals(c.user_id)) {
				it.remove();
				return new JsonObject();
			}
		}
		throw new Fail("1", "贺卡不存在");
	}

	// ---- withdrawals

	JsonElement cash(boolean withCode) {
		User u = auth();
		Withdraw w = new Withdraw();
		if (withCode) {
			w.mobile = need("mobile", "请填写手机号");
			checkCode(w.mobile);
		}
		double money = num(p("money"));
		double balance = num(u.commission) - withdrawn(u);
		if (!(money > 0) || money > balance)
			throw new Fail("1", "提现金额不正确，可提现" + fmt(balance) + "元");
		w.id = s.nextId();
		w.user_id = u.id;
		w.money = fmt(money);
		w.create_time = now();
		w.name = need("name", "请填写姓名");
		w.idnumber = p("idnumber");
		w.weixin = p("weixin");
		w.bank = p("bank");
		w.bank_no = p("bank_no");
		s.withdraws.add(w);
		return new JsonObject();
	}

	// ---- share pages

	/** Title and image of a shared thing, or null. */
	String[] shareInfo(String kind, String id) {
		switch (kind) {
		case "goods": {
			Gift g = s.gift(id);
			return g == null ? null : new String[] { g.title, g.mobile_image };
		}
		case "holiday":
			for (Festival f : s.festivals)
				if (f.id.equals(id))
					return new String[] { f.share_title == null ? f.name : f.share_title, f.mobile_image };
			return null;
		case "fund": {
			Fund f = s.fund(id);
			return f == null ? null : new String[] { f.title, f.imagecode };
		}
		case "card":
			for (Card c : s.cards)
				if (c.id.equals(id))
					return new String[] { c.title, c.mobile_image };
			return null;
		case "gifts":
		case "redbag": {
			Order o = s.order(id);
			return o == null ? null : new String[] { o.goods_title, o.card_image.isEmpty() ? o.goods_images : o.card_image };
		}
		default:
			return null;
		}
	}
}
