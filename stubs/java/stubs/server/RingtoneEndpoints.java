/*
 * Part of the stand-in server (the ringtone server cannot be had here): ringtones.php of the ringtone
 * sub-app (com.evnelia). It lists every audio file under stubs/media/ringtones/<category>/ as
 * {category, name, url}: the category is the folder's name, the name the file's name without its
 * extension (underscores read as spaces), the url where this server serves the file.
 */
package stubs.server;

import java.io.File;
import java.util.Map;

final class RingtoneEndpoints {
    private RingtoneEndpoints() {
    }

    static String ringtones(StubServer server, Map<String, String> query) {
        StringBuilder json = new StringBuilder("[");
        for (File folder : server.mediaFolders("ringtones")) {
            for (File file : server.mediaFiles(server.mediaPath(folder))) {
                json.append(json.length() > 1 ? "," : "")
                        .append("{\"category\":").append(StubServer.json(folder.getName()))
                        .append(",\"name\":").append(StubServer.json(StubServer.baseName(file).replace('_', ' ')))
                        .append(",\"url\":").append(StubServer.json(server.mediaUrl(server.mediaPath(file))))
                        .append('}');
            }
        }
        return json.append(']').toString();
    }
}
