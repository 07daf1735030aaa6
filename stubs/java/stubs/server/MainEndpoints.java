/*
 * Part of the stand-in server (see StubServer): the main app's own server, ApiService.
 */
package stubs.server;

import java.io.File;
import java.util.Map;

final class MainEndpoints {
    private MainEndpoints() {
    }

    /**
     * musics.php: every audio file under stubs/media/music as {musicName, musicUrl}; the name is
     * the file's name without extension, underscores read as spaces.
     */
    static String musics(StubServer server, Map<String, String> query) {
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
}
