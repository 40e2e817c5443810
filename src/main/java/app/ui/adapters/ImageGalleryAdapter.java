package app.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter for displaying a list of images in a RecyclerView with optional item click and remove functionality.
 */
public final class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.GalleryViewHolder> {

    public Function1<? super Integer, Unit> onItemClick;
    public final Context context;
    /**
     * Holds either strings starting with "http" or Uri objects. Any other value fails the Uri cast
     * in bind.
     */
    public final ArrayList<Object> images;

    public final int thumbnailSize;
    /**
     * Defaults to true. Bind only ever makes the button visible, so false leaves whatever the
     * layout declares.
     */
    public boolean showRemove;

    public ImageGalleryAdapter(Context context, ArrayList<Object> images) {
        super();
        this.context = context;
        this.images = images;
        // One fifth of the system display width in pixels, e.g. 1080 px wide gives 216 px tiles.
        // It is read once, so later width changes do not resize tiles.
        this.thumbnailSize = Resources.getSystem().getDisplayMetrics().widthPixels / 5;
        this.showRemove = true;
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type.
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new GalleryViewHolder that holds a View of the given view type.
     */
    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Returns the item ID of the item at the specified position.
     *
     * @param position The position of the item within the adapter's data set.
     * @return The item ID.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the view type of the item at the specified position.
     *
     * @param position The position of the item within the adapter's data set.
     * @return The view type of the item at the specified position.
     */
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // built for.
        return position;
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the item at the given position.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        // Width and height both use thumbnailSize, so every tile is the same fixed square.
        ViewGroup.LayoutParams layoutParams = holder.cardView.getLayoutParams();
        layoutParams.width = thumbnailSize;
        layoutParams.height = thumbnailSize;
        holder.cardView.setLayoutParams(layoutParams);

        // Remote images are loaded by URL, local ones are Uris
        if (images.get(position).toString().startsWith("http")) {
            // Picasso loads in the background and fills the ImageView later. Any text starting
            // with "http", including https, takes this path.
            Picasso.get().load(images.get(position).toString()).into(holder.image, null);
        } else {
            holder.image.setImageURI((Uri) images.get(position));
        }

        if (showRemove) {
            holder.removeButton.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind and reports the position given to that bind, not
        // one read at click time.
        holder.removeButton.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(position);
            }
        });
    }

    /**
     * ViewHolder class for displaying individual images in the gallery.
     */
    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView removeButton;
        public final CardView cardView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_gallery);
            removeButton = (ImageView) itemView.findViewById(R.id.close_img_pr);
            cardView = (CardView) itemView.findViewById(R.id.ly_gal);
        }
    }
}
