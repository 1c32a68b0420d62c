package com.velvetec.internal;

import javax.crypto.SecretKey;

/**
 * Receives the outcome of a configuration fetch for a ConfigFetchTask. Both outcomes first mark
 * the CONFIG_FETCH stage on the task's progress. A failure is then passed, with its key, the two
 * tags and the client, to ConfigFetchTask.handleFetchError. A success becomes a ConfigUpdate that
 * is handed to the location client.
 */
final class ConfigFetchCallback implements ConfigFetcher.Callback {
    private ConfigFetchTask builder;
    private String tag;
    private String secondTag;
    private FusedLocationProviderClient client;

    ConfigFetchCallback(ConfigFetchTask builder, String tag, String secondTag, FusedLocationProviderClient client) {
        this.builder = builder;
        this.tag = tag;
        this.secondTag = secondTag;
        this.client = client;
    }

    @Override
    public final void onError(UnsupportedBluetoothException exception, SecretKey secretKey) {
        // Progress is updated before the error is handled, so the stage is recorded even if
        // handling throws.
        this.builder.progress.update(SdkStage.CONFIG_FETCH);
        ConfigFetchTask.handleFetchError(this.builder, exception, secretKey, this.tag, this.secondTag, this.client);
    }

    @Override
    public final void onSuccess(ConfigResponse response) {
        this.builder.progress.update(SdkStage.CONFIG_FETCH);
        ConfigVersion version = response.getVersion();
        // The response's source is used twice: once inside the content and once on the update
        // itself.
        ConfigContent content = new ConfigContent(response.getData(), response.getMetadata(), response.getSource());
        this.client._access$35500(new ConfigUpdate(version, response.getSource(), content));
    }
}
