/*
 * Reports the current session's play_session bundle, then builds new event packets from a freshly
 * made header. It merges them with pending packets from the database and uploads each one over
 * HTTP. Two controls decide which packets are sent: a per-row request gate in senderState, and a
 * windowed count plus random drop in the manager's limiter. Send results move senderState between
 * rows of DowngradeState.INTERVAL_TABLE, and each move is saved to preferences. Finally the
 * database is told which packets to delete and which to retain.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventtask;

import android.os.Bundle;

import com.ralnevan.applog.AppLog;
import com.bytedance.apm.common.utility.NetworkUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderMenuHolder.EventDatabase;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderMenuHolder.EventPacket;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderMenuHolder.SessionRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.ShelfQueryListener.HeaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.device2.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.device2.FrequencyLimiter;
import com.bytedance.sdk.commonsdk.biz.proguard.downgrade.DowngradeState;
import com.bytedance.sdk.commonsdk.biz.proguard.net.HttpSender;
import com.bytedance.sdk.commonsdk.biz.proguard.net.UrlResolver;
import com.bytedance.sdk.commonsdk.biz.proguard.textutil.StringHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util.HeaderUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger2;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

/**
 * 日志发送任务
 * <p>
 * builds the event packets and uploads them.
 */
public class EventSenderTask extends ScheduledTask {

    /**
     * The task's backoff is a single retry interval of 10000 ms.
     */
    public static final long[] BACKOFF = {10000};
    public DowngradeState senderState;

    public EventSenderTask(EventManager mgr) {
        super(mgr);
        // The "sender_" prefix is joined to the downgrade_time and downgrade_index preference keys
        // written below.
        senderState = new DowngradeState("sender_", mgr.limiter);
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }


    @Override
    public String getName() {
        return "sender";
    }

    @Override
    public long[] getBackoffIntervals() {
        return BACKOFF;
    }

    @Override
    public long getIntervalMillis() {
        // The schedule period follows the limiter's current window length.
        return manager.limiter.getWindowMillis();
    }

