package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

/**
 * One ad slot read from a config string: network, unit id, daily impression cap, daily click cap,
 * hostility, verge, arena and delay in ms, comma-separated in that order. A string without eight
 * parts leaves the numbers 0 and the strings empty, which closes every gate.
 */
public class wood {
    public String softly = "";
    public String roberts = "";
    public long grove;
    public long sleeves;
    public long likes;
    public long goodwin;
    public long rangan;
    public long scholarly;

    public wood(String config) {
        String[] parts = config.split(",");
        if (parts.length == 8) {
            softly = parts[0];
            roberts = parts[1];
            grove = Long.parseLong(parts[2]);
            sleeves = Long.parseLong(parts[3]);
            likes = Long.parseLong(parts[4]);
            goodwin = Long.parseLong(parts[5]);
            rangan = Long.parseLong(parts[6]);
            scholarly = Long.parseLong(parts[7]);
        }
    }
}
