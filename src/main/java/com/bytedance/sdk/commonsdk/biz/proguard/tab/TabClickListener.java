/*
 * Click handler for a ReaderPagerTabHost tab: it first forwards the click to the host's registered
 * tab listener, if there is one, and then flips the host's toggled flag, so that listener still
 * sees the state from before the click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tab;

import android.view.View;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;

public class TabClickListener implements View.OnClickListener {
    public final ReaderPagerTabHost host;

    public TabClickListener(ReaderPagerTabHost tabhost) {
        host = tabhost;
    }

    @Override
    public void onClick(View v) {
        if(ReaderPagerTabHost.getTabClickListener(host)!=null){
            ReaderPagerTabHost.getTabClickListener(host).onClick(v);
        }
        if (ReaderPagerTabHost.isToggled(host)){
            ReaderPagerTabHost.setToggled(host, false);
        }else{
            ReaderPagerTabHost.setToggled(host, true);
        }
    }
}
