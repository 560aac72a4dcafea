package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The earn-rewards task home: the signed-in user's loop task (TaskMainBean: its steps and the
 * step reached), a step finished after each watched ad (updateTaskProcess), and the bonus of a
 * finished task claimed in two calls (reward-info hands out a sign, get-reward adds the coins);
 * the lucky wheel's reported spin amounts; the draw-video page's progress toward a new task; the
 * achievements paid for the coins earned; the newcomer's guide red packet. The task's rule text is
 * the data file's task.rule.
 */
@SuppressWarnings("unchecked")
final class TaskRoutes {
    private TaskRoutes() {
    }

    static void register() {
        BackendServer.register("/user/api/jw/task/query", TaskRoutes::query);
        BackendServer.register("/user/api/jw/task/updateTaskProcess", TaskRoutes::process);
        BackendServer.register("/app/api/wz/app/value/reward-info", TaskRoutes::rewardInfo);
        BackendServer.register("/app/api/wz/app/value/get-reward", TaskRoutes::getReward);
        BackendServer.register("/user/api/jw/task/turnTable/report", TaskRoutes::spin);
        BackendServer.register("/user/api/jw/task/taskProcessDetail", TaskRoutes::drawProgress);
        BackendServer.register("/user/api/jw/task/achievement/list", TaskRoutes::achievements);
        BackendServer.register("/user/api/jw/task/receive-achievement", TaskRoutes::receiveAchievement);
        BackendServer.register("/user/api/wz/user/fund/send/guide/reward", TaskRoutes::guideReward);
        AppRoutes.register();
    }

    private static Object query(Req r) {
        State.User u = r.user();
        State.Task t = task(r, u);
        List<Object> steps = new ArrayList<>();
        for (int k = 1; k <= t.steps; k++) {
            steps.add(Req.map("taskTitle", "step " + k, "taskDesc", "watch an ad", "taskIcon", "", "btnStatus", 0));
        }
        String reward = String.format("%.2f", t.gold / 10000.0);
        return Req.map("taskId", t.id, "behaviorType", 1, "subTaskNum", t.steps, "runningStep", t.running,
                "isRequestReward", t.running == t.steps && !t.claimed ? 1 : 0, "reward", reward,
                "basePrice", reward, "rewardUpAmount", reward, "alreadyGetAmount", spun(t), "taskCommonCfgList", steps,
                "availableAmount", String.format("%.2f", u.amount), "toDayRewardAmount", "0.00",
                "desc", State.str(State.obj(r.state.data, "task"), "rule"));
    }

    /** One watched ad moves the task a step; the last step leaves a bonus to claim. */
    private static Object process(Req r) {
        State.Task t = task(r, r.user());
        boolean stepped = t.running < t.steps;
        if (stepped) {
            t.running++;
        }
        boolean reward = t.running == t.steps && !t.claimed;
        return Req.map("isCompeteCurrentStepTask", stepped, "isReward", reward,
                "prepareRewardTaskProcessId", reward ? t.id : 0, "runningStep", t.running,
                "subTaskNum", t.steps, "isUpgraded", 0, "upgradeAmount", 0);
    }

    /** The lucky wheel reports the amount each spin landed on. */
    private static Object spin(Req r) {
        State.Task t = task(r, r.user());
        t.spins.add(r.any("reportAmount"));
        return Req.map("alreadyGetAmount", spun(t));
    }

    /**
     * The draw-video page's progress: a reward ad watched there (processSource 1) moves it by the
     * data file's task.drawProgressPerAd; at 100 a new task is ready to open.
     */
    private static Object drawProgress(Req r) {
        State.Task t = task(r, r.user());
        long step = State.num(State.obj(r.state.data, "task"), "drawProgressPerAd", 50);
        if (State.num(r.data, "processSource", 0) == 1) {
            t.drawProgress = Math.min(100, t.drawProgress + step);
        }
        return Req.map("currentProgress", t.drawProgress, "accelerateProgress", step,
                "taskStatus", t.drawProgress >= 100 ? 1 : 0, "taskLimitStatus", 1, "taskStepStatus", 0,
                "isActivateFirst", 0, "basePrice", t.gold / 10000.0);
    }

