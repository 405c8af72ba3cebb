// Empty stand-in for an SDK 36 class that Robolectric 4.18.1's WallpaperManager shadow names; SDK 35 lacks it.
package android.app.wallpaper;

public class WallpaperDescription {
}
