/*
 * Builds a titled recommendation section from a BookList. bindView finds the title and the card
 * container. bindData then inflates one card for each book, up to three, fills it from its
 * BookItem and sets a click that opens the book's url. Each card holder is kept in cards and
 * followed by a one-pixel divider, and the section hides itself when it has nothing to show.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public class LastPageRecommendHolder extends BaseViewHolder {
    public TextView titleView;
    public ViewGroup container;
    public List<RecommendCardHolder> cards = new ArrayList<>();

    /**
     * Must run before bindData. Otherwise bound stays false and bindData returns without doing
     * anything.
     */
    public void bindView(ViewGroup root) {
        if (root == null || root.getContext() == null) {
            bound = false;
            return;
        }
        rootView = root;
        titleView = rootView.findViewById(R.id.novel_recommend_title);
        container = rootView.findViewById(R.id.recommend_container);
        bound = true;

        Resources res = root.getContext().getResources();
        rootView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        titleView.setTextColor(res.getColor(R.color.novel_color_333333));
    }

    public void bindData(BaseResponse dataModel) {
        // Returns early when the holder is unbound or the response is null or failed.
        if (!canBind(dataModel)) {
            return;
        }
        if (!(dataModel instanceof BookList)) {
            return;
        }

        BookList recommendModel = (BookList) dataModel;

        if (recommendModel.books == null) {
            recommendModel.books = new ArrayList<>();
        }
        // Shows at most three books: five books give 3, two give 2 and none gives 0.
        int showCount = 3;
        if (3 > recommendModel.books.size()) {
            if (recommendModel.books == null) {
                recommendModel.books = new ArrayList<>();
            }

            showCount = recommendModel.books.size();
        }

        // Visibility is set before the title, so an empty list still receives its title text but
        // stays hidden.
        if (showCount == 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        this.titleView.setText(recommendModel.name);
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());

        if (cards == null) {
            cards = new ArrayList<>();
        }

        // Cards are built from the last shown book back to the first and appended in that order,
        // so with three books the third book's card comes first.
        for (int index = showCount - 1; index >= 0; index--) {
            if (recommendModel.books == null) {
                recommendModel.books = new ArrayList<>();
            }

            // A null entry is skipped and gets no card and no divider.
            BookItem bookItem = (index < recommendModel.books.size()) ? recommendModel.books.get(index) : null;
            if (bookItem == null) {
                continue;
            }
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // to the container explicitly.
            ViewGroup view = (ViewGroup) inflater.inflate(R.layout.novel_lastpage_single_recommend_layout, container, false);
            container.addView(view);
            RecommendCardHolder cardHolder = new RecommendCardHolder();
            cardHolder.bindView(view);
            // If a book's success is false, its views are left empty, but the card is still added
            // and kept.
            if (cardHolder.canBind(bookItem)) {
                cardHolder.nameView.setText(bookItem.bookName);
                String subTitle = bookItem.authorName;
                String category = bookItem.category;
                String status = bookItem.status;
                // Joins author, category and status with " | " and skips empty parts; for example
                // author A, empty category and status S give "A | S".
                StringBuilder builder = new StringBuilder();
                boolean add = false;
                if (!TextUtils.isEmpty(subTitle)) {
                    builder.append(subTitle);
                    add = true;
                }
                if (!TextUtils.isEmpty(category)) {
                    if (add) builder.append(" | ");
                    builder.append(category);
                    add = true;
                }
                if (!TextUtils.isEmpty(status)) {
                    if (add) builder.append(" | ");
                    builder.append(status);
                }
                cardHolder.subTitleView.setText(builder.toString());
                String description = bookItem.recommendWords;
                cardHolder.descriptionView.setText(description);

                cardHolder.cover.setImageUrl(bookItem.imageUrl);

                String subPageUrl = bookItem.url;
                // The listener opens this url with the card holder's context, which is assigned
                // below.
                cardHolder.rootView.setOnClickListener(new SubPageClickListener(cardHolder, subPageUrl));
            }

            // Copies this holder's context to the card; SubPageClickListener ignores clicks while
            // that context is null.
            cardHolder.context = context;
            cards.add(cardHolder);
            // Every card, filled or not, gets a divider after it, including the last one.
            addDivider(container);
        }
    }

}
