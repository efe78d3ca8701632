package com.norbevia.android.ui.version.check;

/**
 * What a forced update asks for: the remote API version the installed app cannot serve.
 */
public class UpdateInfo {

    private final int requiredRemoteVersion;
    private final String installedVersion;

    public UpdateInfo(int requiredRemoteVersion, String installedVersion) {
        this.requiredRemoteVersion = requiredRemoteVersion;
        this.installedVersion = installedVersion;
    }

    public int getRequiredRemoteVersion() {
        return requiredRemoteVersion;
    }

    public String getInstalledVersion() {
        return installedVersion;
    }
}
