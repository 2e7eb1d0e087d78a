/*
 * Mutable tree node describing one view, linked through children and parent, carrying its bounds,
 * visible bounds, JSON data, optional bitmap and URI, and flags such as clickable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ViewHierarchyNode {
    public ArrayList<ViewHierarchyNode> children = new ArrayList<>();

    public Rect bounds;

    public JSONObject extras;

    public JSONObject json;

    public Bitmap bitmap;

    public Uri uri;

    public ViewHierarchyNode parent;

    /**
     * A new node starts at depth 1.
     */
    public int depth = 1;

    public boolean scrollable;

    public String type;

    public String contentDescription;

    public String text;

    public boolean clickable;

    public View view;

    public Rect visibleBounds;

    /**
     * addChild changes neither the child's parent nor its depth; the caller sets those.
     */
    public final void addChild(ViewHierarchyNode child) {
        this.children.add(child);
    }
}
