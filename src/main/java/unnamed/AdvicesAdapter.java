/*
 * Feeds the advices RecyclerView from a fixed list of AdviceItem rows and picks a holder and
 * layout for each view type. It also acts as the AdviceExpansionHandler that question holders call
 * on click. Because the expanded row is a single adapter position, at most one row is open at a
 * time, and each bind reads that position to show or hide the answer, the picture or the video
 * overlay. Video rows connect a YouTube thumbnail view on each bind. The resulting loaders are
 * kept by video url so they can be released later, and the play button starts the standalone
 * player.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used be use into the AdvicesFragment, it control the interaction of the element
 * into the List Elements, including the Advice, Question, Response and the Video
 */

public class AdvicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AdviceExpansionHandler {

    private static final String LOG_TAG = "afc";

    private final Activity activity;
    private final List<AdviceItem> items;
    /**
     * -1 means no row is expanded.
     */
    private int expandedPosition = -1;
    /**
     * Keyed by video url, so rows with the same url share one slot; releaseThumbnailLoaders walks
     * this map.
     */
    private final Map<String, YouTubeThumbnailLoader> thumbnailLoaders = new HashMap<>();
    /**
     * Captured from the parent in onCreateViewHolder and later used to start the player, so it is
     * set only once a holder has been created.
     */
    private Context context;

