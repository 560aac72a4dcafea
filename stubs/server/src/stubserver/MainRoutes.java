package stubserver;

/**
 * The calls of the earn-rewards main container: the exit prompt (ExitTipBean) the back key asks
 * for before leaving, with the signed-in user's withdrawable amount (a visitor sees zeros).
 */
final class MainRoutes {
    private MainRoutes() {
    }

    static void register() {
        BackendServer.register("/app/api/wz/app/exitTip", MainRoutes::exitTip);
    }

    private static Object exitTip(Req r) {
        State.User u = r.state.usersByToken.get(r.token());
        String available = String.format("%.2f", u == null ? 0.0 : u.amount);
        return Req.map("toDayRewardAmount", "0.00", "availableAmount", available,
                "currentStepTaskRewardAmount", "0.00");
    }
}
