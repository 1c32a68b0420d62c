package app.settings;

import java.util.List;

/** The settings of one profile request. */
class RequestConfig {
    /** The paths whose presence marks a rooted device. */
    final List<String> rootCheckPaths;

    RequestConfig(List<String> rootCheckPaths) {
        this.rootCheckPaths = rootCheckPaths;
    }
}
