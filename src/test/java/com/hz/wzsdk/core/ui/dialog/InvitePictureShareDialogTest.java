package com.hz.wzsdk.core.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteQrcodeFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.State;

/** The invite poster's share sheet, opened from the invite page: WeChat gets the drawn poster, copy and save work. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitePictureShareDialogTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void posterGoesToWeChatAsTheDrawnImageLinkIsCopiedAndPosterSaved() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-poster");
        State.User me = server.state.usersByToken.get(HzParameter.loadToken());
        // inviting asks a user with no phone number to bind one first
        me.mobile = "13800001111";
        UserInfoManager.getInstance().refreshUserInfo();
        EarnPages.await(() -> UserInfoManager.getInstance().getUserInfo() != null
                && me.mobile.equals(UserInfoManager.getInstance().getUserInfo().getMobile()));
        String link = "http://127.0.0.1:18080/invite?code=" + me.userId;
        List<Fragment> tabs = all(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITE_FRIEND_ACTIVITY");
        EarnPages.await(() -> opened(activity, tabs, JwInviteFragment.class) != null);
        opened(activity, tabs, JwInviteFragment.class).getView().findViewById(com.hz.wzsdk.ui.R.id.tv_invite_now).performClick();
        EarnPages.await(() -> opened(activity, tabs, JwInviteQrcodeFragment.class) != null && ((ImageView) opened(activity, tabs,
                JwInviteQrcodeFragment.class).getView().findViewById(com.hz.wzsdk.ui.R.id.iv_qrcode)).getDrawable() != null);
        JwInviteQrcodeFragment poster = opened(activity, tabs, JwInviteQrcodeFragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        poster.getView().findViewById(com.hz.wzsdk.ui.R.id.tv_picture_share).performClick();
        EarnPages.idle(5);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof InvitePictureShareDialog);

        sheet.findViewById(R.id.ll_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(link));
        sheet.findViewById(R.id.ll_share_save).performClick();
        EarnPages.idle(5);
        assertEquals("图片保存成功!", ShadowToast.getTextOfLatestToast());

        // the poster as drawn (app, user and QR code) is the image WeChat gets
        sheet.findViewById(R.id.ll_share_wx).performClick();
        EarnPages.idle(5);
        ShareAction shared = ShareAction.lastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        byte[] file = Files.readAllBytes(((UMImage) shared.getMedia()).asFile().toPath());
        Bitmap image = BitmapFactory.decodeByteArray(file, 0, file.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
    }

    /** The page of that type the router opened since the snapshot (the main tabs hold their own). */
    private static <T extends Fragment> T opened(WzFullActivity activity, List<Fragment> before, Class<T> type) {
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (type.isInstance(f) && !before.contains(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static List<Fragment> all(FragmentManager fm) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }
}
