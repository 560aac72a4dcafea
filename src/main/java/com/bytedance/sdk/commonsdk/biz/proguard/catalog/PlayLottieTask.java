/*
 * Runnable that loads the catalog's playing animation into the given view. It uses the light asset
 * for theme 0 and the night asset otherwise, and both read images from the same folder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.catalog;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogItemLottieView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class PlayLottieTask implements Runnable {
    public final CatalogItemLottieView view;
    public final int theme;

    public PlayLottieTask(CatalogItemLottieView view, int theme) {
        this.view = view;
        this.theme = theme;
    }

    @Override
    public void run() {
        // Only 0 selects the light file; theme 1 or -1 both load the night file.
        if (theme == 0){
            NovelUtils.loadLottieDefault(view, "lottie/tts/catalog_playing_light.zip", "lottie/tts/images", 0);
        }else{
            NovelUtils.loadLottieDefault(view, "lottie/tts/catalog_playing_night.zip", "lottie/tts/images", 0);
        }

    }
}
