package app.feed.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the scrolling reader's list: binds the row's data at its position.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object data, int position);

    /** The view with the id inside the row. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }
}
