// Stand-in for com.google.ads.interactivemedia.v3.impl.ImaSdkSettingsImpl, which the served IMA 3.40.0 jar
// no longer has under that name (its settings class is obfuscated): plain holder of the ImaSdkSettings values.
package com.google.ads.interactivemedia.v3.impl;

import androidx.annotation.Nullable;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.impl.data.TestingConfiguration;
import java.util.HashMap;
import java.util.Map;

public class ImaSdkSettingsImpl implements ImaSdkSettings {
    private String ppid;
    private int maxRedirects = 4;
    private String language = "en";
    private boolean restrictToCustomPlayer;
    private String playerType;
    private String playerVersion;
    private boolean autoPlayAdBreaks = true;
    private boolean debugMode;
    private String sessionId;
    private TestingConfiguration testingConfig;
    private Map<String, String> featureFlags = new HashMap<>();

    // ppid nullable both ways, so Kotlin sees a read-write property (the interface says @NonNull for the setter)
    @Override @Nullable public String getPpid() { return ppid; }
    @Override public void setPpid(@Nullable String ppid) { this.ppid = ppid; }
    @Override public int getMaxRedirects() { return maxRedirects; }
    @Override public void setMaxRedirects(int maxRedirects) { this.maxRedirects = maxRedirects; }
    @Override public String getLanguage() { return language; }
    @Override public void setLanguage(String language) { this.language = language; }
    @Override public boolean doesRestrictToCustomPlayer() { return restrictToCustomPlayer; }
    @Override public void setRestrictToCustomPlayer(boolean restrict) { restrictToCustomPlayer = restrict; }
    @Override public String getPlayerType() { return playerType; }
    @Override public void setPlayerType(String playerType) { this.playerType = playerType; }
    @Override public String getPlayerVersion() { return playerVersion; }
    @Override public void setPlayerVersion(String playerVersion) { this.playerVersion = playerVersion; }
    @Override public boolean getAutoPlayAdBreaks() { return autoPlayAdBreaks; }
    @Override public void setAutoPlayAdBreaks(boolean autoPlay) { autoPlayAdBreaks = autoPlay; }
    @Override public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
    @Override public boolean isDebugMode() { return debugMode; }
    @Override public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    @Override public String getSessionId() { return sessionId; }
    @Override public void setTestingConfig(TestingConfiguration config) { testingConfig = config; }
    @Override public TestingConfiguration getTestingConfig() { return testingConfig; }
    @Override public void setFeatureFlags(Map<String, String> flags) { featureFlags = flags; }
    @Override public Map<String, String> getFeatureFlags() { return featureFlags; }
    @Override public String toString() { return "ImaSdkSettings [ppid=" + ppid + ", language=" + language + ", sessionId=" + sessionId + "]"; }
}
