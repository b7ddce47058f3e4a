// Stand-in for the shop's backend data: the replacement server's in-memory state, loaded from seed.json.
package stubserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
	/** Marks server-only fields: read from the seed, kept in state, never sent to the app. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Hide {
	}

	public Config config = new Config();
	public List<User> users = new ArrayList<>();
	public List<Gift> goods = new ArrayList<>();
	public List<Festival> festivals = new ArrayList<>();
	public List<Item> cates = new ArrayList<>();
	public List<Item> objects = new ArrayList<>();
	public List<Banner> banners = new ArrayList<>();
	public List<String> keywords = new ArrayList<>();
	public List<HolidayShare> shares = new ArrayList<>();
	public List<Coupon> coupons = new ArrayList<>();
	/** Coupons every newly registered user gets (user_id is filled in). */
	public List<Coupon> signup_coupons = new ArrayList<>();
	public List<Address> addresses = new ArrayList<>();
	public List<Contact> contacts = new ArrayList<>();
	public List<Fav> favs = new ArrayList<>();
	public List<Order> orders = new ArrayList<>();
	public List<Fund> funds = new ArrayList<>();
	public List<Funder> funders = new ArrayList<>();
	public List<Card> cards = new ArrayList<>();
	public List<Invite> invites = new ArrayList<>();
	public List<Withdraw> withdraws = new ArrayList<>();
	// state the server builds while running
	public Map<String, Token> tokens = new HashMap<>();
	/** phone → code waiting to be used */
	public Map<String, String> codes = new HashMap<>();
	public List<Upload> uploads = new ArrayList<>();
	public List<Advice> advices = new ArrayList<>();
	public List<Payment> payments = new ArrayList<>();
	public int seq = 1000;

	public static class Config {
		public String last_version = "1.0.1";
		public String android_update_url = "";
		public String must_update = "0";
		public String contact = "";
		public String advice_bg_img = "";
		public String holiday_list_share = "";
		public String start_page_show = "1";
		public String start_page_time = "1";
		public List<StartImg> start_page_url = new ArrayList<>();
		public String releaseNotes = "";
		@Hide public long token_seconds = 7 * 24 * 3600;
		@Hide public String sign_key = "stub-key";
		@Hide public String wx_appid = "wxstub";
		@Hide public String wx_partnerid = "1900000000";
		/** qrcode given to new users */
		@Hide public String qrcode = "";
	}

	public static class StartImg {
		public String name;
		public String url;
	}

	public static class User {
		public String id;
		public String mobile = "0";
		public String username = "";
		public String sex = "";
		public String address = "";
		public String image = "";
		public String is_salesman = "0";
		public String qrcode = "";
		public String order_num = "0";
		public String commission = "0";
		/** third-party sign-in ids, "1:<id>" (WeChat) or "2:<id>" (Weibo) */
		@Hide public List<String> thirds = new ArrayList<>();
		@Hide public String clientid;
		@Hide public String create_time;
	}

	public static class Token {
		public String token;
		public String user_id;
		/** expiry, epoch milliseconds */
		public long expires;
	}

	public static class Gift {
		public String id;
		public String title;
		public String content;
		public String price;
		public String marketprice;
		public String expressfee;
		public String weight;
		public String max_number;
		public String mobile_image;
		public String image;
		public List<Img> mobile_imglist;
		public List<Attrs> attrs = new ArrayList<>();
		@Hide public int stock;
		@Hide public int sales;
		@Hide public int collects;
		@Hide public String cate_id = "";
		@Hide public List<String> holiday_ids = new ArrayList<>();
		@Hide public List<String> object_ids = new ArrayList<>();
	}

	public static class Img {
		public String imgurl;
	}

	public static class Attrs {
		public String yanse;
		public List<Chima> chima = new ArrayList<>();
	}

	public static class Chima {
		public String id;
		public String chima;
		public String money;
	}

	public static class Festival {
		public String id;
		public String name;
		public String ename;
		public String title;
		public String mobile_image;
		public String holiday_icon;
		public String holiday_date;
		public String relatedata;
		public String share_title;
		public String share_content;
		/** holiday/list holidaykey this festival is listed under ("1" or "2") */
		@Hide public String kind = "1";
		/** "1" = the festival the home page shows (holiday/one keytype 2) */
		@Hide public String home = "0";
	}

	/** Category (cate/list) or recipient (object/list). */
	public static class Item {
		public String id;
		public String name;
		public String holiday_icon;
	}

	public static class Banner {
		@Hide public String module_type;
		public String image;
		public String keytype;
		public String keyid;
	}

	public static class HolidayShare {
		public String type;
		public String image;
		public String share_url;
		public String title;
		public String content;
	}

	public static class Coupon {
		public String id;
		@Hide public String user_id;
		public String title;
		public String miaoshu;
		public String money;
		/** least order price the coupon applies to */
		public String min = "0";
		/** "" = any goods */
		public String goods_id = "";
		/** yyyy-MM-dd */
		public String start;
		public String end;
		public String used = "0";
		public String order_id = "";
	}

	public static class Address {
		@Hide public String user_id;
		public String id;
		public String realname;
		public String cellphone;
		public String province;
		public String city;
		public String area;
		public String address;
		public String zipcode;
		public String defaults = "0";
	}

	public static class Contact {
		@Hide public String user_id;
		public String id;
		public String name;
		public String mobile;
	}

	public static class Fav {
		public String user_id;
		public String goods_id;
		public String time;
	}

	public static class Order {
		@Hide public String user_id;
		public String id;
		public String goods_id;
		public String goods_title;
		public String goods_content;
		public String goods_images;
		public String price;
		public String money;
		public String fare;
		public String quantity;
		public String totalamount;
		/** coupon discount */
		public String card = "0";
		public String yanse;
		public String chima;
		public String realname;
		public String mobile;
		public String address;
		public String givers_name;
		public String givers_mobile;
		public String create_time;
		public String express_msg = "";
		public String express_no = "";
		/** 2 unpaid, 3 paid (card may be recorded), 4 shipped, 5 finished, 7 refund under review, 8 refunded, 9 closed */
		public String keytype = "2";
		public String is_redbad = "0";
		public String rstate = "normal";
		public String is_tousu = "0";
		@Hide public String chima_id;
		@Hide public String coupon_id = "";
		@Hide public String pays_time = "";
		@Hide public String card_image = "";
		@Hide public String card_audio = "";
		@Hide public String card_duration = "";
		@Hide public String card_content = "";
		@Hide public String complaint = "";
		@Hide public Refund refund;
	}

	public static class Refund {
		public String quantity;
		public String money;
		public String reason;
		public String apply_time;
		public String pays_time = "";
		public String difference = "";
		public String messages = "";
		/** newest first */
		public List<Log> log = new ArrayList<>();
	}

	public static class Log {
		public String create_time;
		public String contents;
	}

	public static class Fund {
		@Hide public String user_id;
		public String id;
		public String title;
		public String content;
		public String imagecode;
		public String order_id = "";
		public String goods_id;
		public String goods_image;
		public String goods_title;
		public String goods_content;
		public String price;
		public String quantity;
		/** target amount */
		public String money;
		public String create_time;
		@Hide public String chima_id;
		@Hide public String address_id;
		@Hide public String givers_name;
		@Hide public String givers_mobile;
	}

	public static class Funder {
		@Hide public String fund_id;
		public String image;
		public String username;
		public String content;
		public String create_time;
		public String money;
	}

	public static class Card {
		@Hide public String user_id;
		public String id;
		public String title;
		public String content;
		public String imagecode;
		public String mobile_image;
		public String audiourl;
		public String duration;
		public String address;
		public String create_time;
		public String collects = "0";
		public String comments = "0";
	}

	public static class Invite {
		@Hide public String user_id;
		public String image;
		public String username;
		public String create_time;
	}

	public static class Withdraw {
		@Hide public String user_id;
		public String id;
		public String money;
		public String create_time;
		/** 1 new, 2 processing, 3 awaiting payment, 4 done, 5 closed */
		public String state = "1";
		@Hide public String name;
		@Hide public String mobile;
		@Hide public String idnumber;
		@Hide public String weixin;
		@Hide public String bank;
		@Hide public String bank_no;
	}

	public static class Upload {
		public String user_id;
		public String keytype;
		public String keyid;
		/** path under file_root, e.g. "up/1001.jpg" */
		public String path;
		public String name;
	}

	public static class Advice {
		public String user_id;
		public String content;
		public String cellphone;
		public String create_time;
	}

	/** A signing request from ali/sign or wx/sign. */
	public static class Payment {
		public String channel;
		public String keytype;
		public String keyid;
		public String out_trade_no;
		public String total_fee;
		public String user_id;
	}

	public String nextId() {
		return String.valueOf(++seq);
	}

	public User user(String id) {
		for (User u : users)
			if (u.id.equals(id))
				return u;
		return null;
	}

	public Gift gift(String id) {
		for (Gift g : goods)
			if (g.id.equals(id))
				return g;
		return null;
	}

	public Order order(String id) {
		for (Order o : orders)
			if (o.id.equals(id))
				return o;
		return null;
	}

	public Fund fund(String id) {
		for (Fund f : funds)
			if (f.id.equals(id))
				return f;
		return null;
	}
}
