/*
 * Builds the home tab host for an activity from a list of tab entries. It inflates the host,
 * creates one tab view per usable entry through a TabViewFactory, marks the initial tab and stores
 * it in currentTag, then attaches TabChangeListener, which keeps currentTag up to date from then
 * on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.example.novelaarmerge.R;

import java.util.List;

public abstract class TabHostBuilder {
   public String currentTag;
   public HomeFragmentTabHost tabHost;
   public List<LazyImageConfig> tabEntries;
   public final TabHost.OnTabChangeListener tabChangeListener = new TabChangeListener(this);

   public HomeFragmentTabHost build(HostActivity activity, List<LazyImageConfig> entries, TabViewFactory factory, String selectedTag) {
      TabViewFactory viewFactory = factory;
      // A null factory falls back to the default TabViewFactory.
      if (factory == null) {
         viewFactory = new TabViewFactory();
      }

      ViewGroup content = (ViewGroup)activity.findViewById(android.R.id.content);
      this.tabHost = (HomeFragmentTabHost)LayoutInflater.from(activity).inflate(R.layout.novel_home_fragment_tabs, content, false);
      this.tabHost.setup(activity, activity.getSupportFragmentManager(), android.R.id.tabcontent);
      // The factory is given the host before any tab view is created.
      viewFactory.tabHost = this.tabHost;
      this.tabEntries = entries;

      // true until an entry has been chosen as the initially selected tab
      boolean pending = true;
      for(LazyImageConfig entry : entries) {
         Class fragmentClass = entry.fragmentClass;
         View.OnClickListener clickListener = entry.clickListener;
         // An entry with neither a fragment nor a click listener gets no tab at all.
         if (fragmentClass == null && clickListener == null) {
            continue;
         }

         // && binds tighter than ||, so an empty selectedTag picks the first usable entry, and
         // otherwise the first entry whose tag matches is picked. For example, with selectedTag
         // "b" and entries "a" and "b", "b" is picked. If nothing matches, currentTag keeps its
         // earlier value.
         if (pending && TextUtils.isEmpty(selectedTag) || pending && TextUtils.equals(selectedTag, entry.tag)) {
            this.currentTag = entry.tag;
            entry.checked = true;
            pending = false;
         }

         View tabView = viewFactory.createTabView(activity, entry);
         // The tag is what TabChangeListener compares with the tab id.
         tabView.setTag(entry.tag);
         if (tabView instanceof TabItemViewLayout) {
            ((TabItemViewLayout)tabView).setClickListener(new TabInteractionListener(viewFactory));
         }

         TabHost.TabSpec spec = this.tabHost.newTabSpec(entry.tag).setIndicator(tabView);
         HomeFragmentTabHost host = this.tabHost;
         // fragmentClass may be null here for an entry that only has a click listener.
         host.addTab(spec, entry.fragmentClass, null);
         if (clickListener != null) {
            tabView.setOnClickListener(clickListener);
         }
      }

      // The listener is attached only after every tab exists, and before the initial tab is
      // selected by tag.
      this.tabHost.setOnTabChangedListener(this.tabChangeListener);
      this.tabHost.setCurrentTabByTag(this.currentTag);
      return this.tabHost;
   }
}
