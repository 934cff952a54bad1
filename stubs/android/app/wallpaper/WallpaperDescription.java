// Stand-in for Android 16's android.app.wallpaper.WallpaperDescription, absent from SDK 35:
// Robolectric's wallpaper shadow names it, so WallpaperManager only loads with it present.
package android.app.wallpaper;

public class WallpaperDescription {
}
