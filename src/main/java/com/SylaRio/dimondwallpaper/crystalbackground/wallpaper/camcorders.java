/*
 * Holds public long and String fields and has no behaviour. economist decodes the "writes" JSON
 * into one with Gson and reads only dining41, and kosovo keeps one in postfix.
 */
package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

public class camcorders {
    public long casa;
    public long cracked;
    public String dining11;
    public String dining12;
    public String dining21;
    public String dining22;
    public String dining31;
    public String dining32;
    public String dining41;
    public String dining42;
    public long emacs;
    public String harekrishna;
    public long klaus;
    public String lion;
    public String milfhunter;
    public String reverted;
    public long seem;
}
