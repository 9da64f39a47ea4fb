package com.kwad.components.core.internal.api;

/** Stand-in for the Kuaishou SDK's video play settings. */
public class KSAdVideoPlayConfigImpl {
    private boolean soundEnable = true;

    public void setVideoSoundEnable(boolean enable) { soundEnable = enable; }

    public boolean isVideoSoundEnable() { return soundEnable; }
}