    @Override
    public boolean execute() {
        long now = System.currentTimeMillis();
        SessionRecord session = manager.currentSession;
        if (session != null) {
            // The bundle is built with now and a 50000 ms argument; it is reported and flushed
            // only when non-null.
            Bundle bundle = session.buildBundle(now, 50000L);
            if (bundle != null) {
                AppLog.getInstance(manager.mReadState.getContext()).onEventV3("play_session", bundle);
                AppLog.getInstance(manager.mReadState.getContext()).flush();
            }
        }
        final EventDatabase db = manager.getDatabase();
        AppConfig config = manager.mReadState;
        // Send mode 0 ends the run with false before any packet is built.
        if (config.getSendMode() == 0) {
            return false;
        }
        SessionRecord activeSession = manager.currentSession;
        if (activeSession != null && activeSession.isActive()) {
            config.recordEvent("access",
                    NetworkUtils.d6XrQĎd6XrQҵĎ(NetworkUtils.SiZbĐSiZbۇĐ(config.context)));
        }
        JSONObject header = HeaderUtils.buildHeader(config.getHeaderSource());
        // Without a header no packets can be built, so the run ends with false.
        if (header == null) {
            Logger2.logError(null);
            return false;
        }
        HeaderCallback header_callback = AppLog.getHeaderCustomCallback();
        if (header_callback != null) {
            // The custom callback gets the header before packets are built from it, so its changes
            // reach every new packet.
            header_callback.onHeader(header);
        }

        //先生成要发送的EventPacket，即批量事件的实体类。检测事件要不要上传。
        //step 1 : create the current EventPacket, and check if needs upload.
        ArrayList<EventPacket> currentPackets = db.buildPackets(header);
        final ArrayList<EventPacket> retainPackets = new ArrayList<>();
        ArrayList<EventPacket> deletedPackets = new ArrayList<>();
        // This is a gate. Within INTERVAL_TABLE[index][0] ms of lastTime, at most
        // INTERVAL_TABLE[index][2] runs may send; a run after that window restarts it with count
        // 1. Example: with column 0 = 60000 and column 2 = 3, a fourth run 20 s after lastTime is
        // blocked.
        int allow = 1;
        if (senderState.isActive()) {
            now = System.currentTimeMillis();
            if (now - senderState.lastTime >= DowngradeState.INTERVAL_TABLE[senderState.index][0]) {
                senderState.count = 1;
                senderState.lastTime = now;
            } else if (senderState.count >= DowngradeState.INTERVAL_TABLE[senderState.index][2]) {
                allow = 0;
            } else {
                senderState.count++;
            }
        }
        if (allow == 0) {
            // A blocked run keeps every new packet for a later attempt and leaves pending ones
            // untouched.
            retainPackets.addAll(currentPackets);
            db.updateRecords(deletedPackets, retainPackets, currentPackets);
            return true;
        }
        // step 2 : upload control.
        FrequencyLimiter limiter = manager.limiter;
        AppConfig appConfig = manager.mReadState;
        // 创建一次要发送的事件List 先加到这个 集合里面去到时候统一发送。
        // step 3 : create the list of events to be sent. append the EventPacket behind.
        ArrayList<EventPacket> packets = new ArrayList<>();
        if (!currentPackets.isEmpty()) {
            // New packets come first, then pending ones from earlier runs.
            packets.addAll(currentPackets);
        }
        // step 4 : append the pending EventPackets.
        ArrayList<EventPacket> lastPackets = db.loadPendingPackets();
        if (!lastPackets.isEmpty()) {
            packets.addAll(lastPackets);
        }
        //发送
        if (packets.size() <= 0) {
            // Having nothing to send still counts as a successful run.
            return true;
        }
        final int size = packets.size();
        final String[] urls = UrlResolver.resolveUrls(manager, appConfig.getHeaderSource(), false);
        int resultCode;
        //step 5 : send events, to the server.
        final boolean allowLaunchPack = limiter.launchAllowed;

        for (EventPacket packet : packets) {
            // A packet with no record bytes is deleted without being sent.
            if (packet.mCurrentRecord == null || packet.mCurrentRecord.length <= 0) {
                deletedPackets.add(packet);
                continue;
            }
            // count limit per window, then random drop by rate out of 10000
            boolean drop = false;
            // The per-window count runs only when a drop rate is set. Once maxPerWindow packets
            // have gone out in the current window, the rest are dropped.
            if (limiter.dropRate > 0) {
                long windowMillis = limiter.getWindowMillis();
                long current = System.currentTimeMillis();
                if (current < limiter.windowStart + windowMillis) {
                    if (limiter.windowCount >= limiter.maxPerWindow) {
                        drop = true;
                    } else {
                        limiter.windowCount++;
                    }
                } else {
                    // The window start moves forward by whole windows and stays aligned. Example:
                    // start 1000, window 500, now 2300 gives (1300 / 500) * 500 + 1000 = 2000.
                    limiter.windowStart = (current - limiter.windowStart) / windowMillis * windowMillis
                            + limiter.windowStart;
                    limiter.windowCount = 1;
                }
            }
            if (!drop) {
                int rate = limiter.dropRate;
                // The rate is out of 10000: 10000 or more drops every packet, and 2500 drops about
                // one in four.
                drop = rate >= 10000 || (rate > 0 && new Random().nextInt(10000) < limiter.dropRate);
            }
            if (drop) {
                // Dropped new packets are retained. Dropped pending packets are neither deleted
                // nor retained, so their stored state stays as it was.
                if (currentPackets.contains(packet)) {
                    retainPackets.add(packet);
                }
                continue;
            }

            // A packet with no launch pack, when the limiter gives no permission, is not sent but
            // is treated as a 200, so it is deleted.
            if (packet.hasLaunchPack() || allowLaunchPack) {
                resultCode = HttpSender.sendPacket(urls, packet.mCurrentRecord, limiter);
            } else {
                Logger2.log("no launch pack.", null);
                resultCode = 200;
            }

            if (HttpSender.shouldDowngrade(resultCode)) {
                // move one level down and persist it
                if (senderState.isActive()) {
                    // Below the last row, a downgrade result moves senderState to the next row,
                    // restarts count and the success tally, and saves the time and row. At the
                    // last row only the success tally resets.
                    if (senderState.index < DowngradeState.INTERVAL_TABLE.length - 1) {
                        long current = System.currentTimeMillis();
                        senderState.index++;
                        senderState.count = 1;
                        senderState.successCount = 0;
                        senderState.lastTime = current;
                        senderState.levelChangeTime = current;
                        senderState.owner.prefs.edit()
                                .putLong(StringHelper.concat(new StringBuilder(), senderState.prefix, "downgrade_time"),
                                        current)
                                .putInt(StringHelper.concat(new StringBuilder(), senderState.prefix, "downgrade_index"),
                                        senderState.index)
                                .apply();
                    } else {
                        senderState.successCount = 0;
                    }
                }
                if (currentPackets.contains(packet)) {
                    packet.statusCode = resultCode;
                    retainPackets.add(packet);
                }
                // The loop stops at the first downgrade result. The packets after it are neither
                // deleted nor retained in this run.
                break;
            }
            if (resultCode == 200) {
                // count successes and move one level up when needed
                if (senderState.isActive()) {
                    long current = System.currentTimeMillis();
                    int index = senderState.index;
                    // A success adds to the tally while the tally is below
                    // INTERVAL_TABLE[index][1] and the row changed at most 1800000 ms ago.
                    // Otherwise, above row 0, the state moves back one row and the tally starts at
                    // 1.
                    if (senderState.successCount < DowngradeState.INTERVAL_TABLE[index][1]
                            && current - senderState.levelChangeTime <= 1800000L) {
                        senderState.successCount++;
                    } else if (index > 0) {
                        long changeTime = System.currentTimeMillis();
                        senderState.index--;
                        senderState.count = 1;
                        senderState.successCount = 1;
                        senderState.lastTime = changeTime;
                        senderState.levelChangeTime = changeTime;
                        senderState.owner.prefs.edit()
                                .putLong(StringHelper.concat(new StringBuilder(), senderState.prefix, "downgrade_time"),
                                        changeTime)
                                .putInt(StringHelper.concat(new StringBuilder(), senderState.prefix, "downgrade_index"),
                                        senderState.index)
                                .apply();
                    }
                }
                deletedPackets.add(packet);
            } else {
                // Any other status keeps the packet, new or pending, with its status code.
                packet.statusCode = resultCode;
                retainPackets.add(packet);
            }
        }
        // Records on the manager whether any packet was kept in this run.
        manager.hasRetainedPackets = retainPackets.size() > 0;

        // The database is updated only when some packet was deleted or retained.
        if (deletedPackets.size() > 0 || retainPackets.size() > 0) {
            db.updateRecords(deletedPackets, retainPackets, currentPackets);
        }
        // Logs the number of deleted packets against the merged total.
        Logger2.log("sender " + deletedPackets.size() + " " + size, null);
        return true;
    }
}
