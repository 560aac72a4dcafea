/*
 * Passes ViewPager page events on to a NovelPagerTabHost. A newly selected page moves the host's
 * tab selection to the same index. Selection and scroll-state changes are then forwarded to the
 * host's optional outer listener, and scroll offsets are ignored.
 */
package app.novel.pager;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;

public class TabPageListener implements ViewPager.OnPageChangeListener {

    public final NovelPagerTabHost host;

    public TabPageListener(NovelPagerTabHost novelPagerTabHost) {
        this.host = novelPagerTabHost;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int pos) {

        if (NovelPagerTabHost.getPageChangeListener(host)!=null)
            NovelPagerTabHost.getPageChangeListener(host).onPageScrollStateChanged(pos);

    }

    @Override
    public void onPageSelected(int pos) {

        // The tab is updated before the outer listener runs, so that listener already sees the new
        // tab selected.
        host.selectTab(pos);

        if (NovelPagerTabHost.getPageChangeListener(host)!=null)
            NovelPagerTabHost.getPageChangeListener(host).onPageSelected(pos);


    }

}
