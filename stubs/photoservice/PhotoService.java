/*
 * Stand-in for the Flickr photo service that flickrapi 1.1 talks to: its REST method
 * flickr.photos.search (http://www.flickr.com/services/rest/) and the photo files its answers
 * name (http://farmN.static.flickr.com/SERVER/ID_SECRET[_s|_t|_m|_b].jpg).
 *
 * It serves the images of one folder. A listing file gives each file its licence id and tags,
 * one line per file: "name<TAB>licence<TAB>tag tag ..."; files it does not list have licence 0
 * and no tags. A search matches photos whose file name or tags hold every word of its text,
 * keeps those whose licence is among the ones asked for, and answers the page asked for.
 * An empty api_key gets the service's invalid-key error (100).
 *
 * The program using flickrapi reaches it as its HTTP proxy (-Dhttp.proxyHost=localhost
 * -Dhttp.proxyPort=PORT), so the service's addresses stay as they are.
 *
 * Usage: java stubs/photoservice/PhotoService.java FOLDER PORT [LISTING]
 *   LISTING defaults to FOLDER/photos.txt; PORT 0 takes a free port. The port is printed first.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhotoService {

	/** one photo: its id is its place in the folder, from 1 */
	record Photo(String id, String secret, File file, String license, List<String> tags) {}

	static final List<Photo> photos = new ArrayList<>();
	static final Pattern PHOTO_PATH = Pattern.compile("/1/(\\d+)_([0-9a-f]+)(_[stmbo])?\\.jpg");
	static final Map<String, String> TYPES = Map.of("gif", "image/gif", "png", "image/png", "bmp", "image/bmp",
			"jpg", "image/jpeg", "jpeg", "image/jpeg");
	static String owner;

	public static void main(String[] args) throws IOException {
		File folder = new File(args[0]);
		File listing = args.length > 2 ? new File(args[2]) : new File(folder, "photos.txt");
		Map<String, String[]> listed = new HashMap<>();
		if (listing.isFile()) {
			for (String line : Files.readAllLines(listing.toPath(), StandardCharsets.UTF_8)) {
				String[] fields = line.split("\t");
				if (fields.length >= 2 && !line.startsWith("#")) {
					listed.put(fields[0], fields);
				}
			}
		}
		String[] names = folder.list((dir, name) -> TYPES.containsKey(extension(name)));
		Arrays.sort(names);
		for (String name : names) {
			String[] entry = listed.getOrDefault(name, new String[] {name, "0"});
			List<String> tags = entry.length > 2 ? Arrays.asList(entry[2].trim().split("\\s+")) : List.of();
			photos.add(new Photo(String.valueOf(photos.size() + 1), Integer.toHexString(name.hashCode() & 0xfffffff),
					new File(folder, name), entry[1].trim(), tags));
		}
		owner = folder.getName() + "@N00";

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[1])), 0);
		server.createContext("/", PhotoService::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println(server.getAddress().getPort());
		System.out.flush();
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			Matcher m = PHOTO_PATH.matcher(path);
			if (path.equals("/services/rest/")) {
				send(ex, 200, "text/xml; charset=utf-8", rest(query(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
			} else if (m.matches() && Integer.parseInt(m.group(1)) <= photos.size()
					&& photos.get(Integer.parseInt(m.group(1)) - 1).secret().equals(m.group(2))) {
				File file = photos.get(Integer.parseInt(m.group(1)) - 1).file();
				send(ex, 200, TYPES.get(extension(file.getName())), Files.readAllBytes(file.toPath()));
			} else {
				send(ex, 404, "text/plain", ("not found: " + ex.getRequestURI()).getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	/** answers one REST call */
	static String rest(Map<String, String> params) {
		if (params.getOrDefault("api_key", "").isEmpty()) {
			return fail(100, "Invalid API Key (Key has invalid format)");
		}
		String[] words = params.getOrDefault("text", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
		List<String> licenses = params.containsKey("license") ? Arrays.asList(params.get("license").split(",")) : null;
		List<Photo> found = new ArrayList<>();
		for (Photo p : photos) {
			String name = p.file().getName().toLowerCase(Locale.ROOT);
			boolean all = licenses == null || licenses.contains(p.license());
			for (String w : words) {
				all &= name.contains(w) || p.tags().stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).contains(w));
			}
			if (all) {
				found.add(p);
			}
		}
		int perPage = Math.max(1, Math.min(500, Integer.parseInt(params.getOrDefault("per_page", "100"))));
		int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
		int pages = (found.size() + perPage - 1) / perPage;
		List<String> extras = Arrays.asList(params.getOrDefault("extras", "").split(","));
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<rsp stat=\"ok\">\n");
		sb.append("<photos page=\"").append(page).append("\" pages=\"").append(pages).append("\" perpage=\"").append(perPage)
				.append("\" total=\"").append(found.size()).append("\">\n");
		for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
			Photo p = found.get(i);
			sb.append("\t<photo id=\"").append(p.id()).append("\" owner=\"").append(xml(owner)).append("\" secret=\"")
					.append(p.secret()).append("\" server=\"1\" farm=\"1\" title=\"").append(xml(p.file().getName()))
					.append("\" ispublic=\"1\" isfriend=\"0\" isfamily=\"0\"");
			if (extras.contains("tags")) {
				sb.append(" tags=\"").append(xml(String.join(" ", p.tags()))).append('"');
			}
			sb.append(" />\n");
		}
		return sb.append("</photos>\n</rsp>\n").toString();
	}

	static String fail(int code, String message) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<rsp stat=\"fail\">\n\t<err code=\"" + code + "\" msg=\""
				+ xml(message) + "\" />\n</rsp>\n";
	}

	static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static String extension(String name) {
		return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
