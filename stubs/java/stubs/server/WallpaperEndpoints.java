/*
 * The wallpaper sub-app's servers on the stand-in server: its own wallpapers.php and Pixabay's image
 * and video search (api/ and api/videos/). Each answer is computed from the files under
 * stubs/media/wallpapers/<category>/ and stubs/media/pixabay/{images,videos}/<category>/; a file's
 * name gives its tags ("01-green-leaf.png": "green, leaf").
 */
package stubs.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WallpaperEndpoints {
    private WallpaperEndpoints() {
    }

    /** wallpapers.php: every image as {category, imageUrl}, its category the folder's name. */
    static String wallpapers(StubServer server, Map<String, String> query) {
        StringBuilder out = new StringBuilder("[");
        for (File file : files(server, "wallpapers", "")) {
            out.append(out.length() > 1 ? "," : "")
                    .append("{\"category\":").append(StubServer.json(file.getParentFile().getName()))
                    .append(",\"imageUrl\":").append(StubServer.json(server.mediaUrl(server.mediaPath(file)))).append('}');
        }
        return out.append(']').toString();
    }

    /** Pixabay api/: the images of the asked category (all without one), the asked page of them. */
    static String pixabayImages(StubServer server, Map<String, String> query) {
        return page(server, "pixabay/images", query, (file, url) -> "\"type\":\"photo\",\"webformatURL\":" + url
                + ",\"largeImageURL\":" + url);
    }

    /** Pixabay api/videos/: as api/, each video in four renditions that are the same file. */
    static String pixabayVideos(StubServer server, Map<String, String> query) {
        return page(server, "pixabay/videos", query, (file, url) -> {
            String rendition = "{\"url\":" + url + ",\"width\":640,\"height\":360,\"size\":" + file.length() + "}";
            return "\"type\":\"film\",\"duration\":1,\"picture_id\":\"" + id(server, file) + "\",\"pageURL\":" + url
                    + ",\"comments\":0,\"downloads\":0,\"likes\":0,\"views\":0,\"videos\":{\"large\":" + rendition
                    + ",\"medium\":" + rendition + ",\"small\":" + rendition + ",\"tiny\":" + rendition + "}";
        });
    }

    private interface Hit {
        String fields(File file, String jsonUrl);
    }

    private static String page(StubServer server, String folder, Map<String, String> query, Hit hit) {
        List<File> all = files(server, folder, query.getOrDefault("category", ""));
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "20"));
        int from = Math.min(all.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * perPage);
        StringBuilder out = new StringBuilder("{\"total\":" + all.size() + ",\"totalHits\":" + all.size() + ",\"hits\":[");
        for (File file : all.subList(from, Math.min(all.size(), from + perPage))) {
            String tags = StubServer.baseName(file).replaceFirst("^\\d+-", "").replace('-', ' ').replace(" ", ", ");
            out.append(file == all.get(from) ? "" : ",").append("{\"id\":").append(id(server, file))
                    .append(",\"tags\":").append(StubServer.json(tags)).append(',')
                    .append(hit.fields(file, StubServer.json(server.mediaUrl(server.mediaPath(file))))).append('}');
        }
        return out.append("]}").toString();
    }

    /** The files of every category folder below folder, or of the one named category. */
    private static List<File> files(StubServer server, String folder, String category) {
        List<File> files = new ArrayList<>();
        for (File dir : server.mediaFolders(folder)) {
            if (category.isEmpty() || dir.getName().equals(category)) {
                files.addAll(server.mediaFiles(folder + "/" + dir.getName()));
            }
        }
        return files;
    }

    private static int id(StubServer server, File file) {
        return server.mediaPath(file).hashCode() & 0x7fffffff;
    }
}
