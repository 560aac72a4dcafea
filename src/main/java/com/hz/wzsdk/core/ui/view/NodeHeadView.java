/*
 * Header bar that shows an app's icon, its name, an optional description line, and download, share
 * and close buttons. There are three bind entry points. bind and bindSimple take a name, a
 * description and a drawable resource from the caller. bindNode takes a NodesInfo record and
 * stores the app id, which controls the description and download views. The bind methods write the
 * fields appId, appDesc, activity, shareContent and clickListener, and setupViews and the click
 * handlers read them later. Icon and download taps open a product detail route for the app id, and
 * share taps pass shareContent to ShareManager and report the outcome through NodeClickListener.
 */
package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;

public class NodeHeadView extends LinearLayout {

    private NodeClickListener clickListener;

    private RelativeLayout titleLayout;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private ImageView closeView;
    private ImageView shareView;
    private View spaceView;
    private ImageView downloadView;
    private TextView lineView;

    /**
     * Stays null until bindNode sets it. While it is empty, the description and download views are
     * hidden and icon and download taps do nothing.
     */
    private String appId;
    private String appName;
    private String type;
    private Activity activity;
    private String appDesc;
    /**
     * bind sets this to HzParameter.getAppIdentifier() and bindNode sets it to the node's app id,
     * so whichever bind method ran last decides what gets shared.
     */
    private String shareContent;

    public NodeHeadView(Context context) {
        this(context, null);
    }

