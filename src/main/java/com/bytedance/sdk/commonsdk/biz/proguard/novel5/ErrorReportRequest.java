package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;

/**
 * The reader's "report an error in this chapter": posts the book (gid, name) and the chapter the
 * reader was on (its id, title and url) as one "data" JSON field. Nothing is read from the answer.
 */
public class ErrorReportRequest extends BaseRequest<Object> {
    public final NovelBookInfo book;
    public final TaskInfo chapter;

    public ErrorReportRequest(NovelBookInfo book, TaskInfo chapter) {
        super("errorreport", RequestType.POST);
        this.book = book;
        this.chapter = chapter;
    }

    /** Sends the report; false when it cannot start. */
    public boolean refresh() {
        return execute();
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        JSONObject data = new JSONObject();
        try {
            data.put("gid", TextUtils.isEmpty(book.gid) ? book.bookId : book.gid);
            data.put("bookname", book.bookName);
            data.put("cid", chapter.name);
            data.put("title", chapter.title);
            data.put("url", chapter.url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new NameValuePair<>("data", data.toString()));
        return params;
    }
}
