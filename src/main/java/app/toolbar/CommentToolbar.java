/*
 * Builds a toolbar whose buttons are addressed by integer item codes and restyles it for a light
 * or dark look. createItemView makes the view for each code. The other methods fetch views back
 * through findItemView and check for null or the expected type before touching them, so a code
 * missing from this bar is simply skipped. The constructor stores the style and runs applyStyle,
 * which picks the dark or light routine; both recolor the back, share and comment-input items and
 * finish by reapplying the disabled-comment look when commentDisabled is set. State shared across
 * calls lives in fields: commentText feeds resetCommentText, commentDisabled gates theming and
 * applyDraftText, and useWideMargin is read by updateCommentMargins whenever setItemVisible
 * changes an item.
 */
package app.toolbar;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.toolbar.CommentRedTipLayout;
import com.baidu.searchbox.toolbar.RedTipImageView;
import com.baidu.searchbox.toolbar.SelectorImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.ui.SelectorTextView;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.ButtonBarLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;
import com.example.novelaarmerge.R;

import java.util.List;

public class CommentToolbar extends ButtonBarLayout {

    /** The bar's activated state (the light browser clears it once the bar first shows). */
    public void setActive(boolean active) {
        setActivated(active);
    }
    /**
     * Shown in the comment input only when resetCommentText runs; assigning it does not refresh
     * any view.
     */
    public String commentText;
    /**
     * Set by lockComment and applyCommentDisabledState and cleared by unlockComment and
     * applyCommentEnabledState; while true, each theme pass ends in disabled styling and
     * applyDraftText falls back to resetCommentText.
     */
    public boolean commentDisabled = false;
    /**
     * Starts true and is only read through isCommentVisible in this class.
     */
    public boolean commentVisible = true;
    public String hintText;
    /**
     * When updateCommentMargins picks the regular right margin for the comment input, this selects
     * the wider dimension instead.
     */
    public boolean useWideMargin = false;
    /**
     * Assigned in the constructor only after the superclass constructor returns, so it is still
     * null during that call.
     */
    public ToolbarStyle style;

    /**
     * applyStyle tests only for DARK, so NORMAL and a null style both lead to applyLightTheme.
     */
    public enum ToolbarStyle {
        NORMAL,
        DARK
    }

    /**
     * Hook run near the end of applyLightTheme, after the items are recolored and before any
     * disabled styling; empty here.
     */
    public void onLightThemeApplied() {
    }

    /**
     * Hook run near the end of applyDarkTheme, after the items are recolored and before
     * lockComment; empty here.
     */
    public void onDarkThemeApplied() {
    }

    public void onRedTipChanged(boolean isNightModeNew) {
    }

    public void onCommentStateChanged(boolean isMultilanguageNew) {
    }

    public void onDraftStateChanged(boolean isMultilanguageNew) {
    }

    public CommentToolbar(Context context, List<BarItem> items, ToolbarStyle style) {
        // The item list goes to the superclass; the item views that applyStyle and
        // initContentDescriptions look up come from there.
        super(context, items);
        this.style = style;
        // Theming reads items through findItemView, so it runs only after the superclass has been
        // given the items.
        applyStyle();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Accessibility labels are set last, once every item the bar holds can be found.
        initContentDescriptions();
    }

    /**
     * Stores the text only; resetCommentText, or applyDraftText with an empty draft, puts it on
     * screen. Returns this for chaining.
     */
    public CommentToolbar setCommentText(String text) {
        this.commentText = text;
        return this;
    }