    /**
     * The achievements of the data file's "achievements": each pays its reward once the user's
     * earned coins (as money) reach its "earn"; status 0 not begun, 1 under way, 2 to claim, 3 claimed.
     */
    private static Object achievements(Req r) {
        State.User u = r.user();
        State.Task t = task(r, u);
        double earned = u.gold / 10000.0;
        double claimed = 0;
        double highest = 0;
        List<Object> list = new ArrayList<>();
        for (Object o : State.list(r.state.data, "achievements")) {
            Map<String, Object> a = (Map<String, Object>) o;
            long id = State.num(a, "taskAchievementId", 0);
            double earn = Double.parseDouble(State.str(a, "earn"));
            double reward = Double.parseDouble(State.str(a, "reward"));
            int status = t.achieved.contains(id) ? 3 : earned >= earn ? 2 : earned > 0 ? 1 : 0;
            claimed += status == 3 ? reward : 0;
            highest += reward;
            list.add(Req.map("taskAchievementId", id, "status", status, "rewardAmount", Math.min(earned, earn),
                    "totalRewardAmount", earn, "fixedRewardAmount", String.format("%.2f", reward),
                    "progressRate", String.format("%.2f", Math.min(1, earned / earn))));
        }
        return Req.map("list", list, "currentTotalReward", String.format("%.2f", claimed),
                "highestAmount", String.format("%.2f", highest), "receiveAmount", String.format("%.2f", claimed));
    }

    /** Pays a reached achievement's reward into the user's cash, once. */
    private static Object receiveAchievement(Req r) {
        State.User u = r.user();
        State.Task t = task(r, u);
        long id = State.num(r.data, "taskAchievementId", -1);
        for (Object o : State.list(r.state.data, "achievements")) {
            Map<String, Object> a = (Map<String, Object>) o;
            if (State.num(a, "taskAchievementId", 0) == id && !t.achieved.contains(id)
                    && u.gold / 10000.0 >= Double.parseDouble(State.str(a, "earn"))) {
                double reward = Double.parseDouble(State.str(a, "reward"));
                t.achieved.add(id);
                u.amount += reward;
                return Req.map("receiveSataus", 1, "receiveReward", String.format("%.2f", reward));
            }
        }
        return Req.map("receiveSataus", 0, "receiveReward", "0.00");
    }

    /** The newcomer's red packet at the end of the guide (data file's task.guideReward), paid once. */
    private static Object guideReward(Req r) {
        State.User u = r.user();
        State.Task t = task(r, u);
        if (t.guidePaid) {
            throw new Req.Fail("200003", "guide reward already paid");
        }
        double amount = Double.parseDouble(State.str(State.obj(r.state.data, "task"), "guideReward"));
        t.guidePaid = true;
        u.amount += amount;
        return Req.map("guideAmount", amount, "taskRewardAmount", 0);
    }

    private static String spun(State.Task t) {
        double sum = 0;
        for (String s : t.spins) {
            sum += s.isEmpty() ? 0 : Double.parseDouble(s);
        }
        return String.format("%.2f", sum);
    }

    private static Object rewardInfo(Req r) {
        State.Task t = claimable(r);
        t.sign = State.hex();
        return Req.map("rewardSign", t.sign);
    }

    private static Object getReward(Req r) {
        State.Task t = claimable(r);
        if (t.sign == null || !t.sign.equals(r.any("rewardSign"))) {
            throw new Req.Fail("200002", "reward sign unknown");
        }
        State.User u = r.user();
        t.claimed = true;
        t.sign = null;
        u.gold += t.gold;
        return Req.map("rewardGold", t.gold, "gold", u.gold, "showRewardGold", String.valueOf(t.gold),
                "showRewardAmount", String.format("%.2f", t.gold / 10000.0), "currencyType", 1, "isAchievement", 0);
    }

    private static State.Task claimable(Req r) {
        State.Task t = task(r, r.user());
        if (t.running < t.steps || t.claimed || State.num(r.data, "prepareRewardTaskProcessId", -1) != t.id) {
            throw new Req.Fail("200001", "no bonus to claim");
        }
        return t;
    }

    /** The user's current loop task, made from the data file's "task" (steps, gold) on first use. */
    static State.Task task(Req r, State.User u) {
        State.Task t = r.state.tasks.get(u.userId);
        if (t == null) {
            Map<String, Object> cfg = State.obj(r.state.data, "task");
            t = new State.Task(r.state.tasks.size() + 1, (int) State.num(cfg, "steps", 3), State.num(cfg, "gold", 500));
            r.state.tasks.put(u.userId, t);
        }
        return t;
    }
}
