package app.loaders;

/**
 * A screen that reloads its content in the background (HomeScreenActivity).
 */
public interface ContentLoader {
    void loadContent();
}
