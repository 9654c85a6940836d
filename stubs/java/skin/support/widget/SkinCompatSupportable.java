// Stand-in for Android-skin-support (skin.support, not served): only the members this app calls.
package skin.support.widget;

/** Views and activities that re-read their skinnable resources when the skin changes. */
public interface SkinCompatSupportable {
    void applySkin();
}
