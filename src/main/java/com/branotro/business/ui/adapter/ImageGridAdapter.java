/*
 * Shows a grid of image URLs in a RecyclerView. When fewer images than maxCount are present, it
 * appends an empty placeholder entry that renders as an add-image tile. setItems copies the list,
 * decides whether to add the placeholder and refreshes, while getItems hands back the list without
 * it. Each view holder remembers the position it was bound to and passes that position to the
 * registered listeners when clicked.
 */
package com.branotro.business.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public final class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    private LayoutInflater inflater;
    private List<String> items;
    private Activity activity;

    /**
     * Limit that decides whether the add tile appears; it defaults to 3. It is read only in
     * setItems, so setMaxCount takes effect at the next setItems call.
     */
    private int maxCount;

    private boolean deleteHidden;
    /**
     * True while the last entry of items is the placeholder rather than a URL.
     */
    private boolean hasAddButton;

    private OnItemClickListener2 clickListener;
    private OnDeleteListener deleteListener;

    public ImageGridAdapter(Activity activity, List<String> items) {
        maxCount = 3;
        deleteHidden = false;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        setItems(items);
    }

    public List<String> getItems() {
        // Returns a new list without the trailing placeholder, so [a, b, ""] gives [a, b]. When
        // there is no placeholder, the internal list itself is returned.
        if (hasAddButton) return new ArrayList<>(items.subList(0, items.size() - 1));
        return items;
    }

    public void setDeleteHidden(boolean deleteHidden) {
        this.deleteHidden = deleteHidden;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image_delete, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the placeholder too, so two images with maxCount 3 produce 3 cells.
        return items.size();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setItems(List<String> items) {
        // Copies the input so that later changes to the caller's list do not alter the grid.
        this.items = new ArrayList<>(items);
        hasAddButton = false;
        // With maxCount 3, two URLs get the placeholder added, while 3 or more URLs get none.
        if (getItemCount() < maxCount) {
            hasAddButton = true;
            this.items.add("");
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {

        void onDelete(View view, int position);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        /**
         * The position reported to the listeners, written by bind.
         */
        private int position;
        private ImageView image, deleteButton;

        ImageViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            image = view.findViewById(R.id.iv_img);
            deleteButton = view.findViewById(R.id.iv_del);
        }

        private void onItemClick(View view) {
            if (deleteListener == null) return;
            deleteListener.onDelete(view, position);
        }

        private void onDeleteClick(View view) {
            if (clickListener == null) return;
            clickListener.onItemClick(view, position);
        }

        void bind(int position) {
            String url = items.get(position);
            if (hasAddButton && position == getItemCount() - 1) {
                // the trailing placeholder acts as the "add image" button
                GlideUtils.loadResourceImage(activity, R.drawable.icon_shop_photo, image);
                // The add tile reports maxCount as its position, for example 3. No image cell can
                // have that position, because the tile appears only when there are fewer than
                // maxCount images, so listeners can tell the tile apart.
                this.position = maxCount;
                deleteButton.setVisibility(View.GONE);
                // With deleteHidden set, the add tile's image is hidden as well.
                if (deleteHidden) image.setVisibility(View.GONE);
                else image.setVisibility(View.VISIBLE);
            } else {
                GlideUtils.loadUrlImage(activity, url, image);
                // Image cells show the delete button unless deleteHidden is set.
                if (deleteHidden) deleteButton.setVisibility(View.GONE);
                else deleteButton.setVisibility(View.VISIBLE);
                this.position = position;
            }
            // Listeners are reset on every bind and read the holder's position field at the moment
            // of the click.
            container.setOnClickListener(view -> onItemClick(view));
            deleteButton.setOnClickListener(view -> onDeleteClick(view));
        }
    }

    public interface OnItemClickListener2 {

        void onItemClick(View view, int position);
    }

}
