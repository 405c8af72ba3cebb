/*
 * Holds a long and one camcorders record in postfix, with no behaviour.
 */
package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

public class kosovo {
    public long lola;
    public camcorders postfix;

}
