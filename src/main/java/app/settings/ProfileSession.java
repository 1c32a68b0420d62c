package app.settings;

/** Lets one package scan run at a time; an init or profile scan always starts. */
class ProfileSession {
    private boolean running;

    synchronized boolean tryStart(boolean initScan) {
        if (running && !initScan) {
            return false;
        }
        running = true;
        return true;
    }

    synchronized void finish() {
        running = false;
    }
}