    /**
     * Disabled look used by the dark theme. Unlike applyCommentDisabledState, it uses the dark
     * resource set for the icon and text color and leaves the input background and icon alpha as
     * they are. It also sets commentDisabled.
     */
    public void lockComment() {
        this.commentDisabled = true;
        View imageView = findItemView(7);
        if (imageView instanceof CommentRedTipLayout) {
            CommentRedTipLayout commentRedTipLayout = (CommentRedTipLayout) imageView;
            commentRedTipLayout.getRedTipImageView().setEnabled(false);
            commentRedTipLayout.getRedTipImageView().setIconEnabled(false);
            commentRedTipLayout.getRedTipImageView().setIcon(R.drawable.common_tool_bar_item_comment_close_photos);
            // Switches item 7 to NO_TIP with empty text, the same call setCommentTip(null) makes.
            commentRedTipLayout.updateRedTip(this, RedTipType.NO_TIP, "");
        }
        View findItemView = findItemView(10);
        if (findItemView instanceof TextView) {
            findItemView.setEnabled(false);
            ((TextView) findItemView).setTextColor(getResources().getColor(R.color.common_tool_bar_comment_input_text_color_close_comment_photos));
            // Pads both sides, whereas createItemView gives item 10 left padding only.
            findItemView.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0, (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
        }
    }

    // Builds the view for the given toolbar item id.
    @Override
    public View createItemView(int index) {
        ImageView imageView;
        // smallMargin spaces neighbouring icons, and itemLength is the side of the square that
        // most icon items use.
        int smallMargin = getResources().getDimensionPixelOffset(R.dimen.common_toolbar_icon_margin);
        int itemLength = getResources().getDimensionPixelOffset(R.dimen.common_toolbar_item_width);
        switch (index) {
            case 1:
                RedTipImageView backImageView = new RedTipImageView(getContext());
                backImageView.setIcon(R.drawable.common_tool_bar_item_back_normal);
                LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(itemLength, itemLength);
                backParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.common_toolbar_landing_margin);
                backImageView.setLayoutParams(backParams);
                return backImageView;
            case 7:
                CommentRedTipLayout redTipLayout = new CommentRedTipLayout(getContext());
                // Height starts as -1 (MATCH_PARENT) but is replaced by itemLength below, so the
                // item ends up itemLength square; weight also takes the pixel value of itemLength.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemLength, -1);
                layoutParams.leftMargin = smallMargin;
                layoutParams.rightMargin = smallMargin;
                layoutParams.weight = itemLength;
                layoutParams.height = itemLength;
                redTipLayout.setItemLayoutParams(layoutParams);
                return redTipLayout;
            case 9:
                imageView = new SelectorImageView(getContext());
                imageView.setImageResource(R.drawable.common_tool_bar_item_share_arrow);
                // CENTER draws the icon unscaled in the middle of its itemLength square.
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(itemLength, itemLength);
                shareParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.common_toolbar_landing_margin);
                imageView.setLayoutParams(shareParams);
                return imageView;
            case 10:
                TextView commentInputView = new SelectorTextView(getContext());
                // Only the left padding is set here; theme passes later give equal left and right
                // padding.
                commentInputView.setPadding(getResources().getDimensionPixelOffset(R.dimen.common_toolbar_commentinput_padding), 0, 0, 0);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size read from the
                // dimension.
                commentInputView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_hint_size));
                commentInputView.setBackground(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_normal));
                commentInputView.setText(R.string.common_tool_bar_item_comment_input_text);
                commentInputView.setSingleLine(true);
                commentInputView.setEllipsize(TextUtils.TruncateAt.END);
                // 16 is Gravity.CENTER_VERTICAL; it centres the text here, and inputParams uses it
                // below to place the view itself in the row.
                commentInputView.setGravity(16);
                // Width 0 with weight 1 lets the input take the width the fixed-size items leave
                // when the parent lays them out in a row.
                LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelOffset(R.dimen.common_toolbar_commentinput_height));
                inputParams.weight = 1.0f;
                inputParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.common_toolbar_commentinput_left);
                inputParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.common_toolbar_commentinput_right);
                inputParams.gravity = 16;
                commentInputView.setLayoutParams(inputParams);
                return commentInputView;
            case 18:
                ImageView backImageView2 = new BdBaseImageView(getContext());
                backImageView2.setScaleType(ImageView.ScaleType.CENTER);
                backImageView2.setImageResource(R.drawable.common_tool_bar_item_back_normal);
                // Created GONE, so it takes no space until something such as setItemVisible(18,
                // true) shows it.
                backImageView2.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(itemLength, itemLength);
                layoutParams2.leftMargin = smallMargin;
                backImageView2.setLayoutParams(layoutParams2);
                return backImageView2;
            case 20:
                imageView = new SelectorImageView(getContext());
                imageView.setImageResource(R.drawable.common_tool_bar_item_comment_image);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(itemLength, itemLength);
                imageParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.common_toolbar_landing_margin);
                imageView.setLayoutParams(imageParams);
                return imageView;
            case 21:
                ImageView emotionView = new SelectorImageView(getContext());
                emotionView.setImageResource(R.drawable.common_tool_bar_item_comment_emotion);
                emotionView.setScaleType(ImageView.ScaleType.CENTER);
                LinearLayout.LayoutParams emotionParams = new LinearLayout.LayoutParams(itemLength, itemLength);
                emotionParams.leftMargin = smallMargin;
                emotionParams.rightMargin = smallMargin;
                emotionView.setLayoutParams(emotionParams);
                return emotionView;
            default:
                // Codes not listed get an empty View, so lookups elsewhere that need a specific
                // type skip them.
                return new View(getContext());
        }
    }

    /**
     * Returns the tip text view inside item 7, or null when that item is absent or is not a
     * CommentRedTipLayout.
     */
    public TextView getCommentTextView() {
        View commentView = findItemView(7);
        if (commentView instanceof CommentRedTipLayout) {
            return ((CommentRedTipLayout) commentView).getTipTextView();
        }
        return null;
    }

    /**
     * Also rerun by unlockComment and applyCommentEnabledState, so re-enabled items get the
     * current theme's colors back.
     */
    public void applyStyle() {
        if (this.style == ToolbarStyle.DARK) {
            applyDarkTheme();
        } else {
            applyLightTheme();
        }
    }

    /**
     * Restyles the back, share and comment-input items for the dark look. Unlike the light
     * routine, it leaves the icons of items 18, 20 and 21 as they are.
     */
    public final void applyDarkTheme() {
        setBackground(getResources().getDrawable(R.drawable.common_tool_bar_bg_photo));
        View backView = findItemView(1);
        if (backView instanceof RedTipImageView) {
            ((RedTipImageView) backView).setIcon(R.drawable.common_tool_bar_item_back_normal_photos);
        }
        // Reapplies the checked state stored in item 8's tag on every theme pass.
        syncStarState();
        View moreView = findItemView(17);
        boolean visibility = moreView instanceof ImageView;
        View shareView = findItemView(9);
        if (shareView instanceof ImageView) {
            ((ImageView) shareView).setImageDrawable(getResources().getDrawable(R.drawable.common_tool_bar_item_share_arrow_photos));
        }
        View findItemView = findItemView(10);
        // The dark look needs the SelectorTextView type for setDarkStyle, while the light routine
        // accepts any TextView.
        if (findItemView instanceof SelectorTextView) {
            SelectorTextView selectorTextView = (SelectorTextView) findItemView;
            selectorTextView.setTextColor(getResources().getColor(R.color.common_tool_bar_comment_input_text_color_photo));
            findItemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_dark));
            findItemView.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0, (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
            selectorTextView.setDarkStyle(true);
        }
        View findItemView2 = findItemView(22);
        // Item 22 is a container: the text view to style is found inside it by the id
        // toolbar_comment_input_view, and the chain stops at the first null or wrong type.
        if (findItemView2 != null && (findItemView2 = findItemView2.findViewById(R.id.toolbar_comment_input_view)) != null && (findItemView2 instanceof SelectorTextView)) {
            SelectorTextView selectorTextView2 = (SelectorTextView) findItemView2;
            selectorTextView2.setTextColor(getResources().getColor(R.color.common_tool_bar_comment_input_text_color_photo));
            findItemView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_dark));
            findItemView2.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0, (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
            selectorTextView2.setDarkStyle(true);
        }
        onDarkThemeApplied();
        // Runs after the recolor above, so the disabled text color and icon replace the ones just
        // set.
        if (this.commentDisabled) {
            lockComment();
        }
    }

    public final void applyLightTheme() {
        setBackground(getResources().getDrawable(R.drawable.common_tool_bar_bg_normal));
        View findItemView = findItemView(1);
        if (findItemView instanceof RedTipImageView) {
            ((RedTipImageView) findItemView).setIcon(R.drawable.common_tool_bar_item_back_normal);
        }
        syncStarState();
        View findItemView2 = findItemView(17);
        boolean visibility = findItemView2 instanceof ImageView;
        // The share icon goes back to the normal arrow, undoing the dark variant a previous dark
        // pass may have set.
        View findItemView3 = findItemView(9);
        if (findItemView3 instanceof ImageView) {
            ((ImageView) findItemView3).setImageDrawable(getResources().getDrawable(R.drawable.common_tool_bar_item_share_arrow));
        }
        View findItemView4 = findItemView(10);
        if (findItemView4 instanceof TextView) {
            ((TextView) findItemView4).setTextColor(getResources().getColor(R.color.common_tool_bar_comment_input_text_color));
            findItemView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_normal));
            findItemView4.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0, (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
        }
        View findItemView5 = findItemView(22);
        if (findItemView5 != null && (findItemView5 = findItemView5.findViewById(R.id.toolbar_comment_input_view)) != null && (findItemView5 instanceof TextView)) {
            ((TextView) findItemView5).setTextColor(getResources().getColor(R.color.common_tool_bar_comment_input_text_color));
            findItemView5.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_normal));
            findItemView5.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0, (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
        }
        // Only the light routine resets the emotion, image and item 18 icons; item 18 gets the
        // close-button drawable here, although createItemView gave it the back arrow.
        View findItemView6 = findItemView(21);
        if (findItemView6 instanceof ImageView) {
            ((ImageView) findItemView6).setImageDrawable(getResources().getDrawable(R.drawable.common_tool_bar_item_comment_emotion));
        }
        View findItemView7 = findItemView(20);
        if (findItemView7 instanceof ImageView) {
            ((ImageView) findItemView7).setImageDrawable(getResources().getDrawable(R.drawable.common_tool_bar_item_comment_image));
        }
        View findItemView8 = findItemView(18);
        if (findItemView8 instanceof ImageView) {
            ((ImageView) findItemView8).setImageDrawable(getResources().getDrawable(R.drawable.common_tool_bar_item_close_btn_normal));
        }
        onLightThemeApplied();
        findItemView(14);
        // Last, so the closed-comment background and text color replace the normal ones just
        // applied to item 10.
        if (this.commentDisabled) {
            applyCommentDisabledState();
        }
    }

    /**
     * Disabled look for the light theme: item 7's button and icon stop taking input, show the
     * closed-comment icon at 40% alpha and lose their tip, and item 10 gets the closed-comment
     * background and text color. Item 22 is not touched.
     */
    public void applyCommentDisabledState() {
        this.commentDisabled = true;
        View commentView = findItemView(7);
        if (commentView instanceof CommentRedTipLayout) {
            CommentRedTipLayout commentRedTipLayout = (CommentRedTipLayout) commentView;
            commentRedTipLayout.getRedTipImageView().setEnabled(false);
            commentRedTipLayout.getRedTipImageView().setIconEnabled(false);
            commentRedTipLayout.getRedTipImageView().setIcon(R.drawable.common_tool_bar_item_comment_close);
            commentRedTipLayout.getRedTipImageView().setIconAlpha(0.4f);
            commentRedTipLayout.updateRedTip(this, RedTipType.NO_TIP, "");
        }
        View findItemView = findItemView(10);
        if (findItemView instanceof TextView) {
            findItemView.setEnabled(false);
            findItemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_close_comment));
            ((TextView) findItemView).setTextColor(getResources().getColor(R.color.toolbar_comment_input_text_color_close_comment_normal));
            findItemView.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0, (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
        }
    }

    /**
     * Undoes applyCommentDisabledState: the comment button and input take input again, and the
     * current theme is applied to them.
     */
    public void applyCommentEnabledState() {
        // Cleared first so that applyStyle at the end skips the disabled styling and applies the
        // normal look.
        this.commentDisabled = false;
        RedTipImageView commentImageView = getCommentImageView();
        if (commentImageView != null) {
            commentImageView.setEnabled(true);
            commentImageView.setIconEnabled(true);
            commentImageView.setIconAlpha(1.0f);
        }
        View inputView = findItemView(10);
        if (inputView != null) {
            inputView.setEnabled(true);
        }
        applyStyle();
    }

    /**
     * The icon inside item 7, or null when that item is absent or of another type.
     */
    public RedTipImageView getCommentImageView() {
        View commentView = findItemView(7);
        if (commentView instanceof CommentRedTipLayout) {
            return ((CommentRedTipLayout) commentView).getRedTipImageView();
        }
        return null;
    }

    /**
     * Returns item 9 only when it is an ImageView, otherwise null.
     */
    public ImageView getShareImageView() {
        View shareView = findItemView(9);
        if (shareView instanceof ImageView) {
            return (ImageView) shareView;
        }
        return null;
    }

    public View getBackButton() {
        return findItemView(1);
    }

    public View getMoreView() {
        return findItemView(17);
    }

    /**
     * A tag that is null or not a Boolean counts as unchecked: a tag of Boolean.TRUE gives
     * setStarChecked(true), while a String tag gives false.
     */
    public final void syncStarState() {
        View starView = findItemView(8);
        if (starView != null) {
            Object tag = starView.getTag();
            boolean isChecked = false;
            if (tag != null && (tag instanceof Boolean)) {
                isChecked = ((Boolean) tag).booleanValue();
            }
            setStarChecked(isChecked);
        }
    }

    /**
     * Returns this without touching any view, so syncStarState changes nothing visible here.
     */
    public CommentToolbar setStarChecked(boolean isChecked) {
        return this;
    }

    public void resetCommentText() {
        boolean hasCommentText;
        // The cast expects item 10 to be a SelectorTextView, as createItemView builds it. When
        // item 10 is absent, the input nested in item 22 is used instead.
        SelectorTextView inputView = (SelectorTextView) findItemView(10);
        if (inputView == null) {
            View foldInputView = findItemView(22);
            if (foldInputView != null) {
                inputView = (SelectorTextView) foldInputView.findViewById(R.id.toolbar_comment_input_view);
            }
        }
        if (inputView != null) {
            // Null and "" both count as no text, so the default input string resource is shown
            // instead. For example, commentText "Nice" shows "Nice", and null shows the resource.
            if (TextUtils.isEmpty(this.commentText)) {
                hasCommentText = false;
            } else {
                hasCommentText = true;
            }
            inputView.setText(hasCommentText ? this.commentText : getResources().getText(R.string.common_tool_bar_item_comment_input_text));
            // Resets only the left padding; top, right and bottom are taken from the view's
            // current values.
            inputView.setPadding(getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_padding), inputView.getPaddingTop(), inputView.getPaddingRight(), inputView.getPaddingBottom());
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE; an absent back item is ignored.
     */
    public void setBackVisibility(int visibility) {
        View backView = findItemView(1);
        if (backView != null) {
            backView.setVisibility(visibility);
        }
    }

    /**
     * Enables or disables the share button (item 9), the one that passes the page's link on; an
     * absent item is skipped.
     */
    public void setLinkButtonEnabled(boolean enabled) {
        View shareView = findItemView(9);
        if (shareView != null) {
            shareView.setEnabled(enabled);
        }
    }

    /**
     * Only stores the flag; margins change on the next updateCommentMargins, which setItemVisible
     * triggers.
     */
    public void setWideMargin(boolean wide) {
        this.useWideMargin = wide;
    }

    /**
     * Ignored when the listener is null or item 9 is absent; nothing here removes the listener
     * later.
     */
    public void addShareLayoutListener(View.OnLayoutChangeListener listener) {
        View item = findItemView(9);
        if (listener != null && item != null) {
            item.addOnLayoutChangeListener(listener);
        }
    }

    /**
     * hintText is only stored and returned in this class; no view reads it here.
     */
    public String getHintText() {
        return this.hintText;
    }

    public void setHintText(String text) {
        this.hintText = text;
    }

    /**
     * Returns early for an absent item, so margins are recomputed only when a visibility actually
     * gets set.
     */
    public void setItemVisible(int itemCode, boolean visible) {
        int commentVisibility;
        View item = findItemView(itemCode);
        if (item == null) {
            return;
        }
        // Input items 10 and 22 become INVISIBLE (4), which keeps their space in the row; the
        // others become GONE (8). For example, setItemVisible(10, false) sets 4 and
        // setItemVisible(9, false) sets 8.
        if (itemCode == 10 || itemCode == 22) {
            if (!visible) {
                commentVisibility = 4;
            } else {
                commentVisibility = 0;
            }
        } else if (!visible) {
            commentVisibility = 8;
        } else {
            commentVisibility = 0;
        }
        item.setVisibility(commentVisibility);
        // The input's right margin depends on which of items 7, 8 and 9 are showing, so it is
        // recomputed after every change.
        updateCommentMargins();
    }

    /**
     * False for an absent item; INVISIBLE and GONE both count as not visible.
     */
    public boolean isItemVisible(int itemCode) {
        View item = findItemView(itemCode);
        return item != null && item.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the input's right margin from the visibility of items 7, 8 and 9. Item 7 visible, or 8
     * and 9 both visible, gives the regular or wide margin depending on useWideMargin. Exactly one
     * of 8 or 9 visible gives right_2. None visible leaves the margin unchanged.
     */
    public final void updateCommentMargins() {
        View foldInputView;
        // The cast expects item 10, when present, to be a SelectorTextView.
        View commentFoldView = (SelectorTextView) findItemView(10);
        // The branch for item 22 is taken only when item 10 is absent and 22 uses LinearLayout
        // params.
        if (commentFoldView == null && (foldInputView = findItemView(22)) != null && (foldInputView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) foldInputView.getLayoutParams();
            if (!isItemVisible(7) && !isItemVisible(8)) {
                if (isItemVisible(9)) {
                    inputParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right_2);
                }
            } else if (isItemVisible(7) || isItemVisible(9)) {
                if (this.useWideMargin) {
                    inputParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_margin_right);
                } else {
                    inputParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right);
                }
            } else if (isItemVisible(8)) {
                inputParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right_2);
            }
            foldInputView.setLayoutParams(inputParams);
            // Returns here so the item-10 branch below does not run.
            return;
        }
        if (commentFoldView != null && (commentFoldView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            LinearLayout.LayoutParams commentParams = (LinearLayout.LayoutParams) commentFoldView.getLayoutParams();
            if (!isItemVisible(7) && !isItemVisible(8)) {
                if (isItemVisible(9)) {
                    commentParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right_2);
                    commentFoldView.setLayoutParams(commentParams);
                }
            } else if (!isItemVisible(7) && !isItemVisible(9)) {
                if (isItemVisible(8)) {
                    commentParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right_2);
                }
            } else if (this.useWideMargin) {
                commentParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_margin_right);
            } else {
                commentParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right);
            }
            commentFoldView.setLayoutParams(commentParams);
        }
    }

    /**
     * Gives items 1, 4, 9, 2, 17, 8 and 18 their spoken labels, skipping any that are absent; item
     * 18 gets the close label.
     */
    public final void initContentDescriptions() {
        View backView = findItemView(1);
        if (backView != null) {
            backView.setContentDescription(getResources().getString(R.string.common_tool_item_back_text));
        }
        View voiceView = findItemView(4);
        if (voiceView != null) {
            voiceView.setContentDescription(getResources().getString(R.string.common_tool_item_voice));
        }
        View shareView = findItemView(9);
        if (shareView != null) {
            shareView.setContentDescription(getResources().getString(R.string.common_tool_item_share_text));
        }
        View homeView = findItemView(2);
        if (homeView != null) {
            homeView.setContentDescription(getResources().getString(R.string.common_tool_item_home_text));
        }
        View moreView = findItemView(17);
        if (moreView != null) {
            moreView.setContentDescription(getResources().getString(R.string.common_tool_item_more_text));
        }
        View starView = findItemView(8);
        if (starView != null) {
            starView.setContentDescription(getResources().getString(R.string.common_tool_item_star_text));
        }
        View closeView = findItemView(18);
        if (closeView != null) {
            closeView.setContentDescription(getResources().getString(R.string.common_tool_item_close_text));
        }
    }

    public boolean isCommentDisabled() {
        return this.commentDisabled;
    }

    /**
     * Only sets the flag; views change on the next applyStyle or theme pass.
     */
    public void setCommentDisabled(boolean disabled) {
        this.commentDisabled = disabled;
    }

    public boolean isCommentVisible() {
        return this.commentVisible;
    }

    /**
     * Re-enables item 7's button and the input, then reapplies the theme. Unlike
     * applyCommentEnabledState, it leaves the icon alpha as it is.
     */
    public void unlockComment() {
        this.commentDisabled = false;
        View commentView = findItemView(7);
        if (commentView instanceof CommentRedTipLayout) {
            CommentRedTipLayout commentRedTipLayout = (CommentRedTipLayout) commentView;
            commentRedTipLayout.getRedTipImageView().setEnabled(true);
            commentRedTipLayout.getRedTipImageView().setIconEnabled(true);
        }
        View inputView = findItemView(10);
        if (inputView != null) {
            inputView.setEnabled(true);
        }
        applyStyle();
    }

    public CommentToolbar applyDraftText(SpannableString draftText) {
        SelectorTextView selectorTextView = (SelectorTextView) findItemView(10);
        if (selectorTextView == null) {
            View foldInputView = findItemView(22);
            if (foldInputView != null) {
                selectorTextView = (SelectorTextView) foldInputView.findViewById(R.id.toolbar_comment_input_view);
            }
        }
        if (selectorTextView != null) {
            // A null or empty draft, or a disabled comment, falls to resetCommentText, which shows
            // commentText or the default string.
            if (draftText != null && draftText.length() != 0 && !this.commentDisabled) {
                String draftHead = getResources().getString(R.string.common_toolbar_drafthead);
                // If the draft-head string resource is empty, the input is left unchanged.
                if (!TextUtils.isEmpty(draftHead)) {
                    // Keeps text that already carries the draft head when the new draft lacks it.
                    // For example, with head "H", current text "H hi" and draft "bye", nothing
                    // changes; draft "H bye" replaces it.
                    if (!TextUtils.isEmpty(selectorTextView.getText().toString()) && selectorTextView.getText().toString().contains(draftHead) && !draftText.toString().contains(draftHead)) {
                        return this;
                    }
                    selectorTextView.setText(draftText);
                }
            } else {
                resetCommentText();
            }
        }
        return this;
    }

    /**
     * Picks the tip type from the text: null gives NO_TIP, blank such as "  " gives DOT_TIP, and
     * anything else such as "3" gives STRING_TIP.
     */
    public CommentToolbar setCommentTip(String tipText) {
        RedTipType style;
        if (tipText == null) {
            style = RedTipType.NO_TIP;
        } else if (TextUtils.isEmpty(tipText.trim())) {
            style = RedTipType.DOT_TIP;
        } else {
            style = RedTipType.STRING_TIP;
        }
        View view = findItemView(7);
        if (view instanceof CommentRedTipLayout) {
            ((CommentRedTipLayout) view).updateRedTip(this, style, style == RedTipType.STRING_TIP ? tipText : "");
        }
        return this;
    }
}
