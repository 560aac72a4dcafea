package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.edittext.ClearTextClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.edittext.WrapperTextWatcher;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of a label, an input field and a clear button at child indices 0, 1 and 2; the
 * clear button follows focus, text and enabled state.
 */
public class EditTextWrapper extends LinearLayout implements View.OnFocusChangeListener, TextWatcher {
    public ImageView cleanView;
    public EditText editView;
    /**
     * The wrapper adds itself first; the list is handed out through getTextWatchers.
     */
    public List<TextWatcher> textWatchers = new ArrayList<>();
    public TextView tv;
    public OnFocusChangeListener changeListener;

    public void addTextWatcher(TextWatcher tw) {
        this.textWatchers.add(tw);
    }

    public void setCursorPosition(int pos) {
        this.editView.setSelection(pos);
    }

    public static EditText getEditText(EditTextWrapper editTextWrapper) {
        return editTextWrapper.editView;
    }

    public static List getTextWatchers(EditTextWrapper editTextWrapper) {
        return editTextWrapper.textWatchers;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public EditTextWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL); // Yatay yerleşim
        setGravity(Gravity.CENTER_VERTICAL); // Dikey merkezleme

        // Etiket bileşenini oluştur ve LinearLayout'a ekle
        this.tv = new TextView(context);
        addView(this.tv, 0); // Başa etiket ekle

        // EditText bileşenini oluştur ve düzenle
        this.editView = new EditText(context, attrs);
        this.editView.setTextColor(NovelAdUtils.getResColor(R.color.edittext_wrapper_text));
        this.editView.setHintTextColor(NovelAdUtils.getResColor(R.color.edittext_wrapper_hint_text));
        this.editView.setId(0);
        this.editView.setBackgroundDrawable(null); // Arkaplanı etkisiz hale getir
        this.editView.setOnFocusChangeListener(this);
        this.textWatchers.add(this);
        this.editView.addTextChangedListener(new WrapperTextWatcher(this)); // Özel TextWatcher ekler
        addView(this.editView, 1); // EditText'i orta pozisyonda ekle

        // Yatay düzen için layout parametrelerini ayarla
        LayoutParams params = (LayoutParams) this.editView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.weight = 1.0f; // Mevcut alanı doldurur
        params.leftMargin = 10;  // Sola boşluk ekler
        params.rightMargin = 10; // Sağa boşluk ekler
        this.editView.setLayoutParams(params);

        // Temizleme düğmesini oluştur ve yapılandır
        this.cleanView = new BdBaseImageView(context);
        this.cleanView.setImageDrawable(getResources().getDrawable(R.drawable.novel_styles_searchbox_clear_text));
        this.cleanView.setContentDescription(getResources().getString(R.string.edittext_wraper_clean));
        this.cleanView.setOnClickListener(new ClearTextClickListener(this));
        addView(this.cleanView, 2); // Temizleme düğmesini sona ekler

        // Temizleme düğmesi için layout parametrelerini ayarla
        LayoutParams cleanParams = (LayoutParams) this.cleanView.getLayoutParams();
        cleanParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        cleanParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cleanParams.rightMargin = 8; // Sağa boşluk ekler
        this.cleanView.setLayoutParams(cleanParams);
        // INVISIBLE keeps the button's space, so the field does not resize when the button
        // appears.
        this.cleanView.setVisibility(View.INVISIBLE); // Başlangıçta gizli

        // Öznitelikleri işle
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWrapper, 0, 0);
        // A missing label attribute yields 0, which hides the label.
        int labelId = a.getResourceId(R.styleable.EditTextWrapper_label, 0);
        a.recycle();

        // Etiket değerini ayarla
        setLabelResource(labelId);
    }

    // Etiketi metinle ayarla
    public void setLabelText(String text) {
        // A null text hides the label; an empty string still shows it.
        if (text == null) {
            this.tv.setVisibility(View.GONE); // Etiketi gizle
        } else {
            this.tv.setVisibility(View.VISIBLE);  // Etiketi göster
            this.tv.setText(text);  // Etiketin metnini ayarla
        }
    }

    public void setInputText(CharSequence text) {
        this.editView.setText(text); // Yeni metni ayarlar
    }

    public void setLabelTextColor(int textColor) {
        this.tv.setTextColor(textColor); // Etiket rengini ayarla
    }

    // Etiket metnini kaynaktan alarak ayarla
    public void setLabelResource(int resource) {
        if (resource == 0) {
            this.tv.setVisibility(View.GONE);  // Etiketi gizle
        } else {
            this.tv.setVisibility(View.VISIBLE);  // Etiketi göster
            this.tv.setText(resource);  // Kaynaktan gelen metni ayarla
        }
    }

    public String getTrimmedText() {
        return this.editView.getText().toString().trim(); // Baştaki ve sondaki boşlukları kaldırıp metni döndürür
    }

    public EditText getInputField() {
        return this.editView; // EditText referansını döndürür
    }

    public void setInputEnabled(boolean z) {
        EditText editText = this.editView;
        // editView is assigned in the constructor, so this check only matters if the field is
        // replaced later.
        if (editText != null) {
            editText.setEnabled(z); // EditText'i etkinleştir/deaktive et
        }
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        this.editView.setOnEditorActionListener(listener); // Editör eylemleriyle tetiklenecek bir dinleyici ayarlar
    }

    /**
     * Keeps the listener instead of setting it on this layout; onFocusChange forwards focus
     * changes of the inner field to it.
     */
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.changeListener = l; // Focus değişimini dinlemek için bir dinleyici ayarlar
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // EditText üzerine odaklanıldığında ve metin varsa temizleme düğmesi göster
        this.cleanView.setVisibility((!hasFocus || this.editView.getText().toString().length() <= 0 || !this.editView.isEnabled()) ? View.INVISIBLE : View.VISIBLE);
        if (this.changeListener != null) {
            this.changeListener.onFocusChange(v, hasFocus);
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Metin değiştiğinde temizleme düğmesini göster
        this.cleanView.setVisibility((s.length() > 0 && this.editView.hasFocus() && this.editView.isEnabled()) ? View.VISIBLE : View.INVISIBLE);
    }

    public void afterTextChanged(Editable s) {
    }
}
