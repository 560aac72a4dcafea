/*
 * Mixes ad slots into a RecyclerView list. Whenever data is added or replaced, insertAd puts a
 * placeholder bean flagged hasAd before every Nth item, and getItemViewType uses that flag to
 * split rows into ad and normal view types. Ad rows get a LinearLayout container that QuickManager
 * fills with a real-time feed ad, while normal rows go to the subclass's convert and get click
 * handlers. The click setters wrap the caller's listeners so that clicks on ad placeholders never
 * reach them. The activity is held weakly, and destroyAd releases the feed ad through
 * QuickManager.
 */
package com.hz.wzsdk.core.ui.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class AdRVAdapter<T extends AdAdapterBean> extends RVAdapter<T> {
    /**
     * Holder for ad rows; the root view of the ad layout must be a LinearLayout, because the
     * constructor casts itemView to the container.
     */
    public static class AdViewHolder extends ViewHolder {
        private LinearLayout mAdContainer;

        AdViewHolder(View itemView) {
            super(itemView);
            mAdContainer = (LinearLayout) itemView;
        }
    }

    /**
     * Holds only the two view-type constants that getItemViewType and onCreateViewHolder agree on.
     */
    public interface ItemChildClickListener {
        int VIEW_TYPE_ITEM = 0; // 普通Item类型
        int VIEW_TYPE_AD = 1;  // 广告Item类型
    }
    /**
     * Held weakly so the adapter does not keep the activity alive; get() can return null, and that
     * null is then passed to the ad call.
     */
    protected WeakReference<Activity> adActivity;
    /**
     * -1 means the interval from the dynamic config is used; any positive value set through
     * setItemIntervalNum overrides it.
     */
    protected int itemIntervalNum = -1;
    protected String adLocation = ContentConfig.mBaseFinalBean.getHzAdLocation().getListad();
    private final int mLayoutAdContainer = R.layout.layout_ad_native_container;

    public AdRVAdapter(Activity activity) {
        this(activity, 0);
    }

    /**
     * adItemLayoutId is the layout for normal rows; 0 makes onCreateViewHolder fall back to
     * getItemView().
     */
    public AdRVAdapter(Activity activity, @LayoutRes int adItemLayoutId) {
        super(adItemLayoutId);
        this.adActivity= new WeakReference<>(activity);
    }

    /**
     * Reads T from the concrete subclass's generic superclass, so the subclass must name T
     * directly, and T needs a no-arg constructor. On an access or instantiation failure, null is
     * returned and inserted as is, and getItemViewType treats that null as an ad row.
     */
    private T getEmptyAdBean() {
        try {
            Type type=getClass().getGenericSuperclass();
            ParameterizedType pType=(ParameterizedType)type;
            Class clazz = (Class) pType.getActualTypeArguments()[0];
            T adBean = (T) clazz.newInstance();
            adBean.setHasAd(true);
            return adBean;
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With an interval of 3 and items a to e, the loop gives a b c AD d e: an ad goes before
     * indexes 3, 6 and so on, never before the first item and never after the last.
     */
    private List<T> insertAd(List<T> datas) {
        int itemIntervalNum = DynamicConfigManager.getInstance().getItemIntervalNum2();
        // Only a positive field value overrides the config; the default -1, or 0, keeps the config
        // value.
        if(this.itemIntervalNum > 0){
            itemIntervalNum = this.itemIntervalNum;
        }
        // Zero turns ads off and also keeps the modulo below from dividing by zero.
        if(itemIntervalNum == 0){
            return datas;
        }
        List<T> newDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if(i != 0 && i % itemIntervalNum == 0) {
                newDatas.add(getEmptyAdBean());
            }
            newDatas.add(datas.get(i));
        }
        return newDatas;
    }

    /**
     * Ads are counted only within the batch passed in, so the interval restarts with each call
     * instead of continuing from rows already in the list.
     */
    @Override
    public void addAll(List<T> datas) {
        super.addAll(insertAd(datas));
    }

    /**
     * Positions index the list with ads already inserted, not the caller's original list.
     */
    @Override
    public int getItemViewType(int position) {
        T t = mData.get(position);
        // A null entry stands for an ad slot whose bean could not be created
        if(t == null){
            return ItemChildClickListener.VIEW_TYPE_AD;
        } else if(!t.isHasAd()){
            return ItemChildClickListener.VIEW_TYPE_ITEM;
        }else{
            return ItemChildClickListener.VIEW_TYPE_AD;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(holder instanceof AdViewHolder){
            AdViewHolder adViewHolder = (AdViewHolder)holder;
            // A container that already holds one child counts as filled, so a recycled ad row
            // keeps its ad and no new request is made.
            if(adViewHolder.mAdContainer.getChildCount()==1){
                return;
            }
            // Hidden before the ad request; nothing in this class makes it visible again.
            adViewHolder.mAdContainer.setVisibility(View.GONE);
            convertAd(holder, getData(position),position);
            QuickManager.INSTANCE.showRealTimeInfoFlow(adActivity.get(), adViewHolder.mAdContainer,
                    AdConfig.mAdConfigBean.getFeedSelfID(),adLocation,Integer.MAX_VALUE,null,1.0F,null);
        }else {
            convert(holder, getData(position), position);
            // Only normal rows get item click handlers; ad rows skip this step.
            initItemClickListener(holder, position);
        }
    }

    /**
     * Latest listeners passed to the setters below; the wrappers installed in the base adapter
     * forward to them.
     */
    protected OnItemChildClickListener<T> mOnTempItemChildClickListener;
    protected OnItemClickListener<T> mOnTempItemClickListener;
    protected OnItemLongClickListener<T> mOnTempItemLongClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case ItemChildClickListener.VIEW_TYPE_AD:
                View itemView = LayoutInflater.from(mContext).inflate(mLayoutAdContainer,
                        parent, false);
                return new AdViewHolder(itemView);
            case ItemChildClickListener.VIEW_TYPE_ITEM:
                if (mItemLayoutId == 0) {
                    return getViewHolder(parent, getItemView());
                }
                return getViewHolder(parent, mItemLayoutId);
            default:
                // Unreachable while getItemViewType returns only the two constants above.
                return null;
        }
    }

    @Override
    public void replaceAll(List<T> datas) {
        super.replaceAll(insertAd(datas));
    }

    @Override
    public void setOnItemChildClickListener(final int viewId, final OnItemChildClickListener<T> onTempItemChildClickListener) {
        // The field keeps the latest listener; each viewId forwards to the listener passed with it.
        mOnTempItemChildClickListener = onTempItemChildClickListener;
        // Because T extends AdAdapterBean, the else branch runs only for a null d, which is then
        // passed on to the caller's listener.
        super.setOnItemChildClickListener(viewId, new OnItemChildClickListener<T>() {
            @Override
            public void onItemChildClick(View view, T d, int position) {
                if(d instanceof AdAdapterBean) {
                    if(!d.isHasAd()) {
                        onTempItemChildClickListener.onItemChildClick(view, d, position);
                    }
                }else {
                    onTempItemChildClickListener.onItemChildClick(view, d, position);
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener<T> onTempItemClickListener) {
        mOnTempItemClickListener = onTempItemClickListener;
        // Unlike the child-click wrapper, this wrapper reads the field at click time, so setting a
        // new listener also redirects wrappers that are already installed.
        super.setOnItemClickListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(View view, T d, int position) {
                if(d instanceof AdAdapterBean) {
                    if(!d.isHasAd()) {
                        mOnTempItemClickListener.onItemClick(view, d, position);
                    }
                }else {
                    mOnTempItemClickListener.onItemClick(view, d, position);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener<T> onTempItemLongClickListener) {
        mOnTempItemLongClickListener = onTempItemLongClickListener;
        // Reads the field at click time, as the item-click wrapper does.
        super.setOnItemLongClickListener(new OnItemLongClickListener<T>() {
            @Override
            public void onItemLongClick(View view, T d, int position) {
                if(d instanceof AdAdapterBean) {
                    if(!d.isHasAd()) {
                        mOnTempItemLongClickListener.onItemLongClick(view, d, position);
                    }
                }else {
                    mOnTempItemLongClickListener.onItemLongClick(view, d, position);
                }
            }
        });
    }

    public void destroyAd(){
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    /**
     * Only ads bound after the change use it; filled containers keep their current ad because of
     * the child-count check.
     */
    public void setAdLocation(String adLocation){
        this.adLocation = adLocation;
    }

    /**
     * Takes effect on the next addAll or replaceAll; ad positions already in the list stay where
     * they are.
     */
    public void setItemIntervalNum(int itemIntervalNum){
        this.itemIntervalNum = itemIntervalNum;
    }
}
