/*
 * Wraps a RecyclerView as a template group component. Child components become item templates in
 * holderMap, keyed by the hash of their id, and the list items are fed to an ItemAdapter. initView
 * builds that adapter from the fields set so far, then installs the layout manager, a spacing
 * decoration and a scroll listener that relays visibility and scroll events to the
 * ItemEventListener. clickListener and layoutManager are read only in initView, so they must be
 * set before it. registerObserver, appendItems and refreshItem all need the adapter that initView
 * creates.
 */
package com.bytedance.adsdk.ugeno.visibility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.component.Component;
import com.bytedance.adsdk.ugeno.component.GroupComponent;
import com.bytedance.sdk.commonsdk.biz.proguard.recycler.ExposureScrollListener;
import com.bytedance.sdk.commonsdk.biz.proguard.recycler.ItemClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.recycler.ListItem;
import com.bytedance.sdk.commonsdk.biz.proguard.util.UiUtils;
import com.bytedance.sdk.component.widget.recycler.LinearLayoutManager;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecyclerComponent extends GroupComponent<RecyclerView> {
    /**
     * Maps a child id's hashCode to its template node. A later child with an equal hash replaces
     * the earlier entry, and children without an id are not recorded.
     */
    private Map<Integer, com.bytedance.adsdk.ugeno.template.TemplateTree.Node> holderMap = new HashMap<>();

    private List<ListItem> items;
    private ItemAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private ItemClickListener clickListener;
    private ItemEventListener itemListener;
    private ItemAdapter.AdapterCallback adapterCallback;

    public RecyclerComponent(Context context) {
        super(context);
    }

    /**
     * The adapter exists only after initView, so this must be called after it.
     */
    public void registerObserver(ItemAdapter.AdapterObserver observer) {
        adapter.registerObserver(observer);
    }

    @Override
    public GroupComponent.LayoutSpec createLayoutSpec() {
        return null;
    }

    @Override
    public void parse(JSONObject rawJson) {
        super.parse(rawJson);
    }

    @Override
    public void initView() {
        super.initView();
        this.adapter = new ItemAdapter(context);
        adapter.setAdapterObserver(adapterObserver);
        adapter.setClickHandler(clickHandler);
        adapter.setItemEventListener(itemEventListener);
        // This passes the listener's current value, so a later setClickListener does not reach the
        // adapter.
        adapter.setItemClickListener(clickListener);
        adapter.setAdapterCallback(adapterCallback);
        adapter.setTemplateMap(holderMap);
        adapter.addItems(items);
        // layoutManager is set only by setAttribute with key layoutType, so that attribute must be
        // applied before initView.
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        view.addItemDecoration(new SpacingDecoration((int) UiUtils.dpToPx(context, 10.0F)));

        view.addOnScrollListener(new ExposureScrollListener(new VisibilityTracker()) {
            @Override
            public void onRangeChanged(int start, int range) {
                // itemListener is read at each callback rather than captured here, so
                // setItemListener takes effect even after initView.
                if (itemListener != null) {
                    itemListener.onRangeChanged(start, range);
                }
            }

            @Override
            public void onItemVisible(int index, View view) {
                // Drops indices outside this component's own items list, e.g. index 5 when five
                // items (0 to 4) are held.
                if (itemListener == null || index < 0 || items == null || index >= items.size()) {
                    return;
                }
                ListItem item = items.get(index);
                itemListener.onItemVisible(index, view, item);
            }

            @Override
            public void onItemScrolled(RecyclerView host, int offsetY) {
                if (itemListener != null) {
                    itemListener.onItemScrolled(host, offsetY);
                }
            }

            @Override
            public void onReleased() {
                if (itemListener != null) {
                    itemListener.onReleased();
                }
            }
        });
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        switch (key) {
            case "layoutType": {
                // TextUtils.equals treats null as unequal to grid, so a null value also gets a
                // LinearLayoutManager.
                if (!TextUtils.equals("grid", value)) {
                    layoutManager = new LinearLayoutManager(context);
                }
                break;
            }
        }
    }

    @Override
    public void addChildWithParams(Component mode, ViewGroup.LayoutParams layoutParams) {
        // layoutParams is not used; the child is registered as in addChild.
        components.add(mode);
        if (mode.getId() != null) {
            holderMap.put(mode.getId().hashCode(), mode.getTemplateNode());
        }
    }

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams layoutParams) {

    }

    public void refreshItem(int index, Object data) {
        if (adapter != null) {
            // The data reaches the adapter before the change notification for index; both are
            // skipped before initView.
            adapter.updateData(data);
            adapter.notifyItemChanged(index, data);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void appendItems(List<ListItem> items) {
        // Null or empty input, or no adapter yet, leaves everything unchanged.
        if (adapter == null) return;
        if (items == null) return;
        if (items.isEmpty()) return;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Taken before addAll: with 3 items held and 2 appended, index is 3 and the size passed
        // next is 5.
        int index = this.items.size();
        this.items.addAll(items);
        adapter.addItems(items);
        adapter.notifyItemsAdded(index, this.items.size());
    }

    @Override
    public View createView() {
        return new RecyclerView(context);
    }

    @Override
    public void addChild(Component mode) {
        if (mode == null) {
            return;
        }
        components.add(mode);
        if (mode.getId() != null) {
            holderMap.put(mode.getId().hashCode(), mode.getTemplateNode());
        }
    }

    public void setItems(List<ListItem> items) {
        // Stores the caller's list itself, so appendItems later adds to that same list.
        this.items = items;
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setItemListener(ItemEventListener listener) {
        this.itemListener = listener;
    }


    public interface ItemEventListener {

        void onRangeChanged(int first, int last);

        void onItemVisible(int index, View view, ListItem item);

        void onItemScrolled(RecyclerView host, int offsetY);

        void onReleased();
    }

    private static class SpacingDecoration extends RecyclerView.ItemDecoration implements ItemAdapter.Exposable {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            // Only position 0 gets top spacing, so neighbouring items are separated by one bottom
            // spacing rather than two.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }

        @Override
        public void onInactive() {

        }

        @Override
        public void onActive() {

        }

        @Override
        public View getTrackedView() {
            return null;
        }
    }
}
