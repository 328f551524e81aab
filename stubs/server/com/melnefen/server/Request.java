// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A parsed request: its route and the fields of the query string and of the form or multipart body. */
public final class Request {
    /** A file part of a multipart body. */
    public static final class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String route;
    public final Map<String, String> fields = new HashMap<>();
    public final Map<String, Upload> files = new HashMap<>();
    /** Every file part of each name, in the order sent (files keeps the last). */
    public final Map<String, List<Upload>> fileLists = new HashMap<>();

    Request(String route) {
        this.route = route;
    }

    /** The field's value, or "" when it was not sent. */
    public String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    public Upload file(String name) {
        return files.get(name);
    }

    /** The file parts sent under this name, none when absent. */
    public List<Upload> files(String name) {
        return fileLists.getOrDefault(name, new ArrayList<>());
    }

    static Request parse(String route, String rawQuery, String contentType, byte[] body) {
        Request req = new Request(route);
        req.addUrlEncoded(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            req.addMultipart(body, param(contentType, "boundary"));
        } else if (body.length > 0) {
            req.addUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private void addUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!name.isEmpty()) {
                fields.put(decode(name), decode(value));
            }
        }
    }

    /** Splits the body at each "--boundary" line; each part is headers, a blank line, then its content. */
    private void addMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so file bytes survive
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int start = text.indexOf("\r\n", pos) + 2;
            int end = text.indexOf("\r\n" + delimiter, start);
            if (end < 0) {
                break;
            }
            String part = text.substring(start, end);
            int split = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            String name = param(headers, "name");
            String filename = param(headers, "filename");
            if (filename == null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                files.put(name, new Upload(new String(filename.getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8), content));
                fileLists.computeIfAbsent(name, k -> new ArrayList<>()).add(files.get(name));
            }
            pos = end + 2;
        }
    }

    /** A header parameter such as name="x" or boundary=y, or null. */
    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
