package widget.widget.novel.ui.view.pager.tab.widget.listener;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

/**
 * The pager's page events as the tab host hears them through its indicator: a selected page
 * selects its tab and is reported to the host's switch listener.
 */
public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final BdPagerTabHost host;

    public IndicatorPageListener(BdPagerTabHost host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (host.tabBar != null) {
            host.tabBar.setSelectedPosition(position);
        }
        if (host.switchListener != null) {
            host.switchListener.onTabSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
