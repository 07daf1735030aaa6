/*
 * The stand-in server's answers for the keyboard sub-app (its own server cannot be had here).
 */
package stubs.server;

import java.io.File;
import java.util.List;
import java.util.Map;

final class KeyboardEndpoints {
    private KeyboardEndpoints() {
    }

    /** keyboard.php: the keyboard backgrounds, one per image under media/keyboard, numbered from 1 in name order. */
    static String keyboards(StubServer server, Map<String, String> query) {
        List<File> images = server.mediaFiles("keyboard");
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < images.size(); i++) {
            out.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1)
                    .append(",\"resourceUrl\":").append(StubServer.json(server.mediaUrl(server.mediaPath(images.get(i))))).append('}');
        }
        return out.append(']').toString();
    }
}
