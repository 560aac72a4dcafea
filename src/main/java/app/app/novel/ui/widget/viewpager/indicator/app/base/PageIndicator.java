package app.app.novel.ui.widget.viewpager.indicator.app.base;

import androidx.viewpager.widget.ViewPager;

/** An indicator of a ViewPager's pages: follows the pager and passes its page events on. */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
