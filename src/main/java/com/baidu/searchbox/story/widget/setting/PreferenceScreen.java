/*
 * Shows a preference tree as a list in one of two places: a ListView handed to bindListView, or a
 * Dialog it builds itself when the screen is clicked with children but no intent or fragment. The
 * adapter is created once on first use and shared by both paths. Item clicks are mapped back to
 * preferences through that adapter. While the dialog is showing, the saved state records it so a
 * restore can reopen it with its own window state.
 */
package com.baidu.searchbox.story.widget.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bytedance.sdk.commonsdk.biz.proguard.preference.PreferenceAdapter;
import com.example.novelaarmerge.R;

public class PreferenceScreen extends PreferenceGroup implements AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {
    /**
     * Created lazily by getAdapter; overriding createAdapter supplies a different adapter.
     */
    public BaseAdapter adapter2;
    /**
     * Non-null from showDialog until onDismiss clears it.
     */
    public Dialog dialog;
    public ListView listView;
    
    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.preferenceScreenStyle);
    }
    
    /**
     * Registering dependencies here also sets the attached flag and walks all children, so binding
     * should happen after the tree is built.
     */
    public void bindListView(ListView preferenceListView) {
        preferenceListView.setOnItemClickListener(this);
        preferenceListView.setAdapter(getAdapter());
        registerDependency();
    }
    
    @Override // com.baidu.searchbox.story.widget.setting.PreferenceGroup
    public boolean isOnSameScreenAsChildren() {
        return false;
    }
    
    public BaseAdapter createAdapter() {
        PreferenceAdapter preferenceAdapter = new PreferenceAdapter(this);
        return preferenceAdapter;
    }
    
    public final void showDialog(Bundle state) {
        Context context = getContext();
        if (this.listView != null) {
            // Any previous list is detached from the shared adapter before a new one is inflated.
            this.listView.setAdapter(null);
        }
        View listContainer = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bdreader_setting_preference_list_fragment, (ViewGroup) null);
        listContainer.setBackgroundResource(R.color.preference_list_fragment_bg);
        this.listView = (ListView) listContainer.findViewById(android.R.id.list);
        bindListView(this.listView);
        CharSequence title = getTitle();
        Dialog dialog2 = new Dialog(context);
        this.dialog = dialog2;
        // requestFeature must be called before setContentView, which is why the title is decided
        // first.
        if (TextUtils.isEmpty(title)) {
            dialog2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } else {
            dialog2.setTitle(title);
        }
        dialog2.setContentView(listContainer);
        dialog2.setOnDismissListener(this);
        if (state != null) {
            dialog2.onRestoreInstanceState(state);
        }
        // The preference manager is told about the dialog so it can track it; onDismiss reports
        // the dismissal back to it.
        getPreferenceManager().addDialog(dialog2);
        dialog2.show();
    }
    
    @Override // com.baidu.searchbox.story.widget.setting.Preference
    public void onRestoreInstanceState(Parcelable state) {
        // Only a SavedState of exactly this class carries dialog data; anything else, including
        // null, goes to the base class unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        if (myState.showDialog) {
            showDialog(myState.dialogState);
        }
    }
    
    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        this.dialog = null;
        getPreferenceManager().dispatchDismiss(dialog);
    }
    
    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (parent instanceof ListView) {
            // List positions include header rows; with one header, position 3 maps to adapter item
            // 2.
            position -= ((ListView) parent).getHeaderViewsCount();
        }
        Object item = getAdapter().getItem(position);
        if (item instanceof Preference) {
            ((Preference) item).performClick(this);
        }
    }

    @Override // com.baidu.searchbox.story.widget.setting.Preference
    public void onPrepareClick() {
        // Opens the dialog only when the click has nowhere else to go: no intent, no fragment, and
        // at least one child to show.
        if (getIntent() == null && getFragment() == null && getPreferenceCount() != 0) {
            showDialog(null);
        }
    }
    
    @Override // com.baidu.searchbox.story.widget.setting.Preference
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Dialog dialog2 = this.dialog;
        // Without a showing dialog the base state is returned as is, so restoring it takes the
        // plain path in onRestoreInstanceState.
        if (dialog2 == null || !dialog2.isShowing()) {
            return superState;
        }
        SavedState myState = new SavedState(superState);
        myState.showDialog = true;
        myState.dialogState = dialog2.onSaveInstanceState();
        return myState;
    }
    
    public BaseAdapter getAdapter() {
        if (this.adapter2 == null) {
            this.adapter2 = createAdapter();
        }
        return this.adapter2;
    }
    
    /**
     * Holds the base state, whether the dialog was open, and the dialog's own saved bundle.
     */
    private static class SavedState extends Preference.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override // android.os.Parcelable.Creator
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }
            
            @Override // android.os.Parcelable.Creator
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public Bundle dialogState;
        public boolean showDialog;
        
        public SavedState(Parcelable superState) {
            super(superState);
        }
        
        @SuppressLint("ParcelClassLoader")
        public SavedState(Parcel source) {
            super(source);
            // Fields are read in the order writeToParcel writes them: the flag as an int of 1 or
            // 0, then the bundle.
            this.showDialog = source.readInt() == 1;
            this.dialogState = source.readBundle();
        }
        
        @Override // com.baidu.searchbox.story.widget.setting.Preference.BaseSavedState
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.showDialog ? 1 : 0);
            dest.writeBundle(this.dialogState);
        }
    }
}
