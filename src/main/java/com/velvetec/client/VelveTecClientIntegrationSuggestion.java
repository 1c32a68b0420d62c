package com.velvetec.client;

/** A fault that the integration check found: its code, whether fixing it is required, and what to do. */
public final class VelveTecClientIntegrationSuggestion {
    public enum Level {
        REQUIRED, OPTIONAL
    }

    private final int id;
    private final Level level;
    private final String message;

    public VelveTecClientIntegrationSuggestion(int id, Level level, String message) {
        this.id = id;
        this.level = level;
        this.message = message;
    }
}
