package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's web backend, which can't be had here: a small HTTP server on this
 * machine, data kept in memory. It answers the endpoints the app's DAOs post to (form, multipart
 * and query parameters, spelt as the DAOs spell them) in the shapes their parsers read, doing the
 * real work: what one endpoint stores, the others list, edit and delete. Uploaded files are kept
 * and served back under /uploads/. Mail the server is asked to send goes to {@link #outbox}.
 * Each area's endpoints are in a class of their own beside this one.
 *
 * Run on its own: java stubserver.StubServer PORT; in tests: new StubServer(0).start().
 */
public class StubServer {

	/** One endpoint: takes the request, gives the JSON reply. */
	public interface Endpoint {
		Object handle(Request request) throws Exception;
	}

	/** A request's parameters (query, form and multipart fields together) and uploaded files. */
	public static class Request {
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, String> files = new LinkedHashMap<String, String>();

		/** The parameter's value, "" when absent. */
		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}
	}

	/** A table of rows, each a JSONObject with a numeric "Id" given on insert. */
	public static class Table {
		private final List<JSONObject> rows = new ArrayList<JSONObject>();
		private int nextId = 1;

		public synchronized JSONObject insert(JSONObject row) throws Exception {
			row.put("Id", String.valueOf(nextId++));
			rows.add(row);
			return row;
		}

		public synchronized List<JSONObject> all() {
			return new ArrayList<JSONObject>(rows);
		}

		/** The rows whose every given key has the given value (key, value, key, value...). */
		public synchronized List<JSONObject> where(String... keyValues) {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject row : rows) {
				boolean match = true;
				for (int i = 0; i < keyValues.length; i += 2) {
					match &= row.optString(keyValues[i]).equals(keyValues[i + 1]);
				}
				if (match) {
					found.add(row);
				}
			}
			return found;
		}

		public JSONObject first(String... keyValues) {
			List<JSONObject> found = where(keyValues);
			return found.isEmpty() ? null : found.get(0);
		}

		public JSONObject get(String id) {
			return first("Id", id);
		}

		public synchronized boolean delete(String id) {
			return rows.remove(get(id));
		}
	}

	public final List<JSONObject> outbox = new ArrayList<JSONObject>();
	/** The endpoints called, in order. */
	public final List<String> calls = new ArrayList<String>();
	private final Map<String, Table> tables = new HashMap<String, Table>();
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final HttpServer http;
	private final File uploads;

	public StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/", this::serve);
		uploads = Files.createTempDirectory("stub-uploads").toFile();
		Accounts.register(this);
		Records.register(this);
		Staff.register(this);
		Profiles.register(this);
		Jobs.register(this);
		Health.register(this);
		Health2.register(this);
		Health3.register(this);
		Sync.register(this);
	}

	public StubServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	/** The base URL the app takes as its BASE_URL setting. */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void on(String name, Endpoint endpoint) {
		endpoints.put(name, endpoint);
	}

	/** The next call of this endpoint gets a server error and no reply the app can read, as when the network drops; later calls are answered. */
	public void failOnce(final String name) {
		final Endpoint endpoint = endpoints.get(name);
		on(name, r -> {
			on(name, endpoint);
			throw new IOException("network dropped");
		});
	}

	public synchronized Table table(String name) {
		Table table = tables.get(name);
		if (table == null) {
			table = new Table();
			tables.put(name, table);
		}
		return table;
	}

	/** Keeps a mail the app asked the server to send. */
	public synchronized void mail(String to, String subject, String body) throws Exception {
		outbox.add(new JSONObject().put("to", to).put("subject", subject).put("body", body));
	}

	/** Keeps a file the server makes itself among the uploads; returns its stored name. */
	public String store(String name, byte[] data) throws IOException {
		String stored = System.nanoTime() + "_" + name;
		Files.write(new File(uploads, stored).toPath(), data);
		return stored;
	}

	/** Makes a plain text PDF of the lines (the first one its title) and stores it; returns its stored name. */
	public String pdf(String name, List<String> lines) throws IOException {
		try (PDDocument document = new PDDocument()) {
			PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
			List<String> wrapped = new ArrayList<String>();
			for (String line : lines) {
				String rest = line.replaceAll("[^\\x20-\\x7e]", "?");
				do {
					wrapped.add(rest.substring(0, Math.min(90, rest.length())));
					rest = rest.substring(Math.min(90, rest.length()));
				} while (!rest.isEmpty());
			}
			for (int first = 0; first < Math.max(1, wrapped.size()); first += 50) {
				PDPage page = new PDPage(PDRectangle.A4);
				document.addPage(page);
				try (PDPageContentStream text = new PDPageContentStream(document, page)) {
					text.beginText();
					text.setFont(font, 10);
					text.setLeading(14);
					text.newLineAtOffset(50, 800);
					for (String line : wrapped.subList(first, Math.min(wrapped.size(), first + 50))) {
						text.showText(line);
						text.newLine();
					}
					text.endText();
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			document.save(out);
			return store(name, out.toByteArray());
		}
	}

	/** The URL an uploaded file is served at. */
	public String fileUrl(String storedName) {
		return baseUrl() + "uploads/" + storedName;
	}

	public static JSONObject reply(String success, String msg) throws Exception {
		return new JSONObject().put("success", success).put("msg", msg);
	}

	public static JSONObject listReply(String key, List<JSONObject> rows, String emptyMsg) throws Exception {
		return reply(rows.isEmpty() ? "0" : "1", rows.isEmpty() ? emptyMsg : "Success").put(key, new JSONArray(rows));
	}

	public static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
		byte[] out;
		int status = 200;
		String type = "application/json";
		try {
			if (path.startsWith("uploads/")) {
				File file = new File(uploads, path.substring("uploads/".length()).replace("/", ""));
				if (!file.isFile()) {
					throw new IllegalArgumentException("no such file");
				}
				out = Files.readAllBytes(file.toPath());
				type = "application/octet-stream";
			} else {
				Endpoint endpoint = endpoints.get(path);
				if (endpoint == null) {
					status = 404;
					out = reply("0", "Unknown endpoint " + path).toString().getBytes(StandardCharsets.UTF_8);
				} else {
					Request request = parse(exchange);
					synchronized (this) {
						calls.add(path);
					}
					out = String.valueOf(endpoint.handle(request)).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, out.length);
		OutputStream body = exchange.getResponseBody();
		body.write(out);
		body.close();
	}

	private Request parse(HttpExchange exchange) throws IOException {
		Request request = new Request();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			parseForm(query, request);
		}
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			parseMultipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), request);
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), request);
		}
		return request;
	}

	private static void parseForm(String form, Request request) {
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			request.params.put(name, value);
		}
	}

	private void parseMultipart(byte[] body, String boundary, Request request) throws IOException {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int partStart = start + delimiter.length + 2;
			int next = indexOf(body, delimiter, partStart);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
			String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
			String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
			if (headers.contains("filename=\"")) {
				String fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll("[^A-Za-z0-9._-]", "_");
				String stored = System.nanoTime() + "_" + fileName;
				Files.write(new File(uploads, stored).toPath(), content);
				request.files.put(name, stored);
			} else {
				request.params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			start = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
		System.out.println("Stub backend at " + server.baseUrl());
	}
}
