/*
 * Backs a list view with a mixed feed of entries and picks one of three row layouts for each
 * position. Each row keeps its CommentViewHolder in the view tag so recycled rows skip the view
 * lookups. getView inflates or recycles a row and then binds it: the two comment kinds go through
 * bindComment, and the third kind goes through the status-change branch. When an entry has no
 * local avatar path, loadAvatar asks AssetsCacheManager for the image, stores the file path on the
 * entry and calls notifyDataSetChanged so the row is rebound from the file. Toggling a comment's
 * more/less text flips the entry's flag and calls refreshComments on the view contract.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.utils.DateFormatter;
import com.instabug.featuresrequest.utils.ExpandableTextHelper;
import com.instabug.featuresrequest.utils.StatusViewHelper;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.internal.storage.cache.AssetsCacheManager;
import com.instabug.library.model.AssetEntity;
import com.instabug.library.util.DrawableUtils;
import com.instabug.library.util.InstabugSDKLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class FeatureCommentsAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor, not copied, so getCount, getItem and getView all
     * read the caller's list; changes show only after the adapter is notified.
     */
    ArrayList<com.instabug.featuresrequest.models.d> items;
    /**
     * Receives the refreshComments call when a comment's more/less text is toggled.
     */
    FeatureRequestContract2.FeatureRequestViewContract view;

    @Override
    public final long getItemId(int i) {
        // The position is the id, so an entry's id changes whenever its position in the list
        // changes.
        return i;
    }

    public FeatureCommentsAdapter(ArrayList<com.instabug.featuresrequest.models.d> items, FeatureRequestContract2.FeatureRequestViewContract view) {
        this.items = items;
        this.view = view;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    // 0: user comment, 1: admin comment, 2: status change
    public final int getItemViewType(int i) {
        // Entries of type a give 1 when their d_4 flag is true and 0 when it is false; every other
        // entry gives 2, which getView then casts to type c.
        return this.items.get(i) instanceof com.instabug.featuresrequest.models.a ? ((com.instabug.featuresrequest.models.a) this.items.get(i)).d_4 ? 1 : 0 : 2;
    }

    @Override
    public final int getViewTypeCount() {
        // Must cover the three values getItemViewType can return, so the list keeps a separate
        // recycle pool for each layout.
        return 3;
    }

    public final View getView(int i, View view, final ViewGroup viewGroup) {
        CommentViewHolder commentViewHolder;
        View itemView;
        int itemViewType = getItemViewType(i);
        // A null convertView means there is no recycled row; otherwise the list hands back a row
        // of the same view type, so the cached holder matches the layout.
        if (view == null) {
            switch (itemViewType) {
                case 0:
                    itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ib_fr_item_comment, viewGroup, false);
                    break;
                case 1:
                    itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ib_fr_item_admin_comment, viewGroup, false);
                    break;
                default:
                    itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ib_fr_item_status_change, viewGroup, false);
                    break;
            }
            // Views that a layout lacks come back null from findViewById, which is why every bind
            // step checks its holder field first.
            commentViewHolder = new CommentViewHolder(itemView);
            itemView.setTag(commentViewHolder);
        } else {
            itemView = view;
            commentViewHolder = (CommentViewHolder) view.getTag();
        }
        Context context;
        switch (itemViewType) {
            case 0:
                bindComment(itemView.getContext(), commentViewHolder, (com.instabug.featuresrequest.models.a) this.getItem(i));
                break;
            case 1:
                context = itemView.getContext();
                final com.instabug.featuresrequest.models.a comment = (com.instabug.featuresrequest.models.a) this.getItem(i);
                bindComment(context, commentViewHolder, comment);
                if (commentViewHolder.username != null) {
                    // bindComment has just set style 0 (normal), so this overrides it to 1 (bold)
                    // for this row kind.
                    commentViewHolder.username.setTypeface(null, 1);
                }
                if (commentViewHolder.adminCommentLayout != null) {
                    // An alpha of 13 out of 255 leaves the background about 5% opaque.
                    commentViewHolder.adminCommentLayout.getBackground().setAlpha(13);
                    if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                        // In the light theme the tint is the SDK primary color with alpha forced
                        // to 255; any other theme falls through to white.
                        DrawableUtils.setColor(commentViewHolder.adminCommentLayout, ColorUtils.setAlphaComponent(Instabug.getPrimaryColor(), 255));
                        break;
                    }
                    DrawableUtils.setColor(commentViewHolder.adminCommentLayout, ContextCompat.getColor(context, android.R.color.white));
                    break;
                }
                break;
            default:
                context = itemView.getContext();
                com.instabug.featuresrequest.models.c statusChange = (com.instabug.featuresrequest.models.c) this.getItem(i);
                // Both status views must exist before anything is bound; otherwise the row is
                // returned without binding.
                if (!(commentViewHolder.newStatus == null || commentViewHolder.newStatusDate == null)) {
                    commentViewHolder.newStatusDate.setText(DateFormatter.format(context, statusChange.Q()));
                    StatusViewHelper.setStatus(statusChange.c, statusChange.d_4, commentViewHolder.newStatus, context);
                    // Color.parseColor throws IllegalArgumentException when d_4 is not a color
                    // string such as #RRGGBB.
                    commentViewHolder.newStatus.setTextColor(Color.parseColor(statusChange.d_4));
                    // Prefixes one space to whatever text setStatus left in the view, so a status
                    // text X is shown as " X".
                    StringBuilder stringBuilder = new StringBuilder(" ");
                    stringBuilder.append(commentViewHolder.newStatus.getText());
                    commentViewHolder.newStatus.setText(stringBuilder.toString());
                    break;
                }
                break;
        }
        return itemView;
    }

    private void bindComment(Context context, CommentViewHolder commentViewHolder, final com.instabug.featuresrequest.models.a comment) {
        if (commentViewHolder.username != null) {
            commentViewHolder.username.setTypeface(null, 0);
            // Falls back to the anonymous word when e is null, is the text "null" in any letter
            // case, or is blank after trimming; for example "NULL" and "  " both show the
            // anonymous word.
            commentViewHolder.username.setText((comment.e == null || comment.e.equalsIgnoreCase("null") || TextUtils.isEmpty(comment.e.trim())) ? context.getString(R.string.feature_request_owner_anonymous_word) : comment.e);
        }
        if (commentViewHolder.avatar != null) {
            // With no local path yet, a download starts and the placeholder is shown. The download
            // callback fills i and notifies the adapter, so the next bind takes the file branch.
            if (comment.i == null) {
                loadAvatar(context, comment);
                commentViewHolder.avatar.setImageResource(R.drawable.instabug_ic_avatar);
            } else {
                try {
                    // The stream is closed in finally even if decoding throws, and a failure to
                    // close is ignored. A missing file is only logged, so a recycled view keeps
                    // its previous image.
                    FileInputStream inputStream = new FileInputStream(new File(comment.i));
                    try {
                        commentViewHolder.avatar.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                } catch (FileNotFoundException e) {
                    InstabugSDKLogger.e(this, "Can't set avatar image in feature detail comments", e);
                }
            }
        }
        if (commentViewHolder.date != null) {
            commentViewHolder.date.setText(DateFormatter.format(context, comment.Q()));
        }
        if (commentViewHolder.detailsText != null) {
            // Passes the expanded flag h so the helper can render the text collapsed or expanded
            // with the more/less labels; the runnable is the toggle action.
            ExpandableTextHelper.setText(commentViewHolder.detailsText, comment.c, context.getString(R.string.feature_request_str_more), context.getString(R.string.feature_request_str_less), comment.h, new Runnable() {
                public final void run() {
                    // Flips h, so true becomes false and false becomes true, then calls
                    // refreshComments so the row can be rebound in its new state.
                    comment.h ^= true;
                    FeatureCommentsAdapter.this.view.refreshComments();
                }
            });
        }
    }

    private void loadAvatar(final Context context, final com.instabug.featuresrequest.models.a comment) {
        // Builds an image asset entity from field f and hands it to AssetsCacheManager; the
        // callback below runs when the asset is ready or the download fails.
        AssetsCacheManager.getAssetEntity(context, AssetsCacheManager.createEmptyEntity(context, comment.f, AssetEntity.AssetType.IMAGE), new AssetsCacheManager.OnDownloadFinished() {
            public final void onSuccess(AssetEntity assetEntity) {
                StringBuilder stringBuilder = new StringBuilder("Asset Entity downloaded: ");
                stringBuilder.append(assetEntity.getFile().getPath());
                InstabugSDKLogger.d(this, stringBuilder.toString());
                // The path is stored before the existence check, so a missing file is logged here
                // and again when bindComment fails to open it.
                comment.i = assetEntity.getFile().getAbsolutePath();
                if (!assetEntity.getFile().exists()) {
                    InstabugSDKLogger.e(this, "Asset Entity downloading got FileNotFoundException error");
                }
                // Rebinds the visible rows so the entry that now has a path decodes its bitmap.
                FeatureCommentsAdapter.this.notifyDataSetChanged();
            }

            public final void onFailed(Throwable throwable) {
                // On failure i stays null, so each later bind of this entry starts another
                // download.
                InstabugSDKLogger.e(this, "Asset Entity downloading got error", throwable);
            }
        });
    }

    /**
     * Holds the child views of all three row layouts together; any view that a given layout lacks
     * is null.
     */
    public static final class CommentViewHolder {
        public final ImageView avatar;
        public final TextView username;
        public final TextView date;
        public final TextView detailsText;
        public final RelativeLayout adminCommentLayout;
        public final TextView newStatus;
        public final TextView newStatusDate;

        CommentViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.instabug_feature_requests_comment_avatar);
            username = (TextView) view.findViewById(R.id.instabug_feature_requests_comment_username);
            date = (TextView) view.findViewById(R.id.instabug_feature_requests_comment_date);
            detailsText = (TextView) view.findViewById(R.id.instabug_feature_feature_details_comment);
            adminCommentLayout = (RelativeLayout) view.findViewById(R.id.instabug_feature_request_admin_comment_layout);
            newStatus = (TextView) view.findViewById(R.id.instabug_feature_request_new_status);
            newStatusDate = (TextView) view.findViewById(R.id.instabug_feature_request_new_status_date);
        }
    }
}
