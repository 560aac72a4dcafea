package novelreader.core.sdk.module.tts.roles.model;

import java.io.Serializable;

/**
 * Multi-role listening of a chapter: whether it is offered and used, the free and rewarded
 * listening time left (seconds), the retries of the reward ad, and the texts of its prompt in
 * normal, reward and VIP mode.
 */
public class TtsMultiRolesInfo implements Serializable {
    public boolean supportMultiRoles;
    public boolean isUsed;
    public boolean isLocal;
    public long totalLeftTime;
    public long freeNum;
    public long rewardNum;
    public int retryNum;
    public int count;
    public String normalTitle;
    public String normalDesc;
    public String normalSecondText;
    public String rewardTitle;
    public String rewardDesc;
    public String rewardSecondText;
    public String rewardBtn;
    public String rewardVipBtn;
    public String vipTitle;
    public String vipDesc;
    public String vipBtn;
    /** When this info was last read from a chapter's content reply (ms since the epoch). */
    public long lastModify;

    /** The prompt's first button, shown in reward mode: the reward button's text. */
    public String getFirstButtonText() {
        return rewardBtn;
    }
}
