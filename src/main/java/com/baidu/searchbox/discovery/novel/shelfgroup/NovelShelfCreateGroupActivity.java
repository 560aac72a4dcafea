package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfCreateGroupFocusTask;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a shelf group (name, description and, with "book_ids", the books it starts with) or,
 * with "group_id", renames that group. A name the user already gives another group is refused.
 * With "input_mode" 1 the keyboard opens on the name.
 */
public class NovelShelfCreateGroupActivity extends HostActivity {
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_GROUP_NAME = "group_name";
    public static final String EXTRA_INPUT_MODE = "input_mode";
    public static final String EXTRA_WITH_BOOKS = "with_books";
    public static final String EXTRA_BOOK_IDS = "book_ids";

    public String groupId;
    public int inputMode;
    public GroupNameInput inputWidget;
    public EditText descView;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        inputMode = getIntent().getIntExtra(EXTRA_INPUT_MODE, 1);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        inputWidget = new GroupNameInput(this);
        inputWidget.getEditText().setText(getIntent().getStringExtra(EXTRA_GROUP_NAME));
        inputWidget.getEditText().setHint(R.string.novel_shelf_group_name_hint);
        descView = new EditText(this);
        descView.setHint(R.string.novel_shelf_group_desc_hint);
        TextView confirm = new TextView(this, null, 0, R.style.NovelShelfActionButton);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> save());
        root.addView(inputWidget);
        root.addView(descView);
        root.addView(confirm);
        setContentView(root);
        if (!TextUtils.isEmpty(groupId)) {
            new Thread(() -> {
                NovelShelfGroup group = NovelShelfGroupDao.getInstance().getGroupByGroupId(groupId);
                if (group != null) {
                    mainHandler.post(() -> descView.setText(group.groupDesc));
                }
            }, "shelf-group-read").start();
        }
        mainHandler.postDelayed(new ShelfCreateGroupFocusTask(this), 200);
    }

    /** Writes the group; the screen closes when that succeeds and keeps it open with the name selected otherwise. */
    public void save() {
        String name = inputWidget.getEditText().getText().toString().trim();
        String desc = descView.getText().toString();
        if (TextUtils.isEmpty(name)) {
            inputWidget.getEditText().requestFocus();
            return;
        }
        List<String> books = getIntent().getStringArrayListExtra(EXTRA_BOOK_IDS);
        new Thread(() -> {
            boolean saved;
            if (!TextUtils.isEmpty(groupId)) {
                saved = ShelfGroupManager.getInstance().updateGroupDetails(groupId, name, desc);
            } else {
                saved = ShelfGroupManager.getInstance().createGroupWithBooks(name, desc,
                        books == null ? new ArrayList<>() : books);
            }
            mainHandler.post(() -> {
                if (saved) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The name is taken: it is selected for the user to change.
                    inputWidget.getEditText().selectAll();
                    inputWidget.getEditText().requestFocus();
                }
            });
        }, "shelf-group-save").start();
    }

    public static int getInputMode(NovelShelfCreateGroupActivity activity) {
        return activity.inputMode;
    }

    public static GroupNameInput getInputWidget(NovelShelfCreateGroupActivity activity) {
        return activity.inputWidget;
    }

    public static Context getHostContext(NovelShelfCreateGroupActivity activity) {
        return activity;
    }

    /** The group name's input line. */
    public static class GroupNameInput extends LinearLayout {
        public final EditText editText;

        public GroupNameInput(Context context) {
            super(context);
            editText = new EditText(context);
            editText.setSingleLine(true);
            addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public EditText getEditText() {
            return editText;
        }
    }
}
