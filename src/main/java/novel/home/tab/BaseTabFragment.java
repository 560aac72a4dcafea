/*
 * Abstract base for fragments that take tab callbacks and page-switch events from a
 * BdPagerTabHost, with a static accessor for that host and a rank-to-code mapping.
 */
package novel.home.tab;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabCallback;

public abstract class BaseTabFragment extends BaseFragment implements TabCallback, BdPagerTabHost.PageSwitchListener {

    public BdPagerTabHost tabHost;

    public static BdPagerTabHost getTabHost(BaseTabFragment fragment) {
        return fragment.tabHost;
    }

    /**
     * Identity checks give MALE 1001, FEMALE 1002, RANK 1003, SORT 1004, and 0 for anything else,
     * including null.
     */
    public static int toRankCode(RankType rank) {
        int code = 0;
        if (rank == RankType.MALE) {
            code = 1001;
        } else if (rank == RankType.FEMALE) {
            code = 1002;
        } else if (rank == RankType.RANK) {
            code = 1003;
        } else if (rank == RankType.SORT) {
            code = 1004;
        }
        return code;
    }

}
