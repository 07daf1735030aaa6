/*
 * Part of the stand-in server (see StubServer; the app's own server and the GIF API cannot be had here):
 * the main app's API under <server>/r_madrid/ and the GIF API that its GIF and sticker screens read. Each
 * answer is computed from the files under stubs/media and stubs/data.
 */
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

public final class MainEndpoints {
    private MainEndpoints() {
    }

    /**
     * musics.php: every audio file under stubs/media/music as {musicName, musicUrl}; the name is
     * the file's name without extension, underscores read as spaces.
     */
    public static String musics(StubServer server, Map<String, String> query) {
        StringBuilder out = new StringBuilder("[");
        for (File file : server.mediaFiles("music")) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append("{\"musicName\":").append(StubServer.json(StubServer.baseName(file).replace('_', ' ')))
                    .append(",\"musicUrl\":").append(StubServer.json(server.mediaUrl(server.mediaPath(file))))
                    .append('}');
        }
        return out.append(']').toString();
    }

    /** images.php: the wallpapers of stubs/media/wallpapers_main, as [{"imageUrl": ...}]. */
    public static String images(StubServer server, Map<String, String> query) {
        StringJoiner list = new StringJoiner(",", "[", "]");
        for (File file : server.mediaFiles("wallpapers_main")) {
            list.add("{\"imageUrl\":" + StubServer.json(server.mediaUrl(server.mediaPath(file))) + "}");
        }
        return list.toString();
    }

    /** videos.php: [{videoName, videoId}] from the lines "name TAB id" of data/videos.tsv. */
    public static String videos(StubServer server, Map<String, String> query) throws IOException {
        StringBuilder out = new StringBuilder("[");
        for (String line : server.dataLines("videos.tsv")) {
            String[] fields = line.split("\t");
            out.append(out.length() > 1 ? "," : "")
                    .append("{\"videoName\":").append(StubServer.json(fields[0]))
                    .append(",\"videoId\":").append(StubServer.json(fields[1])).append('}');
        }
        return out.append(']').toString();
    }

    /** v1/gifs/search: the GIFs under media/gifs that match the search. */
    public static String gifs(StubServer server, Map<String, String> query) {
        return search(server, "gifs", query);
    }

    /** v1/stickers/search: the stickers under media/stickers that match the search. */
    public static String stickers(StubServer server, Map<String, String> query) {
        return search(server, "stickers", query);
    }

    /**
     * The page of limit files from offset among the files of the folder whose names hold every
     * word of q, as {data: [{images: {original: {url}}}], pagination: {total_count, count, offset}}.
     */
    private static String search(StubServer server, String folder, Map<String, String> query) {
        List<String> words = Arrays.asList(query.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("[^a-z0-9]+"));
        List<File> found = new ArrayList<>();
        for (File file : server.mediaFiles(folder)) {
            List<String> name = Arrays.asList(StubServer.baseName(file).toLowerCase(Locale.ROOT).split("[^a-z0-9]+"));
            // The GIF API ranks matches by relevance; here a file matches only if its name holds
            // every word of q, so q "real madrid" finds real_madrid_goal.gif but not madrid.gif.
            if (words.stream().allMatch(word -> word.isEmpty() || name.contains(word))) {
                found.add(file);
            }
        }
        int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), found.size());
        int end = Math.min(found.size(), offset + Integer.parseInt(query.getOrDefault("limit", "25")));
        StringBuilder out = new StringBuilder("{\"data\":[");
        for (int i = offset; i < end; i++) {
            // Each entry carries only images.original.url, whereas the GIF API's entries also hold
            // ids, titles and other renditions.
            out.append(i > offset ? "," : "").append("{\"images\":{\"original\":{\"url\":")
                    .append(StubServer.json(server.mediaUrl(server.mediaPath(found.get(i))))).append("}}}");
        }
        return out.append("],\"pagination\":{\"total_count\":").append(found.size())
                .append(",\"count\":").append(end - offset).append(",\"offset\":").append(offset).append("}}").toString();
    }
}
