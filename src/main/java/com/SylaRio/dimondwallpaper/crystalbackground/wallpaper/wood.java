package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

/**
 * One ad slot read from a config string: network, unit id, daily impression cap, daily click cap,
 * hostility, verge, arena and delay in ms, comma-separated in that order. A string without eight
 * parts leaves the numbers 0 and the strings empty, which closes every gate.
 */
public class wood {
    public String network = "";
    public String unitId = "";
    public long maxImpressions;
    public long maxClicks;
    public long hostility;
    public long verge;
    public long arena;
    public long delayMs;

    public wood(String config) {
        String[] parts = config.split(",");
        if (parts.length == 8) {
            network = parts[0];
            unitId = parts[1];
            maxImpressions = Long.parseLong(parts[2]);
            maxClicks = Long.parseLong(parts[3]);
            hostility = Long.parseLong(parts[4]);
            verge = Long.parseLong(parts[5]);
            arena = Long.parseLong(parts[6]);
            delayMs = Long.parseLong(parts[7]);
        }
    }
}
