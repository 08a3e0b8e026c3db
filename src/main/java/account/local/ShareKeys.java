/*
 * Key names for the share id, title, content, image and URL, kept as constants so every user reads
 * and writes the same strings.
 */
package account.local;

public class ShareKeys {
    public static final String KEY_SHARE_ID = "share_id";
    public static final String KEY_SHARE_TITLE = "share_title";
    public static final String KEY_SHARE_CONTENT = "share_content";
    public static final String KEY_SHARE_IMAGE = "share_img";
    public static final String KEY_SHARE_URL = "share_url";
}
