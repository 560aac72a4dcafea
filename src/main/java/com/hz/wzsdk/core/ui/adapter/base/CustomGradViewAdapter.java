/*
 * Backs an AdapterView or spinner with an ArrayList. getView and getDropDownView both go through
 * createViewFromResource, which reuses convertView or inflates the layout, attaches the click
 * listeners, and hands the row to the subclass's bindView. The drop-down layout and inflater start
 * out as the main ones, and setDropDownViewResource and setDropDownViewTheme can change them.
 * Listeners are read when each row is built, so they must be set before the rows are created.
 * ViewBinder is only stored and returned, never called here, and the setViewImage and setViewText
 * helpers are there for subclasses to use.
 */
package com.hz.wzsdk.core.ui.adapter.base;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ThemedSpinnerAdapter;

import com.hz.wzsdk.common.base.RVAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomGradViewAdapter<T> extends BaseAdapter implements ThemedSpinnerAdapter {

    public interface ViewBinder {
        boolean bindViewValue(View view, Object data, String textRepresentation);
    }

    private LayoutInflater mDropDownInflater;
    private ViewBinder mViewBinder;
    protected Context mContext;
    /**
     * The second constructor keeps the caller's list itself, so replaceAll clears and refills that
     * same list object.
     */
    private ArrayList<T> mData;
    private int mDropDownResource;
    private int mResource;

    private final LayoutInflater mInflater;

    protected RVAdapter.OnItemClickListener<T> mOnItemClickListener;
    private RVAdapter.OnItemLongClickListener<T> mOnItemLongClickListener;

    public CustomGradViewAdapter(Context ctx, @LayoutRes int resource) {
        mContext = ctx;
        this.mData = new ArrayList<>();
        // Drop-down rows use the main layout until setDropDownViewResource changes it.
        mDropDownResource = resource;
        mResource = resource;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CustomGradViewAdapter(Context ctx, ArrayList<T> data, @LayoutRes int resource) {
        mContext = ctx;
        this.mData = data;
        mDropDownResource = resource;
        mResource = resource;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected abstract void bindView(View itemView, T itemData, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Bounds-checked: a negative index or one past the end gives null, so listeners can receive
     * null, while getItem lets a bad index throw.
     */
    public T getData(int position) {
        if (position<0){
            return null;
        }
        return mData.size() > position ? mData.get(position) : null;
    }

    public ArrayList<T> getDatas() {
        return mData;
    }

    @Override
    public Resources.Theme getDropDownViewTheme() {
        // Null until setDropDownViewTheme is given a non-null theme.
        return mDropDownInflater == null ? null : mDropDownInflater.getContext().getTheme();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(mInflater, position, convertView, parent, mResource);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Without a drop-down theme, the main inflater is used.
        return createViewFromResource(mDropDownInflater == null ? mInflater : mDropDownInflater,
                position, convertView, parent, mDropDownResource);
    }

    public ViewBinder getViewBinder() {
        return mViewBinder;
    }

    /**
     * p is fixed when the row is built, but getData runs at click time, so a click after a data
     * change without a rebind reports whatever item is now at p, or null if the list has shrunk
     * below it.
     */
    protected void initItemClickListener(final View view, int position) {
        final int p = position;
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(view, getData(p), p);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickListener.onItemLongClick(view, getData(p), p);
                    // Returning true consumes the long press so that no normal click follows it.
                    return true;
                }
            });
        }
    }

    public void replaceAll(List<T> datas) {
        mData.clear();
        // A null list just empties the adapter.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void setDropDownViewResource(int resource) {
        this.mDropDownResource = resource;
    }

    @Override
    public void setDropDownViewTheme(Resources.Theme theme) {
        if (theme == null) {
            mDropDownInflater = null;
        } else if (theme == mInflater.getContext().getTheme()) {
            mDropDownInflater = mInflater;
        } else {
            final Context context = new ContextThemeWrapper(mInflater.getContext(), theme);
            mDropDownInflater = LayoutInflater.from(context);
        }
    }

    public void setOnItemClickListener(RVAdapter.OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(RVAdapter.OnItemLongClickListener<T> onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setViewBinder(ViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    public void setViewImage(ImageView v, int value) {
        v.setImageResource(value);
    }

    /**
     * A string such as "123" is used as a drawable resource id; any string that does not parse as
     * an int, such as a path, is parsed as a URI.
     */
    public void setViewImage(ImageView v, String value) {
        try {
            v.setImageResource(Integer.parseInt(value));
        } catch (NumberFormatException nfe) {
            v.setImageURI(Uri.parse(value));
        }
    }

    public void setViewText(TextView v, String text) {
        v.setText(text);
    }

    private View createViewFromResource(LayoutInflater inflater, int position, View convertView,
                                        ViewGroup parent, int resource) {
        View view;

        // A recycled view is reused as it is and resource is ignored, so it must come from the
        // same layout.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        initItemClickListener(view, position);

        // mData.get throws on a bad position, unlike getData.
        bindView(view, mData.get(position), position);

        return view;
    }
}
