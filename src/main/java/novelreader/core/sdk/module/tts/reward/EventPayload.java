package novelreader.core.sdk.module.tts.reward;

import java.io.Serializable;

/**
 * Data of a listening reward prompt (watch an ad to keep listening): its texts and buttons, the
 * book, whether listening is playing, and the listening time the reward gives.
 */
public class EventPayload implements Serializable {
    public long bookId;
    public boolean playing;
    public String title;
    public String alternateTitle;
    public boolean useAlternateTitle;
    public String altTitle;
    public boolean showAltTitle;
    public String noTimeTitle;
    public String content;
    public String message;
    public String desc;
    public String text;
    public String yellowButtonText;
    public String blueButtonText;
    public String freeButtonText;
    public String vipButtonText;
    public String vipBtn;
    public String noVipBtn;
    public String repopupSoundTip;
    public String entityId;
    public long durationSeconds;
    public long validSeconds;
    public long rewardTime;
    public long rewardNum;
    public int rewardCount;
    public int retryNum;
}