    public AdvicesAdapter(final Activity activity, final List<AdviceItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Releases every stored loader, but only on Android N (API 24) and later, where
     * Iterable.forEach exists; a NoClassDefFoundError raised during release is caught and goes no
     * further.
     */
    public final void releaseThumbnailLoaders() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                thumbnailLoaders.values().forEach(YouTubeThumbnailLoader::release);
            }
        } catch (NoClassDefFoundError e) {
            e.getMessage();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The AdviceItem view type is used directly as the RecyclerView view type, so
        // onCreateViewHolder's switch has to cover each constant.
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Picture and video holders extend ResponseHolder, so they also get the question text, the
        // answer text and the click-to-expand handling; section holders get no click handler.
        switch (viewType) {
            case AdviceItem.TYPE_QUESTION_VIDEO: {
                View v = inflater.inflate(R.layout.advices_video_response, parent, false);
                return new VideoResponseHolder(v, this);
            }
            case AdviceItem.TYPE_QUESTION_PICTURE: {
                View v = inflater.inflate(R.layout.advices_picture_response, parent, false);
                return new PictureResponseHolder(v, this);
            }
            case AdviceItem.TYPE_SECTION: {
                View v = inflater.inflate(R.layout.advices_section, parent, false);
                return new SectionHolder(v);
            }
            case AdviceItem.TYPE_QUESTION:
            {
                View v = inflater.inflate(R.layout.advices_simple_response, parent, false);
                return new ResponseHolder(v, this);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdviceItem item = items.get(position);
        // Section rows only need their title; the early return keeps them out of the question
        // branch.
        if (holder instanceof SectionHolder) {
            SectionHolder sectionHolder = (SectionHolder) holder;
            sectionHolder.title.setText(item.title);
            return;
        }
        if (holder instanceof ResponseHolder) {
            ResponseHolder questionHolder = (ResponseHolder) holder;
            AdviceQuestion question = item.question;
            // A row counts as expanded when the handler's position equals this holder's layout
            // position. For example, after a tap on row 4, row 4 binds with the up chevron,
            // activated state and visible answer, and every other row binds collapsed.
            boolean selected = (questionHolder.expansionHandler != null &&
                    questionHolder.expansionHandler.getExpandedPosition() == questionHolder.getLayoutPosition());
            int drawableUp = R.drawable.ic_chevron_up_black_16dp;
            int drawableDown = R.drawable.ic_chevron_down_black_16dp;

            int drawableResId = selected ? drawableUp : drawableDown;

            // The chevron is drawn at the end (right side) of the question text.
            questionHolder.question.setCompoundDrawablesWithIntrinsicBounds(0 , 0 , drawableResId , 0);
            questionHolder.itemView.setActivated(selected);
            questionHolder.responseText.setVisibility(selected ? View.VISIBLE : View.GONE);
            questionHolder.question.setText(question.text);
            questionHolder.responseText.setText(HtmlTextUtils.getSpannedFromString(question.response.text));

            final String url = question.response.url;
            if (holder instanceof PictureResponseHolder) {
                PictureResponseHolder pictureHolder = (PictureResponseHolder) holder;
                pictureHolder.picture.setVisibility(selected ? View.VISIBLE : View.GONE);
                // The picture loads whether or not the row is open; only its visibility follows
                // the selection.
                Glide.with(pictureHolder.picture).load(url).apply(RequestOptions.centerCropTransform()).into(pictureHolder.picture);
            } else if (holder instanceof VideoResponseHolder) {
                final VideoResponseHolder videoHolder = (VideoResponseHolder) holder;
                videoHolder.overlay.setVisibility(selected ? View.VISIBLE : View.GONE);
                // Stores the url on the thumbnail view under the R.id.video_id tag.
                videoHolder.thumbnail.setTag(R.id.video_id, url);
                YouTubeThumbnailView thumbnail = videoHolder.thumbnail;
                YouTubeThumbnailView.OnInitializedListener listener = new YouTubeThumbnailView.OnInitializedListener() {
                            @Override
                            public final void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
                                // put returns the loader already stored for this url; releasing it
                                // when it differs keeps one live loader per url in the map.
                                YouTubeThumbnailLoader previous = thumbnailLoaders.put(url, loader);
                                if (previous != null && previous != loader) {
                                    previous.release();
                                }
                                // The stored url is used as the YouTube video id both here and by
                                // the player.
                                loader.setVideo(url);
                                loader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                                    @Override
                                    public final void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
                                        // The play button appears only after a thumbnail loads; on
                                        // a load error or a failed initialization it stays hidden
                                        // and a placeholder image is shown instead.
                                        videoHolder.playButton.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public final void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason reason) {
                                        videoHolder.playButton.setVisibility(View.GONE);
                                        view.setImageResource(R.drawable.no_thumbnail);
                                    }
                                });
                            }

                            @Override
                            public final void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
                                videoHolder.playButton.setVisibility(View.GONE);
                                view.setImageResource(R.drawable.no_thumbnail);
                            }
                        };
                // connect the thumbnail view to the YouTube service with the developer key
                // A new thumbnail connection is started on every bind of a video row.
                thumbnail.initialize(YouTubeSupport.developerKey, listener);
                // The lambda captures this bind's url, so a recycled holder's button plays the url
                // from its latest bind.
                videoHolder.playButton.setOnClickListener(view -> this.openVideoPlayer(url, view));
            }
        }
    }

    private void openVideoPlayer(final String videoId, final View view) {
        Activity activity = this.activity;
        String developerKey = YouTubeSupport.developerKey;
        // Null checks fail with a message before the intent is built.
        if (videoId == null) {
            throw new NullPointerException("The videoId cannot be null");
        }
        if (developerKey == null) {
            throw new NullPointerException("The developerKey cannot be null");
        }
        // autoplay from 0 ms in lightbox mode
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, developerKey, videoId, 0, true, true);
        // Started from the context captured in onCreateViewHolder, while the intent itself is
        // built with the stored activity.
        this.context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onItemClick(final int position) {
        // Tapping a different row while one is open moves the expansion and rebinds both rows.
        // Open 2, then tap 5: expandedPosition becomes 5 and rows 2 and 5 refresh.
        if (expandedPosition != -1 && expandedPosition != position) {
            int oldPs = expandedPosition;
            expandedPosition = position;
            notifyItemChanged(oldPs);
            notifyItemChanged(expandedPosition);
        } else {
            // Otherwise it toggles: with no row open, the tapped row opens; tapping the open row
            // closes it back to -1.
            expandedPosition = (expandedPosition == -1) ? position : -1;
            notifyItemChanged(position);
        }
    }

    @Override
    public final int getExpandedPosition() {
        return expandedPosition;
    }


}
