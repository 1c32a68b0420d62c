package app.settings;

/** The security options of one profile request; the profile reads none of them. */
class SecurityOptions {
}