    public NodeHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children to this LinearLayout, which lets
        // the findViewById calls in initViews find them.
        LayoutInflater.from(context).inflate(R.layout.layout_node_head, this);
        initViews();
    }

    public TextView getDescView() {
        return descView;
    }

    public TextView getNameView() {
        return nameView;
    }

    private AddCustomServiceView customServiceView;

    private void initViews() {
        spaceView = findViewById(R.id.space);
        spaceView.setVisibility(GONE);
        // The spacer is shown for every SDK type except 2.
        if (ContentConfig.getWz_sdk_type() != 2) {
            spaceView.setVisibility(VISIBLE);
        }
        titleLayout = findViewById(R.id.rl_node_title);
        iconView = findViewById(R.id.iv_node_icon);
        nameView = findViewById(R.id.tv_node_name);
        descView = findViewById(R.id.tv_node_desc);
        closeView = findViewById(R.id.iv_node_close);
        shareView = findViewById(R.id.iv_node_share);
        downloadView = findViewById(R.id.iv_node_download);
        lineView = findViewById(R.id.tv_line);
        customServiceView = findViewById(R.id.acsv);
        // During construction appId and appDesc are still null, so this first pass hides the
        // description and download views and only attaches the click listeners.
        setupViews();
    }

    private void setupViews() {
        // Visibility is first decided by appId. A non-empty appDesc below can still show descView
        // when there is no app id.
        if (TextUtils.isEmpty(appId)) {
            if (descView != null) {
                descView.setVisibility(GONE);
            }
            if (downloadView != null) {
                downloadView.setVisibility(GONE);
            }
        } else {
            if (descView != null) {
                descView.setVisibility(VISIBLE);
            }
            if (downloadView != null) {
                downloadView.setVisibility(VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(appDesc)) {
            descView.setVisibility(VISIBLE);
            descView.setText(appDesc);
        }

        // Every call attaches fresh listeners, replacing any set by an earlier pass.
        iconView.setOnClickListener(this::onIconClicked);
        downloadView.setOnClickListener(this::onDownloadClicked);
        closeView.setOnClickListener(this::onCloseClicked);
        shareView.setOnClickListener(this::onShareClicked);
    }

    private void onIconClicked(View v) {
        // Taps that come too soon after the previous one on the same view are ignored.
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // The route argument is the app id with "auto" appended, so an id of "123" becomes
        // "123auto".
        QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", appId + "auto");
    }

    /**
     * 点击下载
     */
    private void onDownloadClicked(View v) {
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // The download button leads to the same product detail route as the icon.
        QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", appId + "auto");
    }

    /**
     * 点击关闭
     */
    private void onCloseClicked(View v) {
        if (activity == null) {
            return;
        }

        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
    }

    /**
     * avar is a drawable resource id for the icon background, and 0 leaves the background
     * unchanged. Everything runs inside a try block, so an exception is only printed and the view
     * may be left partly bound.
     */
    public void bind(String type, Activity activity, int avar, final String appname, String appdesc, NodeClickListener viewClick) {
        this.activity = activity;
        this.type = type;
        try {
            appName = appname;
            appDesc = appdesc;
            clickListener = viewClick;
            shareContent = HzParameter.getAppIdentifier();
            // The views are looked up again if any reference is missing before they are written
            // to.
            if (iconView == null || nameView == null || descView == null ||
                    closeView == null || shareView == null || titleLayout == null
                    || downloadView == null || lineView == null) {
                initViews();
            }

            nameView.setText(appname);
            customServiceView.setFunction(appName + "顶部按钮");
            // The function label is set first, but the custom service view is hidden when there is
            // no app name.
            if (TextUtils.isEmpty(appName)) {
                customServiceView.hide();
            }

            if (TextUtils.isEmpty(appId)) {
                downloadView.setVisibility(GONE);
                descView.setVisibility(GONE);
            } else {
                downloadView.setVisibility(VISIBLE);
                descView.setVisibility(VISIBLE);
            }


            // This repeats the appId visibility decision made just above and also applies appDesc
            // as the description text.
            setupViews();

            // For this type the whole header starts hidden. It is shown only when the dynamic
            // config's cplvideo isPageclose equals 1, and a null anywhere in that chain keeps it
            // hidden.
            if ("OPEN_CPL_LOOK_GIFT_EARN".equals(type)) {
                this.setVisibility(GONE);
                //判断是否开启
                NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
                if (config != null && config.getAppIn() != null && config.getAppIn().getCplvideo() != null) {
                    if (config.getAppIn().getCplvideo().getIsPageclose() == 1) {
                        this.setVisibility(VISIBLE);
                    }
                }
            }


            if (avar != 0) {
                iconView.setBackground(getResources().getDrawable(avar));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void bindNode(Activity activity, NodesInfo nodesInfo, NodeClickListener viewClick) {
        this.activity = activity;

        // A null node logs and returns after the activity has been stored but before appId
        // changes.
        if (nodesInfo == null) {
            Log.e("pgaipcnodehead", "初始化异常。请传入appid");
            return;
        }
        appId = nodesInfo.getAppId();
        shareContent = appId;
        if (iconView == null || nameView == null || descView == null ||
                closeView == null || shareView == null || titleLayout == null
                || downloadView == null || lineView == null) {
            initViews();
        }
        clickListener = viewClick;

        updateNodeInfo(nodesInfo);
    }

    /**
     * Can be called on its own to refresh an already-bound header, with a non-null node. Two
     * visibility checks run in order and the second one wins. For example, active 0 with a package
     * different from the host app's first hides, then shows, the description and download views.
     */
    public void updateNodeInfo(NodesInfo nodesInfo) {
        GlideUtils.with(getContext(), nodesInfo.getAppIcon(), iconView, 0, R.drawable.ic_defult_icon);
        nameView.setText(nodesInfo.getAppName());
        customServiceView.setFunction(nodesInfo.getAppName() + "顶部按钮");

        if (nodesInfo.getActive() == 0) {
            descView.setVisibility(GONE);
            downloadView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            downloadView.setVisibility(VISIBLE);
        }

        // The description asks the user to open the app if its package is installed, and to
        // download it otherwise.
        if (AppUtils.isInstallApp(nodesInfo.getPackageName())) {
            descView.setText("打开APP赚更多");
        } else {
            descView.setText("下载APP赚更多");
        }

        // When the node is the host app itself, the description and download views end up hidden.
        if (AppUtils.getPackageName().equals(nodesInfo.getPackageName())) {
            descView.setVisibility(GONE);
            downloadView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            downloadView.setVisibility(VISIBLE);
        }
    }

    public void setIconVisibility(int visibility) {
        if (iconView != null) {
            iconView.setVisibility(visibility);
        }
    }

    /**
     * Passes an empty description, so setupViews leaves the description text alone. The two field
     * assignments repeat what bind already does.
     */
    public void bindSimple(String type, Activity activity, int avar, final String appname, NodeClickListener viewClick) {
        this.activity = activity;
        this.type = type;
        bind(type, activity, avar, appname, "", viewClick);
    }

    private void onShareClicked(View v) {
        // The share call uses the stored activity field, so a bind method must have stored one
        // first.
        if (activity == null) {
            return;
        }

        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        // A cancel reports a fixed message, an error passes its own text, a finished share calls
        // onShareSuccess, and onStart is ignored.
        ShareManager.INSTANCE.share(activity, shareContent, ShareLoc.APP_DETAIL, new HZShareListener() {
            @Override
            public void onCancel() {
                if (clickListener != null) {
                    clickListener.onShareMessage("取消分享");
                }
            }

            @Override
            public void onError(String error) {
                if (clickListener != null) {
                    clickListener.onShareMessage(error);
                }
            }


            @Override
            public void onStart() {

            }

            @Override
            public void onResult() {
                if (clickListener != null) {
                    clickListener.onShareSuccess();
                }
            }
        });

    }


    /**
     * Callers receive share results here. onShareMessage carries either the cancel text or the
     * error string from the share listener.
     */
    public interface NodeClickListener {

        void onClose();

        void onShareSuccess();

        void onShareMessage(String message);
    }
}
