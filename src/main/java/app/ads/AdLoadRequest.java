package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.content.AdItem;

/** A request to fetch the content of an ad's view tree into the registry, within its limits. */
public class AdLoadRequest {
    public int maxContentLength = 1000, maxViewDepth = 10, maxChildren = 100, minTextLength = 1;
    public int maxWords = 100, maxUniqueWords = 100, maxTextLength = 1000;
    public boolean includeHidden;
    // A view tagged with this value (see AdConfigKeys.CONTENT_TAG_ID) was fetched already.
    public String fetchTag;
    public AdFetchRegistry registry = new AdFetchRegistry();

    /**
     * Walks the tree under view, at most maxViewDepth levels deep and maxChildren children wide,
     * adding the text of text views and the content description of other views to metadata.
     * Hidden views are skipped unless includeHidden is set.
     */
    public AdItem collectContent(View view, AdRequestMetadata metadata) {
        return collect(view, metadata, 0);
    }

    private AdItem collect(View view, AdRequestMetadata metadata, int depth) {
        AdItem item = new AdItem();
        if (depth > maxViewDepth || (!includeHidden && view.getVisibility() != View.VISIBLE)) {
            return item;
        }
        if (view instanceof TextView) {
            item.textViewCount = 1;
            metadata.addText(((TextView) view).getText());
            return item;
        }
        item.viewCount = 1;
        metadata.addText(view.getContentDescription());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && i < maxChildren; i++) {
                AdItem child = collect(group.getChildAt(i), metadata, depth + 1);
                item.viewCount += child.viewCount;
                item.textViewCount += child.textViewCount;
            }
        }
        return item;
    }
}
