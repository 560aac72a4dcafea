/*
 * Screen for searching short dramas, switching between a saved-history panel and a result list.
 * Search history is stored in SPUtils under "shortVideoHistorySearch" as one comma-joined string
 * with the newest key first. showHistoryResearch parses that string into the result field and the
 * tag adapter, and tag clicks index back into that same list. A search, started by the button, the
 * keyboard action or a history tag, calls DJXSdk's searchDrama and then prepends the key to the
 * stored string. initListener registers handlers on the adapters that initView creates, so the
 * views and adapters must exist before listeners are attached.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.HistoryDeleteDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adapter.shortvideo.ShortVideoHotSearchAdapter;
import com.hz.wzsdk.ui.ui.adapter.shortvideo.ShortVideoSearchResultAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class ShortVideoSearchFragment extends BaseCoreFragment {

    private static final String TAG = "ShortVideoSearchFragment";

    private CustomToolBar toolBar;
    private EditText etSearchKey;
    private ImageView ivClearSearch;
    private TextView tvSearch;
    private LinearLayout llHistory;
    private ImageView ivDeleteHistory;
    private LinearLayout llOperationHistory;
    private TextView tvDeleteAllHistory;
    private TextView tvSaveHistory;
    private RecyclerView rvSearchHistory;
    private RecyclerView rvSearchResult;
    private LinearLayout llNoResult;
    private FrameLayout flAdBannerContainer;

    private ShortVideoHotSearchAdapter hotSearchAdapter;
    private ShortVideoSearchResultAdapter searchResultAdapter;
    /**
     * History keys most recently shown as tags, deduplicated and capped at 12. The tag click
     * handler reads it by adapter position, so it has to stay in step with hotSearchAdapter's
     * contents. It stays null until history is first found non-empty.
     */
    private List<String> result;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_search;
    }

    @Override
    protected void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView ivBack) {
                pop();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces never starts a search.
                String key = etSearchKey.getText().toString().trim();
                if (!key.isEmpty()) {
                    showVideoSearchResult(key);
                }
            }
        });

        etSearchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchKey.requestFocus();
            }
        });

        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit shows the clear icon. When the box becomes empty, the screen returns to
                // the history panel and reloads history, because searches since the last load may
                // have prepended new keys.
                ivClearSearch.setVisibility(View.VISIBLE);
                if (etSearchKey.getText().toString().isEmpty()) {
                    rvSearchResult.setVisibility(View.GONE);
                    llHistory.setVisibility(View.VISIBLE);
                    ivClearSearch.setVisibility(View.GONE);
                    llNoResult.setVisibility(View.GONE);
                    showHistoryResearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        hotSearchAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String s, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The key comes from the result list by position rather than from the item
                // argument. Setting the text fires the text watcher, but the text is non-empty, so
                // the result view is not reset. The selection call puts the cursor after the last
                // character.
                etSearchKey.setText(result.get(position));
                etSearchKey.requestFocus();
                etSearchKey.setSelection(etSearchKey.getText().toString().length());
                ivClearSearch.setVisibility(View.VISIBLE);
                showVideoSearchResult(result.get(position));
            }
        });

        searchResultAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<DJXDrama>() {
            @Override
            public void onItemClick(View view, DJXDrama djxDrama, int i) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // 启动短视频播放页
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO_PLAY", djxDrama.id + "-" + djxDrama.index + "-" + djxDrama.total);
            }
        });

        ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Clearing the text fires onTextChanged with empty text, which is what brings the
                // history panel back.
                etSearchKey.setText("");
            }
        });

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This covers both the soft keyboard's done action and a hardware Enter key. A key
                // press delivers separate down and up events, so only ACTION_DOWN searches, which
                // keeps one press to one search. Returning true for the other events still
                // consumes them.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 点击搜索按钮的逻辑
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    String key = etSearchKey.getText().toString().trim();
                    if (!key.isEmpty()) {
                        showVideoSearchResult(key);
                    }
                    return true;
                }
                return false;
            }
        });

        ivDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showDeleteDialog();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        etSearchKey = (EditText) findViewById(R.id.et_search_key);
        ivClearSearch = (ImageView) findViewById(R.id.iv_clear_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        ivDeleteHistory = (ImageView) findViewById(R.id.iv_delete_history);
        llOperationHistory = (LinearLayout) findViewById(R.id.ll_operation_history);
        tvDeleteAllHistory = (TextView) findViewById(R.id.tv_delete_all_history);
        tvSaveHistory = (TextView) findViewById(R.id.tv_save_history);
        rvSearchHistory = (RecyclerView) findViewById(R.id.rv_search_history);
        rvSearchResult = (RecyclerView) findViewById(R.id.rv_search_result);
        llNoResult = (LinearLayout) findViewById(R.id.ll_no_result);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);

        // Flexbox wraps history tags across lines. The decoration below adds a dp_10 gap to the
        // right of and below every tag.
        rvSearchHistory.setLayoutManager(new FlexboxLayoutManager(_mActivity));
        rvSearchHistory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                Resources resources = parent.getResources();
                outRect.bottom = (int) resources.getDimension(R.dimen.dp_10);
                outRect.right = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        hotSearchAdapter = new ShortVideoHotSearchAdapter();
        rvSearchHistory.setAdapter(hotSearchAdapter);
        // History is loaded before the result list is set up, so the tag panel is filled when the
        // screen first appears.
        showHistoryResearch();

        rvSearchResult.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
        searchResultAdapter = new ShortVideoSearchResultAdapter(_mActivity);
        rvSearchResult.setAdapter(searchResultAdapter);
        // Loads an info-flow ad into the banner container, using the ad location taken from
        // ContentConfig's base config.
        AdShowHelper.getInstance()
                .showInfoFlow(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    private void showDeleteDialog() {
        HistoryDeleteDialog dialog = new HistoryDeleteDialog(_mActivity);
        dialog.setCallback(new HistoryDeleteDialog.TwoButtonCallback() {
            @Override
            public void onConfirm() {
                // Confirming writes an empty string. showHistoryResearch treats that as no history
                // and hides the tag list. The dialog is handed to DialogQueueManager rather than
                // shown directly.
                SPUtils.putString("shortVideoHistorySearch", "");
                showHistoryResearch();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
    }

    private void showHistoryResearch() {
        // An empty stored string means no history, so only the tag list is hidden. The surrounding
        // llHistory panel keeps whatever visibility callers gave it.
        if (!SPUtils.getString("shortVideoHistorySearch", "").isEmpty()) {
            rvSearchHistory.setVisibility(View.VISIBLE);
            String result = SPUtils.getString("shortVideoHistorySearch", "");
            // The stored string always ends in a comma, because each search writes key + "," + old
            // value and the first old value is empty. For example, "b,a," becomes "b,a" before
            // splitting.
            if (result.endsWith(",")) {
                result = result.substring(0, result.length() - 1);
            }
            String[] split = result.split(",");
            List<String> list = Arrays.asList(split);
            // LinkedHashSet keeps the first occurrence of each key in order. Since new keys are
            // prepended, the newest position wins: "cat,dog,cat" gives [cat, dog].
            LinkedHashSet<String> set = new LinkedHashSet<>(list);
            // 去重操作
            this.result = new ArrayList<>(set);
            // 只显示最新的12个搜索结果
            int endIndex = Math.min(this.result.size(), 12);
            // subList returns a view over the deduplicated ArrayList. With 15 unique keys, only
            // indices 0 to 11 are shown.
            this.result = this.result.subList(0, endIndex);
            hotSearchAdapter.replaceAll(this.result);
        } else {
            rvSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the result view straight away, before any response arrives, then asks the SDK
     * for page 1 with 20 dramas per page. The key is saved to history right after the request is
     * issued, whatever the later outcome.
     */
    private void showVideoSearchResult(String k) {
        rvSearchResult.setVisibility(View.VISIBLE);
        llHistory.setVisibility(View.GONE);
        DJXSdk.service().searchDrama(k, true, 1, 20, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                // A non-empty answer is copied into a fresh ArrayList, because the SDK returns a
                // wildcard-typed list. A null or empty answer hides both lists and shows the
                // no-result panel instead.
                if (djxDramas != null && !djxDramas.isEmpty()) {
                    searchResultAdapter.replaceAll(new ArrayList<DJXDrama>(djxDramas));
                    llNoResult.setVisibility(View.GONE);
                } else {
                    rvSearchResult.setVisibility(View.GONE);
                    llHistory.setVisibility(View.GONE);
                    llNoResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                // An error is shown the same way as an empty result. History is not restored here;
                // it comes back only when the search box is cleared.
                rvSearchResult.setVisibility(View.GONE);
                llHistory.setVisibility(View.GONE);
                llNoResult.setVisibility(View.VISIBLE);
            }
        });

        // The new key goes in front of the stored string. For example, "dog," plus the key "cat"
        // gives "cat,dog,". Repeated keys are stored again and removed only when history is
        // displayed.
        String result = k + "," + SPUtils.getString("shortVideoHistorySearch", "");
        SPUtils.putString("shortVideoHistorySearch", result);
    }
}
