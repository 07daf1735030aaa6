/*
 * Part of the stand-in server (the app's own server cannot be had here): the main app's API under
 * <server>/r_madrid/. Each answer is computed from the media files under stubs/media.
 */
package stubs.server;

import java.io.File;
import java.util.Map;
import java.util.StringJoiner;

final class MainEndpoints {
    private MainEndpoints() {
    }

    /** images.php: the wallpapers of stubs/media/wallpapers_main, as [{"imageUrl": ...}]. */
    static String images(StubServer server, Map<String, String> query) {
        StringJoiner list = new StringJoiner(",", "[", "]");
        for (File file : server.mediaFiles("wallpapers_main")) {
            list.add("{\"imageUrl\":" + StubServer.json(server.mediaUrl(server.mediaPath(file))) + "}");
        }
        return list.toString();
    }
}
