// Stand-in for Twitter's search API (GET /1.1/search/tweets.json of API v1.1), for local runs and
// tests: it searches a tweets file (tab-separated lines: id, author's screen name, text) and answers
// on 127.0.0.1 with the JSON that twitter4j reads. The OAuth header is ignored.
// Start: java stubs/TwitterSearchStub.java PORT TWEETS-FILE
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TwitterSearchStub
{
    public static void main(String[] args) throws IOException
    {
        List<String[]> tweets = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[1])))
            if (!line.isBlank())
                tweets.add(line.split("\t", 3));
        // Newest (highest id) first, as Twitter answers.
        tweets.sort((a, b) -> Long.compare(Long.parseLong(b[0]), Long.parseLong(a[0])));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/1.1/search/tweets.json", exchange -> {
            Map<String, String> params = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : (rawQuery == null ? "" : rawQuery).split("&"))
                if (pair.contains("="))
                    params.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
            String q = params.getOrDefault("q", "");
            int status = 200;
            StringBuilder json = new StringBuilder();
            if (q.isBlank())
            {
                status = 400;
                json.append("{\"errors\":[{\"code\":25,\"message\":\"Query parameters are missing.\"}]}");
            }
            else
            {
                // Only q, count and max_id are read. Twitter's endpoint also honours parameters
                // such as since_id, lang and result_type, which this server ignores.
                int count = Math.min(100, Integer.parseInt(params.getOrDefault("count", "15")));
                long maxId = Long.parseLong(params.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
                List<String[]> found = new ArrayList<>();
                for (String[] tweet : tweets)
                    if (Long.parseLong(tweet[0]) <= maxId && matches(q, tweet))
                        found.add(tweet);
                json.append("{\"statuses\":[");
                for (int i = 0; i < Math.min(count, found.size()); i++)
                    json.append(i > 0 ? "," : "").append(status(found.get(i)));
                json.append("],\"search_metadata\":{\"count\":").append(count);
                if (found.size() > count)
                    json.append(",\"next_results\":\"?max_id=").append(found.get(count)[0])
                            .append("&q=").append(URLEncoder.encode(q, StandardCharsets.UTF_8)).append("&count=").append(count).append('"');
                json.append("}}");
            }
            byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    // Every term must match; "A OR B" matches either.
    static boolean matches(String q, String[] tweet)
    {
        String[] words = q.trim().split("\\s+");
        for (int i = 0; i < words.length; i++)
        {
            boolean any = term(words[i], tweet);
            while (i + 2 < words.length && words[i + 1].equals("OR"))
            {
                i += 2;
                any |= term(words[i], tweet);
            }
            if (!any) return false;
        }
        return true;
    }

    // A whole word of the text (#tag and @user included, any case), -word, or from:name.
    static boolean term(String word, String[] tweet)
    {
        if (word.startsWith("-") && word.length() > 1) return !term(word.substring(1), tweet);
        if (word.toLowerCase().startsWith("from:")) return tweet[1].equalsIgnoreCase(word.substring(5));
        return Arrays.asList(tweet[2].toLowerCase().split("[^\\w#@]+")).contains(word.toLowerCase());
    }

    static String status(String[] tweet)
    {
        StringBuilder tags = new StringBuilder();
        Matcher m = Pattern.compile("#(\\w+)").matcher(tweet[2]);
        while (m.find())
            tags.append(tags.length() > 0 ? "," : "").append("{\"text\":\"").append(m.group(1))
                    .append("\",\"indices\":[").append(m.start()).append(',').append(m.end()).append("]}");
        // Each status here carries only id, text, user id, screen name and hashtags. Twitter's
        // statuses carry many more fields, such as created_at, and real user ids rather than one
        // made from the name's hash.
        return "{\"id\":" + tweet[0] + ",\"text\":\"" + tweet[2].replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"user\":{\"id\":" + (tweet[1].hashCode() & 0x7fffffff) + ",\"screen_name\":\"" + tweet[1]
                + "\"},\"entities\":{\"hashtags\":[" + tags + "]}}";
    }
}
