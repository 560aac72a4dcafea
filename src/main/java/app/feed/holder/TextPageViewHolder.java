/*
 * Holds one page of chapter text in the reader's scrolling feed. The constructor inflates the
 * content item layout and finds its TextPageView, and bind hands the ChapterItem to that view,
 * then logs the position and title.
 */
package app.feed.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.litereader.view.TextPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.Bgibu8b3Bgibu7f2u8b3.ScrollReaderLog;
import com.example.novelaarmerge.R;

import app.reader.model.ChapterItem;

public class TextPageViewHolder extends BaseViewHolder {
    public TextPageView textPage;

    public TextPageViewHolder(ViewGroup parent) {
        // The view is not attached to the parent here, because the RecyclerView adds it itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_itemview_content,parent,false));
        // Looked up once here so that each bind reuses it.
        textPage = (TextPageView) findView(R.id.textPageView);
    }

    @Override
    public void bind(Object data,int position) {
        ChapterItem chapterItem = (ChapterItem)data;
        textPage.HATDArĆHATDArƃĆ(chapterItem);
        ScrollReaderLog.debug("TextPageViewHolder","bindData: pos:"+position+"-ZLTextPage:"+chapterItem.title );

    }
}
