package com.ralveza.cyan.iconpack.style.five.applications;

import android.app.Application;

/**
 * Sets up, once at start, the configuration that the rest of the app reads, among it the JSON
 * structure of the wallpaper feed.
 */
public class IconPackApplication extends Application {

    /**
     * Null until onCreate has run, so every reader of getConfiguration must run after that.
     */
    private static Configuration configuration;

    public static Configuration getConfiguration() {
        return configuration;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The feed must hold an array named Wallpapers whose items give the thumbnail address
        // under thumbUrl. ImageLoadTaskTest builds its feeds to match this.
        configuration = new Configuration(new JsonStructure("Wallpapers", "thumbUrl"));
    }

    public static class Configuration {

        private final JsonStructure jsonStructure;

        public Configuration(JsonStructure jsonStructure) {
            this.jsonStructure = jsonStructure;
        }

        public JsonStructure getJsonStructure() {
            return jsonStructure;
        }
    }

    /**
     * Names the feed's array of wallpapers and the key of an item's thumbnail address.
     */
    public static class JsonStructure {

        private final String arrayName;
        private final String thumbUrl;

        public JsonStructure(String arrayName, String thumbUrl) {
            this.arrayName = arrayName;
            this.thumbUrl = thumbUrl;
        }

        public String getArrayName() {
            return arrayName;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }
    }
}
