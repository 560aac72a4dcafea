/*
 * Moves an existing view into a new NovelCustomNovelSlidingPanelLayout that takes the view's place
 * in its parent. Inside the panel, the view sits next to a scrim view, and a shadow drawable is
 * loaded from a file when possible. wrapInSlidingPanel must run first, because it creates and
 * stores the panel that setScrimVisible and setTouchInterceptor configure; both do nothing while
 * no panel exists. Each wrap builds a fresh panel and overwrites the stored one, while the scrim
 * is shared across wraps.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;
import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

/**
 * 滑动面板包装类
 * 用于将 View 包装进 NovelCustomNovelSlidingPanelLayout
 */
public class SlidingPanelWrapper {
    
    // 是否启用包装
    public boolean enabled = true;

    
    /**
     * Created on the first wrap and reused by every later one.
     */
    public View scrim;                        // 遮罩层 View
    
    /**
     * Holds only the panel from the most recent wrap; the setters below act on this one.
     */
    public NovelSlidingPaneLayout slidingPaneLayout;  // 滑动面板
    
    /**
     * 将 View 包装进 NovelCustomNovelSlidingPanelLayout
     * @param context 上下文
     * @param view 要包装的 View
     */
    public void wrapInSlidingPanel(Context context, View view) {
        // A null view or disabled wrapping leaves the view hierarchy untouched.
        if (view == null || !enabled) return;
        
        // 记录原父布局和焦点状态
        boolean originalFocus = view.isFocused();
        // Precondition: the view must already sit in a ViewGroup; with no parent, the next line
        // throws NullPointerException.
        ViewGroup originalParent = (ViewGroup) view.getParent();
        // Index and params are captured before removal so the panel takes exactly the same slot;
        // for example, a view at index 2 leaves the panel at index 2.
        int originalIndex = originalParent.indexOfChild(view);
        ViewGroup.LayoutParams originalParams = view.getLayoutParams();
        
        // A view can have only one parent, so it must be detached before the panel can adopt it.
        originalParent.removeView(view);
        // 创建遮罩层
        if (null == scrim) {
            // Only the first call creates the scrim. On later calls, the else branch detaches it
            // from the previous panel, because addView throws IllegalStateException for a child
            // that still has a parent.
            scrim = new View(context);
            scrim.setBackgroundColor(Color.parseColor("#40000000"));
        } else if (scrim.getParent() instanceof ViewGroup) {
            ((ViewGroup) scrim.getParent()).removeView(scrim);
        }
        
        // 全屏布局参数
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        
        // 创建滑动面板
        slidingPaneLayout = new NovelCustomNovelSlidingPanelLayout(context);

        // Stays null when the file cannot be decoded, and the panel then receives a null shadow.
        Drawable shadowDrawable = null;
        String shadowImagePath = "sliding_layout_shadow.9.png"; // 使用默认路径
        if (!TextUtils.isEmpty(shadowImagePath)) {
            // decodeFile reads a filesystem path and returns null if the file is missing or cannot
            // be decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(shadowImagePath);
            if (bitmap != null) {
                byte[] chunk = bitmap.getNinePatchChunk();
                // A bitmap with a nine-patch chunk becomes a stretchable NinePatchDrawable with
                // empty padding; any other bitmap becomes a plain BitmapDrawable.
                if (NinePatch.isNinePatchChunk(chunk)) {
                    shadowDrawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
                } else {
                    shadowDrawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            }
        }
        slidingPaneLayout.setShadowDrawable(shadowDrawable);
        
        // The scrim becomes child 0 and the view child 1, and both share one match-parent params
        // object.
        slidingPaneLayout.addView(scrim, panelParams);
        slidingPaneLayout.addView(view, panelParams);
        // 设置默认状态
        slidingPaneLayout.setSlidePosition(0);
        
        // The panel takes the view's original position and layout params in the parent.
        originalParent.addView(slidingPaneLayout, originalIndex, originalParams);
        
        // 恢复焦点
        if (originalFocus) {
            // Detaching the view dropped its focus, so focus is requested on the new panel that
            // now contains it.
            slidingPaneLayout.requestFocus();
        }
    }
    
    /**
     * 设置是否允许滑动
     * @param visible 是否允许
     */
    public void setScrimVisible(boolean visible) {
        // Passes the flag to the panel's setSlideEnabled; the scrim view itself is not touched.
        // Does nothing before the first wrap.
        if (null != slidingPaneLayout && slidingPaneLayout instanceof NovelCustomNovelSlidingPanelLayout) {
            ((NovelCustomNovelSlidingPanelLayout)slidingPaneLayout).setSlideEnabled(visible);
        }
    }
    
    /**
     * 设置触摸拦截器
     * @param interceptor 触摸拦截器
     */
    public void setTouchInterceptor(TouchInterceptor interceptor) {
        // A null interceptor is ignored, so an interceptor set earlier cannot be cleared through
        // this method.
        if (interceptor != null && slidingPaneLayout != null && slidingPaneLayout instanceof NovelCustomNovelSlidingPanelLayout) {
            ((NovelCustomNovelSlidingPanelLayout)slidingPaneLayout).setTouchInterceptor(interceptor);
        }
    }
    
}
