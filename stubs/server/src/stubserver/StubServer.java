// Stand-in for the shop's backend server: serves /public/<path> (the app's API), /files/ and /share/ on 127.0.0.1.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {
	public static final String DEFAULT_DATA = "stubs/server/data/seed.json";

	/** One file of a multipart body. */
	static class Part {
		String filename;
		byte[] data;
	}

	/** The in-memory state (seed data plus everything the calls changed). */
	public final Store state;
	private final Api api;
	private final HttpServer http;
	private final ExecutorService pool;
	private final File filesDir;
	private final File upDir;

	private StubServer(int port, String dataFile) throws IOException {
		File data = new File(dataFile == null ? DEFAULT_DATA : dataFile);
		try (Reader r = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
			state = new Gson().fromJson(r, Store.class);
		}
		File dir = new File(data.getAbsoluteFile().getParentFile().getParentFile(), "files");
		filesDir = dir.isDirectory() ? dir : new File("stubs/server/files");
		upDir = Files.createTempDirectory("stubserver-up").toFile();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		api = new Api(state, "http://127.0.0.1:" + http.getAddress().getPort() + "/", upDir);
		http.createContext("/public/", this::serveApi);
		http.createContext("/files/", this::serveFile);
		http.createContext("/share/", this::serveShare);
		pool = Executors.newCachedThreadPool();
		http.setExecutor(pool);
		http.start();
	}

	/** Starts a server on 127.0.0.1 (port 0 = a free port) with the data file (null = the seed). */
	public static StubServer start(int port, String dataFile) {
		try {
			return new StubServer(port, dataFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String initUrl() {
		return "http://127.0.0.1:" + getPort() + "/public/init";
	}

	/** The last code code/send made for the phone, or null. */
	public String lastCode(String phone) {
		synchronized (api) {
			return api.lastCodes.get(phone);
		}
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		File[] ups = upDir.listFiles();
		if (ups != null)
			for (File f : ups)
				f.delete();
		upDir.delete();
	}

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
		System.out.println("[stubserver] init URL: " + s.initUrl());
	}

	private void serveApi(HttpExchange ex) throws IOException {
		JsonObject reply = new JsonObject();
		try {
			Map<String, String> params = new HashMap<>();
			Map<String, Part> parts = new HashMap<>();
			readForm(ex.getRequestURI().getRawQuery(), params);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/"))
				readMultipart(body, type, params, parts);
			else
				readForm(new String(body, StandardCharsets.UTF_8), params);
			JsonElement infor = api.call(ex.getRequestURI().getPath().substring("/public/".length()), params, parts);
			reply.addProperty("success", "1");
			reply.addProperty("error_code", "0");
			reply.addProperty("msg", "ok");
			reply.add("infor", infor);
		} catch (Api.Fail f) {
			fail(reply, f.code, f.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			fail(reply, "500", "服务器错误: " + e);
		}
		send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void fail(JsonObject reply, String code, String msg) {
		reply.addProperty("success", "0");
		reply.addProperty("error_code", code);
		reply.addProperty("msg", msg);
		reply.add("infor", new JsonObject());
	}

	private void serveFile(HttpExchange ex) throws IOException {
		String rel = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/files/".length()), StandardCharsets.UTF_8);
		File root = rel.startsWith("up/") ? upDir : filesDir;
		Path f = root.toPath().resolve(rel.startsWith("up/") ? rel.substring(3) : rel).normalize();
		if (!f.startsWith(root.toPath().normalize()) || !Files.isRegularFile(f)) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = f.getFileName().toString().toLowerCase();
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
				: name.endsWith(".wav") ? "audio/wav" : name.endsWith(".mp3") ? "audio/mpeg"
				: name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		send(ex, 200, type, Files.readAllBytes(f));
	}

	private void serveShare(HttpExchange ex) throws IOException {
		String[] seg = ex.getRequestURI().getPath().split("/");
		String[] info = null;
		if (seg.length == 4)
			synchronized (api) {
				info = api.shareInfo(seg[2], seg[3]);
			}
		if (info == null) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String title = info[0].replace("&", "&amp;").replace("<", "&lt;");
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1><img src=\"/files/" + info[1] + "\"></body></html>";
		send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void readForm(String text, Map<String, String> params) {
		if (text == null || text.isEmpty())
			return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			if (!k.isEmpty())
				params.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** Parses a multipart/form-data body: text fields into params, files into parts. */
	private static void readMultipart(byte[] body, String type, Map<String, String> params, Map<String, Part> parts) {
		String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		// the body starts with "--boundary", so search as if a CRLF came before it
		byte[] all = new byte[body.length + 2];
		all[0] = '\r';
		all[1] = '\n';
		System.arraycopy(body, 0, all, 2, body.length);
		int pos = indexOf(all, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 2 > all.length || (all[start] == '-' && all[start + 1] == '-'))
				break;
			int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(all, delim, headEnd);
			if (headEnd < 0 || next < 0)
				break;
			String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(all, headEnd + 4, next);
			String name = find(head, "[; ]name=\"([^\"]*)\"");
			String filename = find(head, "[; ]filename=\"([^\"]*)\"");
			String ctype = find(head, "(?i)content-type:\\s*([^\\s;]+)");
			if (name != null) {
				// a file part has a file name or a content type other than text
				if (filename != null || (ctype != null && !ctype.toLowerCase().startsWith("text/"))) {
					Part part = new Part();
					part.filename = filename;
					part.data = data;
					parts.put(name, part);
				} else
					params.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String find(String text, String regex) {
		Matcher m = Pattern.compile(regex).matcher(text);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
