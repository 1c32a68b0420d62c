package app.settings;

/** A digest of a file, and the algorithm that makes it. */
enum HashRequest {
    MD5("MD5"),
    SHA256("SHA-256");

    final String algorithm;

    HashRequest(String algorithm) {
        this.algorithm = algorithm;
    }
}
