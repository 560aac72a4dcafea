package novel.pay.preview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.HATDAru106HATDAru183u106;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.EkXuMu130EkXuMu17du130;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.ExkEzu117ExkEzuaa3u117;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.OKtjBu118OKtjBu503u118;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.TaxHu149TaxHua38u149;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.bF6pFu148bF6pFud22u148;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.yfeM4u14byfeM4u3b0u14b;
import com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.a0BA9su101a0BA9su9a4u101;
import java.util.List;
import reader.chapter.model.AdapterHolder;

/**
 * Pay preview panel for chapter purchase options. It lays out one to five option cells from the
 * expense info, shows each option's style tag, restores the previous selection and attaches or
 * refreshes the VIP banner. It passes itself to the banner holder as the callback.
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {

    public View cell2TagContainer;
    public View badge10;
    public NovelContainerImageView cell0TagIcon;
    public NovelContainerImageView cell1TagIcon;
    public View bottomBar;
    public View userDefinedHint;
    public TextView cell3VipText;
    public View cell2Root;
    public TextView cell1VipText;
    public View cell4TagContainer;
    public NovelContainerImageView cell4TagIcon;
    public TextView cell2VipText;
    public View chapters50Badge;
    public TextView cell2TagText;
    public int selectedIndex;
    public NovelContainerImageView cell2TagIcon;
    public VipBannerHolder bannerHolder;
    public View cell0Root;
    public TextView bonusText;
    public View cell4Root;
    public TextView cell4TagText;
    public TextView bottomBarText;
    public TextView cell1Text;
    public TextView cell2Text;
    public TextView cell0TagText;
    public TextView cell0VipText;
    public View chapters100Badge;
    public View buttonBar2;
    public View badgeLeft;
    public View badgeLeftAlt;
    public AdapterHolder chapterBuyHelper;
    public NovelContainerImageView bonusIcon;
    public View chapters50Root;
    public TextView cell3Text2;
    public View actionView;
    public View buttonRow;
    public View badgeUserDefined;
    public TextView cell1TagText2;
    public View cell0Container;
    public View bottomMaskView;
    public View cell1Root;
    /**
     * Four slots, one per chapter-list entry that can carry text.
     */
    public TextView[] cellTextViews = new TextView[4];
    /**
     * -1 means no option was chosen before, so bind selects the first cell.
     */
    public int chapterOption = -1;
    /**
     * -1 leaves selectedIndex untouched; only values in [0, chapterCount) are applied.
     */
    public int candidateIndex = -1;
    public ViewGroup container;
    public PopupActionListener callback;

    // Shows the multi-buy chapter options and the VIP banner of the given expense info.
    public void bind(AdapterHolder expenseInfo, BuyType type) {
        // A null expense info returns before anything is stored, so the previous chapterBuyHelper
        // stays in place.
        if (expenseInfo == null) {
            return;
        }
        // Stored before the type check, so a non-multi-buy bind still replaces the helper.
        this.chapterBuyHelper = expenseInfo;
        // Any other buy type returns here, and the VIP banner below is not shown or refreshed
        // either.
        if (type != BuyType.MUTIBUY) {
            return;
        }
        List<AdapterHolder.ChapterItem> chapters = expenseInfo.chapters;
        // An empty or null list skips layout, tags and selection, but the banner block below still
        // runs.
        if (chapters != null && chapters.size() > 0) {
            int size = expenseInfo.chapters.size();
            List<AdapterHolder.ChapterItem> chapters2 = expenseInfo.chapters;
            // The panel always shows one cell more than the list has entries, and that extra last
            // cell is the user-defined option. With two or more entries, the cell before it
            // reports "left_chapters". For example, size 3 shows cell0Root, chapters50Root,
            // cell2Root and buttonBar2, and reports buttonBar2 as "userdefined_chapters".
            if (size == 1) {
                if (cell0Root != null) {
                    cell0Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "10_chapters");
                    if (badge10 != null) {
                        badge10.setVisibility(View.VISIBLE);
                    }
                    if (cell0Container != null) {
                        cell0Container.setVisibility(View.GONE);
                    }
                }
                if (chapters50Root != null) {
                    chapters50Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "userdefined_chapters");
                    if (chapters50Badge != null) {
                        chapters50Badge.setVisibility(View.VISIBLE);
                    }
                    if (actionView != null) {
                        actionView.setVisibility(View.GONE);
                    }
                }
                if (cell2Root != null) {
                    // INVISIBLE rather than GONE, so the unused cells still take up layout space.
                    cell2Root.setVisibility(View.INVISIBLE);
                }
                if (buttonBar2 != null) {
                    buttonBar2.setVisibility(View.INVISIBLE);
                }
                if (cell4Root != null) {
                    cell4Root.setVisibility(View.INVISIBLE);
                }
            } else if (size == 2) {
                if (cell0Root != null) {
                    cell0Root.setVisibility(View.VISIBLE);
                    if (badge10 != null) {
                        // For two entries the "10_chapters" show event is reported only when
                        // badge10 is bound. The other sizes report it whenever cell0Root is bound.
                        badge10.setVisibility(View.VISIBLE);
                        EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "10_chapters");
                    }
                    if (cell0Container != null) {
                        cell0Container.setVisibility(View.GONE);
                    }
                }
                if (chapters50Root != null) {
                    chapters50Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "left_chapters");
                    if (chapters50Badge != null) {
                        chapters50Badge.setVisibility(View.VISIBLE);
                    }
                    if (actionView != null) {
                        actionView.setVisibility(View.GONE);
                    }
                }
                if (cell2Root != null) {
                    cell2Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "userdefined_chapters");
                    if (chapters100Badge != null) {
                        chapters100Badge.setVisibility(View.VISIBLE);
                    }
                    if (buttonRow != null) {
                        buttonRow.setVisibility(View.GONE);
                    }
                }
                if (buttonBar2 != null) {
                    buttonBar2.setVisibility(View.INVISIBLE);
                }
                if (cell4Root != null) {
                    cell4Root.setVisibility(View.INVISIBLE);
                }
            } else if (size == 3) {
                if (cell0Root != null) {
                    cell0Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "10_chapters");
                    if (badge10 != null) {
                        badge10.setVisibility(View.VISIBLE);
                    }
                    if (cell0Container != null) {
                        cell0Container.setVisibility(View.GONE);
                    }
                }
                if (chapters50Root != null) {
                    chapters50Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "50_chapters");
                    if (chapters50Badge != null) {
                        chapters50Badge.setVisibility(View.VISIBLE);
                    }
                    if (actionView != null) {
                        actionView.setVisibility(View.GONE);
                    }
                }
                if (cell2Root != null) {
                    cell2Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "left_chapters");
                    if (chapters100Badge != null) {
                        chapters100Badge.setVisibility(View.VISIBLE);
                    }
                    if (buttonRow != null) {
                        buttonRow.setVisibility(View.GONE);
                    }
                }
                if (buttonBar2 != null) {
                    buttonBar2.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "userdefined_chapters");
                    if (badgeLeft != null) {
                        badgeLeft.setVisibility(View.VISIBLE);
                    }
                    if (badgeLeftAlt != null) {
                        badgeLeftAlt.setVisibility(View.GONE);
                    }
                }
                if (cell4Root != null) {
                    cell4Root.setVisibility(View.INVISIBLE);
                }
            } else if (size == 4) {
                if (cell0Root != null) {
                    cell0Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "10_chapters");
                    if (badge10 != null) {
                        badge10.setVisibility(View.VISIBLE);
                    }
                    if (cell0Container != null) {
                        cell0Container.setVisibility(View.GONE);
                    }
                }
                if (chapters50Root != null) {
                    chapters50Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "50_chapters");
                    if (chapters50Badge != null) {
                        chapters50Badge.setVisibility(View.VISIBLE);
                    }
                    if (actionView != null) {
                        actionView.setVisibility(View.GONE);
                    }
                }
                if (cell2Root != null) {
                    cell2Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "100_chapters");
                    if (chapters100Badge != null) {
                        chapters100Badge.setVisibility(View.VISIBLE);
                    }
                    if (buttonRow != null) {
                        buttonRow.setVisibility(View.GONE);
                    }
                }
                if (buttonBar2 != null) {
                    buttonBar2.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "left_chapters");
                    if (badgeLeft != null) {
                        badgeLeft.setVisibility(View.VISIBLE);
                    }
                    if (badgeLeftAlt != null) {
                        badgeLeftAlt.setVisibility(View.GONE);
                    }
                }
                if (cell4Root != null) {
                    cell4Root.setVisibility(View.VISIBLE);
                    EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("show", "userdefined_chapters");
                    if (badgeUserDefined != null) {
                        badgeUserDefined.setVisibility(View.VISIBLE);
                    }
                    if (userDefinedHint != null) {
                        userDefinedHint.setVisibility(View.GONE);
                    }
                }
            }

            // Entry i fills the text of cell i. The user-defined cell after the last entry gets no
            // text from the list.
            for (int i = 0; i < size; i++) {
                AdapterHolder.ChapterItem chapterItem = chapters2.get(i);
                if (chapterItem != null) {
                    TextView vipTextView = null;
                    if (i == 0) {
                        if (bonusText != null) {
                            bonusText.setText(chapterItem.text);
                        }
                        vipTextView = cell0VipText;
                    } else if (i == 1) {
                        if (cell1Text != null) {
                            cell1Text.setText(chapterItem.text);
                        }
                        vipTextView = cell1VipText;
                    } else if (i == 2) {
                        if (cell2Text != null) {
                            cell2Text.setText(chapterItem.text);
                        }
                        vipTextView = cell2VipText;
                    } else if (i == 3) {
                        if (cell3Text2 != null) {
                            cell3Text2.setText(chapterItem.text);
                        }
                        vipTextView = cell3VipText;
                    } else {
                        // Entries past the fourth have no text view and are skipped.
                        continue;
                    }
                    bindItemText(vipTextView, chapterItem);
                }
            }

            for (int i = 0; i < size; i++) {
                AdapterHolder.ChapterItem chapterItem = chapters2.get(i);
                // A tag is drawn only when all five style strings are non-empty. When any is
                // missing, the tag views are left as they were and are not hidden here.
                boolean hasStyle = chapterItem != null && chapterItem.style != null
                        && !TextUtils.isEmpty(chapterItem.style.EeKkXgĄEeKkXgϮĄ)
                        && !TextUtils.isEmpty(chapterItem.style.a0BA9sāa0BA9sতā)
                        && !TextUtils.isEmpty(chapterItem.style.r1xziFćr1xziFɣć)
                        && !TextUtils.isEmpty(chapterItem.style.HATDArĆHATDArƃĆ)
                        && !TextUtils.isEmpty(chapterItem.style.pv4ItZĂpv4ItZޒĂ);

                if (hasStyle) {
                    if (i == 0) {
                        // Unlike the text and icon views, this and the other tag containers below
                        // have no null check. They must be bound whenever an entry carries a full
                        // style.
                        bottomMaskView.setVisibility(View.VISIBLE);
                        if (cell0TagText != null) {
                            cell0TagText.setText(chapters2.get(i).style.a0BA9sāa0BA9sতā);
                            // The same check picks both the color and the icon url, so the text
                            // color and the icon always come from the same pair of style fields.
                            String color = pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                    chapters2.get(i).style.r1xziFćr1xziFɣć : chapters2.get(i).style.EeKkXgĄEeKkXgϮĄ;
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse. The emptiness check above does not guard the format.
                            cell0TagText.setTextColor(Color.parseColor(color));
                        }
                        if (cell0TagIcon != null) {
                            String url = pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                    chapters2.get(i).style.HATDArĆHATDArƃĆ : chapters2.get(i).style.pv4ItZĂpv4ItZޒĂ;
                            cell0TagIcon.a0BA9sāa0BA9sতā(url);
                            // Posted to the view's message queue, so the runnable runs after the
                            // current pass rather than during bind.
                            cell0TagIcon.post(new ExkEzu117ExkEzuaa3u117(this));
                        }
                    } else if (i == 1) {
                        cell1Root.setVisibility(View.VISIBLE);
                        if (cell1TagText2 != null) {
                            cell1TagText2.setText(chapters2.get(i).style.a0BA9sāa0BA9sতā);
                            String color = pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                    chapters2.get(i).style.r1xziFćr1xziFɣć : chapters2.get(i).style.EeKkXgĄEeKkXgϮĄ;
                            cell1TagText2.setTextColor(Color.parseColor(color));
                        }
                        if (cell1TagIcon != null) {
                            String url = pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                    chapters2.get(i).style.HATDArĆHATDArƃĆ : chapters2.get(i).style.pv4ItZĂpv4ItZޒĂ;
                            cell1TagIcon.a0BA9sāa0BA9sতā(url);
                            cell1TagIcon.post(new OKtjBu118OKtjBu503u118(this));
                        }
                    } else if (i == 2) {
                        cell2TagContainer.setVisibility(View.VISIBLE);
                        if (cell2TagText != null) {
                            cell2TagText.setText(chapters2.get(i).style.a0BA9sāa0BA9sতā);
                            String color = pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                    chapters2.get(i).style.r1xziFćr1xziFɣć : chapters2.get(i).style.EeKkXgĄEeKkXgϮĄ;
                            cell2TagText.setTextColor(Color.parseColor(color));
                        }
                        if (cell2TagIcon != null) {
                            String url = pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                    chapters2.get(i).style.HATDArĆHATDArƃĆ : chapters2.get(i).style.pv4ItZĂpv4ItZޒĂ;
                            cell2TagIcon.a0BA9sāa0BA9sতā(url);
                            cell2TagIcon.post(new bF6pFu148bF6pFud22u148(this));
                        }
                    } else if (i == 3) {
                        bottomBar.setVisibility(View.VISIBLE);
                        if (bottomBarText != null) {
                            bottomBarText.setText(chapters2.get(i).style.a0BA9sāa0BA9sতā);
                            String color = pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                    chapters2.get(i).style.r1xziFćr1xziFɣć : chapters2.get(i).style.EeKkXgĄEeKkXgϮĄ;
                            bottomBarText.setTextColor(Color.parseColor(color));
                        }
                        if (bonusIcon != null) {
                            String url = pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                    chapters2.get(i).style.HATDArĆHATDArƃĆ : chapters2.get(i).style.pv4ItZĂpv4ItZޒĂ;
                            bonusIcon.a0BA9sāa0BA9sতā(url);
                            bonusIcon.post(new TaxHu149TaxHua38u149(this));
                        }
                    } else if (i == 4) {
                        cell4TagContainer.setVisibility(View.VISIBLE);
                        if (cell4TagText != null) {
                            cell4TagText.setText(chapters2.get(i).style.a0BA9sāa0BA9sতā);
                            String color = pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                    chapters2.get(i).style.r1xziFćr1xziFɣć : chapters2.get(i).style.EeKkXgĄEeKkXgϮĄ;
                            cell4TagText.setTextColor(Color.parseColor(color));
                        }
                        if (cell4TagIcon != null) {
                            String url = pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                    chapters2.get(i).style.HATDArĆHATDArƃĆ : chapters2.get(i).style.pv4ItZĂpv4ItZޒĂ;
                            cell4TagIcon.a0BA9sāa0BA9sতā(url);
                            cell4TagIcon.post(new yfeM4u14byfeM4u3b0u14b(this));
                        }
                    }
                }
            }

            // Without a previous choice the first cell is selected. For example, chapterOption 2,
            // candidateIndex 5 and chapterCount 10 set the label to "--" and report (2, "5"). They
            // then set selectedIndex to 5, notify the callback, and select cell 2.
            int selected = 0;
            int chapIdx = chapterOption;
            if (chapIdx >= 0) {
                // The candidate must be a valid chapter index. A negative value or a value at or
                // past chapterCount leaves the label, the report and selectedIndex unchanged, and
                // the cell is still selected.
                if (candidateIndex >= 0 && candidateIndex < expenseInfo.chapterCount) {
                    setChapterLabel("--");
                    reportChapterSelect(chapIdx, String.valueOf(candidateIndex));
                    // selectedIndex changes only when a callback is set, so without one it keeps
                    // its old value.
                    if (callback != null) {
                        selectedIndex = candidateIndex;
                        callback.onStatusChanged(selectedIndex);
                    }
                }
                selected = chapIdx;
            }
            updateSelection(selected);
        }

        HATDAru106HATDAru183u106 banner = expenseInfo.banner;
        // No banner, or a banner whose field equals 1, leaves any existing holder untouched.
        if (banner != null && banner.EeKkXgĄEeKkXgϮĄ != 1) {
            VipBannerHolder vipHolder = bannerHolder;
            // The holder is created once per panel. Later binds reuse it, so its view is added to
            // the parent only once.
            if (vipHolder == null) {
                VipBannerHolder newHolder = new VipBannerHolder(container, banner, this);
                bannerHolder = newHolder;
                View root = newHolder.rootView;
                if (root != null && newHolder.parent != null) {
                    // Attaching needs both the root view and the parent. Otherwise the holder is
                    // kept but nothing is added.
                    a0BA9su101a0BA9su9a4u101.uRdAeēuRdAe႖ē(newHolder.parent, root);
                }
                // The banner show event fires only when the holder is created, not on each
                // refresh.
                EkXuMu130EkXuMu17du130.ExkEzėExkEzણė("show", newHolder.getTrackType());
            } else {
                // Replaces the banner data before redrawing, so updateContent works on the new
                // banner.
                vipHolder.ad = banner;
                vipHolder.updateContent();
            }
        }
    }
}
